package net.fenvozo.android.libs.network.data.bean;

import java.util.List;

import net.fenvozo.android.libs.network.data.request.IdentifySubmitRequest;

/**
 * A station, and the staff record of the signed-in user when it is stored under "staff".
 */
public class StationBean {
    public long id;
    public long stationId;
    public String stationName;
    public List<String> portNameList;
    public IdentifySubmitRequest.StationStaffDTO stationStaff;
}
