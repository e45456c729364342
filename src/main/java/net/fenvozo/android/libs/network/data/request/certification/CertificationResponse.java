package net.fenvozo.android.libs.network.data.request.certification;

import net.fenvozo.android.libs.network.data.bean.StationBean;

/**
 * The signed-in user's certification record with its station; status as in the staff record.
 */
public class CertificationResponse extends StationBean {
    public int status;
    public String auditRemark;
}
