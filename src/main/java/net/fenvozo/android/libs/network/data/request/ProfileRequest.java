/*
 * Body of the profile update. Gson uses these field names as JSON keys, with sysUserExt nested as
 * an object, and by default leaves out null fields.
 */
package net.fenvozo.android.libs.network.data.request;

import net.fenvozo.android.libs.network.data.bean.user.UserExtBean;

/**
 * The profile fields to update.
 */
public class ProfileRequest {
    public String avatar;
    public String nickName;
    public String userName;
    public String phonenumber;
    public UserExtBean sysUserExt;
}
