// Stand-in for the app's backend (the real server can't be had): JSON POSTs at /api/<method>
// answered from in-memory state seeded from stubs/server/data.json, and the static files of
// stubs/server/www. SMS codes are printed to the log instead of being sent.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;

public class BackendServer {
    public static final int PORT = 8087;
    private static final int PAGE = 10;
    private static final String[] STATUS = {"未受理", "受理", "进卷", "批款", "放款", "拒卷", "无效进卷", "锁定超期"};

    private final Path root;
    private final JsonObject db;
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Integer> uploads = new HashMap<>();
    private final Random random = new Random();
    private HttpServer http;
    private int nextId = 1000;

    /** Fresh state from root/data.json; files are served from root/www. */
    public BackendServer(Path root) throws IOException {
        this.root = root;
        db = JsonParser.parseString(Files.readString(root.resolve("data.json"))).getAsJsonObject();
        for (String list : new String[] {"orders", "points", "messages", "notices"}) {
            for (JsonElement e : db.getAsJsonArray(list)) {
                JsonObject o = e.getAsJsonObject();
                o.addProperty("createdate", daysAgo(o.get("daysAgo").getAsInt()));
            }
        }
        for (JsonElement e : db.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("fangmoney")) {
                o.addProperty("dealdate", o.get("createdate").getAsString());
            }
        }
    }

    public static void main(String[] args) throws IOException {
        new BackendServer(Paths.get(System.getProperty("backend.root", "stubs/server"))).start();
        System.out.println("backend stand-in listening on http://127.0.0.1:" + PORT + "/");
    }

    public void start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        http.createContext("/api/", this::api);
        http.createContext("/", this::file);
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code made for a phone (for tests, standing in for reading the SMS). */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    /** Publishes a newer app version (for tests). */
    public synchronized void setLatestVersion(String vernum) {
        db.getAsJsonObject("version").addProperty("vernum", vernum);
    }

    private void file(HttpExchange ex) throws IOException {
        Path p = root.resolve("www").resolve(ex.getRequestURI().getPath().substring(1)).normalize();
        if (!p.startsWith(root.resolve("www")) || !Files.isRegularFile(p)) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String name = p.toString();
        String type = name.endsWith(".html") ? "text/html; charset=utf-8"
                : name.endsWith(".png") ? "image/png" : "application/octet-stream";
        send(ex, 200, type, Files.readAllBytes(p));
    }

    private void api(HttpExchange ex) throws IOException {
        String method = ex.getRequestURI().getPath().substring("/api/".length());
        byte[] body = ex.getRequestBody().readAllBytes();
        JsonObject answer;
        synchronized (this) {
            try {
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                JsonObject req = type != null && type.startsWith("multipart/form-data")
                        ? multipart(type, body)
                        : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                answer = handle(method, req);
            } catch (Failure f) {
                answer = answer("1", f.getMessage(), null);
            } catch (RuntimeException e) {
                answer = answer("1", "请求有误: " + e, null);
            }
        }
        send(ex, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** A refused request: status "1" with this message. */
    private static class Failure extends RuntimeException {
        Failure(String msg) {
            super(msg);
        }
    }

    private JsonObject handle(String method, JsonObject q) {
        switch (method) {
            case "GetCityList":
                return ok("", regions(db.getAsJsonArray("regions")));
            case "GetAreaList":
                return ok("", regions(findRegion(db.getAsJsonArray("regions"), s(q, "code"))));
            case "GetVersionUpdate": {
                JsonObject v = db.getAsJsonObject("version").deepCopy();
                if (compareVersions(v.get("vernum").getAsString(), s(q, "vernum")) <= 0) {
                    throw new Failure("已是最新版本");
                }
                v.addProperty("verdownload", host() + v.get("verdownload").getAsString());
                return ok("", array(v));
            }
            case "GetIndexBanner": {
                JsonArray out = new JsonArray();
                for (JsonObject b : list("banners", x -> true)) {
                    JsonObject c = b.deepCopy();
                    c.addProperty("src", host() + b.get("src").getAsString());
                    out.add(c);
                }
                return ok("", out);
            }
            case "Reg_SendSMS":
                if (memberByAccount(s(q, "phone")) != null) {
                    throw new Failure("该手机号已注册");
                }
                return sms(s(q, "phone"));
            case "Fgt_SendSMS":
                if (memberByAccount(s(q, "phone")) == null) {
                    throw new Failure("该手机号未注册");
                }
                return sms(s(q, "phone"));
            case "MemberSendSMS":
                member(q, "hid", true);
                if (memberByAccount(s(q, "phone")) != null) {
                    throw new Failure("该手机号已注册");
                }
                return sms(s(q, "phone"));
            case "Lgn_Register": {
                String phone = s(q, "phone");
                if (memberByAccount(phone) != null) {
                    throw new Failure("该手机号已注册");
                }
                checkCode(phone, s(q, "code"));
                JsonObject m = new JsonObject();
                m.addProperty("userid", String.valueOf(nextId++));
                m.addProperty("account", phone);
                m.addProperty("password", s(q, "password"));
                for (String k : new String[] {"province", "city", "area", "manager"}) {
                    m.addProperty(k, s(q, k));
                }
                m.addProperty("kefutel", "4000000000");
                m.addProperty("submitallow", false);
                db.getAsJsonArray("members").add(m);
                codes.remove(phone);
                return login(m, "注册成功");
            }
            case "Lgn_UserLogin": {
                JsonObject m = memberByAccount(s(q, "account"));
                if (m == null || !s(m, "password").equals(s(q, "password"))) {
                    throw new Failure("用户名或密码错误");
                }
                return login(m, "登录成功");
            }
            case "Lgn_TokenLogin": {
                JsonObject m = find("members", x -> s(q, "logintoken").equals(s(x, "logintoken")));
                if (m == null || s(q, "logintoken").isEmpty()) {
                    throw new Failure("登录已失效，请重新登录");
                }
                return login(m, "登录成功");
            }
            case "Fgt_VerifySMS":
                checkCode(s(q, "phone"), s(q, "code"));
                return ok("验证成功", null);
            case "Fgt_ResetPwd": {
                checkCode(s(q, "phone"), s(q, "code"));
                JsonObject m = memberByAccount(s(q, "phone"));
                if (m == null) {
                    throw new Failure("该手机号未注册");
                }
                m.addProperty("password", s(q, "pwd"));
                codes.remove(s(q, "phone"));
                return ok("密码重置成功", null);
            }
            case "Lgn_UpdatePwd": {
                JsonObject m = memberByAccount(s(q, "account"));
                if (m == null || !s(m, "password").equals(s(q, "oldpwd"))) {
                    throw new Failure("原密码错误");
                }
                m.addProperty("password", s(q, "newpwd"));
                return ok("密码修改成功", null);
            }
            case "CheckPwd":
                if (!s(member(q, "hid", true), "password").equals(s(q, "password"))) {
                    throw new Failure("密码错误");
                }
                return ok("验证成功", null);
            case "MemberVerifySMS": {
                JsonObject m = member(q, "hid", true);
                checkCode(s(q, "phone"), s(q, "verify"));
                m.addProperty("account", s(q, "phone"));
                codes.remove(s(q, "phone"));
                return login(m, "手机号修改成功");
            }
            case "GetBankList":
                return ok("", copy(list("banks", x -> true)));
            case "MemberInfoUpdate": {
                JsonObject m = member(q, "hid", true);
                for (String k : new String[] {"email", "name", "province", "city", "area", "idcard", "bankid",
                        "bankcard", "factory"}) {
                    m.addProperty(k, s(q, k));
                }
                m.addProperty("submitallow", true);
                return ok("保存成功", array(memberView(m)));
            }
            case "InsertIdea": {
                member(q, "hid", true);
                if (s(q, "detail").trim().isEmpty()) {
                    throw new Failure("反馈内容不能为空");
                }
                JsonObject idea = new JsonObject();
                idea.addProperty("hid", s(q, "hid"));
                idea.addProperty("detail", s(q, "detail"));
                if (!db.has("ideas")) {
                    db.add("ideas", new JsonArray());
                }
                db.getAsJsonArray("ideas").add(idea);
                return ok("提交成功", null);
            }
            case "RecommendLoan": {
                JsonObject m = member(q, "memberid", true);
                JsonObject o = new JsonObject();
                int id = nextId++;
                o.addProperty("bid", "B" + id);
                o.addProperty("orderid", "D" + id);
                o.addProperty("memberid", s(m, "userid"));
                for (String k : new String[] {"customer", "idcard", "phone", "contacttype"}) {
                    o.addProperty(k, s(q, k));
                }
                o.addProperty("ordertype", "0");
                o.addProperty("createdate", daysAgo(0));
                o.addProperty("chanpin", "待定");
                o.addProperty("shenqing", "");
                o.addProperty("kehujingli", "");
                o.addProperty("qixian", "");
                db.getAsJsonArray("orders").add(o);
                return ok("推荐成功", null);
            }
            case "OrderQuery":
                return orderQuery(q);
            case "GetbAuditType":
                return ok("", copy(list("auditTypes", x -> true)));
            case "OrderInfo":
                return orderInfo(q);
            case "ServiceCharge":
                return serviceCharge(q);
            case "GetJifenList":
                return points(q);
            case "OrderRanking":
                return ranking(q);
            case "UserLoanSubmit":
                return loan(q);
            case "GetAttachment":
                return ok("", attachments(s(q, "bid")));
            case "UploadAttachment": {
                String bid = s(q, "bid");
                if (find("orders", x -> bid.equals(s(x, "bid"))) == null
                        && find("loans", x -> bid.equals(s(x, "bid"))) == null) {
                    throw new Failure("订单不存在");
                }
                int files = q.getAsJsonArray("files").size();
                if (files == 0) {
                    throw new Failure("请选择文件");
                }
                uploads.merge(bid + "/" + s(q, "btype"), files, Integer::sum);
                return ok("上传成功", attachments(bid));
            }
            case "Msg_GetMessageList":
                return messages(q);
            case "Msg_GetMessage": {
                String id = s(q, "msgid");
                JsonObject msg = find("messages", x -> id.equals(s(x, "msgid")) && s(q, "hid").equals(s(x, "memberid")));
                if (msg == null) {
                    msg = find("notices", x -> id.equals(s(x, "msgid")));
                }
                if (msg == null) {
                    throw new Failure("消息不存在");
                }
                msg.addProperty("status", "0");
                return ok("", array(message(msg)));
            }
            case "Msg_MessageDelete": {
                for (JsonElement e : q.getAsJsonArray("datas")) {
                    String id = s(e.getAsJsonObject(), "msgid");
                    JsonObject msg = find("messages", x -> id.equals(s(x, "msgid")) && s(q, "hid").equals(s(x, "memberid")));
                    if (msg == null) {
                        throw new Failure("消息不存在");
                    }
                    db.getAsJsonArray("messages").remove(msg);
                }
                return messages(q);
            }
            default:
                throw new Failure("未知接口 " + method);
        }
    }

    // ---- orders, commissions, points, rank

    private JsonObject orderQuery(JsonObject q) {
        String type = s(q, "ordertype");
        List<JsonObject> orders = filter(q, "createdate",
                o -> type.isEmpty() || type.equals("999") || type.equals(s(o, "ordertype")));
        JsonObject data = page(orders, q, o -> {
            JsonObject row = new JsonObject();
            for (String k : new String[] {"bid", "orderid", "customer", "phone", "createdate"}) {
                row.addProperty(k, s(o, k));
            }
            row.addProperty("ch_ordertype", STATUS[Integer.parseInt(s(o, "ordertype"))]);
            return row;
        });
        data.addProperty("totalnum", String.valueOf(orders.size()));
        return ok("", data);
    }

    private JsonObject serviceCharge(JsonObject q) {
        List<JsonObject> lent = filter(q, "dealdate", o -> o.has("fangmoney"));
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject o : lent) {
            sum = sum.add(o.get("fangmoney").getAsBigDecimal());
        }
        JsonObject data = page(lent, q, o -> {
            JsonObject row = new JsonObject();
            for (String k : new String[] {"bid", "orderid", "customer", "dealdate", "commission"}) {
                row.addProperty(k, s(o, k));
            }
            row.addProperty("fangmoney", s(o, "fangmoney") + "万");
            return row;
        });
        data.add("commisioninfo", data.remove("info"));
        data.addProperty("totalnum", String.valueOf(lent.size()));
        data.addProperty("moneysum", sum.stripTrailingZeros().toPlainString() + "万元");
        return ok("", data);
    }

    /** The member's orders that pass test, customer, the date range and the quick range on dateKey, newest first. */
    private List<JsonObject> filter(JsonObject q, String dateKey, Predicate<JsonObject> test) {
        JsonObject m = member(q, "memberid", false);
        String customer = s(q, "customer");
        String beg = s(q, "begtime");
        String end = s(q, "endtime");
        String quick = s(q, "quick");
        int days = quick.equals("2") ? 7 : quick.equals("3") ? 30 : quick.equals("4") ? 90 : -1;
        String since = days < 0 ? "" : daysAgo(days);
        List<JsonObject> out = list("orders", o -> s(m, "userid").equals(s(o, "memberid")) && test.test(o)
                && s(o, "customer").contains(customer)
                && (beg.isEmpty() || s(o, dateKey).compareTo(beg) >= 0)
                && (end.isEmpty() || s(o, dateKey).compareTo(end) <= 0)
                && s(o, dateKey).compareTo(since) >= 0);
        out.sort(Comparator.comparing((JsonObject o) -> s(o, dateKey)).reversed());
        return out;
    }

    private JsonObject points(JsonObject q) {
        JsonObject m = member(q, "hid", false);
        List<JsonObject> all = list("points", p -> s(m, "userid").equals(s(p, "memberid")));
        all.sort(Comparator.comparing((JsonObject p) -> s(p, "createdate")));
        int balance = 0;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : all) {
            balance += p.get("score").getAsInt();
            JsonObject row = new JsonObject();
            row.addProperty("date", s(p, "createdate"));
            row.addProperty("detail", s(p, "detail"));
            int score = p.get("score").getAsInt();
            row.addProperty("score", (score > 0 ? "+" : "") + score);
            row.addProperty("jieyu", String.valueOf(balance));
            rows.add(0, row);
        }
        JsonObject data = page(rows, q, r -> r);
        data.addProperty("surplus", String.valueOf(balance));
        return ok("", data);
    }

    private JsonObject ranking(JsonObject q) {
        JsonObject m = member(q, "memberid", false);
        boolean lent = s(q, "type").equals("1");
        List<JsonObject> city = list("members", x -> s(m, "city").equals(s(x, "city")));
        Map<String, BigDecimal> totals = new HashMap<>();
        for (JsonObject x : city) {
            BigDecimal t = BigDecimal.ZERO;
            for (JsonObject o : list("orders", o -> s(x, "userid").equals(s(o, "memberid")))) {
                if (!lent) {
                    t = t.add(BigDecimal.ONE);
                } else if (o.has("fangmoney")) {
                    t = t.add(o.get("fangmoney").getAsBigDecimal());
                }
            }
            totals.put(s(x, "userid"), t);
        }
        BigDecimal own = totals.get(s(m, "userid"));
        int rank = 1;
        BigDecimal above = null;
        for (BigDecimal t : totals.values()) {
            if (t.compareTo(own) > 0) {
                rank++;
                if (above == null || t.compareTo(above) < 0) {
                    above = t;
                }
            }
        }
        BigDecimal diff = above == null ? BigDecimal.ZERO : above.subtract(own);
        JsonObject r = new JsonObject();
        r.addProperty("totalnum", own.stripTrailingZeros().toPlainString());
        r.addProperty("diff", diff.stripTrailingZeros().toPlainString() + (lent ? "万" : "单"));
        r.addProperty("cityrank", String.valueOf(rank));
        return ok("", array(r));
    }

    private JsonObject orderInfo(JsonObject q) {
        member(q, "hid", false);
        String bid = s(q, "bid");
        JsonObject o = find("orders", x -> bid.equals(s(x, "bid")) && s(q, "hid").equals(s(x, "memberid")));
        if (o == null) {
            throw new Failure("订单不存在");
        }
        int type = Integer.parseInt(s(o, "ordertype"));
        JsonObject d = new JsonObject();
        for (String k : new String[] {"customer", "phone", "idcard", "ordertype", "chanpin", "shenqing", "kehujingli",
                "qixian"}) {
            d.addProperty(k, s(o, k));
        }
        d.addProperty("ch_ordertype", STATUS[type]);
        d.addProperty("datetitle", o.has("dealdate") ? "放款日期" : "进件日期");
        d.addProperty("date", o.has("dealdate") ? s(o, "dealdate") : s(o, "createdate"));
        d.addProperty("remarktitle", type == 5 || type == 6 ? "拒绝原因" : "备注");
        d.addProperty("remark", type == 5 || type == 6 ? "资料不全" : "无");
        return ok("", d);
    }

    // ---- loan and attachments

    private JsonObject loan(JsonObject q) {
        JsonObject m = member(q, "hid", true);
        JsonObject l = find("loans", x -> s(m, "userid").equals(s(x, "memberid")));
        if (l == null) {
            int id = nextId++;
            l = new JsonObject();
            l.addProperty("bid", "L" + id);
            l.addProperty("orderid", "J" + id);
            l.addProperty("memberid", s(m, "userid"));
            l.addProperty("ordertype", "0");
            db.getAsJsonArray("loans").add(l);
        }
        JsonObject row = new JsonObject();
        row.addProperty("bid", s(l, "bid"));
        row.addProperty("orderid", s(l, "orderid"));
        String msg = s(l, "ordertype").equals("0") ? "您的借款申请已提交，请上传借款资料"
                : "您的借款申请已由专属客服" + s(l, "kefu") + "受理，请联系客服";
        return ok(msg, array(row));
    }

    private JsonArray attachments(String bid) {
        JsonArray out = new JsonArray();
        for (JsonObject t : list("attachTypes", x -> true)) {
            JsonObject c = t.deepCopy();
            c.addProperty("count", String.valueOf(uploads.getOrDefault(bid + "/" + s(t, "btype"), 0)));
            out.add(c);
        }
        return out;
    }

    // ---- messages

    private JsonObject messages(JsonObject q) {
        JsonObject m = member(q, "hid", false);
        List<JsonObject> own = list("messages", x -> s(m, "userid").equals(s(x, "memberid")));
        own.sort(Comparator.comparing((JsonObject x) -> s(x, "createdate")).reversed());
        JsonObject data = page(own, q, this::message);
        JsonObject info = new JsonObject();
        info.add("system", data.remove("info"));
        JsonArray notices = new JsonArray();
        for (JsonObject n : list("notices", x -> true)) {
            notices.add(message(n));
        }
        info.add("notice", notices);
        data.add("info", info);
        return ok("", data);
    }

    private JsonObject message(JsonObject x) {
        JsonObject row = new JsonObject();
        for (String k : new String[] {"msgid", "title", "content", "createdate", "status"}) {
            row.addProperty(k, s(x, k));
        }
        return row;
    }

    // ---- accounts

    private JsonObject sms(String phone) {
        if (!phone.matches("1\\d{10}")) {
            throw new Failure("手机号格式不正确");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("[backend] SMS code for " + phone + ": " + code);
        return ok("验证码已发送", null);
    }

    private void checkCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(codes.get(phone))) {
            throw new Failure("验证码错误或已过期");
        }
    }

    private JsonObject login(JsonObject m, String msg) {
        m.addProperty("logintoken", UUID.randomUUID().toString());
        return ok(msg, array(memberView(m)));
    }

    private JsonObject memberView(JsonObject m) {
        JsonObject v = m.deepCopy();
        v.remove("password");
        v.remove("manager");
        return v;
    }

    private JsonObject memberByAccount(String account) {
        return find("members", x -> account.equals(s(x, "account")));
    }

    /** The member named by q's idKey; with token, q's logintoken must be that member's. */
    private JsonObject member(JsonObject q, String idKey, boolean token) {
        JsonObject m = find("members", x -> s(q, idKey).equals(s(x, "userid")));
        if (m == null) {
            throw new Failure("用户不存在");
        }
        if (token && !s(q, "logintoken").equals(s(m, "logintoken"))) {
            throw new Failure("登录已失效，请重新登录");
        }
        return m;
    }

    // ---- helpers

    private JsonArray regions(JsonArray src) {
        JsonArray out = new JsonArray();
        for (JsonElement e : src) {
            JsonObject r = new JsonObject();
            r.addProperty("code", s(e.getAsJsonObject(), "code"));
            r.addProperty("name", s(e.getAsJsonObject(), "name"));
            out.add(r);
        }
        return out;
    }

    private JsonArray findRegion(JsonArray src, String code) {
        for (JsonElement e : src) {
            JsonObject r = e.getAsJsonObject();
            if (code.equals(s(r, "code"))) {
                return r.has("children") ? r.getAsJsonArray("children") : new JsonArray();
            }
            if (r.has("children")) {
                JsonArray found = findRegion(r.getAsJsonArray("children"), code);
                if (found != null) {
                    return found;
                }
            }
        }
        return code.isEmpty() ? new JsonArray() : null;
    }

    /** Zero-based page q.currentpage of rows, by ten: currentpage, totalpage and info. */
    private JsonObject page(List<JsonObject> rows, JsonObject q, java.util.function.Function<JsonObject, JsonObject> view) {
        int current = s(q, "currentpage").isEmpty() ? 0 : Integer.parseInt(s(q, "currentpage"));
        JsonArray info = new JsonArray();
        for (int i = current * PAGE; i < Math.min(rows.size(), (current + 1) * PAGE); i++) {
            info.add(view.apply(rows.get(i)));
        }
        JsonObject data = new JsonObject();
        data.addProperty("currentpage", current);
        data.addProperty("totalpage", (rows.size() + PAGE - 1) / PAGE);
        data.add("info", info);
        return data;
    }

    private List<JsonObject> list(String name, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(name)) {
            if (test.test(e.getAsJsonObject())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private JsonObject find(String name, Predicate<JsonObject> test) {
        List<JsonObject> found = list(name, test);
        return found.isEmpty() ? null : found.get(0);
    }

    private static JsonArray copy(List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        for (JsonObject r : rows) {
            out.add(r.deepCopy());
        }
        return out;
    }

    private static JsonArray array(JsonObject o) {
        JsonArray a = new JsonArray();
        a.add(o);
        return a;
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String daysAgo(int days) {
        return LocalDate.now().minusDays(days).toString();
    }

    private String host() {
        return "http://127.0.0.1:" + PORT + "/";
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.isEmpty() ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static JsonObject ok(String msg, JsonElement data) {
        return answer("0", msg, data);
    }

    private static JsonObject answer(String status, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }

    // ---- multipart/form-data: text parts become string fields, file parts are listed under "files"

    private static JsonObject multipart(String contentType, byte[] body) {
        byte[] boundary = ("--" + contentType.substring(contentType.indexOf("boundary=") + 9))
                .getBytes(StandardCharsets.ISO_8859_1);
        JsonObject out = new JsonObject();
        JsonArray files = new JsonArray();
        int pos = indexOf(body, boundary, 0);
        while (pos >= 0) {
            int start = pos + boundary.length + 2;
            int next = indexOf(body, boundary, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            String name = head.replaceAll("(?s).*name=\"([^\"]*)\".*", "$1");
            int len = next - 2 - (headEnd + 4);
            if (head.contains("filename=")) {
                JsonObject f = new JsonObject();
                f.addProperty("name", name);
                f.addProperty("size", len);
                files.add(f);
            } else {
                out.addProperty(name, new String(body, headEnd + 4, len, StandardCharsets.UTF_8));
            }
            pos = next;
        }
        out.add("files", files);
        return out;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
