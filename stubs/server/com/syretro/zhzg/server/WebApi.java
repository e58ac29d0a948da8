// Small working replacement for the app's backend: the uploads the web pages' bridge sends (pictures, videos, files)
// and the files the pages offer for download.
package com.syretro.zhzg.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

class WebApi {

    static void register(StubServer s) {
        // Downloadable files: path -> text, from web.json.
        JsonObject seed = JsonParser.parseString(StubServer.data("web.json")).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("downloads").entrySet()) {
            s.files.put(e.getKey(), e.getValue().getAsString().getBytes(StandardCharsets.UTF_8));
        }
        // Pictures, videos and files of a logged-in user (TokenPic, PhotoAlbum, SelectVideo, upLoadFile):
        // multipart "file" + token + dir; answer {code:200, data:url}.
        s.route("/zhzg/api/file/upload", req -> {
            if (s.accounts.of(req) == null) {
                return StubServer.result(401, "登录已失效，请重新登录", null);
            }
            if (req.fileData.isEmpty()) {
                return StubServer.result(400, "没有上传文件", null);
            }
            String url = s.base() + s.store(req.get("dir", "file"), req.fileList.get(0)[1], req.fileData.get(0));
            return StubServer.result(200, "上传成功", url);
        });
        // The album upload (z_PICActivity through UploadUtil): multipart "img"; answer {error:"0", url}.
        s.route("/news/file/uptoload.do", req -> {
            Map<String, String> m = new LinkedHashMap<>();
            byte[] img = req.files.get("img");
            if (img == null) {
                m.put("error", "1");
                m.put("message", "没有上传文件");
            } else {
                m.put("error", "0");
                m.put("url", s.base() + s.store("pic", req.fileNames.get("img"), img));
            }
            return m;
        });
    }
}
