package net.fenvozo.android.libs.network.data.bean;

import java.io.Serializable;

/**
 * An invoice title of the user. isCheck is the list's own check state.
 */
public class InvoiceBean implements Serializable {
    public String invoiceCompanyName;
    /**
     * "1" marks the default title.
     */
    public String defaultFlag;
    public boolean isCheck;
}
