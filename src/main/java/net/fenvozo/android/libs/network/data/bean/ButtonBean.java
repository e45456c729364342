package net.fenvozo.android.libs.network.data.bean;

/**
 * An action an order offers; buttonCode tells the list what the button does.
 */
public class ButtonBean {
    public int buttonCode;
    public String buttonDesc;
}
