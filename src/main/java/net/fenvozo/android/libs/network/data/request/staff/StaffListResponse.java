package net.fenvozo.android.libs.network.data.request.staff;

import net.fenvozo.android.libs.network.data.bean.user.UserBean;
import net.fenvozo.android.libs.network.data.request.ListResponse;

/**
 * One page of a station's staff.
 */
public class StaffListResponse extends ListResponse<UserBean> {
}
