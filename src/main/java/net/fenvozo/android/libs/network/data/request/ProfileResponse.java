package net.fenvozo.android.libs.network.data.request;

import net.fenvozo.android.libs.network.data.bean.user.UserBean;
import net.fenvozo.android.libs.network.data.bean.user.UserExtBean;

/**
 * The profile; the sign-in answers it with the token, and S keeps it as the user.
 */
public class ProfileResponse {
    public String token;
    public UserBean user;
    public UserExtBean userExt;
}
