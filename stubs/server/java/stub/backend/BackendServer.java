// Stand-in for the app's HTTP backend, which can't be had here. It answers the calls listed in
// shared/BACKEND.md from data held in memory (loaded from stubs/server/seed.json), so the app's
// screens can be run and tested against something that behaves like the real server.
package stub.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.*;

/**
 * HTTP, routing, sign-in, shared helpers and the Login and My calls; the other calls are in
 * {@link BeautsubCalls} and {@link BeautinfoCalls}, the data in {@link SeedData}.
 */
public final class BackendServer {
    /** The seed, resolved against the working directory; always loaded first. */
    public static final String SEED_FILE = "stubs/server/seed.json";

    /** One call of the API. */
    interface Handler { JSONObject handle(Call c); }

    /** The calls made before signing in; all others need user_id and a live user_token. */
    private static final Set<String> OPEN = new HashSet<>(Arrays.asList(
            "/Qizhuang/Login/onlogin", "/Qizhuang/Login/sendsms", "/Qizhuang/Login/onforgetpass"));

    final SeedData db = new SeedData();
    private final HttpServer http;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<Integer, String> liveTokens = new HashMap<>();
    private final Map<Integer, Set<String>> endedTokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Set<String> spentSmsCodes = new HashSet<>();
    private final SecureRandom random = new SecureRandom();

    private BackendServer(int port, String... dataFiles) throws IOException {
        db.load(Paths.get(SEED_FILE));
        for (String f : dataFiles) db.load(Paths.get(f));

        route("Login/onlogin", this::login);
        route("Login/outlogin", this::logout);
        route("Login/sendsms", this::sendSms);
        route("Login/onforgetpass", this::forgetPassword);
        route("My/my_indx", this::myProfile);
        route("Beautsub/beaut_subscribe_list", BeautsubCalls::subscribeList);
        route("Beautsub/beaut_subscribe_finish", BeautsubCalls::subscribeFinish);
        route("Beautsub/beaut_user_list", BeautsubCalls::memberList);
        route("Beautsub/beaut_user_d", BeautsubCalls::memberDetails);
        route("Beautsub/beaut_user_stores", BeautsubCalls::memberCard);
        route("Beautsub/stores_money", BeautsubCalls::moneyLog);
        route("Beautsub/beaut_member_subscribe", BeautsubCalls::memberReservations);
        route("Beautsub/beaut_member_mark", BeautsubCalls::memberNotes);
        route("Beautsub/in_study", BeautsubCalls::articles);
        route("Beautsub/in_study_d", BeautsubCalls::article);
        route("Beautsub/in_study_pinglun", BeautsubCalls::addComment);
        route("Beautinfo/beaut_time", BeautinfoCalls::timeSlots);
        route("Beautinfo/beaut_performance", BeautinfoCalls::performances);
        route("Beautinfo/work_log", BeautinfoCalls::workLog);
        route("Beautinfo/member_change", BeautinfoCalls::memberChange);
        route("Beautinfo/member_daodian_change", BeautinfoCalls::visitChange);
        route("Beautinfo/beaut_member_analy", BeautinfoCalls::memberAnalysis);

        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts a server on 127.0.0.1 (port 0 = a free port): the seed first, then the records of dataFiles. */
    public static BackendServer start(int port, String... dataFiles) {
        try {
            return new BackendServer(port, dataFiles);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public void stop() { http.stop(0); }

    /** The last SMS code made for this mobile (what the SMS gateway would have sent), or null. */
    public synchronized String lastSmsCode(String mobile) { return smsCodes.get(mobile); }

    /** args[0] = port (default 8080), further args = extra data files. Runs until killed. */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer server = start(port, Arrays.copyOfRange(args, Math.min(1, args.length), args.length));
        System.out.println("Stand-in backend listening on http://127.0.0.1:" + server.port() + "/Qizhuang/");
    }

    private void route(String path, Handler handler) { routes.put("/Qizhuang/" + path, handler); }

    private void serve(HttpExchange ex) throws IOException {
        int code = 200;
        JSONObject answer;
        try {
            String path = ex.getRequestURI().getPath();
            Handler handler = routes.get(path);
            if (handler == null) {
                code = 404;
                answer = answer(404, "接口不存在: " + path, NO_DATA);
            } else {
                Map<String, String> params = parseForm(ex.getRequestURI().getRawQuery(), new HashMap<>());
                try (Scanner body = new Scanner(ex.getRequestBody(), "UTF-8").useDelimiter("\\A")) {
                    if (body.hasNext()) parseForm(body.next(), params);
                }
                answer = dispatch(handler, !OPEN.contains(path), params);
            }
        } catch (Fail f) {
            answer = f.answer;
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500;
            answer = answer(500, "服务器内部错误: " + e, NO_DATA);
        }
        byte[] body = JSON.toJSONString(answer, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private synchronized JSONObject dispatch(Handler handler, boolean signedIn, Map<String, String> params) {
        Call c = new Call(db, params);
        try {
            if (signedIn) c.me = signedInUser(c);
            return handler.handle(c);
        } catch (Fail f) {
            return f.answer;
        }
    }

    /** Adds the fields of an application/x-www-form-urlencoded text (UTF-8) to params. */
    static Map<String, String> parseForm(String form, Map<String, String> params) {
        if (form != null) for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            String[] kv = pair.split("=", 2);
            try {
                params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length < 2 ? "" : URLDecoder.decode(kv[1], "UTF-8"));
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                throw fail(201, "请求参数格式错误");
            }
        }
        return params;
    }

    /** A request being answered: its form fields and, for signed-in calls, the user's account record. */
    static final class Call {
        final SeedData db;
        final Map<String, String> params;
        JSONObject me;

        Call(SeedData db, Map<String, String> params) { this.db = db; this.params = params; }

        /** The field as sent (passwords are not trimmed), "" when absent. */
        String raw(String key) { return params.getOrDefault(key, ""); }

        /** The field trimmed, "" when absent. */
        String str(String key) { return raw(key).trim(); }

        /** The field as an int; def when absent or empty; a non-number is refused. */
        int num(String key, int def) {
            String v = str(key);
            if (v.isEmpty()) return def;
            try {
                return Integer.parseInt(v);
            } catch (NumberFormatException e) {
                throw fail(201, "参数错误: " + key);
            }
        }

        int myId() { return me.getIntValue("user_id"); }

        /** The rows of page "page" (1-based) of "size" rows (default 10). */
        <T> List<T> page(List<T> rows) {
            long size = num("size", 10) > 0 ? num("size", 10) : 10, from = (Math.max(1, num("page", 1)) - 1) * size;
            return from >= rows.size() ? new ArrayList<>()
                    : new ArrayList<>(rows.subList((int) from, (int) Math.min(rows.size(), from + size)));
        }
    }

    /** Thrown by a handler to answer with an error status at once. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final JSONObject answer;

        Fail(int status, String info, Object data) {
            super(info, null, false, false);
            answer = answer(status, info, data);
        }
    }

    /** Marks an answer that carries no "data" key (error answers). */
    static final Object NO_DATA = new Object();

    static Fail fail(int status, String info) { return new Fail(status, info, NO_DATA); }

    static JSONObject answer(int status, String info, Object data) {
        JSONObject o = of("status", status, "info", info);
        if (data != NO_DATA) o.put("data", data);
        return o;
    }

    static JSONObject ok(String info, Object data) { return answer(200, info, data); }

    /** A list answer whose screen tests getData() != null: "data":null when the page is empty. */
    static JSONObject listOrNull(List<?> rows) {
        return rows.isEmpty() ? ok("暂无数据", null) : ok("获取成功", rows);
    }

    static JSONObject obj() { return new JSONObject(true); }

    /** An ordered copy of the given fields of a record. */
    static JSONObject pick(JSONObject src, String... keys) {
        JSONObject o = obj();
        for (String k : keys) o.put(k, src.get(k));
        return o;
    }

    /** An ordered object from key, value pairs. */
    static JSONObject of(Object... kv) {
        JSONObject o = obj();
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    static boolean contains(String text, String part) { return text != null && text.contains(part); }

    // Login and My

    private JSONObject signedInUser(Call c) {
        String id = c.str("user_id"), token = c.str("user_token");
        if (id.isEmpty() || token.isEmpty()) throw fail(90002, "登录异常");
        JSONObject user = id.matches("\\d{1,9}") ? db.byId("accounts", "user_id", Integer.parseInt(id)) : null;
        if (user == null) throw fail(90003, "登录异常");
        int uid = user.getIntValue("user_id");
        if (token.equals(liveTokens.get(uid))) return user;
        if (endedTokens.getOrDefault(uid, Collections.<String>emptySet()).contains(token)) throw fail(90004, "登录失效");
        throw fail(90003, "登录异常");
    }

    private void endToken(int uid) {
        String old = liveTokens.remove(uid);
        if (old != null) endedTokens.computeIfAbsent(uid, k -> new HashSet<>()).add(old);
    }

    private JSONObject login(Call c) {
        String login = c.str("user_login"), pass = c.raw("user_pass");
        JSONObject user = db.first("accounts", a -> login.equals(a.getString("user_login")));
        if (user == null || pass.isEmpty() || !pass.equals(user.getString("user_pass"))) {
            throw fail(201, "账号或密码错误");
        }
        int uid = user.getIntValue("user_id");
        endToken(uid);
        String token = UUID.randomUUID().toString().replace("-", "");
        liveTokens.put(uid, token);
        return ok("登录成功", of("utype", user.getIntValue("utype"), "user_id", uid, "user_token", token));
    }

    private JSONObject logout(Call c) { endToken(c.myId()); return ok("退出成功", null); }

    private JSONObject accountByMobile(String mobile) {
        return db.first("accounts", a -> mobile.equals(a.getString("mobile")) || mobile.equals(a.getString("user_login")));
    }

    private JSONObject sendSms(Call c) {
        String mobile = c.str("mobile");
        if (mobile.isEmpty()) throw fail(201, "手机号不能为空");
        if (accountByMobile(mobile) == null) throw fail(201, "该手机号未注册");
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        spentSmsCodes.remove(mobile);
        System.out.println("SMS code for " + mobile + ": " + code);
        return ok("验证码已发送", null);
    }

    private JSONObject forgetPassword(Call c) {
        String mobile = c.str("mobile"), code = c.str("yzm");
        String pass = c.raw("user_pass"), again = c.raw("reuser_pass");
        if (mobile.isEmpty()) throw fail(201, "手机号不能为空");
        JSONObject user = accountByMobile(mobile);
        if (user == null) throw fail(201, "该手机号未注册");
        if (code.isEmpty() || spentSmsCodes.contains(mobile) || !code.equals(smsCodes.get(mobile))) {
            throw fail(201, "验证码错误");
        }
        if (pass.isEmpty() || again.isEmpty()) throw fail(201, "密码不能为空");
        if (!pass.equals(again)) throw fail(201, "两次密码不一致");
        user.put("user_pass", pass);
        spentSmsCodes.add(mobile);
        return ok("密码修改成功", null);
    }

    private JSONObject myProfile(Call c) {
        return ok("获取成功", pick(c.me, "user_id", "head_img", "user_nicename", "money", "diyong_num", "tiyan_num",
                "huiyuan_num", "fuwu_num", "arr_beaut", "fuwu_state", "fuwu_starttime", "fuwu_endtime", "mobile", "name",
                "birthday", "user_email"));
    }
}
