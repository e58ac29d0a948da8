// Small working replacement for the app's backend: 爱拍 photo posts (/zhsqapp/apiAjax/apAjax!*): type tags, the feed
// (paged, newest first, by type tag), a post's detail with its comments, comments, likes (one per user, a second one
// takes it back) and new posts. Seeded from stubs/server/data/aipai.json; the photo upload is AccountApi's.
package com.syretro.zhzg.server;

import static com.syretro.zhzg.server.StubServer.map;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

class AipaiApi {

    static class Post {
        String id, gr_id = "", nc_name = "", url = "", time, content = "", sort = "", photo = "", location = "", lat = "", lng = "";
        Set<String> likes = ConcurrentHashMap.newKeySet();
        List<Map<String, String>> comments = new CopyOnWriteArrayList<>();
    }

    static class Seed {
        List<Map<String, String>> types;
        List<Post> posts;
    }

    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAYAAADED76LAAAAE0lEQVR42mO4cePGf3yYYWQoAABgNOHBfNh9UwAAAABJRU5ErkJggg==");
    private static final String AP = "/zhsqapp/apiAjax/apAjax!";

    static void register(StubServer s) {
        String json = StubServer.data("aipai.json");
        Seed seed = StubServer.GSON.fromJson(json, Seed.class);
        Matcher m = Pattern.compile("https?://[^/\"]+(/[^\",]+\\.(?:jpg|png))").matcher(json);
        while (m.find()) {
            s.files.put(m.group(1), PNG);
        }
        // Newest first.
        List<Post> posts = new CopyOnWriteArrayList<>(seed.posts);
        for (int i = 0; i < posts.size(); i++) {
            posts.get(i).id = String.valueOf(posts.size() - i);
        }

        s.route(AP + "apType.do", req -> StubServer.ok(seed.types));
        s.route(AP + "apList.do", req -> {
            String sort = req.get("sort", "");
            int length = req.getInt("length", 10);
            int from = req.getInt("page", 0) * length;
            List<Post> found = posts.stream().filter(p -> sort.isEmpty() || sort.equals(p.sort)).collect(Collectors.toList());
            String viewer = req.get("gr_id", "");
            return StubServer.ok(found.subList(Math.min(from, found.size()), Math.min(from + length, found.size())).stream()
                    .map(p -> map("id", p.id, "nc_name", p.nc_name, "time", p.time, "content", p.content, "dz", p.likes.size(),
                            "count", p.comments.size(), "url", p.url, "cxdz", p.likes.contains(viewer) ? "selected" : "",
                            "photo", p.photo))
                    .collect(Collectors.toList()));
        });
        s.route(AP + "apDetail.do", req -> {
            Post p = find(posts, req.get("id"));
            if (p == null) {
                return StubServer.fail("该爱拍不存在");
            }
            List<Object> photos = new ArrayList<>();
            for (String url : p.photo.split(",")) {
                if (!url.isEmpty()) {
                    photos.add(map("url", url));
                }
            }
            return StubServer.ok(map("id", p.id, "nc_name", p.nc_name, "time", p.time, "content", p.content, "url", p.url,
                    "photo", p.photo, "sort", p.sort, "location", p.location, "lat", p.lat, "lng", p.lng, "cxdz", p.likes.contains(req.get("gr_id", "")), "like", p.likes.size(),
                    "comment", p.comments.size(), "hfData", p.comments, "photoArr", photos));
        });
        s.route(AP + "apHf.do", req -> {
            Accounts.User u = s.accounts.of(req);
            Post p = find(posts, req.get("ap_id"));
            String content = req.get("content", "").trim();
            if (u == null || p == null || content.isEmpty()) {
                return StubServer.fail(u == null ? "请先登录" : "评论失败");
            }
            Map<String, String> c = new LinkedHashMap<>();
            c.put("name", u.name);
            c.put("nc_name", u.nc_name);
            c.put("url", u.grurl);
            c.put("content", content);
            c.put("time", now());
            p.comments.add(0, c);
            return StubServer.ok(null);
        });
        s.route(AP + "apDz.do", req -> {
            Accounts.User u = s.accounts.of(req);
            Post p = find(posts, req.get("ap_id"));
            if (u == null || p == null) {
                return StubServer.fail("请先登录");
            }
            if (!p.likes.remove(u.id)) {
                p.likes.add(u.id);
            }
            return StubServer.ok(p.likes.size());
        });
        s.route(AP + "apAdd.do", req -> {
            Accounts.User u = s.accounts.of(req);
            if (u == null) {
                return StubServer.fail("请先登录");
            }
            Post p = new Post();
            p.id = String.valueOf(posts.size() + 1);
            p.gr_id = u.id;
            p.nc_name = req.get("name", u.nc_name);
            p.url = u.grurl;
            p.time = now();
            p.content = req.get("content", "");
            p.sort = req.get("sort", "");
            p.photo = req.get("photo", "");
            p.location = req.get("location", "");
            p.lat = req.get("lat", "");
            p.lng = req.get("lng", "");
            posts.add(0, p);
            return StubServer.ok(p.id);
        });
    }

    static Post find(List<Post> posts, String id) {
        return posts.stream().filter(p -> p.id.equals(id)).findFirst().orElse(null);
    }

    /** The time as the app shows it after dropping the last five characters (":ss.S"). */
    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss'.0'").format(new Date());
    }
}
