/*
 * Declares the backend endpoints as a Retrofit interface and holds the single built instance. init
 * must run before get() or getChannel(). It builds an OkHttp client whose interceptor reads the
 * user from S on every request and adds the token, registers Gson conversion and
 * LiveDataCallAdapterFactory, and stores the proxy and the channel in Holder. Every endpoint
 * returns LiveData of a WanResponse envelope, so callers observe it and check
 * WanResponse.isSuccess.
 */
package net.fenvozo.android.libs.network.data;

import androidx.lifecycle.LiveData;

import java.util.List;
import java.util.Map;

import net.fenvozo.android.libs.network.data.bean.InvoiceBean;
import net.fenvozo.android.libs.network.data.bean.PortBean;
import net.fenvozo.android.libs.network.data.bean.StationBean;
import net.fenvozo.android.libs.network.data.request.FileResponse;
import net.fenvozo.android.libs.network.data.request.IdentifySubmitRequest;
import net.fenvozo.android.libs.network.data.request.ListResponse;
import net.fenvozo.android.libs.network.data.request.LoginRequest;
import net.fenvozo.android.libs.network.data.request.ProfileRequest;
import net.fenvozo.android.libs.network.data.request.ProfileResponse;
import net.fenvozo.android.libs.network.data.request.area.AreaResponse;
import net.fenvozo.android.libs.network.data.request.certification.CertificationResponse;
import net.fenvozo.android.libs.network.data.request.order.CancelOrderRequest;
import net.fenvozo.android.libs.network.data.request.order.OrderListRequest;
import net.fenvozo.android.libs.network.data.request.order.OrderListResponse;
import net.fenvozo.android.libs.network.data.request.order.OrderNumberResponse;
import net.fenvozo.android.libs.network.data.request.staff.AuditDispatcherRequest;
import net.fenvozo.android.libs.network.data.request.staff.StaffListResponse;
import net.fenvozo.android.module.base.S;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The backend's calls. Each answer arrives once, through LiveData, as a WanResponse; a call that
 * fails (no server, HTTP error, bad body) arrives as a WanResponse that is not a success.
 */
public interface WanApi {

    /**
     * Points the calls at baseUrl (a setting, see R.string.api_base_url) for the given app channel.
     */
    static void init(String baseUrl, String channel) {
        // The interceptor runs per request. A token saved with S.saveUser after init is therefore
        // used without rebuilding the client, and after S.clear requests go out with no header.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            ProfileResponse user = S.getUser();
            if (user == null || user.token == null) return chain.proceed(chain.request());
            // The token is sent as the whole header value, with no scheme prefix added.
            return chain.proceed(chain.request().newBuilder().header("Authorization", user.token).build());
        }).build();
        // S.isAppManager compares this value with "station".
        Holder.channel = channel;
        // Retrofit rejects a baseUrl whose path does not end with "/", and the relative paths
        // below resolve under it.
        Holder.api = new Retrofit.Builder().baseUrl(baseUrl).client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(new LiveDataCallAdapterFactory())
                .build().create(WanApi.class);
    }

    /**
     * Null until init has run, so calling an endpoint before init throws NullPointerException.
     */
    static WanApi get() {
        return Holder.api;
    }

    static String getChannel() {
        return Holder.channel;
    }

    /**
     * Fields declared on an interface are implicitly final, so the mutable state lives in this
     * nested class. Its private fields stay reachable from the interface's static methods because
     * nested members share access.
     */
    final class Holder {
        private static WanApi api;
        private static String channel;
    }

    @POST("login")
    LiveData<WanResponse<ProfileResponse>> login(@Body LoginRequest request);

    @GET("staff/my")
    LiveData<WanResponse<CertificationResponse>> my();

    /**
     * This method and the next three post to the same path. The request's orderType, not the
     * method chosen, decides which orders come back.
     */
    @POST("order/list")
    LiveData<WanResponse<ListResponse<OrderListResponse>>> queryGoodsOrderList(@Body OrderListRequest request);

    @POST("order/list")
    LiveData<WanResponse<ListResponse<OrderListResponse>>> agencyList(@Body OrderListRequest request);

    @POST("order/list")
    LiveData<WanResponse<ListResponse<OrderListResponse>>> purchaseList(@Body OrderListRequest request);

    @POST("order/list")
    LiveData<WanResponse<ListResponse<OrderListResponse>>> deliveryList(@Body OrderListRequest request);

    /**
     * orderType is fixed in the path's query string, so these count methods take no arguments.
     * This one answers a list of per-status counts.
     */
    @GET("order/count/status?orderType=10")
    LiveData<WanResponse<List<OrderNumberResponse>>> OrderCount();

    @GET("order/count/status?orderType=50")
    LiveData<WanResponse<List<OrderNumberResponse>>> deliveryCount();

    /**
     * Answers one number, here for orderType 10 limited to status Q140.
     */
    @GET("order/count?orderType=10&status=Q140")
    LiveData<WanResponse<Integer>> count();

    @GET("order/count?orderType=30")
    LiveData<WanResponse<Integer>> agencyOrderCount();

    @GET("order/count?orderType=40")
    LiveData<WanResponse<Integer>> purchaseOrderCount();

    @GET("order/count?orderType=50")
    LiveData<WanResponse<Integer>> sendOrderCount();

    @POST("order/confirmReceive")
    LiveData<WanResponse<Integer>> confirmReceive(@Body CancelOrderRequest request);

    /**
     * Each map entry becomes one query parameter; Retrofit throws on a null key or value.
     */
    @GET("staff/list")
    LiveData<WanResponse<StaffListResponse>> staffList(@QueryMap Map<String, Object> map);

    /**
     * The staff record comes back in the same shape as a certification submission.
     */
    @GET("staff/detail")
    LiveData<WanResponse<IdentifySubmitRequest>> staffUserDetail(@Query("stationId") long stationId, @Query("staffUserId") long staffUserId);

    @POST("staff/audit")
    LiveData<WanResponse<Object>> audit(@Body AuditDispatcherRequest request);

    @POST("staff/certify")
    LiveData<WanResponse<Object>> station(@Body IdentifySubmitRequest request);

    /**
     * The caller builds the single part, including its form name, file name and media type.
     */
    @Multipart
    @POST("upload")
    LiveData<WanResponse<FileResponse>> upload(@Part MultipartBody.Part file);

    /**
     * The answer nests provinces, their cities and their districts.
     */
    @GET("area/list")
    LiveData<WanResponse<List<AreaResponse>>> listAllLevelArea(@Query("level") int level);

    @GET("port/list")
    LiveData<WanResponse<List<PortBean>>> portList(@Query("cityId") long cityId);

    @GET("station/list")
    LiveData<WanResponse<List<StationBean>>> stationList();

    @GET("profile")
    LiveData<WanResponse<ProfileResponse>> queryProfile();

    @POST("profile")
    LiveData<WanResponse<ProfileResponse>> updateProfile(@Body ProfileRequest request);

    @GET("phone")
    LiveData<WanResponse<String>> get400PhoneNum();

    @GET("agreement")
    LiveData<WanResponse<String>> agreement(@Query("type") String type);

    @GET("invoice/list")
    LiveData<WanResponse<List<InvoiceBean>>> invoiceList();
}
