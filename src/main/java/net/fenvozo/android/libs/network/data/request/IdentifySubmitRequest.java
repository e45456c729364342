package net.fenvozo.android.libs.network.data.request;

import java.util.List;

/**
 * A certification: the station fields (station master only) and the staff record.
 */
public class IdentifySubmitRequest {
    public long stationId;
    public String stationName;
    public String stationDesc;
    public String address;
    public String contactNumber;
    public long provinceId;
    public long cityId;
    public long districtId;
    public List<Long> portIdList;
    public StationStaffDTO stationStaff;

    /**
     * staffType 1 station master, 2 courier; status 1 in review, 2 certified, 3 rejected.
     */
    public static class StationStaffDTO {
        public long stationStaffId;
        public long stationId;
        public long staffUserId;
        public int staffType;
        public int status;
        public String userRealName;
        public String phonenumber;
        public String idNo;
        public String idCardFrontUrl;
        public String idCardEndUrl;
        public String recentPhotos;
    }
}
