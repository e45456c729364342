package net.fenvozo.android.module.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import net.fenvozo.android.libs.network.data.WanApi;
import net.fenvozo.android.libs.network.data.bean.PortBean;
import net.fenvozo.android.libs.network.data.bean.StationBean;
import net.fenvozo.android.libs.network.data.request.ProfileResponse;

/**
 * The app's stored state: objects kept as JSON in SharedPreferences. The signed-in user is kept
 * in memory too, so changes to the object from getUser() are saved with saveUser.
 */
public class S {
    private static final String KEY_USER = "user";
    private static final String KEY_PORT = "port";
    private static final String KEY_STATION = "station";
    private static final String KEY_STAFF = "staff";
    private static final Gson GSON = new Gson();

    private static SharedPreferences preferences;
    private static ProfileResponse user;

    public static void init(Context context) {
        preferences = context.getSharedPreferences("station", Context.MODE_PRIVATE);
        user = getObj(KEY_USER, ProfileResponse.class);
    }

    public static <T> T getObj(String key, Class<T> type) {
        String json = preferences.getString(key, null);
        return json == null ? null : GSON.fromJson(json, type);
    }

    /**
     * Stores obj under key; null removes the key.
     */
    public static void saveObj(String key, Object obj) {
        if (obj == null) {
            preferences.edit().remove(key).apply();
        } else {
            preferences.edit().putString(key, GSON.toJson(obj)).apply();
        }
    }

    public static ProfileResponse getUser() {
        return user;
    }

    public static void saveUser(ProfileResponse profile) {
        user = profile;
        saveObj(KEY_USER, profile);
    }

    public static PortBean getPortInfo() {
        return getObj(KEY_PORT, PortBean.class);
    }

    public static void savePortInfo(PortBean port) {
        saveObj(KEY_PORT, port);
    }

    public static StationBean getStationInfo() {
        return getObj(KEY_STATION, StationBean.class);
    }

    public static void saveStationInfo(StationBean station) {
        saveObj(KEY_STATION, station);
    }

    /**
     * Whether the stored staff record is a station master's (staffType 1).
     */
    public static boolean isMaster() {
        StationBean staff = getObj(KEY_STAFF, StationBean.class);
        return staff != null && staff.stationStaff != null && staff.stationStaff.staffType == 1;
    }

    /**
     * Whether this app is the station staff's app, whose users manage stations rather than ships.
     */
    public static boolean isAppManager() {
        return "station".equals(WanApi.getChannel());
    }

    /**
     * Forgets the user and everything stored for them.
     */
    public static void clear() {
        user = null;
        preferences.edit().clear().apply();
    }
}
