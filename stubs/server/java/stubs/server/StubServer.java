/* Stand-in for the app's backend (not the real server's code): a loopback HTTP server answering every WanApi call
   from a seed file and what earlier calls changed. */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The backend replacement. Every answer is the envelope {"code":..,"msg":..,"data":..} with HTTP status 200: code
 * 200 success, 500 a broken rule, 401 no known token. An unknown path answers HTTP 404 with code 404.
 * The state is the seed's JSON tree, kept in memory and changed in place under the server's lock.
 */
public final class StubServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    /** Per order type: the key of "all", then the statuses counted by /order/count/status. */
    private static final String[][] STATUS_TABS = {
            {"10", "Q1", "Q110", "Q130", "Q140"},
            {"30", "Q1", "Q170", "Q180", "Q181", "Q182"},
            {"40", "Q1", "Q189", "Q190", "Q200", "Q220", "Q230"},
            {"50", "", "610", "700"}};
    /**
     * 974: shutdownNow interrupts any worker still handling a request after the HTTP server has
     * stopped.
     */
    private static final String[] IDENTITY = {"userRealName", "idNo", "idCardFrontUrl", "idCardEndUrl",
            "recentPhotos"};

    /**
     * 993: The content type is guessed from the path's extension; when no guess is possible,
     * octet-stream is used. A name that is not stored gives HTTP 404 with an empty body.
     */
    private final HttpServer http;
    /**
     * 1000: read returns -1 at the end of the stream, so the loop stops there. The whole body is
     * buffered before the lock is taken.
     */
    private final ExecutorService executor;
    /**
     * 1005: Routing and serialization share one lock. Some replies hand out live parts of db
     * (areas, userExt), so they must be written out before another request can change them.
     */
    private final JsonObject db;
    /**
     * 1007: The route key is the method and path, e.g. "GET /staff/my"; the query string is not
     * part of it.
     */
    private final Map<String, String> tokens = new HashMap<>();
    /**
     * 1011: Any other exception becomes a code 500 envelope with the exception's text. Examples
     * are a malformed JSON body or a non-numeric pageNum.
     */
    private final Map<String, byte[]> files = new HashMap<>();

    /**
     * 1018: The exchange is closed even when send throws, so the connection is always released.
     */
    private StubServer(HttpServer http, JsonObject db) {
        // 1024: The input is parsed before the token check, so a body that is not valid JSON fails
        // with 500 even without sign-in.
        this.http = http;
        // 1028: The whole Authorization header value must equal a token; nothing like a scheme
        // prefix is stripped. A missing header looks up null and fails with 401.
        this.db = db;
        // 1032: A user without a staff record gets data null rather than an error.
        this.executor = Executors.newCachedThreadPool(r -> {
            // 1036: This count takes the same filters as /order/list but ignores paging.
            Thread t = new Thread(r, "stub-server");
            // 1044: When the request gives a stationId, the record must belong to that station.
            // Without one, matches accepts any station.
            t.setDaemon(true);
            // 1058: With no cityId, filter matches nothing and the answer is an empty array.
            return t;
        });
    }

    /** Starts a server on 127.0.0.1 (port 0 = a free port) with the state read from seedFile. */
    public static StubServer start(int port, Path seedFile) throws IOException {
        // 1104: "Q1" is the "all" entry of the STATUS_TABS rows, so it must not filter by status.
        String seed = new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8);
        // 1109: A user with no staff record has station null, and equals(null) is false, so that
        // user sees no orders.
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        // 1113: Orders without courierUserId skip the swap below. If that user id is unknown, pick
        // writes userName and avatar as nulls.
        StubServer server = new StubServer(http, JsonParser.parseString(seed).getAsJsonObject());
        // 1126: Only the row whose first entry equals type contributes, and an unknown type gives
        // an empty array. For type "10" the answer is four entries, Q1, Q110, Q130 and Q140. The
        // count for Q1 covers all of that type's orders.
        http.createContext("/", server::handle);
        // 1138: The order must be in the caller's station and must offer button code 12; a numeric
        // 12 in the seed reads as "12".
        http.setExecutor(server.executor);
        // 1142: The buttons are replaced by code 13 alone, so a second confirmation of the same
        // order fails the check above.
        http.start();
        // 1148: An explicit stationId overrides the caller's own station, which allows listing
        // another station's staff.
        return server;
    }

    /**
     * 1165: The auditor must be an approved (status 2) staffType 1 in the target's station. Only
     * pending (status 1) records can be audited.
     */
    public int port() {
        // 1170: The status is stored as a number, which replaces the seed's value type for this
        // key.
        return http.getAddress().getPort();
    }

    /**
     * 1196: nextId is one above the largest existing stationId, e.g. 1, 2 and 5 give 6. The same
     * value is used as id and stationId.
     */
    public String baseUrl() {
        // 1204: A top-level stationId wins over the one inside stationStaff.
        return "http://127.0.0.1:" + port() + "/";
    }

    /**
     * 1215: For couriers, identity fields are not required, so absent ones are stored as nulls.
     */
    public void stop() {
        // 1216: Removing the previous record before adding the new one leaves the user with a
        // single staff record.
        http.stop(0);
        // 1222: The boundary may be quoted. A missing Content-Type becomes "null" through
        // String.valueOf, which matches nothing and ends in "缺少文件".
        executor.shutdownNow();
    }

    /** Runs until killed: port from -Dstation.port (18080), seed from -Dstation.seed (stubs/server/seed.json). */
    public static void main(String[] args) throws Exception {
        // 1235: The URL points at this server's loopback address and /files/ path.
        StubServer server = start(Integer.getInteger("station.port", 18080),
                Paths.get(System.getProperty("station.seed", "stubs/server/seed.json")));
        // 1246: The user's own current number is allowed again; only another account holding it is
        // refused.
        System.out.println("Stub server at " + server.baseUrl());
        // 1247: Only these four keys change. Absent or null values leave the stored ones alone,
        // and given values are stored as text.
        Thread.currentThread().join();
    }

    /**
     * 1277: str accepts a null object, so a user with no staff record gives null here instead of
     * failing.
     */
    private void handle(HttpExchange ex) throws IOException {
        // 1287: userExt is the stored element itself, not a copy.
        try {
            // 1293: Works on a copy, so removing the password and userExt never touches the stored
            // user.
            String path = ex.getRequestURI().getPath();
            // 1299: status is written as text even though certify and audit store it as a number.
            if (path.startsWith("/files/")) {
                // 1305: An empty list yields id 1.
                byte[] bytes;
                // 1322: A null data becomes JsonNull, so the key is still present and written as
                // null.
                synchronized (this) {
                    // 1328: pageNum 2 with pageSize 10 gives rows 10 to 19. pageNum 0 or below
                    // counts as 1. A page past the end has empty rows but the full total.
                    bytes = files.get(path.substring(7));
                }
                // 1353: A value of only whitespace counts as missing.
                String type = bytes == null ? null : URLConnection.guessContentTypeFromName(path);
                // 1360: A key that is absent in from is still added, holding JsonNull.
                send(ex, bytes == null ? 404 : 200, type == null ? "application/octet-stream" : type,
                        bytes == null ? new byte[0] : bytes);
                // 1373: An empty value in the input also means no filter.
                return;
            }
            // 1384: A null value matches no element, so lookups with missing input find nothing.
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // 1397: Pairs without '=' or with an empty name are dropped. URLDecoder also turns '+'
            // into a space.
            byte[] buffer = new byte[8192];
            // 1403: Multipart and empty bodies are not parsed. Any other body must be JSON, and
            // its keys override query parameters of the same name.
            for (int n; (n = ex.getRequestBody().read(buffer)) > 0; ) {
                // 1415: Length -1 tells HttpExchange there is no body; 0 would mean a chunked
                // body.
                body.write(buffer, 0, n);
            }
            JsonObject reply;
            String json;
            synchronized (this) {
                try {
                    reply = route(ex.getRequestMethod() + " " + path, ex, body.toByteArray());
                } catch (Fail f) {
                    reply = envelope(f.code, f.getMessage(), null);
                } catch (Exception e) {
                    reply = envelope(500, "服务器错误: " + e, null);
                }
                json = GSON.toJson(reply);
            }
            int status = reply.get("code").getAsInt() == 404 ? 404 : 200;
            send(ex, status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** Sign-in is open; every other path, known or not, needs a known token first. */
    private JsonObject route(String key, HttpExchange ex, byte[] body) throws IOException {
        JsonObject in = input(ex, body);
        if (key.equals("POST /login")) {
            return ok(login(in));
        }
        String uid = tokens.get(ex.getRequestHeaders().getFirst("Authorization"));
        check(uid != null, 401, "请先登录");
        switch (key) {
            case "GET /staff/my":
                return ok(staffOf(uid) == null ? null : staffView(staffOf(uid)));
            case "POST /order/list":
                return ok(page(orders(uid, str(in, "orderType"), str(in, "status")), in));
            case "GET /order/count":
                return ok(new JsonPrimitive(orders(uid, str(in, "orderType"), str(in, "status")).size()));
            case "GET /order/count/status":
                return ok(countByStatus(uid, str(in, "orderType")));
            case "POST /order/confirmReceive":
                return ok(confirmReceive(uid, str(in, "orderNo")));
            case "GET /staff/list":
                return ok(staffList(uid, in));
            case "GET /staff/detail":
                JsonObject staff = find(list("staff"), "staffUserId", str(in, "staffUserId"));
                check(staff != null && matches(staff, in, "stationId"), 500, "派送员不存在");
                return ok(staffView(staff));
            case "POST /staff/audit":
                audit(uid, in);
                return envelope(200, "审核成功", null);
            case "POST /staff/certify":
                certify(uid, in);
                return envelope(200, "认证提交完成", null);
            case "POST /upload":
                return ok(upload(ex, body));
            case "GET /area/list":
                return ok(db.get("areas"));
            case "GET /port/list":
                return ok(filter(list("ports"), "cityId", str(in, "cityId")));
            case "GET /station/list":
                JsonArray stations = new JsonArray();
                for (JsonElement e : list("stations")) {
                    stations.add(pick(new JsonObject(), e.getAsJsonObject(), "id", "stationId", "stationName"));
                }
                return ok(stations);
            case "GET /profile":
                return ok(profile(user(uid), null));
            case "POST /profile":
                return ok(updateProfile(user(uid), in));
            case "GET /phone":
                return ok(db.get("phone"));
            case "GET /agreement":
                JsonElement text = db.getAsJsonObject("agreements").get(String.valueOf(str(in, "type")));
                check(text != null, 500, "协议不存在");
                return ok(text);
            case "GET /invoice/list":
                return ok(filter(list("invoices"), "userId", uid));
            default:
                throw new Fail(404, "接口不存在");
        }
    }

    // ---- endpoints

    private JsonObject login(JsonObject in) {
        JsonObject u = find(list("users"), "phonenumber", str(in, "phonenumber"));
        String password = str(in, "password");
        check(u != null && password != null && password.equals(str(u, "password")), 500, "账号或密码错误");
        String token = UUID.randomUUID().toString();
        tokens.put(token, str(u, "userId"));
        return profile(u, token);
    }

    /** CertificationResponse (also IdentifySubmitRequest-shaped) of a staff record: its station and the record. */
    private JsonObject staffView(JsonObject s) {
        JsonObject o = pick(new JsonObject(), s, "stationId");
        o.add("id", s.get("stationId"));
        pick(o, find(list("stations"), "stationId", str(s, "stationId")), "stationName", "portNameList");
        pick(o, s, "status", "auditRemark").add("stationStaff", s.deepCopy());
        return o;
    }

    /** Orders of the user's station of this type and status (null, "" or "Q1" = all), in seed order. */
    private List<JsonElement> orders(String uid, String type, String status) {
        boolean all = status == null || status.isEmpty() || status.equals("Q1");
        String station = stationOf(uid);
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement e : list("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "stationId").equals(station) && (type == null || type.equals(str(o, "orderType")))
                    && (all || status.equals(str(o, "status")))) {
                // A delivery order names its courier by courierUserId: the answer carries name and avatar.
                JsonObject view = o.deepCopy();
                JsonObject courier = user(str(o, "courierUserId"));
                if (view.remove("courierUserId") != null) {
                    pick(view, courier, "userName", "avatar");
                }
                out.add(view);
            }
        }
        return out;
    }

    private JsonArray countByStatus(String uid, String type) {
        JsonArray out = new JsonArray();
        for (String[] tabs : STATUS_TABS) {
            for (int i = 1; i < tabs.length && tabs[0].equals(type); i++) {
                JsonObject entry = new JsonObject();
                entry.addProperty("status", tabs[i]);
                entry.addProperty("count", orders(uid, type, tabs[i]).size());
                out.add(entry);
            }
        }
        return out;
    }

    private JsonElement confirmReceive(String uid, String orderNo) {
        JsonObject o = find(list("orders"), "orderNo", orderNo);
        check(o != null && str(o, "stationId").equals(stationOf(uid)) && o.has("buttons")
                && find(o.getAsJsonArray("buttons"), "buttonCode", "12") != null, 500, "订单状态不允许确认收货");
        o.addProperty("status", "Q220");
        o.addProperty("orderStatusName", "已完成");
        o.add("buttons", JsonParser.parseString("[{\"buttonCode\":13,\"buttonDesc\":\"评价\"}]"));
        return new JsonPrimitive(1);
    }

    /** UserBean rows of the staff of in.stationId (default the user's), type and status when given. */
    private JsonObject staffList(String uid, JsonObject in) {
        String station = str(in, "stationId") != null ? str(in, "stationId") : stationOf(uid);
        List<JsonElement> rows = new ArrayList<>();
        for (JsonElement e : list("staff")) {
            JsonObject s = e.getAsJsonObject();
            JsonObject u = user(str(s, "staffUserId"));
            if (u != null && str(s, "stationId").equals(station) && matches(s, in, "staffType")
                    && matches(s, in, "status")) {
                rows.add(userBean(u));
            }
        }
        return page(rows, in);
    }

    private void audit(String uid, JsonObject in) {
        JsonObject me = staffOf(uid);
        JsonObject s = find(list("staff"), "stationStaffId", str(in, "id"));
        check(s != null, 500, "派送员不存在");
        check(me != null && "1".equals(str(me, "staffType")) && "2".equals(str(me, "status"))
                && str(me, "stationId").equals(str(s, "stationId")), 500, "无权审核");
        check("1".equals(str(s, "status")), 500, "该派送员已审核");
        String status = str(in, "status");
        check("2".equals(status) || "3".equals(status), 500, "审核状态错误");
        s.addProperty("status", Integer.parseInt(status));
        if (str(in, "auditRemark") != null) {
            s.add("auditRemark", in.get("auditRemark"));
        }
    }

    /** A master founds a new station, a courier joins an existing one; the record waits for audit (status 1). */
    private void certify(String uid, JsonObject in) {
        JsonObject old = staffOf(uid);
        check(old == null || "3".equals(str(old, "status")), 500, "已提交认证");
        JsonObject dto = in.has("stationStaff") && in.get("stationStaff").isJsonObject()
                ? in.getAsJsonObject("stationStaff") : new JsonObject();
        String type = str(dto, "staffType");
        JsonObject station;
        if ("1".equals(type)) {
            require(in, "stationName", "provinceId", "cityId");
            JsonArray ports = new JsonArray();
            JsonElement ids = in.get("portIdList");
            for (JsonElement id : ids != null && ids.isJsonArray() ? ids.getAsJsonArray() : new JsonArray()) {
                JsonObject port = find(list("ports"), "id", id.getAsString());
                check(port != null, 500, "港口不存在: " + id);
                ports.add(port.get("portName"));
            }
            check(ports.size() > 0, 500, "缺少portIdList");
            require(dto, IDENTITY);
            station = new JsonObject();
            station.addProperty("id", nextId("stations", "stationId"));
            station.add("stationId", station.get("id"));
            station.add("portNameList", ports);
            pick(station, in, "stationName", "stationDesc", "address", "contactNumber", "provinceId", "cityId",
                    "districtId");
            list("stations").add(station);
        } else {
            check("2".equals(type), 500, "缺少staffType");
            String stationId = str(in, "stationId") != null ? str(in, "stationId") : str(dto, "stationId");
            station = find(list("stations"), "stationId", stationId);
            check(station != null, 500, stationId == null ? "缺少stationId" : "驿站不存在");
        }
        JsonObject s = new JsonObject();
        s.addProperty("stationStaffId", nextId("staff", "stationStaffId"));
        s.add("stationId", station.get("stationId"));
        s.addProperty("staffUserId", Long.parseLong(uid));
        s.addProperty("staffType", Integer.parseInt(type));
        s.addProperty("status", 1);
        pick(s, str(dto, "phonenumber") != null ? dto : user(uid), "phonenumber");
        pick(s, dto, IDENTITY).addProperty("auditRemark", "");
        list("staff").remove(old);
        list("staff").add(s);
    }

    /** Stores the multipart part "file" under a new name keeping its extension. */
    private JsonObject upload(HttpExchange ex, byte[] body) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)")
                .matcher(String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")));
        // ISO-8859-1 maps each byte to one char and back, so the parts keep their bytes.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : b.find() ? text.split(Pattern.quote("--" + b.group(1))) : new String[0]) {
            int headEnd = part.indexOf("\r\n\r\n");
            String head = headEnd < 0 ? "" : part.substring(0, headEnd);
            if (part.endsWith("\r\n") && Pattern.compile("(?i)[;\\s]name=\"file\"").matcher(head).find()) {
                Matcher f = Pattern.compile("(?i)filename=\"[^\"]*?(\\.[A-Za-z0-9]{1,8})?\"").matcher(head);
                String name = UUID.randomUUID().toString().replace("-", "")
                        + (f.find() && f.group(1) != null ? f.group(1) : "");
                files.put(name, part.substring(headEnd + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
                JsonObject o = new JsonObject();
                o.addProperty("url", baseUrl() + "files/" + name);
                return o;
            }
        }
        throw new Fail(500, "缺少文件");
    }

    private JsonObject updateProfile(JsonObject u, JsonObject in) {
        String phone = str(in, "phonenumber");
        check(phone == null || phone.matches("1\\d{10}"), 500, "手机号格式错误");
        JsonObject other = find(list("users"), "phonenumber", phone);
        check(other == null || other == u, 500, "手机号已被使用");
        for (String k : new String[]{"avatar", "nickName", "userName", "phonenumber"}) {
            if (str(in, k) != null) {
                u.addProperty(k, str(in, k));
            }
        }
        JsonElement ext = in.get("sysUserExt");
        for (String k : new String[]{"shipNumber", "shipCompany"}) {
            if (ext != null && ext.isJsonObject() && str(ext.getAsJsonObject(), k) != null) {
                u.getAsJsonObject("userExt").addProperty(k, str(ext.getAsJsonObject(), k));
            }
        }
        return profile(u, null);
    }

    // ---- state helpers

    private JsonArray list(String name) {
        return db.getAsJsonArray(name);
    }

    private JsonObject user(String uid) {
        return find(list("users"), "userId", uid);
    }

    private JsonObject staffOf(String uid) {
        return find(list("staff"), "staffUserId", uid);
    }

    /** The station id of the user's staff record, null when there is none. */
    private String stationOf(String uid) {
        return str(staffOf(uid), "stationId");
    }

    /** ProfileResponse {token, user, userExt}; the token only at sign-in. */
    private JsonObject profile(JsonObject u, String token) {
        JsonObject o = new JsonObject();
        if (token != null) {
            o.addProperty("token", token);
        }
        o.add("user", userBean(u));
        o.add("userExt", u.get("userExt"));
        return o;
    }

    /** UserBean: the user without password, plus the staff record's fields when there is one. */
    private JsonObject userBean(JsonObject u) {
        JsonObject o = u.deepCopy();
        o.remove("password");
        o.remove("userExt");
        JsonObject s = staffOf(str(u, "userId"));
        if (s != null) {
            pick(o, s, "staffUserId", "stationId", "stationStaffId", "staffType", "userRealName", "recentPhotos");
            o.addProperty("status", str(s, "status"));
        }
        return o;
    }

    private long nextId(String listName, String key) {
        long max = 0;
        for (JsonElement e : list(listName)) {
            max = Math.max(max, Long.parseLong(str(e.getAsJsonObject(), key)));
        }
        return max + 1;
    }

    // ---- JSON and HTTP helpers

    private static JsonObject ok(JsonElement data) {
        return envelope(200, "操作成功", data);
    }

    private static JsonObject envelope(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    /** {total, rows} of page in.pageNum (1-based, default 1) of size in.pageSize (default 10). */
    private static JsonObject page(List<JsonElement> rows, JsonObject in) {
        int size = Math.max(1, number(in, "pageSize", 10));
        int from = (Math.max(1, number(in, "pageNum", 1)) - 1) * size;
        JsonArray out = new JsonArray();
        for (int i = from; i < Math.min(rows.size(), from + size); i++) {
            out.add(rows.get(i));
        }
        JsonObject o = new JsonObject();
        o.addProperty("total", rows.size());
        o.add("rows", out);
        return o;
    }

    private static int number(JsonObject in, String key, int fallback) {
        String v = str(in, key);
        return v == null || v.isEmpty() ? fallback : Integer.parseInt(v);
    }

    private static void check(boolean condition, int code, String msg) {
        if (!condition) {
            throw new Fail(code, msg);
        }
    }

    private static void require(JsonObject o, String... keys) {
        for (String k : keys) {
            check(str(o, k) != null && !str(o, k).trim().isEmpty(), 500, "缺少" + k);
        }
    }

    /** Copies these keys of from (null values when from is null) into to; returns to. */
    private static JsonObject pick(JsonObject to, JsonObject from, String... keys) {
        for (String k : keys) {
            to.add(k, from == null ? null : from.get(k));
        }
        return to;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** True when in has no value for key, or the same value as o (compared as text). */
    private static boolean matches(JsonObject o, JsonObject in, String key) {
        String v = str(in, key);
        return v == null || v.isEmpty() || v.equals(str(o, key));
    }

    private static JsonObject find(JsonArray array, String key, String value) {
        JsonArray found = filter(array, key, value);
        return found.size() == 0 ? null : found.get(0).getAsJsonObject();
    }

    private static JsonArray filter(JsonArray array, String key, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : array) {
            if (value != null && value.equals(str(e.getAsJsonObject(), key))) {
                out.add(e);
            }
        }
        return out;
    }

    /** Query parameters as strings, overlaid by the body when it is a JSON object. */
    private static JsonObject input(HttpExchange ex, byte[] body) throws IOException {
        JsonObject in = new JsonObject();
        String query = ex.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                in.addProperty(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        JsonElement json = body.length == 0 || type.startsWith("multipart/") ? null
                : JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        if (json != null && json.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                in.add(e.getKey(), e.getValue());
            }
        }
        return in;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A broken rule, answered as the envelope with this code and message. */
    private static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg, null, false, false);
            this.code = code;
        }
    }
}
