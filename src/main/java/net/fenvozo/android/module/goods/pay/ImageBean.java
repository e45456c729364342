package net.fenvozo.android.module.goods.pay;

import com.luck.picture.lib.entity.LocalMedia;

/**
 * One tile of the image picker grid: type 1 is the "add" tile, type 2 a picked image.
 */
public class ImageBean {

    public int type;
    /**
     * The picked image; null for the "add" tile.
     */
    public LocalMedia media;

    public ImageBean(int type) {
        this.type = type;
    }

    public ImageBean setMedia(LocalMedia media) {
        this.media = media;
        return this;
    }
}
