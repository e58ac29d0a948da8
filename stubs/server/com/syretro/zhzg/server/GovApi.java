// Small working replacement for the app's backend: the government services hall (service items by group, hot or by
// agent; agents; rolling pictures, rolling news and notices).
package com.syretro.zhzg.server;

import static com.syretro.zhzg.server.StubServer.png;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URI;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class GovApi {

    static void register(StubServer s) {
        JsonObject data = StubServer.GSON.fromJson(StubServer.data("gov.json"), JsonObject.class);
        for (JsonElement n : data.getAsJsonArray("notices")) {
            if (n.getAsJsonObject().has("img")) {
                s.files.put(URI.create(n.getAsJsonObject().get("img").getAsString()).getPath(), png(n.hashCode()));
            }
        }
        // 事项列表: isHot 1 keeps the hot items, a non-zero agentCode the items of that agent; grouped by category
        s.route("/zwsp-older-subsidy/api/order/selectItemList", req -> {
            boolean hot = req.getInt("isHot", 0) == 1;
            String agent = req.get("agentCode", "0");
            Map<String, JsonArray> groups = new LinkedHashMap<>();
            for (JsonElement e : data.getAsJsonArray("items")) {
                JsonObject i = e.getAsJsonObject();
                if ((!hot || i.get("hot").getAsInt() == 1) && (agent.equals("0") || agent.equals(i.get("agentCode").getAsString()))) {
                    groups.computeIfAbsent(i.get("group").getAsString(), k -> new JsonArray()).add(i);
                }
            }
            List<Map<String, Object>> list = new ArrayList<>();
            groups.forEach((name, items) -> {
                Map<String, Object> g = new LinkedHashMap<>();
                g.put("name", name);
                g.put("itemData", items);
                list.add(g);
            });
            return StubServer.ok(list);
        });
        // 代办单位
        s.route("/zwsp-older-subsidy/api/order/selectZYlbList", req -> StubServer.ok(data.getAsJsonArray("agents")));
        s.route("/zndt-v3/api/getRollImg", req -> StubServer.ok(notices(data, req.get("type", "1"))));
        s.route("/zndt-v3/api/getRollNews", req -> StubServer.ok(notices(data, req.get("type", "2"))));
        // 通知公告
        s.route("/zgq_zndtgl/api/pic", req -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("newList", notices(data, req.get("type", "3")));
            return StubServer.ok(m);
        });
    }

    /** The notices of one type, newest first. */
    private static List<JsonObject> notices(JsonObject data, String type) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("notices")) {
            if (e.getAsJsonObject().get("type").getAsString().equals(type)) {
                list.add(e.getAsJsonObject());
            }
        }
        list.sort((a, b) -> b.get("postTime").getAsString().compareTo(a.get("postTime").getAsString()));
        return list;
    }
}
