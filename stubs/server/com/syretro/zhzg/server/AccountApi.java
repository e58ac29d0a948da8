// Small working replacement for the app's backend: user accounts (captcha, SMS code, register, login, token refresh,
// password reset, profile, avatar upload, points) and the update info with its APK.
package com.syretro.zhzg.server;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

class AccountApi {

    private static final String USER = "/zhsqapp/apiAjax/userAjax!";
    private static final SecureRandom RANDOM = new SecureRandom();
    /** Seven-segment digits: the segments a..g of each digit, as bits 0..6. */
    private static final int[] DIGITS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
    /** Each segment's rectangle {x, y, w, h} in a 12x20 cell. */
    private static final int[] SEGMENTS = {0, 0, 12, 2, 10, 0, 2, 10, 10, 10, 2, 10, 0, 18, 12, 2, 0, 10, 2, 10, 0, 0, 2, 10, 0, 9, 12, 2};

    static void register(StubServer s) {
        Accounts a = s.accounts;
        s.route(USER + "sendNumberCaptcha.do", req -> {
            String text = digits(4);
            String uuid = UUID.randomUUID().toString();
            a.captchas.put(req.get("phone", ""), new String[]{uuid, text});
            Map<String, String> yzm = new LinkedHashMap<>();
            yzm.put("uuid", uuid);
            yzm.put("img", "data:image/png;base64," + Base64.getEncoder().encodeToString(captcha(text)));
            return StubServer.ok(yzm);
        });
        s.route(USER + "sendMsg.do", req -> {
            // A captcha answers one try only.
            String[] c = a.captchas.remove(req.get("phone", ""));
            if (c == null || !c[0].equals(req.get("uuid")) || !c[1].equals(req.get("code"))) {
                return StubServer.fail("图形验证码错误");
            }
            a.smsCodes.put(req.get("phone"), digits(6));
            return StubServer.ok(null);
        });
        s.route(USER + "reg.do", req -> {
            String phone = req.get("username", "");
            if (a.byPhone(phone) != null) {
                return StubServer.fail("该手机号已注册");
            }
            if (!smsOk(a, phone, req.get("yzm"))) {
                return StubServer.fail("短信验证码错误");
            }
            Accounts.User u = a.add(phone, req.get("password"));
            u.name = req.get("name", "");
            u.nc_name = req.get("nc_name", "");
            return StubServer.result(200, "注册成功", null);
        });
        s.route("/app/apiAjax/userAjax!login.do", req -> {
            Accounts.User u = a.byPhone(req.get("username"));
            if (!a.checkPassword(u, req.get("password"))) {
                return StubServer.fail("用户名或密码错误");
            }
            return result("登录成功", a.issueToken(u));
        });
        s.route(USER + "refreshToken.do", req -> {
            Accounts.User u = a.byRefreshToken(req.get("refreshToken", ""));
            if (u == null) {
                return StubServer.fail("登录已过期");
            }
            a.issueToken(u);
            Map<String, String> tokens = new LinkedHashMap<>();
            tokens.put("token", u.token);
            tokens.put("refreshToken", u.refreshToken);
            return StubServer.ok(tokens);
        });
        s.route(USER + "updPwd.do", req -> {
            Accounts.User u = a.byPhone(req.get("username"));
            if (u == null) {
                return StubServer.fail("该手机号未注册");
            }
            if (!smsOk(a, u.phone, req.get("yzm"))) {
                return StubServer.fail("短信验证码错误");
            }
            a.setPassword(u, req.get("password"));
            return result("密码修改成功", null);
        });
        s.route(USER + "userEdit.do", req -> {
            Accounts.User u = a.of(req);
            if (u == null) {
                return StubServer.fail("登录已过期，请重新登录");
            }
            JsonObject b = req.body();
            for (String f : new String[]{"name", "nc_name", "idden", "sex", "sign", "age", "job", "address", "photo"}) {
                if (b.has(f) && !b.get(f).isJsonNull()) {
                    Accounts.User.class.getField(f.equals("photo") ? "grurl" : f).set(u, b.get(f).getAsString());
                }
            }
            return StubServer.ok("success");
        });
        s.route("/MyTest/aipai/file!upload2", req -> {
            Map<String, String> r = new LinkedHashMap<>();
            byte[] img = req.files.get("img");
            if (a.of(req) == null || img == null) {
                r.put("error", "1");
                r.put("message", img == null ? "没有上传文件" : "请先登录");
                return r;
            }
            // The app puts its upload folder's address before the answer's url.
            String path = s.store(req.get("dir", "image"), req.fileNames.get("img"), img);
            s.files.put("/MyTest/upload/" + path, img);
            r.put("error", "0");
            r.put("url", path);
            return r;
        });
        s.route("/zhsqapp/apiAjax/jfAjax!jfMy.do", req -> {
            Accounts.User u = a.of(req);
            // The My tab reads data as text even on failure, so it is never null.
            return u == null ? StubServer.result(1, "登录已过期", "") : StubServer.ok(String.valueOf(u.points));
        });
        JsonObject update = StubServer.GSON.fromJson(StubServer.data("account.json"), JsonObject.class).getAsJsonObject("update");
        String version = update.get("version").getAsString();
        String apk = s.store("update", update.get("apk").getAsString(),
                ("zhzg " + version + "\n").repeat(4096).getBytes(StandardCharsets.UTF_8));
        s.route("/api/update/info", req -> {
            Map<String, String> info = new LinkedHashMap<>();
            info.put("version", version);
            info.put("url", s.base() + apk);
            info.put("description", update.get("description").getAsString());
            return StubServer.ok(info);
        });
    }

    private static Map<String, Object> result(String msg, Object data) {
        return StubServer.result(0, msg, data);
    }

    /** Whether code is the phone's SMS code; a right code is used up. */
    private static boolean smsOk(Accounts a, String phone, String code) {
        return code != null && a.smsCodes.remove(phone, code);
    }

    private static String digits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) {
            b.append(RANDOM.nextInt(10));
        }
        return b.toString();
    }

    /** The captcha text drawn as seven-segment digits on an 80x30 grey-scale PNG. */
    static byte[] captcha(String text) throws IOException {
        int w = 80;
        int h = 30;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                int i = (x - 6) / 18;
                int cx = (x - 6) % 18;
                boolean ink = false;
                if (x >= 6 && i < text.length() && cx < 12 && y >= 5 && y < 25) {
                    int on = DIGITS[text.charAt(i) - '0'];
                    for (int s = 0; s < 7; s++) {
                        int[] r = {SEGMENTS[4 * s], SEGMENTS[4 * s + 1], SEGMENTS[4 * s + 2], SEGMENTS[4 * s + 3]};
                        ink |= (on >> s & 1) == 1 && cx >= r[0] && cx < r[0] + r[2] && y - 5 >= r[1] && y - 5 < r[1] + r[3];
                    }
                }
                raw.write(ink ? 40 : 235);
            }
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
            raw.writeTo(d);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put(new byte[4]).array());
        chunk(png, "IDAT", z.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(8).putInt(data.length).put(t).array());
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
