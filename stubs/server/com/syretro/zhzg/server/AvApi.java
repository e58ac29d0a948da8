// Small working replacement for the app's backend: the audio-video tab's routes (live list, media accounts by type,
// WeChat articles per account and page, live-room comments).
package com.syretro.zhzg.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AvApi {

    private static final Map<StubServer, List<Map<String, String>>> COMMENTS = Collections.synchronizedMap(new WeakHashMap<>());

    /** The live-room comments a server has stored, oldest first. */
    public static List<Map<String, String>> comments(StubServer s) {
        return COMMENTS.get(s);
    }

    static void register(StubServer s) {
        String json = StubServer.data("av.json");
        JsonObject data = JsonParser.parseString(json).getAsJsonObject();
        // Every picture the seed names is served; the banner asks for its pictures in the large size.
        Matcher m = Pattern.compile("https?://[^/\"]+(/[^\"]+\\.(?:jpg|png))").matcher(json);
        while (m.find()) {
            s.files.put(m.group(1), AipaiApi.PNG);
            s.files.put(m.group(1).replace(".w300.h200", ".w1200.h360"), AipaiApi.PNG);
        }
        List<Map<String, String>> comments = Collections.synchronizedList(new ArrayList<>());
        COMMENTS.put(s, comments);
        s.route("/api/livelist", req -> {
            JsonArray all = data.getAsJsonArray("live");
            int size = req.getInt("page_size", 10), from = (req.getInt("page", 1) - 1) * size;
            JsonArray page = new JsonArray();
            for (int i = Math.max(from, 0); i < Math.min(from + size, all.size()); i++) {
                page.add(all.get(i));
            }
            return StubServer.ok(page);
        });
        s.route("/api/getMediaList", req -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("media")) {
                if (e.getAsJsonObject().get("type").getAsString().equals(req.get("type"))) {
                    list.add(e);
                }
            }
            return StubServer.ok(list);
        });
        s.route("/api/wxmsglist", req -> {
            JsonArray pages = data.getAsJsonObject("wxmsg").getAsJsonArray(req.get("wxid", ""));
            if (pages == null) {
                return StubServer.fail("公众号不存在");
            }
            int page = req.getInt("page", 1);
            return page >= 1 && page <= pages.size() ? StubServer.ok(pages.get(page - 1)) : StubServer.fail("没有更多内容了");
        });
        s.route("/api/addLiveComment", req -> {
            if (req.get("content", "").trim().isEmpty()) {
                return StubServer.fail("评论内容不能为空");
            }
            comments.add(new LinkedHashMap<>(req.params));
            return StubServer.ok(null);
        });
    }
}
