package com.syretro.zhzg.bank;

import android.support.v4.app.Fragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syretro.zhzg.R;
import com.syretro.zhzg.Screens;
import com.syretro.zhzg.ServerRule;
import com.syretro.zhzg.activity.h_BankAcitivity;
import com.syretro.zhzg.fragment.Bank_HomeFragment;
import com.syretro.zhzg.fragment.WebFragment;
import com.syretro.zhzg.bean.ReLoginBean;
import com.syretro.zhzg.bean.ReturnBean;
import com.syretro.zhzg.server.Accounts;
import com.syretro.zhzg.server.StubServer;
import com.syretro.zhzg.util.SpUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import krt.wid.util.ParseJsonUtil;

/** What the time-bank tests share: a login stored the way LoginActivity stores it, and the bank's web page. */
class Bank {

    static Accounts.User login(ServerRule rule, String phone) {
        Accounts.User u = rule.server.accounts.byPhone(phone);
        if (u == null) {
            u = rule.server.accounts.add(phone, "abc12345");
        }
        rule.server.accounts.issueToken(u);
        String json = StubServer.GSON.toJson(u);
        SpUtil sp = new SpUtil(RuntimeEnvironment.getApplication());
        sp.setUserLoginBean(ParseJsonUtil.getBean(json, ReturnBean.class));
        sp.setUserBean(ParseJsonUtil.getBean(json, ReturnBean.class));
        sp.setReLoginBean(ParseJsonUtil.getBean(json, ReLoginBean.class));
        sp.setToken(u.token);
        sp.setIsLogin(true);
        return u;
    }

    /** The "data" object (null if none) of the server's answer to path?query (to read what the server holds through its own API). */
    static JsonObject call(ServerRule rule, String pathAndQuery) throws IOException {
        try (InputStream in = new URL(rule.server.base() + pathAndQuery.substring(1)).openStream()) {
            JsonElement data = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().get("data");
            return data.isJsonObject() ? data.getAsJsonObject() : null;
        }
    }

    /** Opens the time-bank home, and once it has loaded calls its web page's script bridge as the page does. */
    static h_BankAcitivity web(String method, String... args) throws Exception {
        h_BankAcitivity home = Robolectric.buildActivity(h_BankAcitivity.class).setup().get();
        ServerRule.await(() -> sp().getBankHomeBean() != null);
        Fragment web = Screens.fragment(home, Bank_HomeFragment.class).getChildFragmentManager().findFragmentById(R.id.special_heart);
        for (Method m : WebFragment.class.getMethods()) {
            if (m.getName().equals(method)) {
                m.invoke(web, (Object[]) args);
            }
        }
        return home;
    }

    static SpUtil sp() {
        return new SpUtil(RuntimeEnvironment.getApplication());
    }
}
