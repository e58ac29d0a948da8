// Small working replacement for the app's backend: the user accounts and their tokens, shared by every area.
package com.syretro.zhzg.server;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class Accounts {

    /** A user as the app's ReturnBean reads it, plus the server's own state. */
    public static class User {
        public String id;
        public String user_id;
        public String token;
        public String refreshToken;
        public String phone;
        public String name = "";
        public String nc_name = "";
        public String idden = "";
        public String grurl = "";
        public String sex = "";
        public String job = "";
        public String age = "";
        public String address = "";
        public String sign = "";
        transient String password;
        /** 积分 */
        public transient int points;
        /** Other areas' per-user state (time bank and the like). */
        public transient Map<String, Object> props = new ConcurrentHashMap<>();
    }

    private final Map<String, User> byPhone = new ConcurrentHashMap<>();
    private final Map<String, User> byToken = new ConcurrentHashMap<>();
    /** Image captchas by phone: {uuid, text}. No phone exists here, so tests read the codes from these maps. */
    public final Map<String, String[]> captchas = new ConcurrentHashMap<>();
    /** SMS codes by phone, each good for one register or password reset. */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();

    Accounts(StubServer server) {
        List<Map<String, String>> seed = StubServer.GSON.fromJson(StubServer.data("users.json"),
                new TypeToken<List<Map<String, String>>>() { }.getType());
        for (Map<String, String> m : seed) {
            User u = add(m.get("phone"), m.get("password"));
            u.name = m.get("name");
            u.nc_name = m.get("nc_name");
            u.points = Integer.parseInt(m.getOrDefault("points", "0"));
        }
    }

    public User add(String phone, String password) {
        User u = new User();
        u.id = String.valueOf(byPhone.size() + 1);
        u.user_id = u.id;
        u.phone = phone;
        u.password = password;
        byPhone.put(phone, u);
        return u;
    }

    public User byPhone(String phone) {
        return phone == null ? null : byPhone.get(phone);
    }

    public User byId(String id) {
        for (User u : byPhone.values()) {
            if (u.id.equals(id)) {
                return u;
            }
        }
        return null;
    }

    public boolean checkPassword(User u, String password) {
        return u != null && u.password.equals(password);
    }

    public void setPassword(User u, String password) {
        u.password = password;
    }

    /** Gives the user a new token and refresh token (the old token stops working). */
    public User issueToken(User u) {
        if (u.token != null) {
            byToken.remove(u.token);
        }
        u.token = UUID.randomUUID().toString().replace("-", "");
        u.refreshToken = UUID.randomUUID().toString().replace("-", "");
        byToken.put(u.token, u);
        return u;
    }

    /** The user whose live session holds this refresh token. */
    public User byRefreshToken(String refreshToken) {
        for (User u : byToken.values()) {
            if (u.refreshToken.equals(refreshToken)) {
                return u;
            }
        }
        return null;
    }

    public User byToken(String token) {
        return token == null ? null : byToken.get(token);
    }

    /** The user whose token the request carries (param/JSON "token" or "accessToken", or the accessToken/token header). */
    public User of(Req req) {
        for (String t : new String[]{req.get("token"), req.get("accessToken"), req.header("accessToken"), req.header("token")}) {
            User u = byToken(t);
            if (u != null) {
                return u;
            }
        }
        return null;
    }
}
