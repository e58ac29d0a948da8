// Small working replacement for the app's backend: the tourism API (/ly/app/<method>): destination categories, the places
// of each type as cell lists (paged), a place's detail and album, a hotel's or restaurant's data; and the bookings
// (/food/app/insertBookOrder), kept per user (props "bookings"). Seeded from stubs/server/data/tour.json.
package com.syretro.zhzg.server;

import static com.syretro.zhzg.server.StubServer.map;
import static com.syretro.zhzg.server.StubServer.png;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

class TourApi {

    static class Place {
        String id, typekey, name, title, address, phone, lat, lng, price, distance, description;
        boolean hot;
        int images;
    }

    static class Seed {
        List<Map<String, String>> types;
        List<Place> places;
    }

    private static final String IMG = "http://img.ly.example/ly/img/";

    static void register(StubServer s) {
        Seed seed = StubServer.GSON.fromJson(StubServer.data("tour.json"), Seed.class);
        for (Place p : seed.places) {
            for (int k = 0; k <= p.images; k++) {
                s.files.put("/ly/img/" + img(p, k).substring(IMG.length()), png(p.id.hashCode() * (k + 7)));
            }
        }

        s.route("/ly/app/discoverType", req -> {
            List<Map<String, String>> types = new ArrayList<>(seed.types);
            if ("1".equals(req.get("type"))) {
                types = new ArrayList<>(types.subList(0, 4));
                types.add(map("name", "更多", "code", ""));
            }
            return StubServer.ok(types);
        });
        s.route("/ly/app/queryAppDestinationHomeData", req -> {
            String type = req.get("infoType", "Hot");
            List<Object> cells = seed.places.stream().filter(p -> type.equals("Hot") ? p.hot : type.equals(p.typekey))
                    .map(p -> cell("cell129", map("img", img(p, 0), "name", p.name, "title", p.title, "store_price", p.price,
                            "distance", p.distance, "shareCount", "0", "thumbsUpCount", "0",
                            "para", map("type", detailType(p), "item", map("id", p.id, "url", ""))))).collect(Collectors.toList());
            return list(section(typeName(seed, type), type.equals("Hot") ? null : type, cells));
        });
        s.route("/ly/app/queryEnterpriceList", req -> {
            String typekey = req.get("typekey", "");
            int page = req.getInt("page", 0);
            int length = req.getInt("length", 10);
            List<Object> cells = seed.places.stream().filter(p -> typekey.equals(p.typekey)).skip((long) page * length).limit(length)
                    .map(p -> cell("cell60", map("id", p.id, "name", p.name, "title", p.title, "mainImg", img(p, 0),
                            "address", p.address, "distance", p.distance, "price", p.price, "para", map("type", detailType(p)))))
                    .collect(Collectors.toList());
            return list(page == 0 ? section(typeName(seed, typekey), null, cells) : section(null, null, cells));
        });
        s.route("/ly/app/queryEnterpriceDetails", req -> {
            Place p = find(seed, req.get("id"));
            if (p == null) {
                return StubServer.fail("该商家不存在");
            }
            return list(section(null, null, Arrays.asList(
                    cell("cell52_1", map("img", img(p, 0), "num", String.valueOf(p.images),
                            "paraVideo", map("type", "", "item", map("url", "")), "paraVr", map("item", map("url", "")),
                            "para", map("item", map("id", p.id, "type", "2")))),
                    cell("cell53_1", map("name", p.name, "phone", p.phone)),
                    cell("cell61", map("name", p.address, "para1", map("item", map("lat", p.lat, "lng", p.lng)))),
                    cell("line", map("height", "8", "color", "f2f2f2")),
                    cell("cell59", map("description", p.description)))));
        });
        s.route("/ly/app/queryEnterpriceDetailsForData", req -> {
            Place p = find(seed, req.get("id"));
            return p == null ? StubServer.fail("该商家不存在") : StubServer.ok(map("shName", p.name, "img", img(p, 0),
                    "address", p.address, "phone", p.phone, "lat", p.lat, "lng", p.lng, "description", p.description));
        });
        s.route("/ly/app/queryImgList", req -> {
            Place p = find(seed, req.get("id"));
            List<Object> cells = new ArrayList<>();
            // type 1 asks for a product's pictures; the seeded places have only the shop's own
            for (int k = 1; p != null && !"1".equals(req.get("type")) && k <= p.images; k++) {
                cells.add(cell("cell63", map("img", img(p, k))));
            }
            return list(section(null, null, cells));
        });
        s.route("/food/app/insertBookOrder", req -> {
            Accounts.User u = s.accounts.of(req);
            if (u == null) {
                return StubServer.result(401, "请先登录", null);
            }
            JsonObject order = JsonParser.parseString(req.get("dataStr", "{}")).getAsJsonObject();
            if (!order.has("trueName") || order.get("trueName").getAsString().trim().isEmpty()) {
                return StubServer.fail("请填写联系人姓名");
            }
            @SuppressWarnings("unchecked")
            List<JsonObject> bookings = (List<JsonObject>) u.props.computeIfAbsent("bookings",
                    k -> Collections.synchronizedList(new ArrayList<>()));
            order.addProperty("userId", u.id);
            bookings.add(order);
            return StubServer.ok(u.id + "-" + bookings.size());
        });
    }

    private static String img(Place p, int k) {
        return IMG + p.id + (k == 0 ? "" : "_" + k) + ".png";
    }

    private static String detailType(Place p) {
        return p.typekey.equals("bgfd") ? "queryEnterpriceHotalDetails"
                : p.typekey.equals("cyfw") ? "queryEnterpriceDiningDetails" : "queryEnterpriceDetails";
    }

    private static Place find(Seed seed, String id) {
        return seed.places.stream().filter(p -> p.id.equals(id)).findFirst().orElse(null);
    }

    private static String typeName(Seed seed, String code) {
        return seed.types.stream().filter(t -> t.get("code").equals(code)).map(t -> t.get("name")).findFirst().orElse("");
    }

    /** One list section; with a title it starts with a style1 header, with a typekey that header has "更多". */
    private static Map<String, Object> section(String title, String more, List<Object> cells) {
        Map<String, Object> section = map("show", title == null ? "0" : "1", "column", 1, "list", cells);
        if (title != null) {
            Map<String, Object> off = map("show", "0");
            section.put("sectionstyle", map("type", "style1", "typejson", StubServer.GSON.toJson(map("section0", off,
                    "section1", off, "section2", off, "section3", map("show", "1", "name", title), "section4",
                    map("show", more == null ? "0" : "1"), "section5", off, "morename", title,
                    "para", map("item", map("typekey", more == null ? "" : more))))));
        }
        return section;
    }

    private static Map<String, Object> list(Map<String, Object> section) {
        return StubServer.ok(map("canfloat", "0", "listsection", Collections.singletonList(section)));
    }

    private static Map<String, Object> cell(String type, Object typejson) {
        return map("type", type, "typejson", StubServer.GSON.toJson(typejson));
    }
}
