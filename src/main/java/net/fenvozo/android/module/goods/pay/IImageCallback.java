package net.fenvozo.android.module.goods.pay;

import com.luck.picture.lib.entity.LocalMedia;

/**
 * Actions of the image picker grid's tiles.
 */
public interface IImageCallback {

    /**
     * The "add" tile was tapped.
     */
    void create();

    /**
     * The delete mark of a picked image was tapped.
     */
    void delete(LocalMedia media);
}
