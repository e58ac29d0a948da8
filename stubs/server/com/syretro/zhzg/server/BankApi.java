// Small working replacement for the app's backend: the time bank (home, my page, service orders, volunteer activities,
// check-in, red packets, ratings, volunteer sign-up). Per-user state lives in Accounts.User.props.
package com.syretro.zhzg.server;

import static com.syretro.zhzg.server.StubServer.map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

class BankApi {

    /** A user's time-bank account. userType: 1 volunteer, 2 service user, 3 volunteer awaiting review, 4 not registered. */
    static class Acct {
        String userType = "4";
        double scoreSum, scoreServer, scoreGoods, serverTime;
        boolean redPacket;
        JsonObject volunteer;
    }

    static class Seed {
        Map<String, Acct> users;
        List<JsonObject> activities, orders;
        JsonElement registerSelect;
        Map<String, JsonElement> teams;
    }

    private static final String LOGIN = "登录失效,请重新登录";
    private static final int MAX_PAY = 5;

    private final StubServer s;
    private final Seed seed = StubServer.GSON.fromJson(StubServer.data("bank.json"), Seed.class);
    /** The app ships the server's lists of service types and areas as its own fallback copy. */
    private final JsonElement types = asset("service.json"), areas = asset("city.json");
    private final Random random = new Random();

    private BankApi(StubServer s) {
        this.s = s;
    }

    static void register(StubServer s) {
        BankApi b = new BankApi(s);
        s.route("/time-bank/api/appIndex", b::appIndex);
        s.route("/time-bank-app/api/appIndex", b::appIndex);
        s.route("/time-bank/api/myInfo", b::myInfo);
        s.route("/time-bank/api/getServiceType", req -> StubServer.ok(b.types));
        s.route("/time-bank-zgq/api/getArea", req -> StubServer.ok(b.areas));
        s.route("/time-bank-zgq/api/registerSelect", req -> StubServer.ok(b.seed.registerSelect));
        s.route("/time-bank-zgq/api/getTeamType", req -> StubServer.ok(b.seed.teams.get(req.get("type", "1"))));
        s.route("/time-bank/api/appInsertOrder", b::insertOrder);
        s.route("/time-bank/system/file/appUploadMobile", req -> StubServer.ok(b.upload(req, 0)));
        s.route("/app/system/file/appUploadMobiles", req -> {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < req.fileList.size(); i++) {
                list.add(b.upload(req, i));
            }
            return StubServer.ok(list);
        });
        s.route("/time-bank-zgq/api/orderDetail", b::orderDetail);
        s.route("/time-bank-zgq/api/bearOrder", b::bearOrder);
        s.route("/app/api/orderUpdate", b::orderUpdate);
        s.route("/time-bank/api/orderReturn", b::orderReturn);
        s.route("/time-bank-zgq/api/activityDetail", b::activityDetail);
        s.route("/time-bank-zgq/api/activityApply", req -> b.apply(req, true));
        s.route("/time-bank-zgq/api/activityCancel", req -> b.apply(req, false));
        s.route("/app/api/activityUpdate", b::activityUpdate);
        s.route("/time-bank/api/getRandomPay", req -> StubServer.ok(map("pay", String.valueOf(1 + b.random.nextInt(MAX_PAY)))));
        s.route("/time-bank/api/updatePay", b::updatePay);
        s.route("/time-bank/api/register", b::register);
    }

    private static JsonElement asset(String name) {
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(Paths.get("src/main/assets", name)), StandardCharsets.UTF_8));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    Acct acct(Accounts.User u) {
        return (Acct) u.props.computeIfAbsent("bank", k -> seed.users.getOrDefault(u.phone, new Acct()));
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static JsonObject find(List<JsonObject> list, String id) {
        for (JsonObject o : list) {
            if (str(o, "id").equals(id)) {
                return o;
            }
        }
        return null;
    }

    private Object appIndex(Req req) {
        Accounts.User u = s.accounts.of(req);
        String token = req.header("accessToken");
        if (u == null && token != null && !token.isEmpty()) {
            return StubServer.fail(LOGIN);
        }
        Acct a = u == null ? new Acct() : acct(u);
        List<Object> latest = new ArrayList<>();
        for (JsonObject o : seed.activities) {
            int state = o.get("state").getAsInt();
            latest.add(map("id", str(o, "id"), "theme", str(o, "theme"), "score", str(o, "score"), "num", str(o, "num"),
                    "peopleNum", String.valueOf(o.getAsJsonArray("users").size()),
                    "stateCn", state == 5 ? "报名中" : state == 6 ? "进行中" : "已结束",
                    "startTime", str(o, "startTime"), "end_Time", str(o, "endTime"), "address", str(o, "address")));
        }
        return StubServer.ok(map("id", u == null ? "" : u.id, "userType", u == null ? "-1" : a.userType,
                "phone", u == null ? "" : u.phone, "scoreGoods", a.scoreGoods, "scoreServer", a.scoreServer,
                "serverTime", a.serverTime, "scoreSum", a.scoreSum, "activity", latest));
    }

    private Object myInfo(Req req) {
        Accounts.User u = s.accounts.of(req);
        if (u == null) {
            return StubServer.fail(LOGIN);
        }
        Acct a = acct(u);
        int tosign = 0, todo = 0, toreturn = 0;
        for (JsonObject o : seed.orders) {
            String state = str(o, "state");
            if (u.phone.equals(str(o, "bearer"))) {
                tosign += state.equals("2") ? 1 : 0;
                todo += state.equals("3") ? 1 : 0;
            }
            toreturn += u.phone.equals(str(o, "publisher")) && state.equals("4") ? 1 : 0;
        }
        return StubServer.ok(map("todo", todo, "toreturn", toreturn, "tosign", tosign, "scoreServer", a.scoreServer,
                "scoreSum", a.scoreSum, "scoreGoods", a.scoreGoods, "serverTime", a.serverTime,
                "isVolunteer", a.userType.equals("1") ? 1 : 0, "userType", Integer.parseInt(a.userType),
                "name", a.volunteer != null ? str(a.volunteer, "name") : u.name));
    }

    private Object upload(Req req, int i) {
        if (req.fileData.size() <= i) {
            throw new IllegalArgumentException("no file");
        }
        String path = s.store(req.get("dir", "image"), req.fileList.get(i)[1], req.fileData.get(i));
        return map("url", "/" + path, "fileUrl", s.base() + path);
    }

    private Object insertOrder(Req req) {
        Accounts.User u = s.accounts.of(req);
        if (u == null) {
            return StubServer.fail(LOGIN);
        }
        String type = acct(u).userType;
        if (!type.equals("1") && !type.equals("2")) {
            return StubServer.fail("只有志愿者和服务对象才能发布需求");
        }
        JsonObject o = req.body();
        JsonObject small = null;
        for (JsonElement big : types.getAsJsonArray()) {
            for (JsonElement e : big.getAsJsonObject().getAsJsonArray("service")) {
                if (str(e.getAsJsonObject(), "id").equals(str(o, "serviceSmallId"))) {
                    small = e.getAsJsonObject();
                }
            }
        }
        if (small == null) {
            return StubServer.fail("服务类型不能为空");
        }
        int pay = req.getInt("pay", -1);
        if (pay < small.get("minLimit").getAsInt() || pay > small.get("maxLimit").getAsInt()) {
            return StubServer.fail("时间币超出可选范围");
        }
        for (String key : new String[]{"content", "sTime", "name", "phone", "address"}) {
            if (str(o, key).trim().isEmpty()) {
                return StubServer.fail("请填写完整的需求信息");
            }
        }
        o.addProperty("id", String.valueOf(seed.orders.size() + 1));
        o.addProperty("publisher", u.phone);
        o.addProperty("sex", u.sex);
        o.addProperty("age", u.age);
        o.addProperty("state", "1");
        seed.orders.add(o);
        return StubServer.ok(null);
    }

    /** The stored order, with its type name. */
    private Object orderDetail(Req req) {
        JsonObject o = find(seed.orders, req.get("id", ""));
        if (o == null) {
            return StubServer.fail("需求不存在");
        }
        JsonObject d = o.deepCopy();
        d.addProperty("orderName", str(o, "serviceBigName") + "-" + str(o, "serviceSmallName"));
        if (!o.has("lng")) {
            // orders posted without a map point lie at the town centre
            d.addProperty("lng", "114.935");
            d.addProperty("lat", "25.831");
        }
        return StubServer.ok(d);
    }

    private Object bearOrder(Req req) {
        Accounts.User u = s.accounts.of(req);
        if (u == null) {
            return StubServer.fail(LOGIN);
        }
        JsonObject o = find(seed.orders, req.get("orderId", ""));
        if (o == null) {
            return StubServer.fail("需求不存在");
        }
        if (!acct(u).userType.equals("1")) {
            return StubServer.fail("你还不是志愿者!!");
        }
        if (u.phone.equals(str(o, "publisher"))) {
            return StubServer.fail("不能承接自己发布的需求");
        }
        if (!str(o, "state").equals("1")) {
            return StubServer.fail("该需求已被承接");
        }
        o.addProperty("state", "2");
        o.addProperty("bearer", u.phone);
        return StubServer.ok(null);
    }

    /** Check-in (type 1: accepted -> in service) and check-out (type 2: in service -> done, a red packet waits). */
    private Object orderUpdate(Req req) {
        Accounts.User u = s.accounts.of(req);
        if (u == null) {
            return StubServer.fail(LOGIN);
        }
        JsonObject o = find(seed.orders, req.get("id", ""));
        if (o == null || !u.phone.equals(str(o, "bearer"))) {
            return StubServer.fail("您不是该需求的承接人");
        }
        if (req.get("imageStr", "").isEmpty()) {
            return StubServer.fail("图片不能为空！！");
        }
        boolean in = req.get("type", "").equals("1");
        if (!str(o, "state").equals(in ? "2" : "3")) {
            return StubServer.fail(in ? "该需求已签到" : "请先到场签到");
        }
        o.addProperty("state", in ? "3" : "4");
        o.addProperty(in ? "signIn" : "signOut", req.get("imageStr") + "@" + req.get("lat") + "," + req.get("lng"));
        acct(u).redPacket |= !in;
        return StubServer.ok(null);
    }

    private Object orderReturn(Req req) {
        Accounts.User u = s.accounts.of(req);
        if (u == null) {
            return StubServer.fail(LOGIN);
        }
        JsonObject o = find(seed.orders, req.get("id", ""));
        if (o == null || !u.phone.equals(str(o, "publisher"))) {
            return StubServer.fail("只能评价自己发布的需求");
        }
        if (!str(o, "state").equals("4")) {
            return StubServer.fail("该需求未完成或已评价");
        }
        JsonObject rating = new JsonObject();
        for (String key : new String[]{"service", "tel", "attitude"}) {
            int star = req.getInt(key, 0);
            if (star < 1 || star > 5) {
                return StubServer.fail("请为每一项打分");
            }
            rating.addProperty(key, star);
        }
        rating.addProperty("remark", req.get("remark", ""));
        o.add("rating", rating);
        o.addProperty("state", "5");
        return StubServer.result(0, "评价成功", null);
    }

    private Object activityDetail(Req req) {
        JsonObject o = find(seed.activities, req.get("id", ""));
        if (o == null) {
            return StubServer.fail("活动不存在");
        }
        Accounts.User u = s.accounts.of(req);
        JsonArray users = o.getAsJsonArray("users");
        JsonObject d = o.deepCopy();
        d.remove("users");
        d.addProperty("peopleNum", users.size());
        d.addProperty("isReport", u != null && users.contains(new JsonPrimitive(u.phone)) ? 1 : 0);
        return StubServer.ok(d);
    }

    private Object apply(Req req, boolean join) {
        Accounts.User u = s.accounts.of(req);
        if (u == null) {
            return StubServer.fail(LOGIN);
        }
        JsonObject o = find(seed.activities, req.get("id", ""));
        if (o == null) {
            return StubServer.fail("活动不存在");
        }
        JsonArray users = o.getAsJsonArray("users");
        JsonPrimitive me = new JsonPrimitive(u.phone);
        if (!join) {
            return users.remove(me) ? StubServer.ok(null) : StubServer.fail("您还没有报名该活动");
        }
        if (!acct(u).userType.equals("1")) {
            return StubServer.fail("你还不是志愿者!!");
        }
        if (o.get("state").getAsInt() != 5) {
            return StubServer.fail("活动不在报名时间内");
        }
        if (users.contains(me)) {
            return StubServer.fail("您已报名该活动");
        }
        if (users.size() >= o.get("num").getAsInt()) {
            return StubServer.fail("报名人数已满");
        }
        users.add(me);
        return StubServer.ok(null);
    }

    /** Team check-in (type 1) and check-out (type 2) at an activity the user signed up for. */
    private Object activityUpdate(Req req) {
        Accounts.User u = s.accounts.of(req);
        if (u == null) {
            return StubServer.fail(LOGIN);
        }
        JsonObject o = find(seed.activities, req.get("id", ""));
        if (o == null || !o.getAsJsonArray("users").contains(new JsonPrimitive(u.phone))) {
            return StubServer.fail("您还没有报名该活动");
        }
        if (req.get("imageStr", "").isEmpty()) {
            return StubServer.fail("图片不能为空！！");
        }
        if (!o.has("checks")) {
            o.add("checks", new JsonObject());
        }
        JsonObject checks = o.getAsJsonObject("checks");
        String type = req.get("type", "");
        if (!(type.equals("1") ? !checks.has(u.phone) : str(checks, u.phone).equals("1"))) {
            return StubServer.fail(type.equals("1") ? "已签到" : "请先到场签到");
        }
        checks.addProperty(u.phone, type);
        return StubServer.ok(null);
    }

    /** Credits a red packet: one per finished order, of at most MAX_PAY coins. */
    private Object updatePay(Req req) {
        Accounts.User u = s.accounts.of(req);
        if (u == null) {
            return StubServer.fail(LOGIN);
        }
        Acct a = acct(u);
        int pay = req.getInt("pay", 0);
        if (!a.redPacket) {
            return StubServer.fail("没有可领取的红包");
        }
        if (pay < 1 || pay > MAX_PAY) {
            return StubServer.fail("红包金额有误");
        }
        a.redPacket = false;
        a.scoreSum += pay;
        a.scoreServer += pay;
        return StubServer.ok(null);
    }

    private Object register(Req req) {
        Accounts.User u = s.accounts.of(req);
        if (u == null) {
            return StubServer.fail(LOGIN);
        }
        Acct a = acct(u);
        if (a.userType.equals("1") || a.userType.equals("3")) {
            return StubServer.fail("您已注册志愿者");
        }
        JsonObject v = req.body();
        for (String key : new String[]{"name", "phone", "team", "idCard"}) {
            if (str(v, key).isEmpty()) {
                return StubServer.fail("请填写完整的志愿者信息");
            }
        }
        a.volunteer = v;
        a.userType = "3";
        return StubServer.ok(null);
    }
}
