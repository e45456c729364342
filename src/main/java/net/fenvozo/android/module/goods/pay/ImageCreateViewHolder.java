package net.fenvozo.android.module.goods.pay;

import android.view.View;

import cc.axter.android.libs.adapter.base.IBaseViewHolder;

import net.fenvozo.android.station.manager.R;

/**
 * The square "+" tile; a tap calls the callback's create().
 */
public class ImageCreateViewHolder implements IBaseViewHolder<ImageBean> {

    private IImageCallback callback;

    public ImageCreateViewHolder setCallback(IImageCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public Object getContentView() {
        return R.layout.item_image_create;
    }

    @Override
    public void handleView(View view) {
        // On the inner "+" view, so an adapter's row click listener does not replace it.
        view.findViewById(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) callback.create();
            }
        });
    }

    @Override
    public void handleData(ImageBean data, int position) {
    }
}
