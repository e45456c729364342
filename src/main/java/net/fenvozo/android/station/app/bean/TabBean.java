package net.fenvozo.android.station.app.bean;

/**
 * One entry of an icon grid: a title, a drawable id and an optional order count badge.
 */
public class TabBean {

    private String name;
    private Integer icon;
    /**
     * null = no badge.
     */
    private Integer orderNumber;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getIcon() {
        return icon;
    }

    public void setIcon(Integer icon) {
        this.icon = icon;
    }

    public Integer getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(Integer orderNumber) {
        this.orderNumber = orderNumber;
    }
}
