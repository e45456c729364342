package net.fenvozo.android.module.goods.list;

/**
 * One goods row: picture, title, unit price and quantity.
 */
public class GoodsBean {

    public String imageUrl;
    public String name;
    /**
     * Shown as is after "¥", e.g. "9.9".
     */
    public String price;
    public int skuQuantities;
}
