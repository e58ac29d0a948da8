// Small working replacement for the app's backend: 吹哨报到 citizen reports (/whistle-report/api/*): event tags, streets,
// file uploads, filing a report, all reports and the user's own (paged, newest first), one report, rating a handled
// report; and the points award (jfAjax!jfSave.do, once per rated report) that the My tab's jfMy.do shows.
// Seeded from stubs/server/data/reports.json.
package com.syretro.zhzg.server;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

class ReportApi {

    /** Every field the app reads of a report, so none is null. */
    private static final String[] FIELDS = {"id", "userId", "reportMan", "userImage", "reportPhone", "reportTime", "govTag",
            "govTagName", "info", "address", "lat", "lng", "type", "url", "appVideoImage", "status", "region5Code",
            "mainOrganInfo", "mainOrganName", "mainOrganHanldeTime", "mainOrganPic", "finishPeople", "evalSerName",
            "evalLevel", "evalLevelName", "evalInfo"};
    private static final String API = "/whistle-report/api/";

    static void register(StubServer s) {
        String json = StubServer.data("reports.json");
        Map<String, List<Map<String, String>>> seed = StubServer.GSON.fromJson(json,
                new TypeToken<Map<String, List<Map<String, String>>>>() { }.getType());
        Matcher m = Pattern.compile("\"(/whistle-report/[^\",]+\\.(?:jpg|png))").matcher(json);
        while (m.find()) {
            s.files.put(m.group(1), AipaiApi.PNG);
        }
        List<Map<String, String>> tags = seed.get("tags");
        // Newest first.
        List<Map<String, String>> reports = new CopyOnWriteArrayList<>();
        for (Map<String, String> r : seed.get("reports")) {
            reports.add(report(r, String.valueOf(seed.get("reports").size() - reports.size())));
        }

        s.route(API + "base/getDictionary", req -> StubServer.result(200, "成功", tags));
        s.route(API + "base/getOrganRegion", req -> StubServer.result(200, "成功", seed.get("streets")));
        s.route(API + "upload/localFileUpload", req -> {
            byte[] file = req.files.get("file");
            if (s.accounts.of(req) == null || file == null) {
                return StubServer.result(500, file == null ? "没有上传文件" : "请先登录", null);
            }
            return StubServer.result(200, "成功", "/" + s.store(req.get("dir", "image"), req.fileNames.get("file"), file));
        });
        s.route(API + "zhdnApp/saveGov", req -> {
            Accounts.User u = s.accounts.of(req);
            JsonObject event = req.body().getAsJsonObject("dispatchEventVo");
            JsonObject file = req.body().getAsJsonObject("dispatchEventFileVo");
            if (u == null || event == null || file == null) {
                return StubServer.result(500, "请先登录", null);
            }
            Map<String, String> r = new LinkedHashMap<>();
            for (String k : new String[]{"govTag", "info", "address", "lat", "lng", "appVideoImage", "region5Code"}) {
                r.put(k, event.has(k) ? event.get(k).getAsString() : "");
            }
            String name = tags.stream().filter(t -> t.get("code").equals(r.get("govTag"))).map(t -> t.get("name"))
                    .findFirst().orElse(null);
            String url = file.get("fileUrl").getAsString().replaceAll("^,+|,+$", "");
            if (name == null || url.isEmpty()) {
                return StubServer.result(500, name == null ? "请选择事件类型" : "请上传图片或视频", null);
            }
            r.put("govTagName", name);
            r.put("url", url);
            r.put("type", file.get("fileType").getAsString());
            r.put("userId", u.id);
            r.put("reportMan", u.nc_name);
            r.put("userImage", u.grurl);
            r.put("reportPhone", u.phone);
            r.put("reportTime", AipaiApi.now().substring(0, 19));
            r.put("status", "1");
            reports.add(0, report(r, String.valueOf(reports.size() + 1)));
            return StubServer.result(200, "成功", r.get("id"));
        });
        s.route(API + "zhdnApp/zhdnGovAppList", req -> StubServer.result(200, "成功", page(req, reports)));
        s.route(API + "zhdnApp/myZhdnAppList", req -> {
            Accounts.User u = s.accounts.of(req);
            return u == null ? StubServer.result(401, "请先登录", new Object[0])
                    : StubServer.result(200, "成功", page(req, reports.stream()
                            .filter(r -> r.get("userId").equals(u.id)).collect(Collectors.toList())));
        });
        s.route(API + "zhdnApp/zhdnGovAppById", req -> {
            String id = req.get("id", "");
            return reports.stream().filter(r -> r.get("id").equals(id)).findFirst()
                    .<Object>map(r -> StubServer.result(200, "成功", r)).orElse(StubServer.result(500, "此条无内容", null));
        });
        s.route(API + "assessment/regionEvaluate", req -> {
            Accounts.User u = s.accounts.of(req);
            String id = req.get("eventId", "");
            Map<String, String> r = reports.stream().filter(x -> x.get("id").equals(id)).findFirst().orElse(null);
            if (u == null || r == null || !r.get("userId").equals(u.id) || r.get("mainOrganInfo").isEmpty()
                    || !r.get("evalLevel").isEmpty()) {
                return StubServer.result(500, "不能评价此条上报", null);
            }
            r.put("evalLevel", req.get("evalLevel", ""));
            r.put("evalLevelName", req.get("evalLevelName", ""));
            r.put("evalInfo", req.get("remark", ""));
            r.put("status", "5");
            return StubServer.result(200, "评价成功", null);
        });
        s.route("/zhsqapp/apiAjax/jfAjax!jfSave.do", req -> {
            Accounts.User u = s.accounts.of(req);
            if (u == null) {
                return StubServer.fail("请先登录");
            }
            // One award per rated item and kind.
            if (u.props.putIfAbsent("jf:" + req.get("type") + ":" + req.get("sid"), true) == null) {
                u.points += req.getInt("score", 0);
            }
            return StubServer.ok(String.valueOf(u.points));
        });
    }

    private static Map<String, String> report(Map<String, String> r, String id) {
        Map<String, String> full = new LinkedHashMap<>();
        for (String k : FIELDS) {
            full.put(k, r.getOrDefault(k, ""));
        }
        full.put("id", id);
        return full;
    }

    private static List<Map<String, String>> page(Req req, List<Map<String, String>> list) {
        int size = req.getInt("pageSize", 10);
        int from = Math.min(req.getInt("pageNum", 0) * size, list.size());
        return list.subList(from, Math.min(from + size, list.size()));
    }
}
