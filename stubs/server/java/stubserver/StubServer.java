// Stand-in for the app's own server (API, sync, STS token, OSS upload): keeps its state for the run, never takes payment.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Answers what the app calls under /index.php/ (ApiService, LoginSystemApi, the sync URLs, oss/get_sts_token)
 * and takes the OSS PutObject of any other path. The app's HTTP layer sends the session as the header
 * {@code session_id} and its PostInfo as {@code appVersion} (and deviceId, systemLanguage, product).
 */
public class StubServer {
    static final String SIGN_SECRET = "YOUR_SIGN_SECRET", WX_APP_ID = "YOUR_WECHAT_APP_ID", MCH_ID = "1000000001", PAY_KEY = "stub-pay-key";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** One account. Tests may read it, or set vipType and cdkeys in test code. */
    public static class User {
        public String id, area = "86", mobile = "", password, wxId, nickname, cover = "", session, shareToken, zone, orderBy, coupon, createTime;
        public int vipType = 1;
        public final Map<String, JsonObject> events = new LinkedHashMap<>(), groups = new LinkedHashMap<>();
        /** Change stamps: "e"+event_uuid or "g"+group_uuid to the sequence number of its last add/update, or of its delete. */
        public final Map<String, Long> changed = new HashMap<>(), deleted = new HashMap<>();
        /** CD-keys held (code, type, type_name, is_used, ...) and the orders made. */
        public final List<JsonObject> cdkeys = new ArrayList<>(), orders = new ArrayList<>();
    }

    public final List<User> users = new ArrayList<>();
    /** Last code sent to each phone, keyed "area mobile". */
    public final Map<String, String> codes = new HashMap<>();
    public final JsonArray holidays, apps;
    public JsonObject prices, version, campaign;
    public final Path uploads;
    public final int port;
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final SecureRandom random = new SecureRandom();
    private long seq, nextId = 10000;

    private StubServer(int port, Path data) throws IOException {
        holidays = read(data, "holidays.json", "holidays").getAsJsonArray();
        apps = read(data, "apps.json", "apps").getAsJsonArray();
        prices = read(data, "prices.json", "prices").getAsJsonObject();
        version = read(data, "versions.json", "latest").getAsJsonObject();
        campaign = read(data, "campaign.json", "campaign").getAsJsonObject();
        uploads = Files.createTempDirectory("stubserver-uploads");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
        this.port = http.getAddress().getPort();
    }

    /** Starts on the given port (0: any free one) with the data files of stubs/server/data (or -Dstubserver.data). */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port, Paths.get(System.getProperty("stubserver.data", "stubs/server/data")));
    }

    public String url() {
        return "http://127.0.0.1:" + port;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stub server: " + s.url() + "  (uploads in " + s.uploads + ")");
    }

    /** A data file is {"about": ..., key: payload}. */
    private static JsonElement read(Path dir, String name, String key) throws IOException {
        return GSON.fromJson(new String(Files.readAllBytes(dir.resolve(name)), StandardCharsets.UTF_8), JsonObject.class).get(key);
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.startsWith("/index.php/")) {
                Object out;
                synchronized (this) {
                    out = api(path.substring("/index.php/".length()), ex.getRequestHeaders(), body);
                }
                if (out == null) send(ex, 404, "no such endpoint: " + path);
                else send(ex, 200, GSON.toJson(out));
            } else if ("PUT".equals(ex.getRequestMethod())) {
                putObject(ex, path, body);
            } else {
                send(ex, 404, "not found: " + path);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String text) throws IOException {
        byte[] b = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", status == 200 ? "application/json; charset=utf-8" : "text/plain; charset=utf-8");
        ex.sendResponseHeaders(status, b.length);
        ex.getResponseBody().write(b);
    }

    /** OSS PutObject, path-style (/bucket/objectKey): the bytes are kept under {@link #uploads}. */
    private void putObject(HttpExchange ex, String path, byte[] body) throws Exception {
        // Any PUT outside /index.php/ is written to disk without checking the request's signature
        // or the STS keys it was signed with. OSS itself answers 403 to a PutObject whose
        // signature does not match.
        Path file = uploads.resolve(path.substring(1));
        Files.createDirectories(file.getParent());
        Files.write(file, body);
        ex.getResponseHeaders().set("ETag", "\"" + hex(MessageDigest.getInstance("MD5").digest(body)).toUpperCase() + "\"");
        ex.getResponseHeaders().set("x-oss-request-id", token(12));
        ex.sendResponseHeaders(200, -1);
    }

    // ---- endpoints ----

    static final Set<String> SESSION_ENDPOINTS = new HashSet<>(Arrays.asList("user/userinfo", "user/logout", "user/destory_user",
            "user/change_nickname", "user/change_cover", "user/bind_wx", "days/save_user_zone", "days/pull_list", "days/commit_event",
            "days/commit_group", "days/commit_order", "order/get_order_settings", "order/create_order_wx", "order/get_daysmatter_coupon",
            "share/do_exchange", "share/get_code_count_by_product_and_group", "share/get_code_list_by_product_and_group"));

    private Object api(String ep, Headers headers, byte[] raw) throws Exception {
        JsonElement parsed = raw.length == 0 ? null : GSON.fromJson(new String(raw, StandardCharsets.UTF_8), JsonElement.class);
        JsonObject p = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        switch (ep) {
            case "oss/get_sts_token": return sts();
            case "user/send_code": return sendCode(p, headers);
            case "user/login_by_code_new": {
                Object bad = checkCode(p);
                return bad != null ? bad : ok(login(userOrNew(p)));
            }
            case "user/login_new": {
                User u = byPhone(s(p, "mobile_area"), s(p, "mobile"));
                if (u == null || u.password == null || !u.password.equals(s(p, "password"))) return fail(400, "手机号或密码错误");
                return ok(login(u));
            }
            case "user/change_password": {
                Object bad = checkCode(p);
                if (bad != null) return bad;
                User u = byPhone(s(p, "mobile_area"), s(p, "mobile"));
                if (u == null) return fail(400, "该手机号未注册");
                if (s(p, "new_password").isEmpty()) return fail(400, "请输入新密码");
                u.password = s(p, "new_password");
                return ok(new JsonArray());
            }
            case "user/auth_new": {
                if (s(p, "code").isEmpty()) return fail(400, "微信授权失败");
                String wx = wxIdentity(s(p, "code"));
                User u = byWx(wx);
                if (u != null) return ok(login(u));
                JsonObject m = new JsonObject();
                m.addProperty("has_wx", 1);
                m.addProperty("has_mobile", 0);
                m.addProperty("wxinfo", wx);
                return ok(m);
            }
            case "user/wx_register": {
                Object bad = checkCode(p);
                if (bad == null && s(p, "wxinfo").isEmpty()) bad = fail(400, "微信授权已失效，请重新登录");
                if (bad != null) return bad;
                User u = userOrNew(p);
                bad = bindWx(u, s(p, "wxinfo"));
                return bad != null ? bad : ok(login(u));
            }
            case "user/login_by_code_and_wx": {
                Object bad = checkCode(p);
                if (bad != null) return bad;
                User u = userOrNew(p);
                bad = bindWx(u, wxIdentity(s(p, "wx_code")));
                return bad != null ? bad : ok(login(u));
            }
            case "user/login_by_password_and_wx": {
                User u = byPhone(s(p, "mobile_area"), s(p, "mobile"));
                if (u == null || u.password == null || !u.password.equals(s(p, "password"))) return fail(400, "手机号或密码错误");
                Object bad = bindWx(u, wxIdentity(s(p, "wx_code")));
                return bad != null ? bad : ok(login(u));
            }
            case "days/get_holidays": return ok(holidays(bySession(headers.getFirst("session_id"))));
            case "common/get_app_version_urls": return ok(apps);
            case "tools/get_version":
                return ok(newer(s(version, "version"), headers.getFirst("appVersion")) ? version : null);
            default: break;
        }
        if (!SESSION_ENDPOINTS.contains(ep)) return null;
        User u = bySession(headers.getFirst("session_id"));
        if (u == null) return fail(-1, "登录已失效，请重新登录");
        switch (ep) {
            case "user/userinfo": return ok(loginModel(u));
            case "user/logout":
                u.session = null;
                return ok(new JsonArray());
            case "user/destory_user": {
                String check = md5(u.id + u.session + SIGN_SECRET + s(p, "timestamp"));
                if (s(p, "timestamp").isEmpty() || !check.equalsIgnoreCase(s(p, "check"))) return fail(400, "校验失败，请重试");
                users.remove(u);
                return ok(new JsonObject());
            }
            case "user/change_nickname":
                if (s(p, "nickname").isEmpty()) return fail(400, "昵称不能为空");
                u.nickname = s(p, "nickname");
                return ok(new JsonArray());
            case "user/change_cover":
                if (s(p, "cover").isEmpty()) return fail(400, "头像地址为空");
                u.cover = s(p, "cover");
                return ok(new JsonArray());
            case "user/bind_wx": {
                Object bad = s(p, "code").isEmpty() ? fail(400, "微信授权失败") : bindWx(u, wxIdentity(s(p, "code")));
                return bad != null ? bad : ok(new JsonArray());
            }
            case "days/save_user_zone":
                u.zone = s(p, "name");
                return ok(new JsonArray());
            case "days/pull_list": return ok(pull(u, s(p, "last_time")));
            case "days/commit_event": return commit(u, p, "event_uuid", "e", u.events);
            case "days/commit_group": return commit(u, p, "group_uuid", "g", u.groups);
            case "days/commit_order":
                u.orderBy = s(p, "order_by");
                return ok(new JsonArray());
            case "order/get_order_settings": return ok(settings(u));
            case "order/create_order_wx": return createOrder(u, s(p, "type"));
            case "order/get_daysmatter_coupon":
                if (s(p, "comment").isEmpty()) return fail(400, "请上传截图");
                if (u.coupon == null) u.coupon = s(p, "comment");
                return ok(new JsonArray());
            case "share/do_exchange":
                // Every request is refused, whatever the code, even one listed in a user's cdkeys.
                // No exchange ever succeeds against this stub.
                return fail(400, s(p, "code").isEmpty() ? "请输入兑换码" : "兑换码无效或已被使用");
            case "share/get_code_count_by_product_and_group": return ok(codeCounts(u));
            case "share/get_code_list_by_product_and_group": {
                JsonArray out = new JsonArray();
                for (JsonObject c : u.cdkeys) {
                    if (s(c, "is_used").equals(s(p, "is_used")) && (s(p, "type").isEmpty() || s(c, "type").equals(s(p, "type")))) out.add(c);
                }
                return ok(out);
            }
            default: return null;
        }
    }

    // ---- sign-in ----

    private Object sendCode(JsonObject p, Headers headers) {
        String area = s(p, "mobile_area"), mobile = s(p, "mobile");
        if (mobile.isEmpty()) return fail(400, "请输入手机号");
        if (!s(p, "code").isEmpty()) {
            // A code sent back to send_code confirms the new number of the signed-in user (change phone).
            User u = bySession(headers.getFirst("session_id"));
            if (u == null) return fail(-1, "登录已失效，请重新登录");
            Object bad = checkCode(p);
            if (bad != null) return bad;
            User other = byPhone(area, mobile);
            if (other != null && other != u) return fail(400, "该手机号已被其他账号使用");
            u.area = area;
            u.mobile = mobile;
            codes.remove(area + " " + mobile);
            return ok(new JsonArray());
        }
        // The code is printed on this process's standard output rather than sent to the phone by
        // SMS, so a tester reads it from the server's console.
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(area + " " + mobile, code);
        System.out.println("[stub server] code for +" + area + " " + mobile + " (type " + s(p, "type") + "): " + code);
        return ok(new JsonArray());
    }

    /** A code stays good until the next one for that phone: BindWXActivity sends the login code again with the WeChat code. */
    private Object checkCode(JsonObject p) {
        if (s(p, "mobile").isEmpty()) return fail(400, "请输入手机号");
        if (s(p, "code").isEmpty()) return fail(400, "请输入验证码");
        return s(p, "code").equals(codes.get(s(p, "mobile_area") + " " + s(p, "mobile"))) ? null : fail(400, "验证码错误");
    }

    /** A VIP (type 2 or 3) gets every festival with need_vip 0; others get the data file's need_vip. */
    private JsonArray holidays(User u) {
        if (u == null || (u.vipType != 2 && u.vipType != 3)) return holidays;
        JsonArray all = holidays.deepCopy();
        for (JsonElement f : all) f.getAsJsonObject().addProperty("need_vip", 0);
        return all;
    }

    /** A WeChat code stands for one WeChat identity (the WeChat app, which issues it, is absent). */
    static String wxIdentity(String code) throws Exception {
        return "wx-" + md5("wechat " + code).substring(0, 16);
    }

    private Object bindWx(User u, String wx) {
        User other = byWx(wx);
        if (other != null && other != u) return fail(400, "该微信已绑定其他账号");
        if (u.wxId != null && !u.wxId.equals(wx)) return fail(400, "该账号已绑定其他微信");
        u.wxId = wx;
        return null;
    }

    private User userOrNew(JsonObject p) {
        User u = byPhone(s(p, "mobile_area"), s(p, "mobile"));
        if (u != null) return u;
        u = new User();
        u.id = String.valueOf(++nextId);
        u.area = s(p, "mobile_area");
        u.mobile = s(p, "mobile");
        u.nickname = "用户" + u.mobile.substring(Math.max(0, u.mobile.length() - 4));
        u.shareToken = token(16);
        u.createTime = now("yyyy-MM-dd HH:mm:ss");
        users.add(u);
        return u;
    }

    private JsonObject login(User u) {
        u.session = token(16);
        return loginModel(u);
    }

    private JsonObject loginModel(User u) {
        JsonObject i = new JsonObject();
        i.addProperty("id", u.id);
        i.addProperty("mobile", u.mobile);
        i.addProperty("mobile_area", u.area);
        i.addProperty("nickname", u.nickname);
        i.addProperty("headimgurl", u.cover);
        i.addProperty("session_id", u.session);
        i.addProperty("share_token", u.shareToken);
        i.addProperty("user_type", u.vipType > 1 ? 1 : 0);
        i.addProperty("vip_type", u.vipType);
        // Never paid, so VIP ended when the account began (the app shows the first 10 characters).
        i.addProperty("vip_end_date", u.createTime);
        i.addProperty("agency_type", 0);
        i.addProperty("check_gift", 0);
        i.addProperty("has_wx", u.wxId == null ? 0 : 1);
        i.addProperty("pf_status", false);
        i.addProperty("pm_status", true);
        i.addProperty("is_black", false);
        i.add("cac_status", campaign.get("cac_status"));
        i.add("cac_data", campaign.get("cac_data"));
        JsonObject m = new JsonObject();
        m.add("userinfo", i);
        m.addProperty("has_wx", u.wxId == null ? 0 : 1);
        m.addProperty("has_mobile", u.mobile.isEmpty() ? 0 : 1);
        return m;
    }

    private User byPhone(String area, String mobile) {
        for (User u : users) if (u.area.equals(area) && u.mobile.equals(mobile)) return u;
        return null;
    }

    private User byWx(String wx) {
        for (User u : users) if (wx.equals(u.wxId)) return u;
        return null;
    }

    private User bySession(String session) {
        if (session == null || session.isEmpty()) return null;
        for (User u : users) if (session.equals(u.session)) return u;
        return null;
    }

    // ---- sync ----

    private static final String[] INT_FIELDS = {"bg_type", "special_type", "recurrence_rule", "is_lunar", "date_format", "can_edit"};

    private Object commit(User u, JsonObject p, String key, String kind, Map<String, JsonObject> rows) {
        String op = s(p, "op_type"), id = s(p, key);
        if (id.isEmpty()) return fail(400, key + " 为空");
        if (op.equals("del")) {
            rows.remove(id);
            u.changed.remove(kind + id);
            u.deleted.put(kind + id, ++seq);
        } else if (op.equals("add") || op.equals("update")) {
            JsonObject row = rows.getOrDefault(id, new JsonObject());
            for (Map.Entry<String, JsonElement> e : p.entrySet()) if (!e.getKey().equals("op_type")) row.add(e.getKey(), e.getValue());
            for (String f : INT_FIELDS) {
                if (row.has(f) && row.get(f).isJsonPrimitive()) row.addProperty(f, row.get(f).getAsInt());
            }
            String time = now("yyyy-MM-dd HH:mm:ss");
            if (!row.has("create_time")) row.addProperty("create_time", time);
            row.addProperty("update_time", time);
            rows.put(id, row);
            u.deleted.remove(kind + id);
            u.changed.put(kind + id, ++seq);
        } else {
            return fail(400, "op_type 无效");
        }
        return ok(new JsonArray());
    }

    /** Deletes and rows changed after last_time (a sequence number this server handed out), and the saved order. */
    private JsonObject pull(User u, String lastTime) {
        long last = lastTime.matches("\\d+") ? Long.parseLong(lastTime) : 0;
        JsonObject out = new JsonObject();
        out.addProperty("last_time", String.valueOf(seq));
        out.add("del_events", since(u.deleted, "e", last));
        out.add("del_groups", since(u.deleted, "g", last));
        if (u.orderBy != null) out.addProperty("order_by", u.orderBy);
        JsonArray events = new JsonArray(), groups = new JsonArray();
        for (JsonObject e : u.events.values()) if (u.changed.get("e" + s(e, "event_uuid")) > last) events.add(e);
        for (JsonObject g : u.groups.values()) if (u.changed.get("g" + s(g, "group_uuid")) > last) groups.add(g);
        out.add("events", events);
        out.add("groups", groups);
        return out;
    }

    private static JsonArray since(Map<String, Long> stamps, String kind, long last) {
        JsonArray ids = new JsonArray();
        for (Map.Entry<String, Long> e : stamps.entrySet()) {
            if (e.getKey().startsWith(kind) && e.getValue() > last) ids.add(e.getKey().substring(1));
        }
        return ids;
    }

    // ---- billing (never paid) ----

    private JsonObject settings(User u) {
        JsonObject d = prices.deepCopy();
        BigDecimal coupon = d.get("coupon_money").getAsBigDecimal();
        boolean claimed = u.coupon != null;
        for (JsonElement el : d.getAsJsonArray("list")) {
            JsonObject row = el.getAsJsonObject();
            BigDecimal old = row.get("old_money").getAsBigDecimal(), now = row.get("discount_money").getAsBigDecimal();
            BigDecimal after = now.subtract(coupon).max(BigDecimal.ZERO);
            row.addProperty("after_coupon_money", money(after));
            row.addProperty("money", money(claimed ? after : now));
            row.addProperty("old_fee", cents(old));
            row.addProperty("discount_fee", cents(now));
            row.addProperty("after_coupon_fee", cents(after));
            row.addProperty("fee", cents(claimed ? after : now));
        }
        d.addProperty("coupon_fee", Integer.parseInt(cents(coupon)));
        d.addProperty("is_coupon", claimed ? 1 : 0);
        d.addProperty("is_coupon_used", 0);
        d.addProperty("vip_type", u.vipType);
        return d;
    }

    /** Makes an unpaid order and the app-side WeChat pay request for it; no payment ever completes here. */
    private Object createOrder(User u, String type) throws Exception {
        JsonObject row = null;
        for (JsonElement el : settings(u).getAsJsonArray("list")) if (s(el.getAsJsonObject(), "type").equals(type)) row = el.getAsJsonObject();
        if (row == null) return fail(400, "请选择要开通的会员");
        JsonObject o = new JsonObject();
        o.addProperty("id", (int) ++nextId);
        o.addProperty("order_sn", now("yyyyMMddHHmmss") + nextId);
        o.addProperty("appid", WX_APP_ID);
        o.addProperty("mch_id", MCH_ID);
        o.addProperty("prepay_id", "wx" + token(14));
        o.addProperty("nonce_str", token(16));
        o.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        o.addProperty("package", "Sign=WXPay");
        o.addProperty("trade_type", "APP");
        o.addProperty("device_info", "WEB");
        o.addProperty("return_code", "SUCCESS");
        o.addProperty("return_msg", "OK");
        o.addProperty("result_code", "SUCCESS");
        // The sign follows WeChat Pay's rule for an app pay request: fields in ASCII key order,
        // &key= last, then MD5 upper-cased. But it uses this class's PAY_KEY and a random
        // prepay_id that WeChat Pay never issued, so the WeChat app cannot carry the payment
        // through.
        o.addProperty("sign", md5("appid=" + WX_APP_ID + "&noncestr=" + s(o, "nonce_str") + "&package=Sign=WXPay&partnerid=" + MCH_ID
                + "&prepayid=" + s(o, "prepay_id") + "&timestamp=" + s(o, "timestamp") + "&key=" + PAY_KEY).toUpperCase());
        JsonObject record = o.deepCopy();
        record.addProperty("type", type);
        record.addProperty("fee", s(row, "fee"));
        record.addProperty("status", "unpaid");
        u.orders.add(record);
        return ok(o);
    }

    private static JsonArray codeCounts(User u) {
        Map<String, JsonObject> byType = new LinkedHashMap<>();
        for (JsonObject c : u.cdkeys) {
            if (!s(c, "is_used").equals("0")) continue;
            JsonObject t = byType.computeIfAbsent(s(c, "type"), k -> {
                JsonObject n = new JsonObject();
                n.add("type", c.get("type"));
                n.add("type_name", c.get("type_name"));
                n.addProperty("total", "0");
                return n;
            });
            t.addProperty("total", String.valueOf(Integer.parseInt(s(t, "total")) + 1));
        }
        JsonArray out = new JsonArray();
        byType.values().forEach(out::add);
        return out;
    }

    // ---- STS ----

    /** The JSON the OSS SDK's OSSAuthCredentialsProvider reads: StatusCode, AccessKeyId, AccessKeySecret, SecurityToken, Expiration. */
    private JsonObject sts() {
        // The keys are random hex that putObject never checks, whereas OSS verifies keys issued by
        // real STS on each request. Expiration is one hour ahead, written in UTC with a trailing
        // Z.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        JsonObject o = new JsonObject();
        o.addProperty("StatusCode", 200);
        o.addProperty("AccessKeyId", "STS." + token(8));
        o.addProperty("AccessKeySecret", token(16));
        o.addProperty("SecurityToken", token(32));
        o.addProperty("Expiration", f.format(new Date(System.currentTimeMillis() + 3600_000L)));
        return o;
    }

    // ---- little helpers ----

    static JsonObject ok(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("res", 200);
        o.addProperty("msg", "success");
        o.add("data", data == null ? null : GSON.toJsonTree(data));
        return o;
    }

    static JsonObject fail(int res, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("res", res);
        o.addProperty("msg", msg);
        return o;
    }

    /** A body field as a string, "" when absent or null. */
    static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** True when latest is a higher dotted version than the app's; an app that sends none is offered nothing. */
    static boolean newer(String latest, String current) {
        if (current == null || current.isEmpty()) return false;
        String[] a = latest.split("\\."), b = current.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i].trim()) : 0, y = i < b.length ? Integer.parseInt(b[i].trim()) : 0;
            if (x != y) return x > y;
        }
        return false;
    }

    private static String money(BigDecimal v) {
        return v.stripTrailingZeros().toPlainString();
    }

    private static String cents(BigDecimal v) {
        return v.movePointRight(2).setScale(0, RoundingMode.HALF_UP).toPlainString();
    }

    private String token(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return hex(b);
    }

    static String md5(String text) throws Exception {
        return hex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
    }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }
}
