/*
 * Runs a QR and barcode scan in a full-screen dialog over the calling activity. The singleton
 * MyQrManager only keeps the config that init sets; each startScan builds a new ScanDialog from
 * it. The dialog owns the camera between its onStart and onStop, and it also listens to the host
 * activity's pause and resume to release and reopen the camera. Preview frames arrive on the main
 * thread and are handed one at a time to a single worker thread for zxing decoding. A decoded text
 * is posted back to the main thread, where the dialog closes before the callback runs.
 * ScanFrameView only draws the frame overlay and animated scan line, sized by the same FRAME_SHARE
 * used for the decode crop.
 */
package com.sylator.xhouse.ui.views;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.sylator.xhouse.R;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import cn.bertsir.zbar.Qr.ScanResult;
import cn.bertsir.zbar.QrConfig;

/**
 * Opens the QR code scanner: a full-screen camera view over the calling screen, laid out as the
 * QrConfig given to init asks (title bar and its colours, frame corner and scan line colours,
 * text under the frame, light and zoom controls). Camera preview frames are decoded with zxing
 * (only inside the frame when the config says so); the first code read closes the scanner,
 * plays the config's sound, and is handed to the callback on the main thread. The close button
 * or Back closes it without a result. The caller checks the camera permission first.
 */
public class MyQrManager {

    private static final String TAG = "MyQrManager";

    /**
     * Created lazily by getInstance under the class lock, then shared by all callers.
     */
    private static MyQrManager instance;

    /**
     * Kept across scans until init is called again; before the first init startScan falls back to
     * a default config.
     */
    private QrConfig options;

    public static synchronized MyQrManager getInstance() {
        if (instance == null) {
            instance = new MyQrManager();
        }
        return instance;
    }

    /** Sets the options of the next scan. */
    public MyQrManager init(QrConfig config) {
        this.options = config;
        return this;
    }

    /** Shows the scanner over activity; callback gets the first code read. */
    public void startScan(Activity activity, OnScanResultCallback callback) {
        QrConfig config = options != null ? options : new QrConfig.Builder().create();
        // A new dialog is made on every call, so two calls in a row stack two scanners.
        new ScanDialog(activity, config, callback).show();
    }

    public interface OnScanResultCallback {
        void onScanSuccess(ScanResult result);
    }

    /**
     * The scanner screen. The camera is open while the dialog shows.
     */
    static class ScanDialog extends Dialog implements SurfaceHolder.Callback, Camera.PreviewCallback {

        /** Side of the scan frame as a share of the narrower side of the view or frame. */
        private static final float FRAME_SHARE = 0.7f;

        /**
         * The host activity: its window gives the display rotation and its application carries the
         * lifecycle callbacks.
         */
        private final Activity activity;
        private final QrConfig config;
        private final OnScanResultCallback callback;
        /**
         * Carries decode results from the worker thread back to the main thread.
         */
        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        /**
         * Used only inside decode, which runs on the single worker thread, so it is never shared
         * between threads.
         */
        private final MultiFormatReader reader = new MultiFormatReader();
        /**
         * Created in onStart and shut down in onStop; while it is null, onPreviewFrame drops
         * frames.
         */
        private ExecutorService decoder;
        /**
         * Non-null only between onStart and onStop, which also shows whether the callbacks are
         * registered.
         */
        private Application.ActivityLifecycleCallbacks lifecycle;
        /**
         * Written on the main thread by openCamera and read on the worker by decode, hence
         * volatile.
         */
        private volatile int cameraRotation;
        private Camera camera;
        private int previewWidth;
        private int previewHeight;
        private SurfaceHolder surfaceHolder;
        /**
         * Set on the main thread before a frame is queued and cleared on the worker after
         * decoding, so at most one frame is in flight; frames arriving meanwhile are dropped, not
         * queued.
         */
        private volatile boolean decoding;
        /**
         * Set once a code is accepted; it stops further decoding and keeps a resume from reopening
         * the camera.
         */
        private boolean done;
        /**
         * Whether the torch is on; releaseCamera resets it, because a released camera's torch is
         * off.
         */
        private boolean lightOn;
        private TextView tvLight;
        private SeekBar zoomBar;

        ScanDialog(Activity activity, QrConfig config, OnScanResultCallback callback) {
            // A full-screen black theme with no title, so the camera view covers the whole screen.
            super(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            this.activity = activity;
            this.config = config;
            this.callback = callback;
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            // Limits decoding to the formats the config's scan type asks for.
            hints.put(DecodeHintType.POSSIBLE_FORMATS, formats(config.getScanType()));
            // Byte-mode content is read as UTF-8.
            hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
            reader.setHints(hints);
        }

        /**
         * TYPE_BARCODE gives the seven 1D formats without QR, TYPE_ALL gives QR plus those seven,
         * and any other type gives QR only.
         */
        private static List<BarcodeFormat> formats(int scanType) {
            List<BarcodeFormat> formats = new ArrayList<>();
            if (scanType != QrConfig.TYPE_BARCODE) {
                formats.add(BarcodeFormat.QR_CODE);
            }
            if (scanType == QrConfig.TYPE_BARCODE || scanType == QrConfig.TYPE_ALL) {
                formats.add(BarcodeFormat.EAN_13);
                formats.add(BarcodeFormat.EAN_8);
                formats.add(BarcodeFormat.UPC_A);
                formats.add(BarcodeFormat.UPC_E);
                formats.add(BarcodeFormat.CODE_128);
                formats.add(BarcodeFormat.CODE_39);
                formats.add(BarcodeFormat.ITF);
            }
            return formats;
        }

        @Override
        protected void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Context context = getContext();
            FrameLayout root = new FrameLayout(context);
            root.setBackgroundColor(Color.BLACK);

            // This dialog is the surface callback, so the preview starts and stops as the surface
            // appears and goes.
            SurfaceView preview = new SurfaceView(context);
            preview.getHolder().addCallback(this);
            root.addView(preview, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // Children added later draw on top, so the overlay covers the preview and the column
            // with its controls lies above both and gets the touches.
            root.addView(new ScanFrameView(context, config), new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            // Without the title bar there is no close button, and only Back closes the scanner.
            if (config.isShowTitle()) {
                LinearLayout bar = new LinearLayout(context);
                bar.setOrientation(LinearLayout.HORIZONTAL);
                bar.setGravity(Gravity.CENTER_VERTICAL);
                bar.setBackgroundColor(config.getTitleBackgroudColor());
                ImageButton close = new ImageButton(context);
                close.setImageResource(R.mipmap.close);
                close.setBackgroundColor(Color.TRANSPARENT);
                close.setScaleType(ImageButton.ScaleType.FIT_CENTER);
                close.setPadding(dp(10), dp(10), dp(10), dp(10));
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                bar.addView(close, new LinearLayout.LayoutParams(dp(48), dp(48)));
                TextView title = new TextView(context);
                title.setText(config.getTitleText());
                title.setTextColor(config.getTitleTextColor());
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                title.setGravity(Gravity.CENTER);
                title.setSingleLine(true);
                bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
                // Keeps the title centred against the close button.
                bar.addView(new View(context), new LinearLayout.LayoutParams(dp(48), dp(48)));
                column.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // The weighted spacer takes the free height and pushes the bottom panel to the
            // screen's bottom edge.
            column.addView(new View(context), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

            LinearLayout bottom = new LinearLayout(context);
            bottom.setOrientation(LinearLayout.VERTICAL);
            bottom.setGravity(Gravity.CENTER_HORIZONTAL);
            bottom.setPadding(dp(24), dp(12), dp(24), dp(24));
            // Shown only when enabled and when there is text to show.
            if (config.isShowDes() && config.getDesText() != null && config.getDesText().length() > 0) {
                TextView des = new TextView(context);
                des.setText(config.getDesText());
                des.setTextColor(Color.WHITE);
                des.setGravity(Gravity.CENTER);
                bottom.addView(des);
            }
            // Starts hidden; openCamera shows it only for a camera that supports torch mode.
            if (config.isShowLight()) {
                tvLight = new TextView(context);
                tvLight.setText(R.string.qr_scan_txt_light_on);
                tvLight.setTextColor(Color.WHITE);
                tvLight.setGravity(Gravity.CENTER);
                tvLight.setPadding(dp(12), dp(12), dp(12), dp(12));
                tvLight.setVisibility(View.GONE);
                tvLight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setLight(!lightOn);
                    }
                });
                bottom.addView(tvLight);
            }
            if (config.isShowZoom()) {
                zoomBar = new SeekBar(context);
                // Hidden until openCamera finds zoom support and sets the range to the camera's
                // maximum zoom.
                zoomBar.setVisibility(View.GONE);
                zoomBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // setProgress in openCamera also calls this with fromUser false; only
                        // drags by the user change the zoom.
                        if (fromUser) {
                            setZoom(progress);
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });
                bottom.addView(zoomBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            column.addView(bottom, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            root.addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            setContentView(root);
        }

        @Override
        protected void onStart() {
            super.onStart();
            // A new executor on every start, because onStop shuts the old one down and a shut-down
            // executor takes no new work.
            decoder = Executors.newSingleThreadExecutor();
            if (!openCamera()) {
                Toast.makeText(activity, R.string.camera_detail_txt_no_permissions, Toast.LENGTH_SHORT).show();
                dismiss();
            } else if (lifecycle == null) {
                lifecycle = new Application.ActivityLifecycleCallbacks() {
                    @Override
                    public void onActivityCreated(Activity a, android.os.Bundle state) {
                    }

                    @Override
                    public void onActivityStarted(Activity a) {
                    }

                    @Override
                    public void onActivityResumed(Activity a) {
                        // Reopens the camera when the host comes back, unless a code was already
                        // read, and turns the torch back on if it was on before the pause.
                        if (a == activity && camera == null && !done && openCamera() && lightOn) {
                            setLight(true);
                        }
                    }

                    @Override
                    public void onActivityPaused(Activity a) {
                        if (a == activity) {
                            // releaseCamera clears lightOn, so it is saved and put back to let the
                            // resume above restore the torch.
                            boolean light = lightOn;
                            releaseCamera();
                            lightOn = light;
                        }
                    }

                    @Override
                    public void onActivityStopped(Activity a) {
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity a, android.os.Bundle state) {
                    }

                    @Override
                    public void onActivityDestroyed(Activity a) {
                        if (a == activity) {
                            // Dismissing runs onStop, which frees the camera and stops the worker
                            // when the host goes away.
                            dismiss();
                        }
                    }
                };
                activity.getApplication().registerActivityLifecycleCallbacks(lifecycle);
            }
        }

        @Override
        protected void onStop() {
            // Unregistered before the camera is freed, so no later host resume can reopen it.
            if (lifecycle != null) {
                activity.getApplication().unregisterActivityLifecycleCallbacks(lifecycle);
                lifecycle = null;
            }
            releaseCamera();
            if (decoder != null) {
                // Interrupts a running decode; a result it still posts is ignored by onDecoded
                // once the dialog is no longer showing.
                decoder.shutdownNow();
                decoder = null;
            }
            super.onStop();
        }

        private boolean openCamera() {
            try {
                // Takes the first back-facing camera; info keeps that camera's data because the
                // loop stops right after filling it.
                int cameraId = -1;
                Camera.CameraInfo info = new Camera.CameraInfo();
                for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                    Camera.getCameraInfo(i, info);
                    if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                        cameraId = i;
                        break;
                    }
                }
                // Used only when no back camera was found, where the sensor angle is unknown and
                // 90 is assumed.
                int orientation = 90;
                if (cameraId >= 0) {
                    camera = Camera.open(cameraId);
                    orientation = info.orientation;
                } else {
                    // The no-argument open returns null when the device has no back-facing camera,
                    // which the check below turns into a failure.
                    camera = Camera.open();
                }
                if (camera == null) {
                    return false;
                }
                // The preview is turned by the sensor angle less the display rotation, with 360
                // added so the result is not negative: a sensor at 90 gives 90 in portrait (0), 0
                // at ROTATION_90, and (90 - 270 + 360) % 360 = 180 at ROTATION_270.
                cameraRotation = (orientation - displayDegrees() + 360) % 360;
                camera.setDisplayOrientation(cameraRotation);
                Camera.Parameters params = camera.getParameters();
                List<String> focusModes = params.getSupportedFocusModes();
                // Continuous focus is set only where supported; otherwise the camera's default
                // focus mode stays.
                if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                    params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                    camera.setParameters(params);
                }
                // The preview size is the camera's default and is not chosen here; every frame
                // buffer has this size.
                Camera.Size size = camera.getParameters().getPreviewSize();
                if (size != null) {
                    previewWidth = size.width;
                    previewHeight = size.height;
                }
                List<String> flashModes = params.getSupportedFlashModes();
                // tvLight is null when the config hides the light control.
                if (tvLight != null && flashModes != null && flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                    tvLight.setVisibility(View.VISIBLE);
                }
                if (zoomBar != null && params.isZoomSupported()) {
                    zoomBar.setMax(params.getMaxZoom());
                    zoomBar.setProgress(params.getZoom());
                    zoomBar.setVisibility(View.VISIBLE);
                }
                // Preview frames are delivered to onPreviewFrame on the thread that opened the
                // camera, the main thread here.
                camera.setPreviewCallback(this);
                // When the surface already exists, as on a reopen after resume, the preview starts
                // now; otherwise surfaceCreated starts it.
                if (surfaceHolder != null) {
                    startPreview();
                }
                return true;
            } catch (RuntimeException e) {
                Log.e(TAG, "openCamera: " + e.getMessage());
                releaseCamera();
                return false;
            }
        }

        private int displayDegrees() {
            switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
                case Surface.ROTATION_90:
                    return 90;
                case Surface.ROTATION_180:
                    return 180;
                case Surface.ROTATION_270:
                    return 270;
                default:
                    return 0;
            }
        }

        private void startPreview() {
            try {
                // A failure here is only logged; the camera stays open with no preview, so no
                // frames arrive.
                camera.setPreviewDisplay(surfaceHolder);
                camera.startPreview();
            } catch (Exception e) {
                Log.e(TAG, "startPreview: " + e.getMessage());
            }
        }

        private void releaseCamera() {
            if (camera != null) {
                // The callback is removed before stopping so no frame reaches onPreviewFrame for a
                // camera being released.
                camera.setPreviewCallback(null);
                camera.stopPreview();
                camera.release();
                camera = null;
            }
            lightOn = false;
        }

        private void setLight(boolean on) {
            if (camera == null) {
                return;
            }
            Camera.Parameters params = camera.getParameters();
            // Torch mode lights the flash steadily; off turns it out.
            params.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(params);
            lightOn = on;
            // The label names what the next tap will do.
            tvLight.setText(on ? R.string.qr_scan_txt_light_off : R.string.qr_scan_txt_light_on);
        }

        private void setZoom(int zoom) {
            if (camera == null) {
                return;
            }
            Camera.Parameters params = camera.getParameters();
            // The value is held within 0 to the camera's maximum; with a maximum of 30, 45 becomes
            // 30 and -3 becomes 0.
            params.setZoom(Math.max(0, Math.min(params.getMaxZoom(), zoom)));
            camera.setParameters(params);
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // Kept so openCamera can start the preview on a camera opened after the surface
            // exists.
            surfaceHolder = holder;
            if (camera != null) {
                startPreview();
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // A null holder makes openCamera skip starting the preview until a new surface is
            // created.
            surfaceHolder = null;
            if (camera != null) {
                camera.stopPreview();
            }
        }

        /** Each preview frame (NV21) is decoded on the worker unless one is still being decoded. */
        @Override
        public void onPreviewFrame(final byte[] data, Camera cam) {
            // Stops work once a code was accepted, while one frame is being decoded, and after
            // onStop has dropped the executor.
            if (done || decoding || decoder == null || data == null) {
                return;
            }
            // Copied into locals so the worker uses the size of this frame even if a reopened
            // camera changes the fields.
            final int width = previewWidth;
            final int height = previewHeight;
            // NV21 begins with a width*height plane of luminance bytes, and only that plane is
            // decoded; for 1280x720 that needs at least 921600 bytes.
            if (width <= 0 || height <= 0 || data.length < width * height) {
                return;
            }
            // Set before the task is queued so the very next frame is already skipped.
            decoding = true;
            decoder.execute(new Runnable() {
                @Override
                public void run() {
                    final String text = decode(data, width, height);
                    // Cleared before the result is posted, so more frames may be decoded while the
                    // main thread handles it; onDecoded ignores every result after the first.
                    decoding = false;
                    if (text != null) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                onDecoded(text);
                            }
                        });
                    }
                }
            });
        }

        private String decode(byte[] data, int width, int height) {
            // Read once per frame; for 90 or 270 the luminance is turned a quarter turn and width
            // and height swap, while 0 and 180 are used as they come.
            int rotation = cameraRotation;
            if (rotation == 90 || rotation == 270) {
                data = rotate(data, width, height);
                int t = width;
                width = height;
                height = t;
            }
            int left = 0;
            int top = 0;
            int w = width;
            int h = height;
            // Crops to a centred square FRAME_SHARE of the shorter side: a 720x1280 frame after
            // rotation gives side 504, left 108 and top 388.
            if (config.isOnlyCenter()) {
                int side = (int) (Math.min(width, height) * FRAME_SHARE);
                left = (width - side) / 2;
                top = (height - side) / 2;
                w = side;
                h = side;
            }
            try {
                // The last argument asks for no horizontal mirroring; only the first width*height
                // bytes are read as luminance.
                PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height,
                        left, top, w, h, false);
                // No code found raises an exception, which turns into null below.
                Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
                return result.getText();
            } catch (Exception e) {
                return null;
            } finally {
                // Reset after each attempt, found or not, so no state carries into the next frame.
                reader.reset();
            }
        }

        /**
         * Turns a width x height luminance plane a quarter turn clockwise: pixel (x, y) lands in
         * row x, column height-1-y of a plane height wide; for width 2 and height 3, (0, 0) goes
         * to index 2, the top right.
         */
        private static byte[] rotate(byte[] data, int width, int height) {
            byte[] rotated = new byte[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    rotated[x * height + height - 1 - y] = data[y * width + x];
                }
            }
            return rotated;
        }

        private void onDecoded(String text) {
            // Ignores a second posted result and any result that arrives after the dialog closed.
            if (done || !isShowing()) {
                return;
            }
            done = true;
            // A ding resource of 0 means no sound.
            if (config.isPlaySound() && config.getDingPath() != 0) {
                playDing(activity.getApplicationContext(), config.getDingPath());
            }
            // Dismissed before the callback, so the camera is freed and the dialog gone by the
            // time the caller handles the text.
            dismiss();
            if (callback != null) {
                callback.onScanSuccess(new ScanResult(text));
            }
        }

        /**
         * Turns dp into pixels with the screen density; at density 3, 10 dp becomes 30 px.
         */
        private int dp(int value) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                    getContext().getResources().getDisplayMetrics());
        }
    }

    /** Plays the raw sound once, then frees the player. */
    @SuppressWarnings("deprecation")
    private static void playDing(Context context, int rawRes) {
        // Room for one stream; the sound loads in the background.
        final SoundPool pool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        pool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                // Status 0 means the load succeeded; a failed load plays nothing.
                if (status == 0) {
                    soundPool.play(sampleId, 1f, 1f, 1, 0, 1f);
                }
            }
        });
        pool.load(context, rawRes, 1);
        // The pool is released 3000 ms after loading starts, so a sound longer than three seconds
        // is cut off.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                pool.release();
            }
        }, 3000);
    }

    /**
     * Dims the preview outside the scan frame and draws the frame's corners and a scan line that
     * sweeps down through it, in the config's colours and speed.
     */
    static class ScanFrameView extends View {

        private final QrConfig config;
        private final Paint dimPaint = new Paint();
        private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Rect frame = new Rect();
        /**
         * Start of the scan-line animation; the line's position is taken from time elapsed since
         * then.
         */
        private final long startTime = SystemClock.uptimeMillis();

        ScanFrameView(Context context, QrConfig config) {
            super(context);
            this.config = config;
            // Half-transparent black, so the preview stays visible but darker outside the frame.
            dimPaint.setColor(0x80000000);
            float density = context.getResources().getDisplayMetrics().density;
            cornerPaint.setColor(config.getCornerColor());
            cornerPaint.setStrokeWidth(4 * density);
            cornerPaint.setStyle(Paint.Style.STROKE);
            linePaint.setColor(config.getLineColor());
            linePaint.setStrokeWidth(2 * density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            int width = getWidth();
            int height = getHeight();
            if (width == 0 || height == 0) {
                return;
            }
            int side = (int) (Math.min(width, height) * ScanDialog.FRAME_SHARE);
            // The barcode view type makes the frame half as tall as it is wide.
            int frameHeight = config.getScanViewType() == QrConfig.SCANVIEW_TYPE_BARCODE ? side / 2 : side;
            // For a 1080x1920 view, side is 756 and a square frame spans 162..918 across and
            // 582..1338 down; the barcode type spans 771..1149 down.
            frame.set((width - side) / 2, (height - frameHeight) / 2, (width + side) / 2, (height + frameHeight) / 2);

            // The four strips cover all of the view except the frame itself, which stays undimmed.
            canvas.drawRect(0, 0, width, frame.top, dimPaint);
            canvas.drawRect(0, frame.bottom, width, height, dimPaint);
            canvas.drawRect(0, frame.top, frame.left, frame.bottom, dimPaint);
            canvas.drawRect(frame.right, frame.top, width, frame.bottom, dimPaint);

            // Each corner arm is a tenth of the side; the signs of dx and dy turn the arms inward
            // from each corner.
            int corner = side / 10;
            drawCorner(canvas, frame.left, frame.top, corner, corner);
            drawCorner(canvas, frame.right, frame.top, -corner, corner);
            drawCorner(canvas, frame.left, frame.bottom, corner, -corner);
            drawCorner(canvas, frame.right, frame.bottom, -corner, -corner);

            // lineSpeed is the sweep period in milliseconds, held at 200 or more; with 3000 and
            // 4500 ms elapsed, share is 0.5 and the line sits halfway down the frame.
            long speed = Math.max(200, config.getLineSpeed());
            float share = ((SystemClock.uptimeMillis() - startTime) % speed) / (float) speed;
            float y = frame.top + share * frame.height();
            canvas.drawLine(frame.left + corner / 2f, y, frame.right - corner / 2f, y, linePaint);
            // Asks for the next animation frame, so the view keeps redrawing while it is shown.
            postInvalidateOnAnimation();
        }

        private void drawCorner(Canvas canvas, int x, int y, int dx, int dy) {
            canvas.drawLine(x, y, x + dx, y, cornerPaint);
            canvas.drawLine(x, y, x, y + dy, cornerPaint);
        }
    }
}
