/*
 * Loads the picked photo in initData through loadBitmap, which decodes it twice (first the size,
 * then a subsampled copy) and rotates it by its EXIF tag. It then hands the photo to ClipView,
 * whose matrix maps picture pixels to view pixels. ClipView works out the frame in onSizeChanged,
 * so a picture set before layout is fitted only once the view has a size. Drags and pinches edit
 * that matrix, and keepFrameCovered always runs after them. On confirm, clip() draws the matrix
 * into a frame-sized bitmap, which onViewClicked shrinks to at most 640 pixels a side and writes
 * as a JPEG in the cache directory's "clip" folder.
 */
package com.sylator.xhouse.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 图片裁剪
 * Crops a picked photo to a square: the picture (the intent's data, a file or content Uri) can
 * be dragged and pinched under a fixed frame, and the title bar's button saves the part inside
 * the frame. Extra "type": 1 is a profile photo, whose frame is drawn round. The result is
 * RESULT_OK with the data Uri of the saved JPEG file (a file Uri in the app's cache).
 */
public class ClipImageActivity extends BaseActivity {

    /** Longest side the picked photo is decoded to. */
    private static final int MAX_DECODE_SIDE = 2048;
    /** Longest side of the saved crop. */
    private static final int MAX_OUTPUT_SIDE = 640;

    @BindView(R.id.title_btn_right)
    Button titleBtnRight;
    @BindView(R.id.clip_view)
    ClipView clipView;

    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clip_image);
        // bind fills titleBtnRight and clipView, so it must run before initViews and initData,
        // which both use them.
        ButterKnife.bind(this);
        initViews();
        initData();
    }

    @Override
    public void initViews() {
        setBarTitle(getString(R.string.clip_image_txt_title));
        registerBack();
        titleBtnRight.setVisibility(View.VISIBLE);
        titleBtnRight.setText(R.string.forgot_password_txt_btn_ok);
    }

    @Override
    public void initData() {
        type = getIntent().getIntExtra("type", 0);
        // Only the mask and border shape depend on this flag; clip() returns a square bitmap
        // either way.
        clipView.setCircle(type == 1);
        Bitmap bitmap = loadBitmap(getIntent().getData());
        if (bitmap == null) {
            showToastShort(getString(R.string.clip_image_txt_load_fail));
            // With no picture the confirm button is disabled, so the user can only go back; clip()
            // would return null anyway.
            titleBtnRight.setEnabled(false);
            return;
        }
        clipView.setBitmap(bitmap);
    }

    @OnClick(R.id.title_btn_right)
    public void onViewClicked(View view) {
        Bitmap clipped = clipView.clip();
        if (clipped == null) {
            return;
        }
        // The crop is always square, so checking the width covers both sides: a 936-pixel frame
        // gives a 936x936 crop, scaled here to 640x640, while smaller crops are kept as they are.
        if (clipped.getWidth() > MAX_OUTPUT_SIDE) {
            clipped = Bitmap.createScaledBitmap(clipped, MAX_OUTPUT_SIDE, MAX_OUTPUT_SIDE, true);
        }
        File dir = new File(getCacheDir(), "clip");
        // A failed mkdirs is only logged; opening the file below then throws
        // FileNotFoundException, which the catch turns into the failure toast.
        if (!dir.exists() && !dir.mkdirs()) {
            Log.e(TAG, "cannot create " + dir.getPath());
        }
        // The timestamp in the name makes each save write a new file rather than replace an
        // earlier one.
        File file = new File(dir, "clip_" + System.currentTimeMillis() + ".jpg");
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            clipped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Log.e(TAG, "onViewClicked: " + e.getMessage());
            showToastShort(getString(R.string.clip_image_txt_load_fail));
            return;
        } finally {
            // This also runs on the early return, so the stream is closed whether or not writing
            // succeeded.
            closeQuietly(out);
        }
        Intent result = new Intent();
        result.setData(Uri.fromFile(file));
        setResult(RESULT_OK, result);
        finish();
    }

    /**
     * The picture behind the Uri, scaled down so its longest side is at most MAX_DECODE_SIDE and
     * turned upright as its EXIF orientation says; null when it cannot be read.
     */
    private Bitmap loadBitmap(Uri uri) {
        if (uri == null) {
            return null;
        }
        InputStream in = null;
        try {
            // The first pass only fills outWidth and outHeight and allocates no pixels, so the
            // sample size can be chosen before the real decode.
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            in = getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, bounds);
            // The stream has been read through, so the Uri is opened again for the real decode.
            closeQuietly(in);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            // inSampleSize doubles until the longest side divided by it is at most 2048. For a
            // 4000x3000 photo, 4000/1 = 4000 is too large and 4000/2 = 2000 is not, so it decodes
            // at about 2000x1500.
            while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_DECODE_SIDE) {
                options.inSampleSize *= 2;
            }
            in = getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            closeQuietly(in);
            in = null;
            if (bitmap == null) {
                return null;
            }
            // readRotation opens the Uri a third time, only to read the EXIF tag.
            int degrees = readRotation(uri);
            if (degrees != 0) {
                Matrix rotate = new Matrix();
                rotate.postRotate(degrees);
                // Turning by 90 or 270 swaps width and height; the filter flag smooths the
                // resampled pixels.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), rotate, true);
            }
            return bitmap;
        } catch (Exception e) {
            Log.e(TAG, "loadBitmap: " + e.getMessage());
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    /**
     * Returns the clockwise turn the EXIF orientation asks for, one of 0, 90, 180 or 270 degrees.
     */
    private int readRotation(Uri uri) {
        // ExifInterface's InputStream constructor needs API 24, so on older devices the photo is
        // shown unrotated.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return 0;
        }
        InputStream in = null;
        try {
            in = getContentResolver().openInputStream(uri);
            if (in == null) {
                return 0;
            }
            int orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Mirrored and transposed orientations fall to the default and are left uncorrected.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            // A missing or unreadable tag means no rotation rather than a failed load.
            return 0;
        } finally {
            closeQuietly(in);
        }
    }

    /**
     * Accepts null and swallows errors from close, so it can sit in finally blocks whose stream
     * may never have been opened.
     */
    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * The crop area: the picture under a square frame (drawn round for a profile photo) with the
     * outside darkened. One finger moves the picture, two fingers zoom it; the picture always
     * covers the whole frame.
     */
    public static class ClipView extends View {
        /**
         * The limit is relative to minScale: the picture's scale stays between minScale and five
         * times minScale.
         */
        private static final float MAX_ZOOM = 5f;

        /**
         * The matrix only ever receives scale and translation, never rotation or skew, and
         * currentScale relies on that.
         */
        private final Matrix matrix = new Matrix();
        /**
         * The frame stays empty until the first onSizeChanged; fitPicture and clip skip their work
         * while it has no width.
         */
        private final RectF frame = new RectF();
        private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path maskPath = new Path();
        private final ScaleGestureDetector scaleDetector;
        private Bitmap bitmap;
        private boolean circle;
        /**
         * The scale at which the picture just covers the frame; fitPicture sets it, and zoom uses
         * it as the lower bound.
         */
        private float minScale = 1f;
        /**
         * The last pointer position, from which each one-finger move takes its delta.
         */
        private float lastX;
        private float lastY;

        public ClipView(Context context) {
            this(context, null);
        }

        public ClipView(Context context, AttributeSet attrs) {
            super(context, attrs);
            maskPaint.setColor(Color.argb(160, 0, 0, 0));
            borderPaint.setColor(Color.WHITE);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
            scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    // Returning true makes the detector measure the next factor from this event,
                    // so each call scales by the change since the previous one.
                    zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                    return true;
                }
            });
        }

        public void setCircle(boolean circle) {
            this.circle = circle;
            invalidate();
        }

        public void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            // fitPicture discards any zoom or drag; before layout the frame is empty, so the fit
            // waits until onSizeChanged.
            fitPicture();
            invalidate();
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            float margin = 24 * getResources().getDisplayMetrics().density;
            // The frame is a square with a 24 dp margin on the view's shorter side. A 1080x1920
            // view at density 3 has a 72-pixel margin and a side of 936, giving the frame (72,
            // 492, 1008, 1428). The max keeps the side at least 1 in very small views.
            float side = Math.max(1f, Math.min(w, h) - 2 * margin);
            frame.set((w - side) / 2f, (h - side) / 2f, (w + side) / 2f, (h + side) / 2f);
            // A size change refits the picture and drops the user's zoom and position.
            fitPicture();
        }

        /** Scales the picture so it just covers the frame, centred on it. */
        private void fitPicture() {
            if (bitmap == null || frame.width() <= 0) {
                return;
            }
            // The larger ratio makes the picture's shorter fit match the frame. A 2000x1500
            // picture on a 936 frame gives max(0.468, 0.624) = 0.624, so it is shown at 1248x936
            // with its left edge at -84, which centres it on x = 540.
            minScale = Math.max(frame.width() / bitmap.getWidth(), frame.height() / bitmap.getHeight());
            matrix.setScale(minScale, minScale);
            matrix.postTranslate(frame.centerX() - bitmap.getWidth() * minScale / 2f,
                    frame.centerY() - bitmap.getHeight() * minScale / 2f);
        }

        private float currentScale() {
            float[] values = new float[9];
            matrix.getValues(values);
            // MSCALE_X equals the scale only because the matrix has no rotation.
            return values[Matrix.MSCALE_X];
        }

        private void zoom(float factor, float focusX, float focusY) {
            if (bitmap == null) {
                return;
            }
            float scale = currentScale();
            // The new scale is clamped to between minScale and five times minScale. With minScale
            // 0.624, a scale of 3.0 and a factor of 1.1, the target is 3.12, not 3.3. postScale
            // then applies target/scale about the focus point, so the spot between the fingers
            // stays still.
            float target = Math.max(minScale, Math.min(minScale * MAX_ZOOM, scale * factor));
            matrix.postScale(target / scale, target / scale, focusX, focusY);
            // Zooming out about a point away from the frame's centre can pull an edge of the
            // picture inside the frame.
            keepFrameCovered();
            invalidate();
        }

        /** Moves the picture back so no part of the frame is left uncovered. */
        private void keepFrameCovered() {
            // These are the picture's bounds in view coordinates. The scale never falls below
            // minScale, so on each axis the picture is at least as large as the frame and only one
            // side can be uncovered; one if/else per axis is therefore enough. A left edge at 100
            // with the frame's left at 72 gives dx = -28.
            RectF shown = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
            matrix.mapRect(shown);
            float dx = 0;
            float dy = 0;
            if (shown.left > frame.left) {
                dx = frame.left - shown.left;
            } else if (shown.right < frame.right) {
                dx = frame.right - shown.right;
            }
            if (shown.top > frame.top) {
                dy = frame.top - shown.top;
            } else if (shown.bottom < frame.bottom) {
                dy = frame.bottom - shown.bottom;
            }
            matrix.postTranslate(dx, dy);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (bitmap == null) {
                // With no picture, returning false lets touches reach other views; otherwise
                // returning true keeps the move events coming.
                return false;
            }
            // Every event goes to the detector first, so isInProgress below already reflects this
            // event.
            scaleDetector.onTouchEvent(event);
            int action = event.getActionMasked();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    lastX = event.getX();
                    lastY = event.getY();
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    // Carry on moving with the finger that stays down.
                    int remaining = event.getActionIndex() == 0 ? 1 : 0;
                    lastX = event.getX(remaining);
                    lastY = event.getY(remaining);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Dragging pauses while two fingers are down or a pinch is running, but the
                    // last position is still updated, so the drag resumes without a jump.
                    if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                        matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                        keepFrameCovered();
                        invalidate();
                    }
                    lastX = event.getX();
                    lastY = event.getY();
                    break;
                default:
                    break;
            }
            return true;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, matrix, bitmapPaint);
            }
            maskPath.reset();
            // With even-odd fill, the full-view rectangle and the frame shape overlap to leave a
            // hole, so only the area outside the frame is darkened.
            maskPath.setFillType(Path.FillType.EVEN_ODD);
            maskPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            if (circle) {
                maskPath.addCircle(frame.centerX(), frame.centerY(), frame.width() / 2f, Path.Direction.CW);
            } else {
                maskPath.addRect(frame, Path.Direction.CW);
            }
            canvas.drawPath(maskPath, maskPaint);
            if (circle) {
                canvas.drawCircle(frame.centerX(), frame.centerY(), frame.width() / 2f, borderPaint);
            } else {
                canvas.drawRect(frame, borderPaint);
            }
        }

        /** The part of the picture inside the frame, as a new square bitmap; null with no picture. */
        public Bitmap clip() {
            if (bitmap == null || frame.width() < 1) {
                return null;
            }
            // The side is the frame's size in view pixels, so the crop's resolution depends on the
            // screen, not on the photo.
            int side = Math.round(frame.width());
            Bitmap out = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(out);
            // White shows only where the picture misses the frame, which keepFrameCovered
            // prevents; a round frame still yields this square bitmap.
            canvas.drawColor(Color.WHITE);
            Matrix toFrame = new Matrix(matrix);
            // Shifting by the frame's top-left corner puts that corner at the output's origin, so
            // the output holds exactly the frame's area.
            toFrame.postTranslate(-frame.left, -frame.top);
            canvas.drawBitmap(bitmap, toFrame, bitmapPaint);
            return out;
        }
    }
}
