// Small working replacement for the app's backend: the news API behind Constant.getUrl (/api/<method>): channel lists,
// articles, photo sets, topics, search, read counts, likes and comments; the community portal's home notices and banner
// detail; the behaviour reports (/v4/index.php). Items are seeded from news.json and from other data files' "news".
package com.syretro.zhzg.server;

import static com.syretro.zhzg.server.StubServer.map;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

class NewsApi {

    /** A news item as HomeNewsListBean.ListBean / NewsDetailBean read it, plus where it is listed. */
    static class Item {
        String id, channelId, sourceNewsId = "0", type = "1", title = "", publishTime = "", titleImgUrl = "", videoImg = "",
                videoUrl = "", showUrl = "", content = "", editor = "", author = "", origin = "", webLink = "",
                live_online = "0", live_url = "", tagId = "", showType = "1", hits_num = "0";
        int catid;
        /** For items inside a topic: the topic and its category. */
        String topicId, classfiyId;
        /** For a topic (type 2): its page; for a photo set (type 3): the pictures. */
        Map<String, Object> topic;
        List<Map<String, String>> photos;
    }

    static class Comment {
        String newsId, username, content, createTime, face = "";
    }

    static class Seed {
        List<Item> items = new ArrayList<>();
        List<Comment> comments = new ArrayList<>();
        Map<String, Object> site;
        List<Map<String, String>> ads;
        /** The home's functions; RunOtherApp offers the seventh's app. */
        List<Object> sumFunction;
        Map<String, Map<String, String>> banners;
    }

    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAYAAAAf8/9hAAAAGklEQVR42mNYeeTOf0oww6gBowaMGjBcDAAAGwZILqrY76sAAAAASUVORK5CYII=");

    static void register(StubServer s) {
        Seed seed = StubServer.GSON.fromJson(StubServer.data("news.json"), Seed.class);
        // Other areas' channels: a data file's "news" object, {catid: [item, ...]}.
        for (String name : StubServer.DATA.list((dir, name) -> name.endsWith(".json") && !name.equals("news.json"))) {
            JsonElement e = JsonParser.parseString(StubServer.data(name));
            if (e.isJsonObject() && e.getAsJsonObject().has("news")) {
                for (Map.Entry<String, JsonElement> c : e.getAsJsonObject().getAsJsonObject("news").entrySet()) {
                    for (JsonElement it : c.getValue().getAsJsonArray()) {
                        Item i = StubServer.GSON.fromJson(it, Item.class);
                        i.catid = Integer.parseInt(c.getKey());
                        seed.items.add(i);
                    }
                }
            }
        }
        // Every picture the seed names is served (the app sends all hosts here, keeping the path).
        Matcher m = Pattern.compile("https?://[^/\"]+(/[^\",]+\\.(?:jpg|png))").matcher(StubServer.data("news.json"));
        while (m.find()) {
            s.files.put(m.group(1), PNG);
        }
        s.files.put("/files/news/ad.png", PNG);
        s.files.put("/files/apps/citizencard.apk", "citizencard apk".getBytes(StandardCharsets.UTF_8));
        Map<String, Item> byId = new ConcurrentHashMap<>();
        for (Item i : seed.items) {
            if (i.channelId == null) {
                i.channelId = String.valueOf(i.catid);
            }
            byId.put(i.id, i);
        }
        List<Comment> comments = Collections.synchronizedList(new ArrayList<>(seed.comments));
        Map<String, Set<String>> likes = new ConcurrentHashMap<>();
        List<Map<String, String>> reports = Collections.synchronizedList(new ArrayList<>());

        s.route("/api/getNewsList", req -> list(seed.items, i -> String.valueOf(i.catid).equals(req.get("catid")),
                req.getInt("page", 1), req.getInt("page_size", 10)));
        s.route("/api/topicNews", req -> list(seed.items, i -> req.get("topicId", "").equals(i.topicId)
                && req.get("classfiyId", "").equals(i.classfiyId), req.getInt("page", 1), req.getInt("page_size", 10)));
        s.route("/api/search", req -> {
            String key = req.get("keyword", "").trim();
            if (key.isEmpty()) {
                return StubServer.fail("请输入搜索关键词");
            }
            List<Item> found = page(seed.items.stream().filter(i -> i.title.contains(key)).collect(Collectors.toList()),
                    req.getInt("pageNum", 1), req.getInt("page_size", 10));
            // No (more) results: data is null, which the app reads as "nothing found".
            return StubServer.ok(found.isEmpty() ? null : map("list", found));
        });
        s.route("/api/showArticle", req -> {
            Item i = byId.get(req.get("contentid", ""));
            return i == null ? StubServer.fail("文章不存在") : StubServer.ok(i);
        });
        s.route("/api/picture", req -> {
            Item i = byId.get(req.get("newsId", ""));
            if (i == null || i.photos == null) {
                return StubServer.fail("图集不存在");
            }
            return StubServer.ok(map("list", i.photos.stream().map(p -> map("info", p)).collect(Collectors.toList())));
        });
        s.route("/api/topic", req -> {
            Item i = byId.get(req.get("topicId", ""));
            if (i == null || i.topic == null) {
                return StubServer.fail("专题不存在");
            }
            Map<String, Object> info = new LinkedHashMap<>(i.topic);
            info.put("topicId", i.id);
            return StubServer.ok(map("info", info));
        });
        s.route("/api/addHitNum", req -> {
            Item i = byId.get(req.get("newsId", ""));
            if (i == null) {
                return StubServer.fail("新闻不存在");
            }
            synchronized (i) {
                i.hits_num = String.valueOf(Integer.parseInt(i.hits_num) + 1);
            }
            return StubServer.ok(null);
        });
        s.route("/api/getHitNum", req -> {
            Item i = byId.get(req.get("newsId", ""));
            return i == null ? StubServer.fail("新闻不存在") : StubServer.ok(Collections.singletonList(map("views", i.hits_num)));
        });

        // Likes: one per user and news.
        s.route("/api/diggnum", req -> StubServer.ok(map("num", String.valueOf(likes.getOrDefault(req.get("newsId", ""), Collections.emptySet()).size()))));
        s.route("/api/judge_digg", req -> {
            Accounts.User u = s.accounts.of(req);
            return u == null ? StubServer.fail("请先登录")
                    : StubServer.ok(map("whether", likes.getOrDefault(req.get("newsId", ""), Collections.emptySet()).contains(u.id) ? "1" : "0"));
        });
        s.route("/api/digg", req -> {
            Accounts.User u = s.accounts.of(req);
            String newsId = req.get("newsId", "");
            if (u == null) {
                return StubServer.fail("请先登录");
            }
            if (newsId.isEmpty()) {
                return StubServer.fail("参数错误");
            }
            Set<String> users = likes.computeIfAbsent(newsId, k -> ConcurrentHashMap.newKeySet());
            return users.add(u.id) ? StubServer.ok(map("num", String.valueOf(users.size()))) : StubServer.fail("您已经点过赞了");
        });

        // Comments: newest first, 20 a page.
        s.route("/api/comments", req -> {
            List<Comment> mine;
            synchronized (comments) {
                mine = comments.stream().filter(c -> c.newsId.equals(req.get("newsId"))).collect(Collectors.toList());
            }
            Collections.reverse(mine);
            return StubServer.ok(page(mine, req.getInt("page", 1), 20));
        });
        s.route("/api/addcomment", req -> {
            Accounts.User u = s.accounts.byId(req.get("userId"));
            String text = req.get("content", "").trim();
            if (u == null) {
                return StubServer.fail("请先登录");
            }
            if (text.isEmpty() || req.get("newsId", "").isEmpty()) {
                return StubServer.fail("评论内容不能为空");
            }
            Comment c = new Comment();
            c.newsId = req.get("newsId");
            c.username = u.nc_name == null || u.nc_name.isEmpty() ? u.phone.substring(0, 3) + "****" + u.phone.substring(7) : u.nc_name;
            c.face = u.grurl;
            c.content = text;
            c.createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            comments.add(c);
            return StubServer.result(0, "评论成功", null);
        });

        s.route("/api/getSiteConf", req -> StubServer.ok(seed.site));
        s.route("/zhsqapp/apiAjax/indexAjax!index.do", req -> StubServer.ok(map("ggArr", seed.ads.stream()
                .map(a -> map("gbjg", a.get("gbjg"), "photo", s.base() + a.get("photo"))).collect(Collectors.toList()),
                "sumFunction", seed.sumFunction)));
        s.route("/zhsqapp/apiAjax/newsAjax!bannerDetail.do", req -> {
            Map<String, String> b = seed.banners.get(req.get("id", ""));
            return b == null ? StubServer.fail("内容不存在") : StubServer.ok(b);
        });
        s.route("/v4/index.php", req -> {
            reports.add(new LinkedHashMap<>(req.params));
            return StubServer.result(0, "上报成功", null);
        });
    }

    private static Map<String, Object> list(List<Item> items, Predicate<Item> filter, int page, int size) {
        return StubServer.ok(map("list", page(items.stream().filter(filter).collect(Collectors.toList()), page, size)));
    }

    private static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.min(all.size(), Math.max(0, page - 1) * Math.max(1, size));
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + Math.max(1, size))));
    }
}
