/*
 * Manages a grid of up to nine picked images and uploads them one at a time. init sets up a
 * three-column RecyclerView. Its add tile (type 1) opens the gallery picker, and its image tiles
 * (type 2) can delete their image. The host fragment must forward onActivityResult so that picks
 * with request code 188 are appended and the grid is rebuilt. submit uploads the first image that
 * has no stored response and calls itself again on success, so uploads run in list order until
 * end() fires. upFile maps each uploaded item to its server response.
 */
package net.fenvozo.android.station.manager.identify;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.axter.android.libs.adapter.base.BaseRcAdapter;
import cc.axter.android.libs.adapter.base.IBaseViewHolder;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fenvozo.android.libs.network.data.WanApi;
import net.fenvozo.android.libs.network.data.WanResponse;
import net.fenvozo.android.libs.network.data.request.FileResponse;
import net.fenvozo.android.libs.utils.ArrayUtils;
import net.fenvozo.android.module.goods.pay.IImageCallback;
import net.fenvozo.android.module.goods.pay.ImageBean;
import net.fenvozo.android.module.goods.pay.ImageCreateViewHolder;
import net.fenvozo.android.module.goods.pay.ImageShowViewHolder;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class NineImageUtils {

    private static final String TAG = "zzz";

    private IImageCallback callback;
    private Fragment fragment;
    private BaseRcAdapter<ImageBean> adapter;
    /**
     * Picked images in pick order; the grid's image tiles mirror this list, and submit walks it by
     * index.
     */
    private final List<LocalMedia> currentSelectList = new ArrayList<>();
    /**
     * Keyed by the LocalMedia objects themselves, so a response is found only for the same
     * instance that was uploaded.
     */
    private final Map<LocalMedia, FileResponse> upFile = new HashMap<>();

    public void init(Fragment fragment, RecyclerView recyclerView) {
        this.fragment = fragment;
        callback = new IImageCallback() {
            @Override
            public void create() {
                // The result comes back with request code 188, which onActivityResult checks for.
                PictureSelector.create(fragment)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(9 - currentSelectList.size())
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
                        .forResult(188);
            }

            @Override
            public void delete(LocalMedia media) {
                for (int i = 0; i < currentSelectList.size(); i++) {
                    // Matches by reference, so only the exact object held by the tapped tile is
                    // removed.
                    if (currentSelectList.get(i) == media) {
                        currentSelectList.remove(i);
                        // Its upload result goes too, so a later submit does not send it.
                        upFile.remove(media);
                        break;
                    }
                }
                for (int j = 0; j < adapter.getCount(); j++) {
                    if (adapter.getItem(j).media != media) continue;
                    adapter.getItems().remove(j);
                    adapter.notifyItemRemoved(j);
                    // After a removal fewer than nine images remain, so the add tile belongs at
                    // position 0. When the grid was full, with nine images and no add tile, it is
                    // put back in front. Deleting one of nine leaves eight images plus the tile.
                    if (adapter.getItem(0).type != 1) {
                        List<ImageBean> source = new ArrayList<>();
                        source.add(new ImageBean(1));
                        source.addAll(adapter.getItems());
                        adapter.set(source);
                        adapter.notifyItemInserted(0);
                    }
                    break;
                }

            }
        };

        // Three columns, so nine images fill three rows.
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 3));
        recyclerView.setAdapter(adapter = new BaseRcAdapter<ImageBean>() {
            @Override
            public IBaseViewHolder<ImageBean> createViewHolder(int viewType) {
                // Type 1 is the add tile and any other type an image tile; both get the same
                // callback so taps reach create and delete.
                if (viewType == 1) {
                    return new ImageCreateViewHolder().setCallback(callback);
                } else {
                    return new ImageShowViewHolder().setCallback(callback);
                }
            }

            @Override
            public int getItemViewType(int position) {
                return adapter.getItem(position).type;
            }

            @Override
            public int getViewTypeCount() {
                return 2;
            }
        });

        // The grid starts with only the add tile.
        adapter.add(new ImageBean(1));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 188:
                    final List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                    // An empty pick leaves both the list and the grid unchanged.
                    if (ArrayUtils.getSize(result) == 0) return;
                    currentSelectList.addAll(result);
                    // Rebuilds the whole grid so the add tile stays first: 7 held plus 2 picked
                    // gives 9, and no add tile is shown.
                    adapter.clear();
                    if (ArrayUtils.getSize(currentSelectList) < 9) {
                        adapter.add(new ImageBean(1));
                    }
                    for (LocalMedia media : currentSelectList) {
                        adapter.add(new ImageBean(2).setMedia(media));
                    }
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    public boolean isEmpty() {
        return currentSelectList.size() == 0;
    }

    public void submit(IUploadCallback uploadCallback) {
        final int size = currentSelectList.size();
        // With nothing picked it only closes the progress HUD; neither end nor fail is called.
        if (size == 0) {
            ProgressDialogUtils.closeHUD();
            return;
        }
        // Starts at most one upload per call. On success the upload re-enters submit, which skips
        // finished items by containsKey and starts the next. With three images and the first done,
        // this call uploads index 1.
        for (int i = 0; i < size; i++) {
            if (!upFile.containsKey(currentSelectList.get(i))) {
                submitFile(currentSelectList.get(i), i, uploadCallback);
                return;
            }
        }
        // Reached only when every picked image has a response, including on the re-entry after the
        // last upload.
        if (uploadCallback != null) uploadCallback.end();
    }

    public Map<LocalMedia, FileResponse> getFileResponse() {
        // Returns the live map, so later deletes and uploads show through in what the caller
        // holds.
        return upFile;
    }

    private void submitFile(final LocalMedia media, final int position, final IUploadCallback uploadCallback) {
        Log.i(TAG, "submitFile: " + position);
        // Resolves the media path through its Uri to a real file before building the multipart
        // body.
        // Older Android versions report a plain file path, with no scheme.
        Uri uri = Uri.parse(media.getPath());
        File mFile = uri.getScheme() == null ? new File(media.getPath()) : new File(UriUtils.uri2File(uri).getPath());
        RequestBody imageBodyReceive = RequestBody.create(MediaType.parse("image/*"), mFile);
        MultipartBody.Part photo = MultipartBody.Part.createFormData("file", mFile.getName(), imageBodyReceive);

        // The upload result arrives through an observer registered with the fragment as its
        // lifecycle owner.
        WanApi.get().upload(photo).observe(fragment, new Observer<WanResponse<FileResponse>>() {
            @Override
            public void onChanged(WanResponse<FileResponse> response) {
                if (WanResponse.isSuccess(response)) {
                    // Stored before re-entering submit, so that call treats this image as done.
                    upFile.put(media, response.data);
                    submit(uploadCallback);
                } else {
                    // position is zero-based, so the message shows position + 1: the third image
                    // is reported as 3. The HUD then closes and the remaining images are not
                    // tried.
                    WanResponse.toastErrorWithMsg(response, String.format("第%1$s张图片上传失败", position + 1));
                    ProgressDialogUtils.closeHUD();
                    if (uploadCallback != null) uploadCallback.fail();
                }
            }
        });
    }
}
