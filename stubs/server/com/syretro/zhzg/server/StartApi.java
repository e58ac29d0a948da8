// Small working replacement for the app's backend: what the start path asks for (splash advert, grey-mode period).
package com.syretro.zhzg.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

class StartApi {

    static void register(StubServer s) throws Exception {
        JsonObject seed = StubServer.GSON.fromJson(StubServer.data("start.json"), JsonObject.class);
        s.files.put("/files/adv/adv.png", Files.readAllBytes(new File(StubServer.DATA, "adv.png").toPath()));
        // 启动页广告: the advert whose period covers today
        s.route("/api/getLoadingAdv", req -> {
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            for (JsonElement e : seed.getAsJsonArray("adverts")) {
                JsonObject ad = e.getAsJsonObject().deepCopy();
                if (ad.get("startTime").getAsString().compareTo(today) <= 0 && ad.get("endTime").getAsString().compareTo(today) >= 0) {
                    ad.addProperty("thumbUrl", s.base() + ad.get("thumbUrl").getAsString());
                    return StubServer.ok(ad);
                }
            }
            return StubServer.fail("暂无广告");
        });
        // 置灰时段
        s.route("/qk/blackDate.json", req -> seed.get("blackDate"));
    }
}
