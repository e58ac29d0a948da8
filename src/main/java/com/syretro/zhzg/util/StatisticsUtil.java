/*
 * Sends analytics events through SHWAnalytics for one target item, given by the id and url passed
 * to the constructor. Each public method records one named event, such as entering, leaving,
 * praising, forwarding, commenting or playing a video. Every event carries a property map that is
 * rebuilt on each call, so login changes made through SpUtil show up in the next event.
 */
package com.syretro.zhzg.util;

import android.content.Context;
import android.support.v4.util.ArrayMap;

import com.blankj.utilcode.util.NetworkUtils;
import com.syretro.zhzg.bean.ReturnBean;
import com.shuwen.analytics.SHWAnalytics;

public class StatisticsUtil {
    private String id;
    private String url;
    private SpUtil spUtil;

    public StatisticsUtil(Context context, String id, String url) {
        this.spUtil = new SpUtil(context);
        this.id = id;
        this.url = url;
    }

    /**
     * 进入
     */
    public void enter() {
        SHWAnalytics.recordEvent("comeIn", getPropertie(), true);
    }

    /**
     * 离开
     */
    public void leave() {
        SHWAnalytics.recordEvent("leave", getPropertie(), true);
    }

    /**
     * 点赞
     */
    public void praise(){
        SHWAnalytics.recordEvent("praise", getPropertie(), true);
    }

    /**
     * 转发
     */
    public void forward(){
        SHWAnalytics.recordEvent("forward", getPropertie(), true);
    }

    /**
     * 评论
     */
    public void comment(){
        SHWAnalytics.recordEvent("comment", getPropertie(), true);
    }

    /**
     * 播放视频
     */
    public void video(String videoUrl){
        // Only this event passes true, so "videoUrl" is added to the properties.
        SHWAnalytics.recordEvent("playVideo", getPropertie(true, videoUrl), true);
    }

    private ArrayMap<String, String> getPropertie() {
        return getPropertie(false, "");
    }

    /**
     * Reads the saved "UserBean" before checking the login flag. When the flag is true, that bean
     * must be present, or the field reads below fail. Logged-out events carry only the ip, target,
     * url and site properties.
     */
    private ArrayMap<String, String> getPropertie(boolean isVideo, String videoUrl) {
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        ReturnBean userBean = spUtil.getUserBean();
        if (spUtil.getIsLogin()) {
            // 用户id
            arrayMap.put("userId", userBean.getId());
            // 性别
            arrayMap.put("sex", userBean.getSex());
            // 职业
            arrayMap.put("profession", userBean.getJob());
            // 年龄
            arrayMap.put("age", userBean.getAge());
        }
        // ip
        arrayMap.put("ip", NetworkUtils.getIPAddress(true));

        // targetId and url come from the constructor and stay the same for every event this
        // instance sends.
        arrayMap.put("targetId", id);
        arrayMap.put("url", url);
        if(isVideo){
            arrayMap.put("videoUrl", videoUrl);
        }
        // The same fixed siteId value goes into every event.
        arrayMap.put("siteId", "526");
        return arrayMap;
    }
}
