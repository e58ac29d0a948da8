/*
 * Builds fixed menu data once, in a static initializer that runs when the class is first used.
 * services receives three titled MenuBean groups in the order they are added, and myApps receives
 * one. Each item pairs a label and mipmap icon with one of three things, chosen by the constructor
 * overload: nothing more, a URL, or two extra strings followed by a URL. Both lists are public,
 * static and mutable, so every caller shares and can alter the same instances.
 */
package com.syretro.zhzg;

import com.syretro.zhzg.bean.MenuBean;
import com.syretro.zhzg.util.BaseUtils;

import java.util.ArrayList;
import java.util.List;

public class ServiceMenus {

    /**
     * Filled with three groups in the order they are built below, so index 0 is the first group
     * added.
     */
    public static List<MenuBean> services;
    /**
     * Holds exactly one group, built after all service groups.
     */
    public static List<MenuBean> myApps;

    static {
        services = new ArrayList<>();
        // The items variable is reused, but a new list is assigned before each group, so no two
        // groups share an item list.
        List<MenuBean.MenuItem> items = new ArrayList<>();
        // Five-argument overload: label, icon, two extra strings, then the URL; the strings are
        // stored as given and acted on by whatever reads the item.
        items.add(new MenuBean.MenuItem("时间银行", R.mipmap.p02_05, "thirdPartyApk", "sjyh", "http://203.0.113.10:13908/time-bank-zgq/app/index"));
        // Three-argument overload: label, icon and URL only.
        items.add(new MenuBean.MenuItem("养老", R.mipmap.p02_06, "https://www.community-portal.example/zhsqapp/ylapp/ins!ListUI.do"));
        items.add(new MenuBean.MenuItem("家政", R.mipmap.p02_07, "https://www.community-portal.example/zhsqapp/jzapp/index.jsp"));
        items.add(new MenuBean.MenuItem("城管", R.mipmap.p02_08, "https://www.community-portal.example/zhsqapp/app/main.jsp"));
        items.add(new MenuBean.MenuItem("看病", R.mipmap.p02_09, "tobeDevlop", "tobeDevlop","https://www.community-portal.example/zhsqapp/wjapp/index.jsp"));
        items.add(new MenuBean.MenuItem("教育", R.mipmap.p02_10, "https://www.community-portal.example/zhsqapp/wjapp/index!indexUI.do"));
        items.add(new MenuBean.MenuItem("便民查询", R.mipmap.p02_11, "https://www.community-portal.example/zhsqapp/shapp/index.jsp"));
        // 公交查询
        items.add(new MenuBean.MenuItem("公交查询", R.mipmap.p02_04, "head", "head","https://web.chelaile.net.cn/pc/index.html?cityId=039&cityName=%E8%B5%A3%E5%B7%9E&hideFooter=1&src=webapp_ganzhoutraffic&utm_medium=entrance&switchCity=0&showFav=0&cityVersion=0&supportSubway=0&utm_source=webapp_ganzhoutraffic&homePage=around&src=webapp_ganzhoutraffic_pc#!/linearound"));
        items.add(new MenuBean.MenuItem("周边服务", R.mipmap.p02_33, "https://www.community-portal.example/zhsqapp/index_new/map.jsp"));
        items.add(new MenuBean.MenuItem("网络问政", R.mipmap.p02_34,"head", "head", "http://apps.ganzhou.gov.cn/xsqwlwzweb/szfbmwz?parent_id=012"));
        items.add(new MenuBean.MenuItem("幼儿园教育缴费", R.mipmap.p02_35,"head", "head", "http://ganfutong.jiangxi.gov.cn/jmopen/webapp/html5/deupayyry/index.html"));
        items.add(new MenuBean.MenuItem("中小学教育缴费", R.mipmap.p02_36,"head", "head", "http://ganfutong.jiangxi.gov.cn/jmopen/webapp/html5/deupayzxx/index.html"));
        items.add(new MenuBean.MenuItem("高校教育缴费", R.mipmap.p02_37, "head", "head","http://ganfutong.jiangxi.gov.cn/jmopen/webapp/html5/deupaygx/index.html"));
        // The title is stored with its slashes and spaces exactly as written, so anything that
        // displays it shows them verbatim.
        MenuBean bean = new MenuBean("/  常用服务  /", items);
        services.add(bean);

        new ArrayList<>();
        // Starts the second group with a fresh list; the first group's MenuBean keeps its own
        // list.
        items = new ArrayList<>();
        items.add(new MenuBean.MenuItem("住房", R.mipmap.p02_12, "http://203.0.113.20:18093/zhxq/app/app!index.do?username=@{phone}"));
        items.add(new MenuBean.MenuItem("渔湾里", R.mipmap.p02_13,"head", "head", "https://www.ly3618.com/VR/project/yuwanli/"));
        items.add(new MenuBean.MenuItem("娱乐", R.mipmap.p02_15, "", "", "https://www.community-portal.example/zhsqapp/pleasureapp/index.jsp"));
        items.add(new MenuBean.MenuItem("出行服务", R.mipmap.p02_16, "https://www.community-portal.example/zhsqapp/index_new/travel.jsp"));
        // This check runs only once, at class load, so the result of BaseUtils.compareDate decides
        // for the rest of the process whether this item is present. When it is false, the items
        // after it move up one position.
        if (BaseUtils.compareDate("2020-03-10")){
            items.add(new MenuBean.MenuItem("在线阅读", R.mipmap.p02_18, "js", "js","https://wk3.bookan.com.cn/?id=2274"));
        }
        items.add(new MenuBean.MenuItem("健康养生", R.mipmap.p02_20, "http://www.community-portal.example/zhsqapp/ylapp/fwxm_list.jsp?fw=4&sfw=&tag=jkys"));
        items.add(new MenuBean.MenuItem("办公室", R.mipmap.p02_22, "https://www.community-portal.example/zhsqapp/zwapp/ldbywy.jsp"));
        items.add(new MenuBean.MenuItem("智慧司法", R.mipmap.p02_23, "https://www.community-portal.example/zhsqapp/zhsfapp/zhsf!listUI.do"));
        bean = new MenuBean("/  生活娱乐  /", items);
        services.add(bean);
        items = new ArrayList<>();
        items.add(new MenuBean.MenuItem("招商引资", R.mipmap.p02_24, "http://swj.ganzhou.gov.cn/n3090/n3110/index.html"));
        items.add(new MenuBean.MenuItem("企业帮扶", R.mipmap.p02_25,"js", "js", "http://www.qyjzbf.com/app/login"));
        items.add(new MenuBean.MenuItem("企业办事", R.mipmap.p02_26, "http://app.vendor-host.example:8092/zgq_zndt_app/app/item/frbs_index"));
        // Same one-time check as the earlier conditional item; it gates only this entry.
        if (BaseUtils.compareDate("2020-03-10")) {
            items.add(new MenuBean.MenuItem("招工就业", R.mipmap.p02_27, "https://www.vendor-service.example/yiqingApp/pages/dingnanApp.html#/jy/jyIndex"));
        }
        items.add(new MenuBean.MenuItem("智慧园区", R.mipmap.p02_28, "https://www.community-portal.example/web-qfyg/"));
        items.add(new MenuBean.MenuItem("政策资讯", R.mipmap.p02_29, "https://www.community-portal.example/web-qfyg/zxzc/index.jhtml"));
        items.add(new MenuBean.MenuItem("招投标信息", R.mipmap.p02_30, "https://www.ganzhou.gov.cn/c100115/list_zw.shtml"));
        items.add(new MenuBean.MenuItem("企业展示", R.mipmap.p02_31, "https://www.community-portal.example/zhsqapp/index_new/company_listUI.jsp"));
        items.add(new MenuBean.MenuItem("产业公共平台", R.mipmap.p02_32, "https://www.community-portal.example/ggfwpt"));
        bean = new MenuBean("/  企业服务  /", items);
        services.add(bean);

        // myApps is created only after all three service groups have been added.
        myApps = new ArrayList<>();
        items = new ArrayList<>();
        // Two-argument overload: label and icon with no URL, so these entries carry no link
        // target.
        items.add(new MenuBean.MenuItem("我的积分", R.mipmap.p3_09));
        items.add(new MenuBean.MenuItem("积分兑换", R.mipmap.p3_10));
        items.add(new MenuBean.MenuItem("志愿服务", R.mipmap.p3_11, "https://www.community-portal.example/zhsqapp/zyapp/zyfw_list.jsp"));
        items.add(new MenuBean.MenuItem("我的吹哨", R.mipmap.p3_12));
        items.add(new MenuBean.MenuItem("我的爱拍", R.mipmap.p3_13, "https://www.community-portal.example/zhsqapp/index_new/My_ap_index.jsp"));
        items.add(new MenuBean.MenuItem("我要分享", R.mipmap.p3_14));
        items.add(new MenuBean.MenuItem("建议反馈", R.mipmap.p3_15, "https://www.community-portal.example/zhsqapp/index_new/help.jsp"));
        items.add(new MenuBean.MenuItem("设置", R.mipmap.p3_16));
        bean = new MenuBean("/  我的应用  /", items);
        myApps.add(bean);
    }
}
