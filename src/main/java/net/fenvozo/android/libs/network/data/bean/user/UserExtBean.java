package net.fenvozo.android.libs.network.data.bean.user;

/**
 * The user's ship details.
 */
public class UserExtBean {
    public String shipNumber;
    public String shipCompany;
}
