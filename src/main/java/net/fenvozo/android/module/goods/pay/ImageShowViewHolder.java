/*
 * Binds one picked-image row. handleView caches the image view and the delete mark once per
 * inflated view. handleData then loads the item's media into the image with Glide and wires the
 * delete mark to hand that same media back to the callback. Every row shares the callback set
 * through the chained setCallback; if it is left null, taps on the delete mark do nothing.
 */
package net.fenvozo.android.module.goods.pay;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cc.axter.android.libs.adapter.base.IBaseViewHolder;

import com.bumptech.glide.Glide;

import net.fenvozo.android.station.manager.R;

/**
 * A picked image with a small delete mark that calls the callback's delete(media).
 */
public class ImageShowViewHolder implements IBaseViewHolder<ImageBean> {

    private IImageCallback callback;
    private ImageView imageView;
    private ImageView deleteView;

    public ImageShowViewHolder setCallback(IImageCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public Object getContentView() {
        return R.layout.item_image_show;
    }

    @Override
    public void handleView(View view) {
        imageView = view.findViewById(R.id.iv_image);
        deleteView = view.findViewById(R.id.iv_delete);
    }

    @Override
    public void handleData(final ImageBean data, int position) {
        // An item without media has its drawable cleared, so a view bound again does not keep the
        // previous item's picture.
        if (data.media != null) {
            // The real path is a file path; getPath() may be a content:// uri.
            String path = data.media.getRealPath();
            if (TextUtils.isEmpty(path)) path = data.media.getPath();
            Glide.with(imageView).load(path).into(imageView);
        } else {
            imageView.setImageDrawable(null);
        }
        // The listener is set again on every bind so it captures this call's data; a view later
        // bound to another item deletes that item, not the first one.
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) callback.delete(data.media);
            }
        });
    }
}
