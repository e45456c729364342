package net.fenvozo.android.libs.network.data.bean.user;

import java.io.Serializable;

/**
 * A user, or a staff member of a station in the staff list. status: "1" pending, "2" audited,
 * "3" rejected.
 */
public class UserBean implements Serializable {
    public long userId;
    public String userName;
    public String nickName;
    public String avatar;
    public String phonenumber;
    public long stationId;
    public long staffUserId;
    public String status;
    public String userRealName;
    public String recentPhotos;
}
