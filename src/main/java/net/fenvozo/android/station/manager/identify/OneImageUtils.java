/*
 * Picks a single image into an ImageView and uploads it. init makes the view open a one-image
 * gallery picker under the caller's request code. The host must forward onActivityResult so the
 * pick is stored and previewed. submit uploads the stored image unless a response for it is
 * already held, then calls end(). getFileResponse returns that response only for the current
 * image.
 */
package net.fenvozo.android.station.manager.identify;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import cc.axter.android.libs.widget.dialog.ProgressDialogUtils;

import com.blankj.utilcode.util.UriUtils;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fenvozo.android.libs.network.data.WanApi;
import net.fenvozo.android.libs.network.data.WanResponse;
import net.fenvozo.android.libs.network.data.request.FileResponse;
import net.fenvozo.android.libs.utils.ArrayUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class OneImageUtils {
    private static final String TAG = "zzz";

    private Fragment fragment;
    private ImageView imageView;
    private LocalMedia localMedia;
    /**
     * Results with any other code are ignored, so several instances can share one fragment with
     * distinct codes.
     */
    private int requestCode;
    /**
     * Keeps one response per picked item, so picking a new image forces a fresh upload while the
     * old entry stays in the map.
     */
    private final Map<LocalMedia, FileResponse> upFile = new HashMap<>();

    public void init(Fragment fragment, ImageView imageView, int requestCode) {
        this.fragment = fragment;
        this.imageView = imageView;
        this.requestCode = requestCode;
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PictureSelector.create(fragment)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .imageEngine(new ImageEngine() {
                            @Override
                            public void loadImage(@NonNull Context context, @NonNull String s, @NonNull ImageView imageView) {
                                Glide.with(imageView).load(s).into(imageView);
                            }

                            @Override
                            public void loadImage(@NonNull Context context, @NonNull String s, @NonNull ImageView imageView, @NonNull SubsamplingScaleImageView subsamplingScaleImageView, @NonNull OnImageCompleteCallback onImageCompleteCallback) {
                                Glide.with(imageView).load(s).into(imageView);
                            }

                            @Override
                            public void loadImage(@NonNull Context context, @NonNull String s, @NonNull ImageView imageView, @NonNull SubsamplingScaleImageView subsamplingScaleImageView) {
                                Glide.with(imageView).load(s).into(imageView);
                            }

                            @Override
                            public void loadFolderImage(@NonNull Context context, @NonNull String s, @NonNull ImageView imageView) {
                                Glide.with(imageView).load(s).into(imageView);
                            }

                            @Override
                            public void loadAsGifImage(@NonNull Context context, @NonNull String s, @NonNull ImageView imageView) {
                                Glide.with(imageView).load(s).into(imageView);
                            }

                            @Override
                            public void loadGridImage(@NonNull Context context, @NonNull String s, @NonNull ImageView imageView) {
                                Glide.with(imageView).load(s).into(imageView);
                            }
                        })
                        .forResult(requestCode);
            }
        });
    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == this.requestCode) {
                final List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                // A pick with no items keeps the previous image and preview.
                if (ArrayUtils.getSize(result) == 0) return;
                localMedia = result.get(0);
                // The preview loads getRealPath, while the upload reads getPath.
                Glide.with(imageView).
                        load(result.get(0).getRealPath())
                        .into(imageView);
            }
        }
    }

    public boolean isEmpty() {
        return localMedia == null;
    }

    public void submit(IUploadCallback callback) {
        // With no image chosen only the HUD is closed; neither end nor fail is called.
        if (localMedia == null) {
            ProgressDialogUtils.closeHUD();
            return;
        }
        // Uploads once per chosen image; a submit after a successful upload goes straight to end.
        if (!upFile.containsKey(localMedia)) {
            submitFile(localMedia, callback);
        } else {
            if (callback != null) callback.end();
        }
    }

    public FileResponse getFileResponse() {
        // null when nothing is chosen or its upload has not succeeded; HashMap accepts a null key,
        // so a null localMedia also yields null.
        if (upFile.containsKey(localMedia)) {
            return upFile.get(localMedia);
        }
        return null;
    }

    private void submitFile(final LocalMedia media, final IUploadCallback uploadCallback) {
        Log.i(TAG, "submitFile: ");
        // Older Android versions report a plain file path, with no scheme.
        Uri uri = Uri.parse(media.getPath());
        File mFile = uri.getScheme() == null ? new File(media.getPath()) : new File(UriUtils.uri2File(uri).getPath());
        RequestBody imageBodyReceive = RequestBody.create(MediaType.parse("image/*"), mFile);
        MultipartBody.Part photo = MultipartBody.Part.createFormData("file", mFile.getName(), imageBodyReceive);

        WanApi.get().upload(photo).observe(fragment, new Observer<WanResponse<FileResponse>>() {
            @Override
            public void onChanged(WanResponse<FileResponse> response) {
                if (WanResponse.isSuccess(response)) {
                    // Stored before re-entering submit, which then finds the response and calls
                    // end.
                    upFile.put(media, response.data);
                    submit(uploadCallback);
                } else {
                    // Nothing is stored on failure, so a later submit retries this image.
                    WanResponse.toastErrorWithMsg(response, "图片上传失败");
                    ProgressDialogUtils.closeHUD();
                    if (uploadCallback != null) uploadCallback.fail();
                }
            }
        });
    }
}
