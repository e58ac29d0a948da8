/*
 * Renders a service menu as a vertical list of groups from ServiceMenus.services, each group
 * holding a five-column grid of items, and routes item taps by the item's sysType. TagAdapter
 * stores each MenuItem as the tag of its button and points the click at this fragment. onClick
 * reads the item back from the tag and starts another app, an in-app screen or a web page, or
 * shows a toast. Two fixed buttons, wired by annotation, open the government-service screen and a
 * parking map page. loadData does nothing because the menu comes from ServiceMenus.services rather
 * than from a request.
 */
package com.syretro.zhzg.fragment;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syretro.zhzg.R;
import com.syretro.zhzg.ServiceMenus;
import com.syretro.zhzg.activity.DisCoverActivity;
import com.syretro.zhzg.activity.FunListActivity;
import com.syretro.zhzg.activity.WebActivity;
import com.syretro.zhzg.activity.h_BankAcitivity;
import com.syretro.zhzg.base.BaseFragment;
import com.syretro.zhzg.bean.MenuBean;
import com.syretro.zhzg.util.AppUtil;
import com.syretro.zhzg.util.SpUtil;
import com.syretro.zhzg.zhzw.ui.ZMainWorkActivity;

import java.util.List;

import krt.wid.util.MToast;

public class ServiceFragment extends BaseFragment implements View.OnClickListener{

    @BindView(R.id.menu_layout)
    RecyclerView rec;
    SpUtil sp;

    @Override
    public int bindLayout() {
        return R.layout.fragment_service;
    }

    @Override
    public void initView(View view) {
        sp=new SpUtil(mContext);
        rec.setLayoutManager(new LinearLayoutManager(mContext));
        // Focus is requested on the list itself, and nested scrolling is off, so the list does not
        // take part in nested scrolling with a parent. setHasFixedSize states its size does not
        // depend on adapter contents.
        rec.setFocusableInTouchMode(false);
        rec.requestFocus();
        rec.setNestedScrollingEnabled(false);
        rec.setHasFixedSize(true);
        GridTagAdapter adapter = new GridTagAdapter(ServiceMenus.services);
        rec.setAdapter(adapter);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View view) {
        // The tag is the MenuItem that TagAdapter.convert attached to the tapped button.
        MenuBean.MenuItem menuItem = (MenuBean.MenuItem)view.getTag();
        if (menuItem.sysType.equals("thirdPartyApk")) {//跳转到第三方app
            try {
                // If launching the package throws, the exception is caught, a toast is shown and
                // the item's url opens in a browser instead.
                Intent intent = getContext().getPackageManager().getLaunchIntentForPackage(menuItem.packname);
                startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(getContext(),"未安装章贡心服务APP",Toast.LENGTH_LONG).show();
                AppUtil.openBrowser(getContext(),menuItem.url);
            }
        } else if (menuItem.sysType.equals("zhzw")) {//政务服务
            Intent intent=new Intent(mContext, ZMainWorkActivity.class);
            startActivity(intent);
        }else if (menuItem.sysType.equals("sjyh")) {//手机银行
            Intent intent=new Intent(mContext, h_BankAcitivity.class);
            startActivity(intent);
        }else if (menuItem.sysType.equals("js")) {
            // This branch and the next open different WebActivity classes, one from the activity
            // package and one from the ui package, each given the item's url and title.
            Intent intent=new Intent(getContext(), WebActivity.class);
            intent.putExtra("url",menuItem.url);
            intent.putExtra("title",menuItem.text);
            startActivity(intent);
        }else if (menuItem.sysType.equals("head")) {//跳转到内部web
            Intent intent=new Intent(getContext(), com.syretro.zhzg.ui.WebActivity.class);
            intent.putExtra("url",menuItem.url);
            intent.putExtra("title",menuItem.text);
            startActivity(intent);
        } else if (menuItem.sysType.equals("methon")) {

            Intent intent=null;
            // Maps the item's type to a list screen's typekey and title. An unknown type leaves
            // intent null, so nothing starts.
            switch (menuItem.type){
                case "scenic spot":
                    intent=new Intent(getContext(), FunListActivity.class);
                    intent.putExtra("typekey","lyjd");
                    intent.putExtra("title","景区");
                    break;
                case "agritainment":
                    intent=new Intent(getContext(), FunListActivity.class);
                    intent.putExtra("typekey","njl");
                    intent.putExtra("title","农家乐");
                    break;
                case "food":
                    intent=new Intent(getContext(), FunListActivity.class);
                    intent.putExtra("typekey","cyfw");
                    intent.putExtra("title","美食");
                    break;
                case "hotel":
                    intent=new Intent(getContext(), FunListActivity.class);
                    intent.putExtra("typekey","bgfd");
                    intent.putExtra("title","酒店");
                    break;
                case "discover":
                    intent=new Intent(getContext(), DisCoverActivity.class);
                    intent.putExtra("title","旅游");
                    break;
                default:
                    break;
            }
            if (intent != null) {
                startActivity(intent);
            }

        }else if(menuItem.sysType.equals("tobeDevlop")){
            MToast.showToast(mContext,"开发中，敬请期待");
        }
        else {
            // Fallback for any other sysType: opens the url with no title extra.
            Intent intent=new Intent(getContext(), WebActivity.class);
            intent.putExtra("url",menuItem.url);
            startActivity(intent);
        }
    }

    /**
     * Wired by ServiceFragment_ViewBinding through debounced listeners.
     */
    @OnClick({R.id.serv_btn_queryBus,R.id.serv_btn_park})
    public void OnButtonClick(View view){
        switch (view.getId()){
            case R.id.serv_btn_queryBus:
                Intent intent=new Intent(getContext(), ZMainWorkActivity.class);
                startActivity(intent);
                break;
            case R.id.serv_btn_park://停车
                Intent urlIntent=new Intent(getContext(), WebActivity.class);
                urlIntent.putExtra("url","https://app.example/zhsqapp/app/tc_cw_map.jsp");
                startActivity(urlIntent);
                break;
            default:
        }
    }
    /**
     * Outer adapter: one row per menu group, each containing its own nested grid.
     */
    public class GridTagAdapter extends BaseQuickAdapter<MenuBean, BaseViewHolder> {

        public GridTagAdapter(@Nullable List<MenuBean> data) {
            super(R.layout.item_menu, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MenuBean item) {
            helper.setText(R.id.titleText, item.name);
            final RecyclerView tagRec = helper.getView(R.id.submenu_rec);
            // Every bind builds a new five-column grid and adapter for this group's items, so a
            // recycled row never keeps the previous group's entries.
            tagRec.setLayoutManager(new GridLayoutManager(mContext, 5));
            TagAdapter adapter = new TagAdapter(item.menus);
            tagRec.setAdapter(adapter);
        }
    }
    public class TagAdapter extends BaseQuickAdapter<MenuBean.MenuItem, BaseViewHolder> {
        public TagAdapter(@Nullable List<MenuBean.MenuItem> data) {
            super(R.layout.item_submenu, data);
        }
        @Override
        protected void convert(BaseViewHolder helper, MenuBean.MenuItem item) {
            helper.setText(R.id.submenu_tv,  item.text);
            helper.setImageResource(R.id.submenu_ico, item.resId);
            // All item buttons share this fragment as their listener. The tag set on the next line
            // is what tells onClick which item was tapped.
            helper.setOnClickListener(R.id.submenu_btn,ServiceFragment.this);
            helper.getView(R.id.submenu_btn).setTag(item);
        }
    }
}
