package net.fenvozo.android.libs.network.data.request.staff;

/**
 * The new status of a staff record (id is its stationStaffId).
 */
public class AuditDispatcherRequest {
    public long id;
    public int status;
}
