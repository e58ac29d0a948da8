/*
 * Keeps the app's login state, tokens, ids, drafts and cached server beans in a private
 * SharedPreferences file named "user", plus a blacklist period in a separate file named "date".
 * Bean setters turn the object into JSON with ParseJsonUtil and store the string, and the matching
 * getters read it back and parse it into the same class. Most writes use commit, which writes
 * synchronously on the calling thread; setFirstOpen and setBlackDate use apply, which writes in
 * the background. Getters return the default given in each call when a key was never written: ""
 * for strings, false for flags, and "-1" for the user type.
 */
package com.syretro.zhzg.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.syretro.zhzg.bean.Bank_homeinfoBean;
import com.syretro.zhzg.bean.Bank_myinfoBean;
import com.syretro.zhzg.bean.HomeBean;
import com.syretro.zhzg.bean.HomeNewsListBean;
import com.syretro.zhzg.bean.ReLoginBean;
import com.syretro.zhzg.bean.ReturnBean;
import com.syretro.zhzg.bean.UpdateInfo;
import com.syretro.zhzg.bean.VolunteerInfo;
import com.syretro.zhzg.bean.YQBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import krt.wid.util.MUtil;
import krt.wid.util.ParseJsonUtil;

public class SpUtil {
    /**
     * Opened once in the constructor; every getter and setter here except the first-open and
     * blacklist methods goes through this one handle.
     */
    private SharedPreferences sp;
    private Context mContext;


    public SpUtil(Context context) {
        mContext = context;
        // USER is a compile-time constant, so using it here, above its declaration, still reads
        // "user".
        sp = mContext.getSharedPreferences(USER, Context.MODE_PRIVATE);
    }


    private static final String USER = "user";
    private static final String DATE = "date";

    public void setVolunTeerBean(VolunteerInfo bean) {
        String beanStr = ParseJsonUtil.toJson(bean);
        // The result of commit is ignored, so a failed write is not reported to the caller.
        sp.edit().putString("VolunTeerBean", beanStr).commit();
    }

    public VolunteerInfo getVolunTeerBean() {
        String beanStr = sp.getString("VolunTeerBean", "");
        // When nothing is stored, the empty default string goes straight to ParseJsonUtil, so the
        // result in that case depends on how that parser handles empty input.
        return ParseJsonUtil.getBean(beanStr, VolunteerInfo.class);
    }

    public void setUpdateInfo(UpdateInfo bean) {
        String beanStr = ParseJsonUtil.toJson(bean);
        sp.edit().putString("UpdateInfo", beanStr).commit();
    }

    public UpdateInfo getUpdateInfo() {
        String beanStr = sp.getString("UpdateInfo", "");
        return ParseJsonUtil.getBean(beanStr, UpdateInfo.class);
    }

    //地址
    public void saveAdress(String adress) {
        sp.edit().putString("adress", adress).commit();
    }

    public String getAdress() {

        return sp.getString("adress", "");
    }

    // 登录成功后的token
    public void setToken(String token) {
        sp.edit().putString("token", token).commit();
    }

    public String getToken() {
        return sp.getString("token", "");
    }

    // 登录成功后的刷新token
    public void setRefreshToken(String token) {
        sp.edit().putString("refreshtoken", token).commit();
    }

    public String getRefreshToken() {
        return sp.getString("refreshtoken", "");
    }

    //用户id
    public void setuserId(String userId) {
        sp.edit().putString("userId", userId).commit();
    }

    public String getuserId() {
        return sp.getString("userId", "");
    }

    //是否登录
    public void setIsLogin(boolean islogin) {
        sp.edit().putBoolean("islogin", islogin).commit();
    }

    public boolean getIsLogin() {
        return sp.getBoolean("islogin", false);
    }

    //广告
    public void setAdvertise(HomeBean.GgArrBean bean) {
        String beanStr = ParseJsonUtil.toJson(bean);
        Log.w("homeinfostr", beanStr);
        // The key is today's date formatted as yyyy-MM-dd in the device's default time zone, so
        // each day's ad gets its own entry. Earlier days' entries are never removed here.
        sp.edit().putString(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), beanStr).commit();
    }

    public HomeBean.GgArrBean getAdVertise() {
        // Builds the key the same way as setAdvertise, so the getter finds only an ad saved on the
        // same calendar day and misses it from the next day on.
        String beanStr = sp.getString(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), "");
        return ParseJsonUtil.getBean(beanStr, HomeBean.GgArrBean.class);
    }

    //新闻是否点赞
    public void setIsNewsZan(boolean islogin) {
        sp.edit().putBoolean("NewsZan", islogin).commit();
    }

    public boolean getIsNewsZan() {
        return sp.getBoolean("NewsZan", false);
    }

    public void setuserType(String usertype) {
        sp.edit().putString("userType", usertype).commit();
    }

    public String getuserType() {
        // The default "-1", not "", marks a user type that was never saved.
        return sp.getString("userType", "-1");
    }

    public void setZyhd_id(String zyhd_id) {
        sp.edit().putString("zyhd", zyhd_id).commit();
    }

    public String getZyhd_id() {
        return sp.getString("zyhd", "");
    }

    public void setfwxq_id(String fwxq_id) {
        sp.edit().putString("fwxq", fwxq_id).commit();
    }

    public String getfwxq_id() {
        return sp.getString("fwxq", "");
    }

    public void setpj_id(String pj_id) {
        sp.edit().putString("pjid", pj_id).commit();
    }

    public String getpj_id() {
        return sp.getString("pjid", "");
    }

    public void setqd_id(String qd_id) {
        sp.edit().putString("qdid", qd_id).commit();
    }

    public String getqd_id() {
        return sp.getString("qdid", "");
    }

    public void setqd_state(String qd_state) {
        sp.edit().putString("state", qd_state).commit();
    }

    public String getqd_state() {
        return sp.getString("state", "");
    }

    public void setBankMyinfoBean(Bank_myinfoBean bean) {
        String beanStr = ParseJsonUtil.toJson(bean);
        sp.edit().putString("Bank_myinfoBean", beanStr).commit();
    }

    public Bank_myinfoBean getBankMyinfoBean() {
        String beanStr = sp.getString("Bank_myinfoBean", "");
        return ParseJsonUtil.getBean(beanStr, Bank_myinfoBean.class);
    }

    /*银行主页*/
    public void setBankHomeBean(Bank_homeinfoBean bean) {
        String beanStr = ParseJsonUtil.toJson(bean);
        sp.edit().putString("BankHomeBean", beanStr).commit();
    }

    public Bank_homeinfoBean getBankHomeBean() {
        String beanStr = sp.getString("BankHomeBean", "");
        return ParseJsonUtil.getBean(beanStr, Bank_homeinfoBean.class);
    }

    //登录bean集合
    public void setUserLoginBean(ReturnBean bean) {
        String beanStr = ParseJsonUtil.toJson(bean);
        // The same ReturnBean type is also stored under "UserBean" by setUserBean; the two keys
        // are separate copies, and saving one does not change the other.
        sp.edit().putString("ReturnBean", beanStr).commit();
    }

    public ReturnBean getUserLoginBean() {
        String beanStr = sp.getString("ReturnBean", "");
        return ParseJsonUtil.getBean(beanStr, ReturnBean.class);
    }

    //重新登陆
    public void setReLoginBean(ReLoginBean bean) {
        String beanStr = ParseJsonUtil.toJson(bean);
        sp.edit().putString("ReLoginBean", beanStr).commit();
    }

    public ReLoginBean getReLoginBean() {
        String beanStr = sp.getString("ReLoginBean", "");
        return ParseJsonUtil.getBean(beanStr, ReLoginBean.class);
    }

    //图片服务器的服务器的地址
    public void setimg_url(String imgeurl) {
        sp.edit().putString("imgurl", imgeurl).commit();
    }

    public String getimg_url() {
        return sp.getString("imgurl", "");
    }

    public void setUserBean(ReturnBean returnBean) {
        String beanStr = ParseJsonUtil.toJson(returnBean);
        // StatisticsUtil reads this key, not "ReturnBean", to fill in user properties for
        // analytics events.
        sp.edit().putString("UserBean", beanStr).commit();
    }

    public ReturnBean getUserBean() {
        String beanStr = sp.getString("UserBean", "");
        return ParseJsonUtil.getBean(beanStr, ReturnBean.class);
    }

    /**
     * 判断是否是第一次打开应用
     */
    public boolean isFirstOpen() {
        // Opens the same "user" file that sp points at.
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(USER, Context.MODE_PRIVATE);
        // Returns false until setFirstOpen has run once, and true from then on.
        return sharedPreferences.getBoolean("open", false);
    }

    /**
     * 第一次打开设置
     */
    public void setFirstOpen() {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(USER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("open", true);
        // apply returns before the write reaches disk, unlike the commit used by most other
        // setters.
        editor.apply();
    }

    public void setHasDraft(boolean draft) {
        sp.edit().putBoolean("Draft", draft).commit();
    }

    public boolean getHasDraft() {
        return sp.getBoolean("Draft", false);
    }

    public void setAipai(String aipai) {
        sp.edit().putString("AipaiDraft", aipai).commit();
    }

    public String getAipai() {
        return sp.getString("AipaiDraft", "");
    }

    public void setAipaiPhotos(List<String> photos) {
        String json = ParseJsonUtil.toJson(photos);
        sp.edit().putString("AipaiPhotosDraft", json).commit();
    }

    public List<String> getAipaiPhotos() {
        // Parsed as a raw List, so the JSON elements are put into the List<String> through an
        // unchecked assignment.
        return ParseJsonUtil.getBean(sp.getString("AipaiPhotosDraft", ""), List.class);
    }

    /**
     * 我的-新闻离线下载
     */
    public void setDowloadBean(HomeBean xlbean) {
        String beanStr = ParseJsonUtil.toJson(xlbean);
        sp.edit().putString("dowloadBean", beanStr).commit();
    }

    public HomeBean getDowloadBean() {
        String beanStr = sp.getString("dowloadBean", "");
        return ParseJsonUtil.getBean(beanStr, HomeBean.class);
    }

    /**
     * 单位服务器---自动回复
     */
    public void setAutoMsg(boolean isAutoMsg){
        sp.edit().putBoolean("autoMsg",isAutoMsg).commit();
    }

    public boolean getAutoMsg(){
        return sp.getBoolean("autoMsg",false);
    }

    /**
     * 新闻头部详情页：保存bean为了 稍后阅读和我的收藏
     */
    public void setHomeNewsListBean(HomeNewsListBean.ListBean bean){
        String json = ParseJsonUtil.toJson(bean);
        sp.edit().putString("HomeNewsListBean_ListBean",json).commit();
    }

    public HomeNewsListBean.ListBean getHomeNewsListBean(){
        String json = sp.getString("HomeNewsListBean_ListBean","");
        return ParseJsonUtil.getBean(json,HomeNewsListBean.ListBean.class);
    }

    /**
     * 保存黑名单的时间期限
     */
    public void setBlackDate(String date){
        // Stored in its own "date" file under the key "date". isBlackDate expects the value to be
        // a start and an end time, each in yyyy-MM-dd HH:mm:ss form, joined by one comma.
        mContext.getSharedPreferences(DATE,Context.MODE_PRIVATE).edit().putString(DATE,date).apply();
    }

    public boolean isBlackDate(){
        String date = mContext.getSharedPreferences(DATE,Context.MODE_PRIVATE).getString(DATE,"");
        // A missing or empty value means no blacklist period is set.
        if(TextUtils.isEmpty(date)){
            return false;
        }

        // Needs at least one comma; with a single part, split[1] throws
        // ArrayIndexOutOfBoundsException.
        String[] split = date.split(",");
        // The first difference runs from the stored start time to now, and the second from now to
        // the stored end time, both measured by MUtil.getDiffBetweenDay.
        long diffBetweenDay = MUtil.getDiffBetweenDay(MUtil.getDate(split[0], "yyyy-MM-dd HH:mm:ss"), new Date());
        long diffBetweenDay1 = MUtil.getDiffBetweenDay(new Date(), MUtil.getDate(split[1], "yyyy-MM-dd HH:mm:ss"));
        // Both differences must be above zero, so a result of zero on either side counts as
        // outside the blacklist period.
        if(diffBetweenDay>0 && diffBetweenDay1>0){
            return true;
        }
        return false;
    }

    /**
     * 用户签到次数
     */
    public void setQDY(YQBean bean){
        String json = ParseJsonUtil.toJson(bean);
        sp.edit().putString("YQBean",json).commit();
    }

    public YQBean getQDY(){
        String json = sp.getString("YQBean","");
        return ParseJsonUtil.getBean(json,YQBean.class);
    }
}
