/*
 * Lists media files from one folder in a three-column grid and has two modes. In browsing, a tap
 * opens a full-screen preview; in selecting, taps toggle a file in a set and the title button
 * deletes the chosen files. The file list and the selection set are the shared state. loadFiles
 * rebuilds the list from disk and prunes the selection to match, setSelecting switches mode and
 * relabels the button, and both redraw the whole grid. Back closes the preview first, then leaves
 * select mode, and only then leaves the screen.
 */
package com.sylator.xhouse.photos;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.sylator.xhouse.R;
import com.sylator.xhouse.base.BaseActivity;
import com.sylator.xhouse.ui.dialog.DeviceSetDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The screenshots (.png, .jpg) and recordings (.mp4) the live view saved in the folder imgsPath,
 * newest first. A tap shows a picture full size or plays a recording; "Select" lets the user
 * pick files and delete them after a confirmation.
 */
public class PhotoActivity extends BaseActivity {

    @BindView(R.id.title_btn_right)
    Button titleBtnRight;
    @BindView(R.id.rv_photo)
    RecyclerView rvPhoto;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.layout_preview)
    FrameLayout layoutPreview;
    @BindView(R.id.img_preview)
    ImageView imgPreview;
    @BindView(R.id.video_preview)
    VideoView videoPreview;

    /**
     * Folder path from the launching intent's "imgsPath" extra. It is null when the extra is
     * absent, and loadFiles then shows an empty list.
     */
    private String imgsPath;
    /**
     * Sorted newest first. The adapter reads it by position, so it must change only together with
     * a notify.
     */
    private final List<File> files = new ArrayList<>();
    /**
     * File equality compares paths, so a File object created on a reload still matches one
     * selected before.
     */
    private final Set<File> selected = new HashSet<>();
    private boolean selecting;
    private PhotoAdapter adapter;
    private DeviceSetDialog mDeleteDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        ButterKnife.bind(this);
        // initData runs before initViews because loadFiles, called from initViews, needs imgsPath.
        initData();
        initViews();
    }

    @Override
    public void initData() {
        imgsPath = getIntent().getStringExtra("imgsPath");
    }

    @Override
    public void initViews() {
        setBarTitle(getString(R.string.photo_txt_title));
        titleBtnRight.setVisibility(View.VISIBLE);
        rvPhoto.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new PhotoAdapter();
        rvPhoto.setAdapter(adapter);
        loadFiles();
        setSelecting(false);
    }

    private void loadFiles() {
        files.clear();
        // listFiles returns null when the path is not a readable folder. That case and a missing
        // extra both give an empty list.
        File[] list = imgsPath == null ? null : new File(imgsPath).listFiles();
        if (list != null) {
            for (File file : list) {
                // Subfolders and files with other extensions are skipped.
                if (file.isFile() && (isPicture(file) || isVideo(file))) {
                    files.add(file);
                }
            }
        }
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // Comparing b before a gives descending order: a file modified at 2000 ms sorts
                // ahead of one modified at 1000 ms.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        // Drops selections whose files are gone after a reload, so the selection never names a
        // file that is not in the grid.
        selected.retainAll(new HashSet<>(files));
        adapter.notifyDataSetChanged();
        tvEmpty.setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private static boolean isPicture(File file) {
        String name = file.getName().toLowerCase(Locale.US);
        // Names are lower-cased with Locale.US, so "A.JPG" matches and the result does not depend
        // on the device language.
        return name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".jpeg");
    }

    private static boolean isVideo(File file) {
        return file.getName().toLowerCase(Locale.US).endsWith(".mp4");
    }

    private void setSelecting(boolean selecting) {
        this.selecting = selecting;
        // Leaving select mode always empties the selection, so entering it again starts with
        // nothing checked.
        if (!selecting) {
            selected.clear();
        }
        // In select mode the button uses the delete title string, and otherwise the select string.
        // The redraw then shows or hides the check boxes.
        titleBtnRight.setText(getString(selecting ? R.string.rf_device_delete_dialog_title : R.string.photo_txt_select));
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.title_btn_back, R.id.title_btn_right, R.id.layout_preview})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_btn_back:
                onBackPressed();
                break;
            case R.id.title_btn_right:
                // The right button has three outcomes: enter select mode, leave it when nothing is
                // chosen, or ask before deleting the chosen files.
                if (!selecting) {
                    setSelecting(true);
                } else if (selected.isEmpty()) {
                    setSelecting(false);
                } else {
                    confirmDelete();
                }
                break;
            case R.id.layout_preview:
                closePreview();
                break;
        }
    }

    private void onFileClicked(File file) {
        if (selecting) {
            // Set.remove returns false when the file was not selected, so one call both unchecks a
            // file and decides whether to check it.
            if (!selected.remove(file)) {
                selected.add(file);
            }
            adapter.notifyDataSetChanged();
            return;
        }
        // Outside select mode the tap opens the overlay. A video plays from the file path; a
        // picture is set from a file URI.
        layoutPreview.setVisibility(View.VISIBLE);
        if (isVideo(file)) {
            imgPreview.setVisibility(View.GONE);
            videoPreview.setVisibility(View.VISIBLE);
            videoPreview.setVideoPath(file.getPath());
            videoPreview.start();
        } else {
            videoPreview.setVisibility(View.GONE);
            imgPreview.setVisibility(View.VISIBLE);
            imgPreview.setImageURI(Uri.fromFile(file));
        }
    }

    private void closePreview() {
        // Playback stops before the overlay is hidden, so a video does not keep playing under the
        // grid. Clearing the image drops the reference to the picture.
        videoPreview.stopPlayback();
        imgPreview.setImageDrawable(null);
        layoutPreview.setVisibility(View.GONE);
    }

    private void confirmDelete() {
        // Dismisses any earlier dialog so that only one is shown; the field always points at the
        // newest.
        if (mDeleteDialog != null) {
            mDeleteDialog.dismiss();
        }
        mDeleteDialog = new DeviceSetDialog(20, "", this, 0, 0, R.style.DialogTheme, new DeviceSetDialog.DialogListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes on any button, and only the OK id deletes.
                mDeleteDialog.dismiss();
                if (v.getId() == R.id.dialog_ok) {
                    for (File file : selected) {
                        // Each file that fails to delete shows its own toast, and the loop goes on
                        // with the rest.
                        if (!file.delete()) {
                            showToastShort(getString(R.string.device_set_txt_delete_f));
                        }
                    }
                    // Select mode is left first and the folder is reloaded after, so the grid
                    // shows what is really left on disk, including files that failed to delete.
                    setSelecting(false);
                    loadFiles();
                }
            }
        });
        // Back cancels the dialog, but a tap outside it does not.
        mDeleteDialog.setCancelable(true);
        mDeleteDialog.setCanceledOnTouchOutside(false);
        mDeleteDialog.show();
    }

    @Override
    public void onBackPressed() {
        if (layoutPreview.getVisibility() == View.VISIBLE) {
            closePreview();
        } else if (selecting) {
            setSelecting(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses a dialog that is still open so that it does not outlive the activity's window.
        if (mDeleteDialog != null) {
            mDeleteDialog.dismiss();
        }
        super.onDestroy();
    }

    private class PhotoAdapter extends RecyclerView.Adapter<PhotoHolder> {

        @Override
        public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PhotoHolder(LayoutInflater.from(PhotoActivity.this).inflate(R.layout.item_photo, parent, false));
        }

        @Override
        public void onBindViewHolder(final PhotoHolder holder, int position) {
            File file = files.get(position);
            // Glide loads the file into the cell asynchronously and replaces any earlier request
            // on this recycled view.
            Glide.with(PhotoActivity.this).load(file).into(holder.imgPhoto);
            holder.imgVideoFlag.setVisibility(isVideo(file) ? View.VISIBLE : View.GONE);
            // Visibility and image are set on every bind because holders are recycled and may
            // carry an old state.
            holder.imgCheck.setVisibility(selecting ? View.VISIBLE : View.GONE);
            holder.imgCheck.setImageResource(selected.contains(file) ? R.mipmap.checkbox_check : R.mipmap.checkbox_default);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, not taken from the bind, because the list
                    // may have changed since. Taps with NO_POSITION are dropped.
                    int position = holder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        onFileClicked(files.get(position));
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // The grid always has as many cells as files holds; an empty list gives no cells and
            // the empty text.
            return files.size();
        }
    }

    private static class PhotoHolder extends RecyclerView.ViewHolder {
        final ImageView imgPhoto;
        final ImageView imgVideoFlag;
        final ImageView imgCheck;

        PhotoHolder(View itemView) {
            super(itemView);
            imgPhoto = (ImageView) itemView.findViewById(R.id.img_photo);
            imgVideoFlag = (ImageView) itemView.findViewById(R.id.img_video_flag);
            imgCheck = (ImageView) itemView.findViewById(R.id.img_check);
        }
    }
}
