// A stand-in for the cloud-phone backend (v3/*.php, new_market/service.php, the WeChat token path), run by tests and the app-start runner.
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Supplier;

/**
 * Plain HTTP server on 127.0.0.1 answering, from in-memory state seeded by backend.json, every
 * action the app sends: v3/account.php, userguest.php, sendsms.php, appauth.php, product.php,
 * calc.php, pay.php, payresult.php, getpayment.php, userlisence.php, accessctrl.php,
 * messagebox.php, service.php, new_market/service.php and sns/oauth2/access_token (WeChat). It also
 * serves the addresses answers point at: download/* (the update apk), web/* (pages), img/* (a PNG),
 * pay/h5 (web pay page). The WebRTC signalling paths (sign_in, wait, sign_out, message) go to
 * {@link #signalling} when a test sets it.
 * <p>
 * Rules: rc 0 is success; a missing or unknown token gets -36 (or the rc set by {@link #kick});
 * a wrong password -4, an unknown phone -34 (other account names -10), a wrong SMS code -8, bad
 * parameters -1. Orders stay unpaid (payresult.php -15) until {@link #markPaid}. Every licence
 * (userlisence.php) query or activation is refused (-22); activated_record is an empty list.
 * Every call is recorded in {@link #requests()}.
 */
public class BackendStandIn {

    public static final String HOST = "127.0.0.1";
    /** Salt LoginPresenter appends before md5 ("password" of action=login). */
    public static final String LOGIN_SALT = "77781102";
    /** Preferences file and keys the app reads its API / WeChat hosts from (app.api.ApiClient). */
    public static final String PREFS = "cp_config";
    public static final int PAGE_SIZE = 10;

    /** One received call. */
    public static class Call {
        public final String method;
        public final String path;
        public final Map<String, String> params;

        Call(String method, String path, Map<String, String> params) {
            this.method = method;
            this.path = path;
            this.params = Collections.unmodifiableMap(params);
        }

        public String action() {
            return params.get("action");
        }

        @Override
        public String toString() {
            return method + " " + path + " " + params;
        }
    }

    public static class User {
        public String username;
        public String phone;
        /** md5 hex as the app sends it (see {@link #LOGIN_SALT}). */
        public String pwHash;
        public String alias;
        public String email;
        public String storage;
        public int maxPayNew;
        public int boundwx;
        public int boundqq;
        public String wxOpenid;
        public String qqOpenid;
        public final List<JsonObject> groups = new ArrayList<>();
        public final List<JsonObject> devices = new ArrayList<>();
        public final List<SubAccount> subs = new ArrayList<>();
        public final List<JsonObject> payments = new ArrayList<>();
    }

    public static class SubAccount {
        public String ramname;
        public String pwHash;
        public String alias;
        public String ramCtrl;
        public String regdate;
        /** Authorised device uuids. */
        public final List<String> list = new ArrayList<>();
    }

    static class Session {
        User user;
        SubAccount sub;
        String usertoken;
        String accesstoken;
        int endedRc;
    }

    public static class Order {
        public String orderNo;
        public String username;
        public String action;
        public String paytype;
        public String productid;
        public String duration;
        public String count;
        public String guestuuid;
        public String amount;
        public String subject;
        public volatile boolean paid;
    }

    static class Refusal extends RuntimeException {
        final int rc;

        Refusal(int rc, String msg) {
            super(msg);
            this.rc = rc;
        }
    }

    static class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    /** Signalling handler (sign_in / wait / sign_out / message); unset = 404. */
    public volatile HttpHandler signalling;

    public final List<User> users = new ArrayList<>();
    public final Map<String, Order> orders = new LinkedHashMap<>();
    public JsonArray products;
    public JsonArray messages;
    public JsonObject contact;
    /** {ver, info, apk, apkContent}: an update is offered when ver is newer than client_version. */
    public JsonObject update;
    public JsonObject payConfig;
    public JsonObject seed;

    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, String> wxTokens = new HashMap<>();
    final List<Call> calls = Collections.synchronizedList(new ArrayList<>());
    final Random random = new Random();
    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    HttpServer server;
    ExecutorService executor;
    int port;
    int serial = 1;
    Supplier<String> deviceHosts = () -> HOST;
    String devicePort = "0";

    public BackendStandIn() {
        this(readSeed());
    }

    public BackendStandIn(JsonObject seed) {
        this.seed = seed;
        load(seed);
    }

    static JsonObject readSeed() {
        InputStream in = BackendStandIn.class.getResourceAsStream("/backend.json");
        if (in == null) {
            throw new IllegalStateException("backend.json not on the class path");
        }
        return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    // ---- API for tests and the runner ----

    public synchronized int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName(HOST), port), 0);
        server.createContext("/", this::handle);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.start();
        this.port = server.getAddress().getPort();
        return this.port;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    public int port() {
        return port;
    }

    public String baseUrl() {
        return "http://" + HOST + ":" + port + "/";
    }

    /** The app settings (in {@link #PREFS}) that point it at this machine. */
    public Map<String, String> settings() {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("base url", baseUrl());
        m.put("base url 2", baseUrl());
        m.put("wechat url", baseUrl());
        return m;
    }

    /** Last code sendsms.php generated for the phone, or null. */
    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Received calls, oldest first. */
    public List<Call> requests() {
        synchronized (calls) {
            return new ArrayList<>(calls);
        }
    }

    /** Received calls to the path (e.g. "v3/account.php") with the action (null = any). */
    public List<Call> requests(String path, String action) {
        List<Call> out = new ArrayList<>();
        for (Call c : requests()) {
            if (c.path.equals(path) && (action == null || action.equals(c.action()))) {
                out.add(c);
            }
        }
        return out;
    }

    /**
     * The only way an order becomes paid. Applies it: a new purchase adds devices, a renewal moves
     * the end times on, an upgrade changes the module; adds the payment record.
     */
    public synchronized boolean markPaid(String orderNo) {
        Order o = orders.get(orderNo);
        if (o == null || o.paid) {
            return false;
        }
        o.paid = true;
        User u = user(o.username);
        if (u == null) {
            return true;
        }
        JsonObject module = moduleByProductId(o.productid);
        long days = parseLong(o.duration, 0);
        if ("get_renew_list".equals(o.action)) {
            for (String uuid : splitUuids(o.guestuuid)) {
                JsonObject d = device(u, uuid);
                if (d != null) {
                    long end = Math.max(now(), parseLong(str(d, "endtime"), 0));
                    d.addProperty("endtime", String.valueOf(end + days * 86400L));
                }
            }
        } else if ("get_upgrade_list".equals(o.action)) {
            JsonObject d = device(u, o.guestuuid);
            if (d != null && module != null) {
                d.addProperty("module", str(module, "module"));
            }
        } else if (module != null) {
            for (int i = 0; i < Math.max(1, (int) parseLong(o.count, 1)); i++) {
                JsonObject d = new JsonObject();
                d.addProperty("guestuuid", "G" + (20000 + serial++));
                d.addProperty("nametag", "");
                d.addProperty("groupid", str(defaultGroup(u), "groupid"));
                d.addProperty("module", str(module, "module"));
                d.addProperty("endtime", String.valueOf(now() + days * 86400L));
                fillDevice(d);
                u.devices.add(d);
            }
        }
        JsonObject p = new JsonObject();
        p.addProperty("orderno", o.orderNo);
        p.addProperty("subject", o.subject);
        p.addProperty("amount", o.amount);
        p.addProperty("count", o.count);
        p.addProperty("duration", o.duration);
        p.addProperty("paid", "1");
        p.addProperty("paidtime", date(System.currentTimeMillis()));
        p.addProperty("paytype", o.paytype);
        u.payments.add(p);
        return true;
    }

    /** Ends every session of the user: later calls get rc (-37: logged in elsewhere, -36: expired). */
    public synchronized void kick(String username, int rc) {
        for (Session s : sessions.values()) {
            if (s.user.username.equals(username)) {
                s.endedRc = rc;
            }
        }
    }

    /** Points every device (and new ones) at a device stand-in: each its own host from hosts, as rented devices have. */
    public synchronized void pointDevicesAt(Supplier<String> hosts, int port) {
        deviceHosts = hosts;
        devicePort = String.valueOf(port);
        for (User u : users) {
            for (JsonObject d : u.devices) {
                d.addProperty("ip", hosts.get());
                d.addProperty("port", devicePort);
            }
        }
    }

    /** User by username, phone number or sub-account name's owner; null if none. */
    public synchronized User user(String name) {
        for (User u : users) {
            if (u.username.equals(name) || (u.phone != null && u.phone.equals(name))) {
                return u;
            }
        }
        return null;
    }

    /** The user's devices (live objects, GuestListBean keys plus groupid). */
    public synchronized List<JsonObject> devices(String username) {
        User u = user(username);
        return u == null ? Collections.emptyList() : new ArrayList<>(u.devices);
    }

    public synchronized List<JsonObject> groups(String username) {
        User u = user(username);
        return u == null ? Collections.emptyList() : new ArrayList<>(u.groups);
    }

    public synchronized List<SubAccount> subAccounts(String username) {
        User u = user(username);
        return u == null ? Collections.emptyList() : new ArrayList<>(u.subs);
    }

    public synchronized List<JsonObject> payments(String username) {
        User u = user(username);
        return u == null ? Collections.emptyList() : new ArrayList<>(u.payments);
    }

    public synchronized Order order(String orderNo) {
        return orders.get(orderNo);
    }

    public synchronized List<Order> orders() {
        return new ArrayList<>(orders.values());
    }

    public static void main(String[] args) throws Exception {
        BackendStandIn backend = new BackendStandIn();
        backend.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(backend.baseUrl());
    }

    // ---- seed ----

    void load(JsonObject s) {
        products = s.getAsJsonArray("products");
        messages = s.getAsJsonArray("messages");
        contact = s.getAsJsonObject("contact");
        update = s.getAsJsonObject("update");
        payConfig = s.getAsJsonObject("payconfig");
        for (JsonElement e : s.getAsJsonArray("users")) {
            JsonObject j = e.getAsJsonObject();
            User u = new User();
            u.username = str(j, "username");
            u.phone = str(j, "phonenumber");
            u.pwHash = md5(str(j, "password") + LOGIN_SALT);
            u.alias = str(j, "alias");
            u.email = str(j, "email");
            u.storage = str(j, "userstoragesize");
            u.maxPayNew = j.has("maxPayNew") ? j.get("maxPayNew").getAsInt() : 10;
            for (JsonElement g : j.getAsJsonArray("groups")) {
                u.groups.add(g.getAsJsonObject().deepCopy());
            }
            for (JsonElement de : j.getAsJsonArray("devices")) {
                JsonObject d = de.getAsJsonObject().deepCopy();
                long days = d.remove("days").getAsLong();
                d.addProperty("endtime", String.valueOf(now() + days * 86400L));
                fillDevice(d);
                u.devices.add(d);
            }
            for (JsonElement se : j.getAsJsonArray("subaccounts")) {
                JsonObject sj = se.getAsJsonObject();
                SubAccount sub = new SubAccount();
                sub.ramname = str(sj, "ramname");
                sub.pwHash = md5(str(sj, "password") + LOGIN_SALT);
                sub.alias = str(sj, "alias");
                sub.ramCtrl = str(sj, "ramCtrl");
                sub.regdate = str(sj, "regdate");
                for (JsonElement id : sj.getAsJsonArray("list")) {
                    sub.list.add(id.getAsString());
                }
                u.subs.add(sub);
            }
            for (JsonElement p : j.getAsJsonArray("payments")) {
                u.payments.add(p.getAsJsonObject().deepCopy());
            }
            users.add(u);
        }
    }

    void fillDevice(JsonObject d) {
        d.addProperty("ip", deviceHosts.get());
        d.addProperty("port", devicePort);
        JsonObject m = moduleByName(str(d, "module"));
        d.addProperty("module_name", m == null ? "" : str(m, "module_name"));
        d.addProperty("module_tag", m == null ? "" : str(m, "module_tag"));
        if (!d.has("feature")) {
            d.addProperty("feature", 0);
        }
        if (!d.has("status")) {
            d.addProperty("status", 0);
        }
        d.addProperty("assistance", 0);
        d.addProperty("belonged", true);
        d.addProperty("stun", "");
        d.addProperty("wan_ip", "");
        d.addProperty("wan_port", "");
        d.addProperty("guest_storage_destroy_time", "");
    }

    // ---- HTTP ----

    void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        if (path.equals("sign_in") || path.equals("wait") || path.equals("sign_out") || path.equals("message")) {
            HttpHandler h = signalling;
            calls.add(new Call(ex.getRequestMethod(), path, params(ex, null)));
            if (h != null) {
                h.handle(ex);
            } else {
                send(ex, new Reply(404, "text/plain", "no signalling".getBytes(StandardCharsets.UTF_8)));
            }
            return;
        }
        Reply reply;
        try {
            Map<String, String> p = params(ex, readAll(ex.getRequestBody()));
            calls.add(new Call(ex.getRequestMethod(), path, p));
            synchronized (this) {
                reply = dispatch(path, p);
            }
        } catch (RuntimeException e) {
            reply = new Reply(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        send(ex, reply);
    }

    static void send(HttpExchange ex, Reply r) throws IOException {
        ex.getResponseHeaders().set("Content-Type", r.type + "; charset=utf-8");
        ex.sendResponseHeaders(r.status, r.body.length == 0 ? -1 : r.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(r.body);
        }
    }

    static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) {
            buf.write(b, 0, n);
        }
        return buf.toString("UTF-8");
    }

    static Map<String, String> params(HttpExchange ex, String body) throws IOException {
        Map<String, String> p = new LinkedHashMap<>();
        parse(ex.getRequestURI().getRawQuery(), p);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (body != null && (type == null || type.contains("x-www-form-urlencoded"))) {
            parse(body, p);
        }
        return p;
    }

    static void parse(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) {
                continue;
            }
            int i = kv.indexOf('=');
            into.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"),
                    i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    Reply dispatch(String path, Map<String, String> p) {
        if (path.startsWith("download/")) {
            return new Reply(200, "application/vnd.android.package-archive", apkBytes());
        }
        if (path.startsWith("img/")) {
            return new Reply(200, "image/png", PNG);
        }
        if (path.startsWith("web/")) {
            return html("<h1>" + path + "</h1>");
        }
        if (path.equals("pay/h5")) {
            Order o = orders.get(p.get("orderno"));
            return html(o == null ? "订单不存在" : "订单 " + o.orderNo + " " + o.amount + " " + (o.paid ? "已支付" : "待支付"));
        }
        JsonElement answer;
        try {
            answer = answer(path, p == null ? new HashMap<>() : p, value(p, "action"));
        } catch (Refusal r) {
            answer = err(r.rc, r.getMessage());
        }
        if (answer == null) {
            return new Reply(404, "text/plain", ("unknown path " + path).getBytes(StandardCharsets.UTF_8));
        }
        return new Reply(200, "application/json", gson.toJson(local(answer.deepCopy())).getBytes(StandardCharsets.UTF_8));
    }

    JsonElement answer(String path, Map<String, String> p, String action) {
        switch (path) {
            case "v3/account.php":
                return account(p, action);
            case "v3/sendsms.php":
                return sendSms(p);
            case "v3/appauth.php":
                return appAuth();
            case "v3/userguest.php":
                return userGuest(p, action);
            case "v3/product.php":
                return product(p, action);
            case "v3/calc.php":
                return ok(calc(p));
            case "v3/pay.php":
                return pay(p, action);
            case "v3/payresult.php":
                return payResult(p);
            case "v3/getpayment.php":
                return paymentList(p);
            case "v3/userlisence.php":
                session(p);
                if ("activated_record".equals(action)) {
                    return ok(new JsonArray());
                }
                throw new Refusal(-22, "兑换码无效");
            case "v3/accessctrl.php":
                return accessCtrl(p, action);
            case "v3/messagebox.php":
                session(p);
                JsonObject mb = new JsonObject();
                mb.addProperty("rc", 0);
                mb.add("data", messages.deepCopy());
                return mb;
            case "v3/service.php":
                return service(action);
            case "new_market/service.php":
                if ("YsCloudUpdate".equals(action)) {
                    return ok(updateInfo(value(p, "client_version")));
                }
                if ("contactus".equals(action)) {
                    return ok(contact.deepCopy());
                }
                throw new Refusal(-1, "unknown action " + action);
            case "sns/oauth2/access_token":
                return weChatToken(p);
            default:
                return null;
        }
    }

    // ---- account.php ----

    JsonElement account(Map<String, String> p, String action) {
        switch (action) {
            case "login":
                if (!value(p, "smscode").isEmpty() && value(p, "password").isEmpty()) {
                    return codeLogin(p);
                }
                return passwordLogin(p);
            case "smslogin":
            case "loginbycode":
            case "codelogin":
            case "login_by_code":
                return codeLogin(p);
            case "loginbytoken":
            case "refreshlogin":
            case "tokenlogin": {
                String t = value(p, "usertoken").isEmpty() ? value(p, "accesstoken") : value(p, "usertoken");
                Session s = sessions.get(t);
                if (s == null || s.endedRc != 0) {
                    throw new Refusal(s == null ? -36 : s.endedRc, "session ended");
                }
                return login(s.user, s.sub, "0");
            }
            case "getuserinfo":
                return ok(accountData(session(p)));
            case "forgotpassword": {
                String phone = required(p, "phonenumber");
                User u = user(phone);
                if (u == null) {
                    throw new Refusal(-34, null);
                }
                checkCode(phone, value(p, "smscode"));
                u.pwHash = required(p, "password");
                return ok(null);
            }
            case "verifycode":
                checkCode(required(p, "phonenumber"), value(p, "smscode"));
                return ok(null);
            case "thirdpartylogin":
                return thirdPartyLogin(p);
            case "rebindphone": {
                User u = session(p).user;
                String phone = required(p, "phonenumber");
                if (u.phone != null && !u.phone.isEmpty() && !u.phone.equals(phone)) {
                    checkCode(u.phone, value(p, "oldcode"));
                }
                checkCode(phone, value(p, "smscode"));
                User other = user(phone);
                if (other != null && other != u) {
                    throw new Refusal(-11, null);
                }
                u.phone = phone;
                return ok(null);
            }
            case "destroyaccount": {
                User u = session(p).user;
                checkCode(u.phone, value(p, "smscode"));
                if (!u.devices.isEmpty()) {
                    throw new Refusal(-27, null);
                }
                users.remove(u);
                sessions.values().removeIf(s -> s.user == u);
                return ok(null);
            }
            case "bindthirdparty":
            case "unbindthirdparty": {
                User u = session(p).user;
                if (p.containsKey("smscode")) {
                    checkCode(u.phone, value(p, "smscode"));
                }
                boolean bind = action.equals("bindthirdparty");
                String type = required(p, "thirdlogintype");
                String openid = bind ? required(p, "openid") : null;
                if ("wx".equals(type)) {
                    u.boundwx = bind ? 1 : 0;
                    u.wxOpenid = openid;
                } else if ("qq".equals(type)) {
                    u.boundqq = bind ? 1 : 0;
                    u.qqOpenid = openid;
                } else {
                    throw new Refusal(-1, null);
                }
                return ok(null);
            }
            case "heartbeat":
                session(p);
                return ok(null);
            case "logout": {
                Session s = session(p);
                sessions.remove(s.usertoken);
                sessions.remove(s.accesstoken);
                return ok(null);
            }
            case "changepassword": {
                Session s = session(p);
                String old = value(p, "oldpassword");
                if (!old.isEmpty() && !old.equalsIgnoreCase(s.user.pwHash)) {
                    throw new Refusal(-7, null);
                }
                s.user.pwHash = value(p, "newpassword").isEmpty() ? required(p, "password") : value(p, "newpassword");
                return ok(null);
            }
            default:
                throw new Refusal(-1, "unknown action " + action);
        }
    }

    JsonElement passwordLogin(Map<String, String> p) {
        String name = value(p, "phonenumber").isEmpty() ? value(p, "username") : value(p, "phonenumber");
        String password = value(p, "password");
        if (name.isEmpty() || password.isEmpty()) {
            throw new Refusal(-1, null);
        }
        User u = user(name);
        if (u != null) {
            if (!password.equalsIgnoreCase(u.pwHash)) {
                throw new Refusal(-4, null);
            }
            return login(u, null, "0");
        }
        for (User owner : users) {
            for (SubAccount sub : owner.subs) {
                if (name.equals(sub.ramname) || name.equals(owner.username + ":" + sub.ramname)
                        || name.equals(sub.ramname + "@" + owner.username)) {
                    if (!password.equalsIgnoreCase(sub.pwHash)) {
                        throw new Refusal(-4, null);
                    }
                    return login(owner, sub, "0");
                }
            }
        }
        throw new Refusal(name.matches("1\\d{10}") ? -34 : -10, null);
    }

    /** SMS login, which also signs a new phone up. */
    JsonElement codeLogin(Map<String, String> p) {
        String phone = required(p, "phonenumber");
        checkCode(phone, value(p, "smscode"));
        User u = user(phone);
        if (u == null) {
            u = newUser(phone);
        }
        return login(u, null, "0");
    }

    JsonElement thirdPartyLogin(Map<String, String> p) {
        String type = required(p, "thirdlogintype");
        String openid = required(p, "openid");
        String token = required(p, "accesstoken");
        if ("wx".equals(type) && !openid.equals(wxTokens.get(token))) {
            throw new Refusal(-4, null);
        }
        if (!"wx".equals(type) && !"qq".equals(type)) {
            throw new Refusal(-1, null);
        }
        for (User u : users) {
            if (openid.equals("wx".equals(type) ? u.wxOpenid : u.qqOpenid)) {
                return login(u, null, "0");
            }
        }
        String phone = value(p, "phonenumber");
        if (phone.isEmpty()) {
            JsonObject o = err(0, "success");
            o.addProperty("newaccount", "1");
            return o;
        }
        checkCode(phone, value(p, "smscode"));
        User u = user(phone);
        if (u == null) {
            u = newUser(phone);
        }
        if ("wx".equals(type)) {
            u.boundwx = 1;
            u.wxOpenid = openid;
        } else {
            u.boundqq = 1;
            u.qqOpenid = openid;
        }
        return login(u, null, "0");
    }

    User newUser(String phone) {
        User u = new User();
        u.username = "u" + phone;
        u.phone = phone;
        u.alias = phone;
        u.email = "";
        u.storage = "0";
        u.maxPayNew = 10;
        JsonObject g = new JsonObject();
        g.addProperty("groupid", String.valueOf(100 + serial++));
        g.addProperty("groupname", "默认分组");
        g.addProperty("isdefault", "1");
        u.groups.add(g);
        users.add(u);
        return u;
    }

    /** A live session for a seed user (by name or phone), as a returning user has; its user token. */
    /** A user's session token; for a sub-account name, a session of that sub-account. */
    public synchronized String sessionFor(String name) {
        SubAccount sub = user(name) == null ? findSub(name) : null;
        User u = sub == null ? user(name) : users.stream().filter(o -> o.subs.contains(sub)).findFirst().get();
        return login(u, sub, "0").getAsJsonObject("data").get("usertoken").getAsString();
    }

    JsonObject login(User u, SubAccount sub, String newAccount) {
        Session s = new Session();
        s.user = u;
        s.sub = sub;
        s.usertoken = "ut" + token();
        s.accesstoken = "at" + token();
        sessions.put(s.usertoken, s);
        sessions.put(s.accesstoken, s);
        JsonObject o = ok(accountData(s));
        o.addProperty("newaccount", newAccount);
        return o;
    }

    /** LoginInfo / UserInfo fields, plus newguestList (groups with their devices) and modules. */
    JsonObject accountData(Session s) {
        User u = s.user;
        JsonObject o = new JsonObject();
        o.addProperty("username", u.username);
        o.addProperty("alias", s.sub != null && s.sub.alias != null ? s.sub.alias : u.alias);
        o.addProperty("phonenumber", u.phone);
        o.addProperty("ramname", s.sub == null ? "" : s.sub.ramname);
        o.addProperty("isram", s.sub == null ? 0 : 1);
        o.addProperty("ramCtrl", s.sub == null ? "-1" : s.sub.ramCtrl);
        o.addProperty("iconurl", "@/img/icon.png");
        o.addProperty("email", u.email);
        o.addProperty("userstoragesize", u.storage);
        o.addProperty("usertoken", s.usertoken);
        o.addProperty("accesstoken", s.accesstoken);
        o.addProperty("boundwx", u.boundwx);
        o.addProperty("boundqq", u.boundqq);
        o.addProperty("maxPayNew", u.maxPayNew);
        o.addProperty("maxConnect", "1");
        o.addProperty("defaultWan", "0");
        o.addProperty("newWan", "0");
        o.addProperty("debug", 0);
        o.addProperty("connectEndtime", "");
        o.addProperty("storageEndtime", "");
        o.addProperty("signalUrl", "@/");
        JsonArray groups = new JsonArray();
        for (JsonObject g : u.groups) {
            JsonObject gj = g.deepCopy();
            JsonArray list = new JsonArray();
            for (JsonObject d : u.devices) {
                if (str(d, "groupid").equals(str(g, "groupid"))
                        && (s.sub == null || s.sub.list.contains(str(d, "guestuuid")))) {
                    list.add(deviceJson(d));
                }
            }
            gj.add("list", list);
            groups.add(gj);
        }
        o.add("newguestList", groups);
        JsonArray modules = new JsonArray();
        for (JsonElement pe : products) {
            JsonObject prod = pe.getAsJsonObject();
            for (JsonElement me : prod.getAsJsonArray("module_list")) {
                JsonObject m = me.getAsJsonObject();
                JsonObject mb = new JsonObject();
                for (String k : new String[]{"module", "module_name", "module_tag", "productid", "description"}) {
                    mb.add(k, m.get(k));
                }
                mb.addProperty("feature", String.valueOf(m.get("feature")));
                mb.addProperty("feature_support", 0);
                mb.add("iconurl", prod.get("image_url"));
                mb.add("module_type", prod.get("module_type"));
                mb.add("package_name", prod.get("package_name"));
                mb.add("package_type", prod.get("package_type"));
                mb.add("package_id", m.get("productid"));
                mb.add("package", m.get("productid"));
                // Every other model is an upgrade target, as get_upgrade_list answers.
                JsonArray up = new JsonArray();
                for (JsonElement oe : products) {
                    for (JsonElement ome : oe.getAsJsonObject().getAsJsonArray("module_list")) {
                        if (!ome.getAsJsonObject().get("module").equals(m.get("module"))) {
                            up.add(ome.getAsJsonObject().get("module"));
                        }
                    }
                }
                mb.add("allow_upgrade", up);
                modules.add(mb);
            }
        }
        o.add("modules", modules);
        return o;
    }

    JsonObject deviceJson(JsonObject d) {
        JsonObject o = d.deepCopy();
        long end = parseLong(str(d, "endtime"), 0);
        o.addProperty("currenttime", String.valueOf(now()));
        if (end < now()) {
            o.addProperty("status", 3);
        }
        o.addProperty("signal_ip", HOST);
        o.addProperty("signal_port", String.valueOf(port));
        o.addProperty("signal_ip_backup", HOST);
        o.addProperty("signal_port_backup", String.valueOf(port));
        return o;
    }

    // ---- sendsms.php / WeChat ----

    JsonElement sendSms(Map<String, String> p) {
        String phone = required(p, "phonenumber");
        if (!phone.matches("1\\d{10}")) {
            throw new Refusal(-1, null);
        }
        String check = value(p, "check").isEmpty() ? value(p, "type") : value(p, "check");
        if ("1".equals(check) && user(phone) == null) {
            throw new Refusal(-34, null);
        }
        smsCodes.put(phone, String.format("%06d", random.nextInt(1000000)));
        return ok(null);
    }

    void checkCode(String phone, String code) {
        String sent = phone == null ? null : smsCodes.get(phone);
        if (sent == null || !sent.equals(code)) {
            throw new Refusal(-8, null);
        }
    }

    JsonElement weChatToken(Map<String, String> p) {
        JsonObject o = new JsonObject();
        String code = value(p, "code");
        if (code.isEmpty() || value(p, "appid").isEmpty()) {
            o.addProperty("errcode", 40029);
            o.addProperty("errmsg", "invalid code");
            return o;
        }
        String token = "wxat" + token();
        wxTokens.put(token, "wxopenid-" + code);
        o.addProperty("errcode", 0);
        o.addProperty("access_token", token);
        o.addProperty("expires_in", 7200);
        o.addProperty("refresh_token", "wxrt" + token());
        o.addProperty("openid", "wxopenid-" + code);
        o.addProperty("scope", "snsapi_userinfo");
        return o;
    }

    // ---- appauth.php / service.php / update ----

    JsonElement appAuth() {
        JsonObject data = new JsonObject();
        data.add("ft", payConfig.get("ft"));
        JsonObject payType = new JsonObject();
        // Each provider is a JSON text: the app reads it with new JSONObject(value.toString()).
        payType.addProperty("ali_pay", payConfig.get("ali_pay").toString());
        payType.addProperty("wx_pay", payConfig.get("wx_pay").toString());
        data.add("paytype", payType);
        return ok(data);
    }

    JsonElement service(String action) {
        switch (action) {
            case "getPopupAd":
                return ok(seed.get("popupAds").deepCopy());
            case "getProductAd":
                return ok(seed.get("productAds").deepCopy());
            case "getBanner":
                return ok(seed.get("banners").deepCopy());
            case "getDeviceModel":
                return ok(seed.get("deviceModels").deepCopy());
            case "get_support_app": {
                JsonArray apps = new JsonArray();
                for (JsonElement pe : products) {
                    apps.addAll(pe.getAsJsonObject().getAsJsonArray("support_app"));
                }
                return ok(apps);
            }
            default:
                throw new Refusal(-1, "unknown action " + action);
        }
    }

    JsonObject updateInfo(String clientVersion) {
        JsonObject o = new JsonObject();
        String ver = str(update, "ver");
        boolean newer = compareVersions(ver, clientVersion) > 0;
        o.addProperty("ver", ver);
        o.addProperty("url", newer ? "@/" + str(update, "apk") : "");
        o.addProperty("md5", newer ? md5(apkBytes()) : "");
        o.addProperty("info", newer ? str(update, "info") : "");
        return o;
    }

    byte[] apkBytes() {
        return str(update, "apkContent").getBytes(StandardCharsets.UTF_8);
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long d = parseLong(i < x.length ? x[i] : "0", 0) - parseLong(i < y.length ? y[i] : "0", 0);
            if (d != 0) {
                return d > 0 ? 1 : -1;
            }
        }
        return 0;
    }

    // ---- userguest.php ----

    JsonElement userGuest(Map<String, String> p, String action) {
        Session s = session(p);
        User u = s.user;
        switch (action) {
            case "modifynametag": {
                String nametag = required(p, "nametag");
                for (JsonObject d : ownDevices(s, p)) {
                    d.addProperty("nametag", nametag);
                }
                return ok(null);
            }
            case "deleteexpireguest": {
                List<JsonObject> list = ownDevices(s, p);
                for (JsonObject d : list) {
                    if (parseLong(str(d, "endtime"), 0) >= now()) {
                        throw new Refusal(-22, null);
                    }
                }
                u.devices.removeAll(list);
                return ok(null);
            }
            case "cancelassistance":
                ownDevice(s, p).addProperty("assistance", 0);
                return ok(null);
            case "acceptassistance":
                ownDevice(s, p).addProperty("assistance", 2);
                return ok(null);
            case "restore":
            case "outmigration":
                ownDevice(s, p);
                return ok(null);
            case "clone":
                ownDevices(s, p);
                if (device(u, value(p, "guestfrom")) == null) {
                    throw new Refusal(-1, null);
                }
                return ok(null);
            case "addgroupname": {
                JsonObject g = new JsonObject();
                g.addProperty("groupid", String.valueOf(100 + serial++));
                g.addProperty("groupname", required(p, "groupname"));
                g.addProperty("isdefault", "0");
                u.groups.add(g);
                JsonObject data = g.deepCopy();
                data.add("list", new JsonArray());
                return ok(data);
            }
            case "modifygroupname": {
                String groupid = str(ownGroup(u, p), "groupid");
                for (JsonObject d : ownDevices(s, p)) {
                    d.addProperty("groupid", groupid);
                }
                return ok(null);
            }
            case "deletegroupname": {
                JsonObject g = ownGroup(u, p);
                if ("1".equals(str(g, "isdefault"))) {
                    throw new Refusal(-1, null);
                }
                for (JsonObject d : u.devices) {
                    if (str(d, "groupid").equals(str(g, "groupid"))) {
                        d.addProperty("groupid", str(defaultGroup(u), "groupid"));
                    }
                }
                u.groups.remove(g);
                return ok(null);
            }
            case "grouprename":
                ownGroup(u, p).addProperty("groupname", required(p, "groupname"));
                return ok(null);
            case "":
            case "getuserguest":
            case "getguestlist":
            case "getuserguestlist":
            case "guestlist":
            case "bindguest":
                return ok(accountData(s));
            default:
                throw new Refusal(-1, "unknown action " + action);
        }
    }

    JsonObject ownDevice(Session s, Map<String, String> p) {
        JsonObject d = device(s.user, required(p, "guestuuid"));
        if (d == null || (s.sub != null && !s.sub.list.contains(str(d, "guestuuid")))) {
            throw new Refusal(-1, null);
        }
        return d;
    }

    /** The caller's devices of a guestuuid list joined with "-" (as for authorize); all or a refusal. */
    List<JsonObject> ownDevices(Session s, Map<String, String> p) {
        List<JsonObject> out = new ArrayList<>();
        for (String uuid : splitUuids(required(p, "guestuuid"))) {
            JsonObject d = device(s.user, uuid);
            if (d == null || (s.sub != null && !s.sub.list.contains(uuid))) {
                throw new Refusal(-1, null);
            }
            out.add(d);
        }
        return out;
    }

    JsonObject ownGroup(User u, Map<String, String> p) {
        String id = required(p, "groupid");
        for (JsonObject g : u.groups) {
            if (id.equals(str(g, "groupid"))) {
                return g;
            }
        }
        throw new Refusal(-1, null);
    }

    static JsonObject device(User u, String uuid) {
        for (JsonObject d : u.devices) {
            if (str(d, "guestuuid").equals(uuid)) {
                return d;
            }
        }
        return null;
    }

    static JsonObject defaultGroup(User u) {
        for (JsonObject g : u.groups) {
            if ("1".equals(str(g, "isdefault"))) {
                return g;
            }
        }
        return u.groups.get(0);
    }

    // ---- product.php / calc.php ----

    JsonElement product(Map<String, String> p, String action) {
        Session s = value(p, "accesstoken").isEmpty() ? null : session(p);
        switch (action) {
            case "get_product_list":
            case "get_renew_list": {
                JsonArray list = products.deepCopy();
                JsonObject d = s == null || value(p, "guestuuid").isEmpty() ? null
                        : device(s.user, splitUuids(value(p, "guestuuid")).get(0));
                if (d != null) {
                    JsonArray only = new JsonArray();
                    for (JsonElement pe : list) {
                        JsonArray ml = pe.getAsJsonObject().getAsJsonArray("module_list");
                        for (JsonElement me : ml) {
                            if (str(me.getAsJsonObject(), "module").equals(str(d, "module"))) {
                                only.add(pe);
                            }
                        }
                    }
                    list = only;
                }
                return ok(list);
            }
            case "get_upgrade_list": {
                if (s == null) {
                    throw new Refusal(-36, null);
                }
                JsonObject d = ownDevice(s, p);
                JsonObject bean = new JsonObject();
                bean.addProperty("Uuid", str(d, "guestuuid"));
                JsonArray packages = new JsonArray();
                for (JsonElement pe : products) {
                    JsonObject prod = pe.getAsJsonObject();
                    for (JsonElement me : prod.getAsJsonArray("module_list")) {
                        JsonObject m = me.getAsJsonObject();
                        if (str(m, "module").equals(str(d, "module"))) {
                            continue;
                        }
                        JsonObject opt = checkedOption(m);
                        JsonObject sub = new JsonObject();
                        sub.add("productid", m.get("productid"));
                        sub.add("module", m.get("module"));
                        sub.addProperty("feature", String.valueOf(m.get("feature")));
                        sub.add("specification", prod.get("specification"));
                        sub.add("avg_price", opt.get("price"));
                        sub.add("notice", m.get("notice"));
                        sub.add("price", opt.get("price"));
                        JsonObject dm = sub.deepCopy();
                        dm.add("package_name", prod.get("package_name"));
                        dm.add("module_type", prod.get("module_type"));
                        dm.addProperty("feature_support", "0");
                        dm.add("description", m.get("description"));
                        dm.add("image_url", prod.get("image_url"));
                        dm.addProperty("with_data", 0);
                        JsonArray subs = new JsonArray();
                        subs.add(sub);
                        dm.add("module_list", subs);
                        packages.add(dm);
                    }
                }
                bean.add("package", packages);
                return ok(bean);
            }
            case "feature": {
                JsonObject m = moduleByProductId(value(p, "productid"));
                if (m == null) {
                    throw new Refusal(-1, null);
                }
                return ok(m.deepCopy());
            }
            case "calc_product_package":
                return ok(calc(p));
            default:
                throw new Refusal(-1, "unknown action " + action);
        }
    }

    JsonObject calc(Map<String, String> p) {
        if (!value(p, "accesstoken").isEmpty()) {
            session(p);
        }
        JsonObject m = moduleByProductId(value(p, "productid"));
        // An upgrade (get_upgrade_list) is priced without a duration: its checked option.
        JsonObject opt = m == null ? null : value(p, "duration").isEmpty() && "get_upgrade_list".equals(value(p, "action"))
                ? checkedOption(m) : option(m, value(p, "duration"));
        if (opt == null) {
            throw new Refusal(-1, null);
        }
        // A renewal is priced for each device of its guestuuid list (the app sends count 1 for it).
        String count = "get_renew_list".equals(value(p, "action")) && !value(p, "guestuuid").isEmpty()
                ? String.valueOf(splitUuids(value(p, "guestuuid")).size())
                : String.valueOf(Math.max(1, parseLong(value(p, "count"), 1)));
        String amount = "￥" + new BigDecimal(str(opt, "realPrice")).multiply(new BigDecimal(count))
                .stripTrailingZeros().toPlainString();
        JsonObject line = new JsonObject();
        line.addProperty("name", str(m, "module_name") + " " + str(opt, "name"));
        line.add("price", opt.get("price"));
        line.addProperty("count", count);
        line.addProperty("amount", amount);
        line.add("duration", opt.get("duration"));
        line.add("productId", m.get("productid"));
        line.add("package_id", m.get("productid"));
        JsonObject o = line.deepCopy();
        JsonArray payment = new JsonArray();
        payment.add(line);
        o.add("payment", payment);
        o.addProperty("total_amount", amount);
        o.addProperty("deduct", "");
        return o;
    }

    JsonObject moduleByProductId(String productid) {
        for (JsonElement pe : products) {
            for (JsonElement me : pe.getAsJsonObject().getAsJsonArray("module_list")) {
                if (str(me.getAsJsonObject(), "productid").equals(productid)) {
                    return me.getAsJsonObject();
                }
            }
        }
        return null;
    }

    JsonObject moduleByName(String module) {
        for (JsonElement pe : products) {
            for (JsonElement me : pe.getAsJsonObject().getAsJsonArray("module_list")) {
                if (str(me.getAsJsonObject(), "module").equals(module)) {
                    return me.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** The module's option marked checked (the first if none is). */
    static JsonObject checkedOption(JsonObject module) {
        for (JsonElement oe : module.getAsJsonArray("option")) {
            if ("1".equals(str(oe.getAsJsonObject(), "checked"))) {
                return oe.getAsJsonObject();
            }
        }
        return module.getAsJsonArray("option").get(0).getAsJsonObject();
    }

    static JsonObject option(JsonObject module, String duration) {
        for (JsonElement oe : module.getAsJsonArray("option")) {
            if (str(oe.getAsJsonObject(), "duration").equals(duration)) {
                return oe.getAsJsonObject();
            }
        }
        return null;
    }

    // ---- pay.php / payresult.php / getpayment.php ----

    JsonElement pay(Map<String, String> p, String action) {
        Session s = session(p);
        String paytype = required(p, "paytype");
        JsonObject price;
        try {
            price = calc(p);
        } catch (Refusal r) {
            throw new Refusal(-18, null);
        }
        if ("get_renew_list".equals(action) || "get_upgrade_list".equals(action)) {
            for (String uuid : splitUuids(required(p, "guestuuid"))) {
                if (device(s.user, uuid) == null) {
                    throw new Refusal(-1, null);
                }
            }
        }
        Order o = new Order();
        o.orderNo = "P" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", serial++);
        o.username = s.user.username;
        o.action = action;
        o.paytype = paytype;
        o.productid = value(p, "productid");
        o.duration = value(p, "duration");
        o.count = str(price, "count");
        o.guestuuid = value(p, "guestuuid");
        o.amount = str(price, "total_amount");
        o.subject = str(price, "name");
        orders.put(o.orderNo, o);
        JsonObject config = payConfig.getAsJsonObject(paytype);
        JsonObject info = new JsonObject();
        // A WeChat APP prepay answer carries no order number (with one, the app only polls).
        if (!("wx_pay".equals(paytype) && "APP".equals(value(p, "trade_type")))) {
            info.addProperty("orderno", o.orderNo);
        }
        info.addProperty("appid", value(p, "appid").isEmpty() && config != null ? str(config, "appid") : value(p, "appid"));
        info.addProperty("trade_type", value(p, "trade_type"));
        info.addProperty("url", "@/pay/h5?orderno=" + o.orderNo);
        info.addProperty("prepayid", "wxprepay" + o.orderNo);
        info.addProperty("partnerid", "1900000000");
        info.addProperty("noncestr", token());
        info.addProperty("timestamp", (int) now());
        info.addProperty("package", "Sign=WXPay");
        info.addProperty("sign", "stand-in");
        info.addProperty("response", "stand-in-order=" + o.orderNo);
        info.addProperty("code", "");
        return ok(info);
    }

    JsonElement payResult(Map<String, String> p) {
        Session s = session(p);
        Order o = orders.get(required(p, "orderno"));
        if (o == null || !o.username.equals(s.user.username)) {
            throw new Refusal(-1, null);
        }
        if (!o.paid) {
            throw new Refusal(-15, null);
        }
        return ok(null);
    }

    JsonElement paymentList(Map<String, String> p) {
        User u = session(p).user;
        List<JsonObject> all = new ArrayList<>(u.payments);
        Collections.reverse(all);
        int page = (int) Math.max(0, parseLong(value(p, "position"), 0));
        JsonArray list = new JsonArray();
        for (int i = page * PAGE_SIZE; i < Math.min(all.size(), (page + 1) * PAGE_SIZE); i++) {
            list.add(all.get(i).deepCopy());
        }
        JsonObject o = new JsonObject();
        o.addProperty("totalpage", (all.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        o.add("list", list);
        return ok(o);
    }

    // ---- accessctrl.php ----

    JsonElement accessCtrl(Map<String, String> p, String action) {
        Session s = session(p);
        User u = s.user;
        switch (action) {
            case "authList": {
                JsonArray list = new JsonArray();
                for (SubAccount sub : u.subs) {
                    JsonObject o = new JsonObject();
                    o.addProperty("username", u.username);
                    o.addProperty("ramname", sub.ramname);
                    o.addProperty("regdate", sub.regdate);
                    o.addProperty("alias", sub.alias);
                    o.addProperty("iconurl", "");
                    o.addProperty("ramCtrl", sub.ramCtrl);
                    o.add("list", gson.toJsonTree(sub.list));
                    list.add(o);
                }
                return ok(list);
            }
            case "addRam": {
                String name = required(p, "ramname");
                if (!name.matches("[A-Za-z0-9]{3,}")) {
                    throw new Refusal(-1, null);
                }
                if (user(name) != null || findSub(name) != null) {
                    throw new Refusal(-2, null);
                }
                SubAccount sub = new SubAccount();
                sub.ramname = name;
                sub.pwHash = required(p, "rampassword");
                sub.alias = "";
                sub.ramCtrl = value(p, "ramctrl").isEmpty() ? "0" : value(p, "ramctrl");
                sub.regdate = date(System.currentTimeMillis());
                u.subs.add(sub);
                return ok(null);
            }
            case "authorize": {
                SubAccount sub = ownSub(u, p);
                List<String> uuids = splitUuids(value(p, "guestuuid"));
                for (String uuid : uuids) {
                    if (device(u, uuid) == null) {
                        throw new Refusal(-1, null);
                    }
                }
                sub.list.clear();
                sub.list.addAll(uuids);
                return ok(null);
            }
            case "changeRamPass":
                ownSub(u, p).pwHash = required(p, "rampassword");
                return ok(null);
            case "removeRam": {
                SubAccount sub = ownSub(u, p);
                u.subs.remove(sub);
                sessions.values().removeIf(x -> x.sub == sub);
                return ok(null);
            }
            default:
                throw new Refusal(-1, "unknown action " + action);
        }
    }

    SubAccount ownSub(User u, Map<String, String> p) {
        String name = required(p, "ramname");
        for (SubAccount sub : u.subs) {
            if (sub.ramname.equals(name)) {
                return sub;
            }
        }
        throw new Refusal(-10, null);
    }

    SubAccount findSub(String name) {
        for (User u : users) {
            for (SubAccount sub : u.subs) {
                if (sub.ramname.equals(name)) {
                    return sub;
                }
            }
        }
        return null;
    }

    // ---- helpers ----

    /** The caller's session: accesstoken (or usertoken) must be live and belong to username. */
    Session session(Map<String, String> p) {
        String t = value(p, "accesstoken").isEmpty() ? value(p, "usertoken") : value(p, "accesstoken");
        Session s = sessions.get(t);
        if (s == null) {
            throw new Refusal(-36, "登录已过期");
        }
        if (s.endedRc != 0) {
            throw new Refusal(s.endedRc, "登录已失效");
        }
        String name = value(p, "username");
        if (!name.isEmpty() && !name.equals(s.user.username) && !name.equals(s.user.phone)) {
            throw new Refusal(-36, "登录已过期");
        }
        return s;
    }

    static String value(Map<String, String> p, String key) {
        String v = p == null ? null : p.get(key);
        return v == null ? "" : v;
    }

    static String required(Map<String, String> p, String key) {
        String v = value(p, key);
        if (v.isEmpty()) {
            throw new Refusal(-1, "missing " + key);
        }
        return v;
    }

    static List<String> splitUuids(String joined) {
        List<String> out = new ArrayList<>();
        for (String s : joined.split("[-,]")) {
            if (!s.isEmpty()) {
                out.add(s);
            }
        }
        return out;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static long parseLong(String s, long fallback) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    static long now() {
        return System.currentTimeMillis() / 1000L;
    }

    static String date(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    String token() {
        return Long.toHexString(random.nextLong() & Long.MAX_VALUE) + Long.toHexString(System.nanoTime());
    }

    static String md5(String text) {
        return md5(text.getBytes(StandardCharsets.UTF_8));
    }

    static String md5(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static JsonObject ok(JsonElement data) {
        JsonObject o = err(0, "success");
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }

    static JsonObject err(int rc, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("rc", rc);
        o.addProperty("msg", msg != null ? msg : MESSAGES.getOrDefault(rc, "error"));
        return o;
    }

    /** Rewrites "@/x" strings to this server's address. */
    JsonElement local(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                en.setValue(local(en.getValue()));
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                a.set(i, local(a.get(i)));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("@/")) {
            return new JsonPrimitive(baseUrl() + e.getAsString().substring(2));
        }
        return e;
    }

    static Reply html(String body) {
        return new Reply(200, "text/html", ("<html><head><meta charset=\"utf-8\"></head><body>" + body + "</body></html>")
                .getBytes(StandardCharsets.UTF_8));
    }

    static final Map<Integer, String> MESSAGES = new HashMap<>();

    static {
        MESSAGES.put(-1, "参数有误");
        MESSAGES.put(-2, "账号已存在");
        MESSAGES.put(-4, "登录失败");
        MESSAGES.put(-7, "修改密码失败，请重新尝试");
        MESSAGES.put(-8, "验证码错误，请重新尝试");
        MESSAGES.put(-10, "该账号不存在");
        MESSAGES.put(-11, "该手机已经被绑定");
        MESSAGES.put(-15, "订单未支付");
        MESSAGES.put(-18, "价格已发生变化，请重新刷新页面");
        MESSAGES.put(-22, "状态异常");
        MESSAGES.put(-27, "当前账户存在云手机，不能注销账号!!");
        MESSAGES.put(-34, "手机号未注册");
        MESSAGES.put(-36, "登录已过期");
        MESSAGES.put(-37, "账号已在其他设备登录");
    }

    /** A 1x1 PNG, served for img/*. */
    static final byte[] PNG = {
            (byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0, 0, 13, 'I', 'H', 'D', 'R', 0, 0, 0, 1, 0, 0, 0, 1,
            8, 2, 0, 0, 0, (byte) 0x90, 'w', 'S', (byte) 0xde, 0, 0, 0, 12, 'I', 'D', 'A', 'T', 8, (byte) 0xd7,
            99, (byte) 0xf8, (byte) 0xcf, (byte) 0xc0, 0, 0, 3, 1, 1, 0, 24, (byte) 0xdd, (byte) 0x8d, (byte) 0xb0,
            0, 0, 0, 0, 'I', 'E', 'N', 'D', (byte) 0xae, 'B', '`', (byte) 0x82};
}
