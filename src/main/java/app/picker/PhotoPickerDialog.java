/*
 * Bottom-sheet dialog that lets the user take a photo or pick one gallery image, uploads the first
 * cropped result and gives the uploaded paths to a listener. onCreate inflates the layout,
 * stretches the window along the bottom and calls initViews, which builds the loading dialog, the
 * picture selector and the button handlers. The camera and gallery buttons launch the selector and
 * then dismiss this dialog. The selector's result callbacks later clear uploadedPaths, show the
 * loading dialog, upload and report through uploadListener.
 */
package app.picker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import upload.UploadManager;

import app.util.DebugLog;

import com.rallarex.basecomponent.view.LoadingDialog;
import com.rallarex.daymatter.R;
import com.rallarex.daymatter.tool.selectpic.CropFileEngineImpl;
import com.rallarex.daymatter.tool.selectpic.GlideImageEngine;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.List;

public class PhotoPickerDialog extends Dialog {
    public View cancelButton;
    public View.OnClickListener onCancelListener;
    public int selectionLimit = 1;
    /**
     * Holds the upload paths for the current pick. The listener receives this same list instance,
     * so its contents change when the next result or setSelectionLimit clears it.
     */
    public List<String> uploadedPaths;
    public LoadingDialog loadingDialog;
    public PickerResultListener uploadListener;
    /**
     * initViews needs both: context builds the loading dialog and activity creates the picture
     * selector.
     */
    public Context context;
    public Activity activity;
    public PictureSelector pictureSelector;

    public TextView cameraButton;
    public TextView galleryButton;

    public PhotoPickerDialog(Context context, Activity activity) {
        // Delegates for the theme, then stores context and activity before onCreate can call
        // initViews.
        this(context, 0);
        this.context = context;
        this.activity = activity;
    }

    // The int argument is ignored; the dialog always uses the bottom dialog theme.
    public PhotoPickerDialog(Context context, int ignored) {
        super(context, R.style.BottomSheetDialog);
    }

    /**
     * Notifies the optional listener first, then always dismisses, even when no listener is set.
     */
    private void onCancelClick(View view) {
        if (onCancelListener != null) {
            onCancelListener.onClick(view);
        }
        dismiss();
    }

    /**
     * Launches the camera and then dismisses this dialog; the result callbacks still reach this
     * instance's fields through PhotoPickerDialog.this.
     */
    private void onCameraClick(View view) {
        openCamera();
        dismiss();

    }

    private void onGalleryClick(View view) {
        openGallery();
        dismiss();

    }

    /**
     * Opens the gallery in single-selection mode with Glide loading and a crop engine. Only the
     * first result's cropped file is uploaded, under a key made by prefixing its cut path.
     */
    public final void openGallery() {
        pictureSelector.openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideImageEngine.getInstance())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setCropEngine(new CropFileEngineImpl())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Reset here so the size check below starts from zero. With one stale path
                        // and one picked image, the size would reach 2 against a result size of 1,
                        // and the listener would never run.
                        getUploadedPaths(PhotoPickerDialog.this).clear();
                        getLoadingDialog(PhotoPickerDialog.this).show();

                        // result.get(0) needs at least one item, and any further items are not
                        // uploaded.
                        String cutPath = result.get(0).getCutPath();
                        UploadManager.getInstance().upload("daysmatter/upload" + cutPath, cutPath, 0, new UploadManager.UploadListener() {
                            @Override
                            public void onFile(int code, String message, String path, Long timestamp) {
                                // uploadedPaths holds this pick's uploads; each new result clears it.
                                getUploadedPaths(PhotoPickerDialog.this).add(path);
                                getLoadingDialog(PhotoPickerDialog.this).dismiss();
                                // The listener runs only when the stored count equals the result
                                // size, that is once every picked image is uploaded.
                                if (getUploadedPaths(PhotoPickerDialog.this).size() == result.size()) {
                                    if (getUploadListener(PhotoPickerDialog.this) != null) {
                                        getUploadListener(PhotoPickerDialog.this).onFile(getUploadedPaths(PhotoPickerDialog.this));
                                    }
                                }

                            }

                            @Override
                            public void onProgress(int progress) {
                            }

                            @Override
                            public void onFail() {

                                // A failed upload only hides the loading indicator; uploadListener
                                // is not called and uploadedPaths stays empty.
                                getLoadingDialog(PhotoPickerDialog.this).dismiss();
                            }
                        });

                    }

                    @Override
                    public void onCancel() {
                        getLoadingDialog(PhotoPickerDialog.this).dismiss();
                    }
                });
    }


    /**
     * Pins a non-null window to the given gravity with no decor padding, full width and content
     * height; a null window is skipped.
     */
    public void applyWindowLayout(Window window, int gravity, float alpha) {
        if (window != null) {
            window.setGravity(gravity);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

            window.setAttributes(lp);
        }
    }

    /**
     * onFile defaults to a no-op, so an empty implementation compiles and ignores results.
     */
    public interface PickerResultListener {
        default void onFile(List<String> urls) {
        }
    }

    /**
     * Must run after setContentView, because findViewById looks for the three buttons in the
     * inflated layout. It also creates the list, loading dialog and selector that both pick flows
     * use.
     */
    public final void initViews() {
        uploadedPaths = new ArrayList<>();
        loadingDialog = new LoadingDialog(context);
        pictureSelector = PictureSelector.create(activity);

        cancelButton = findViewById(R.id.tv_cancel);
        cameraButton = findViewById(R.id.tv_camera);
        galleryButton = findViewById(R.id.tv_album);

        cancelButton.setOnClickListener(this::onCancelClick);
        cameraButton.setOnClickListener(this::onCameraClick);
        galleryButton.setOnClickListener(this::onGalleryClick);
    }

    /**
     * uploadedPaths is created in initViews, so call this only after the dialog's onCreate. It
     * also discards any paths from the last pick.
     */
    public void setSelectionLimit(int selectionLimit) {
        uploadedPaths.clear();
        this.selectionLimit = selectionLimit;
    }

    /**
     * Mirrors openGallery but sets no image engine or selection mode. It also notifies the
     * listener after every successful upload without comparing against the result size.
     */
    public final void openCamera() {
        pictureSelector.openCamera(SelectMimeType.ofImage())
                .setCropEngine(new CropFileEngineImpl())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        getUploadedPaths(PhotoPickerDialog.this).clear();
                        getLoadingDialog(PhotoPickerDialog.this).show();
                        String cutPath = result.get(0).getCutPath();
                        UploadManager.getInstance().upload("daysmatter/upload" + cutPath, cutPath, 0, new UploadManager.UploadListener() {
                            @Override
                            public void onFile(int code, String message, String path, Long timestamp) {
                                getUploadedPaths(PhotoPickerDialog.this).add(path);
                                getLoadingDialog(PhotoPickerDialog.this).dismiss();
                                if (getUploadListener(PhotoPickerDialog.this) != null) {
                                    getUploadListener(PhotoPickerDialog.this).onFile(getUploadedPaths(PhotoPickerDialog.this));
                                }
                            }

                            @Override
                            public void onProgress(int progress) {
                                DebugLog.logWarning("upload progress=======>", progress + "%");
                            }

                            @Override
                            public void onFail() {
                                getLoadingDialog(PhotoPickerDialog.this).dismiss();
                                DebugLog.logWarning("upload", "fail");
                            }
                        });
                    }

                    @Override
                    public void onCancel() {
                        getLoadingDialog(PhotoPickerDialog.this).dismiss();
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_photo);

        applyWindowLayout(getWindow(), Gravity.BOTTOM, 1.0f);

        setCanceledOnTouchOutside(true);
        initViews();

    }

    /**
     * Static accessors used by the anonymous picker and upload callbacks; getUploadedPaths returns
     * the field as a raw List.
     */
    public static LoadingDialog getLoadingDialog(PhotoPickerDialog dialog) {
        return dialog.loadingDialog;
    }

    public static List getUploadedPaths(PhotoPickerDialog dialog) {
        return dialog.uploadedPaths;
    }

    public static PickerResultListener getUploadListener(PhotoPickerDialog dialog) {
        return dialog.uploadListener;
    }

    public void setUploadListener(PickerResultListener uploadListener) {
        this.uploadListener = uploadListener;
    }

    /**
     * Overloads Dialog's own setOnCancelListener with a View.OnClickListener. This listener runs
     * only from the cancel button, not on back press or outside touches, and passing null clears
     * it.
     */
    public void setOnCancelListener(@Nullable View.OnClickListener listener) {
        onCancelListener = listener;
    }
}
