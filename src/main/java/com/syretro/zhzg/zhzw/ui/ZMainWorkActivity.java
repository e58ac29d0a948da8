/*
 * Runs the main work screen. loadData starts independent asynchronous POST requests that fill a
 * horizontal list of handle items, a vertical service list, an image banner and a vertically
 * rolling list of headlines. Each callback fills its own view whenever its reply arrives. Tapping
 * list items, menu buttons, tabs or headlines builds an Intent for WebActivity that carries a page
 * address, the isZw flag and sometimes a title. Some entries open LoginActivity instead when the
 * stored login flag is false. The banner's autoplay follows the lifecycle: it pauses in onPause
 * and restarts in onResume.
 */
package com.syretro.zhzg.zhzw.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jaeger.library.StatusBarUtil;
import com.syretro.zhzg.R;
import com.syretro.zhzg.activity.MCaptureActivity;
import com.syretro.zhzg.activity.WebActivity;
import com.syretro.zhzg.base.BaseActivity;
import com.syretro.zhzg.bean.NewsBean;
import com.syretro.zhzg.ui.LoginActivity;
import com.syretro.zhzg.util.MCallBack;
import com.syretro.zhzg.view.RxTextViewVerticalMore;
import com.syretro.zhzg.zhzw.adapter.HandlesAdapter;
import com.syretro.zhzg.zhzw.adapter.ZwServiceAdapter;
import com.syretro.zhzg.zhzw.bean.HandleBean;
import com.syretro.zhzg.zhzw.bean.ZServiceBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

import krt.wid.http.Result;
import com.syretro.zhzg.util.MPermissions;
import krt.wid.util.MToast;
import krt.wid.util.ParseJsonUtil;

/**
 * The layout id comes from bindLayout. initView and loadData override the base class, which
 * decides when they run.
 */
public class ZMainWorkActivity extends BaseActivity {

    /**
     * Horizontal list, filled from the selectZYlbList reply.
     */
    @BindView(R.id.zw_main_handles)
    RecyclerView handleList;

    /**
     * Vertical list, filled from the selectItemList reply.
     */
    @BindView(R.id.zw_main_res)
    RecyclerView rec;

    @BindView(R.id.banner1)
    MZBannerView bannerView;

    /**
     * hotText and nunText are toggled as a pair: once headline data is handled, exactly one of
     * them is visible.
     */
    @BindView(R.id.hot_text)
    RxTextViewVerticalMore hotText;

    @BindView(R.id.null_hottext)
    TextView nunText;

    /**
     * Marked as needing API 23. It only tints the status bar with the primary color resource.
     */
    @Override
    @RequiresApi(api = 23)
    public void initView()
    {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this,R.color.ZWcolorPrimary));
    }

    @Override
    public void loadData(){
        // The layout manager is set before any request goes out, so the adapter can be attached
        // whenever the reply comes back.
        LinearLayoutManager layoutManager= new LinearLayoutManager(ZMainWorkActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        handleList.setLayoutManager(layoutManager);

        // The headline and banner requests run alongside the two list requests below, and their
        // callbacks may arrive in any order.
        getHotText();
        getBannerPic();

        rec.setLayoutManager(new LinearLayoutManager(this));

        // url here is the instance field at the end of the class, not a local. isHot and agentCode
        // are both sent as 0.
        OkGo.<Result<List<ZServiceBean>>>post(url + "api/order/selectItemList")
                .params("token", spUtil.getToken())
                .params("isHot", 0)
                .params("agentCode", 0)
                .execute(new MCallBack<Result<List<ZServiceBean>>>(this) {
                    @Override
                    public void onSuccess(Response<Result<List<ZServiceBean>>> response) {
                        // Only a successful response builds the list. Otherwise the msg carried in
                        // the body is shown as a toast.
                        if(response.isSuccessful()){
                            // A fresh adapter replaces the previous one on every successful reply.
                            adapter=new ZwServiceAdapter(response.body().data, ZMainWorkActivity.this);
                            rec.setAdapter(adapter);
                        }else {
                            MToast.showToast(ZMainWorkActivity.this,response.body().msg);
                        }
                    }
                });

        OkGo.<Result<List<HandleBean>>>post(url + "api/order/selectZYlbList")
                .params("token", spUtil.getToken())

                .execute(new MCallBack<Result<List<HandleBean>>>(this) {
                    @Override
                    public void onSuccess(Response<Result<List<HandleBean>>> response) {
                        if(response.isSuccessful()){
                            // The try covers adapter creation and listener setup. An exception
                            // there is only logged, so the list may show without working taps.
                            try {
                                handlesAdapter=new HandlesAdapter(response.body().data);
                                handleList.setAdapter(handlesAdapter);
                                // The lambda captures this response, so position indexes the same
                                // data list the adapter was built from.
                                handlesAdapter.setOnItemClickListener((adapter, view, position) -> {
                                    // One item, matched by its exact name, needs a login. Without
                                    // a login the user gets a toast and the login screen, and
                                    // return stops the page from opening.
                                    if(response.body().data.get(position).getName().equals("建筑工程竣工测验合一")){
                                        if (!spUtil.getIsLogin()){
                                            MToast.showToast(ZMainWorkActivity.this,"账号还未登录");
                                            startActivity(new Intent(ZMainWorkActivity.this, LoginActivity.class));
                                            return;
                                        }
                                    }
                                        // This local url shadows the base-address field for the
                                        // rest of the lambda.
                                        String url=response.body().data.get(position).getGoUrl();
                                        Intent it=new Intent(ZMainWorkActivity.this, WebActivity.class);
                                        // A title extra is added only when externalLink equals
                                        // "1". The url and isZw extras are set for every item.
                                        if(response.body().data.get(position).getExternalLink().equals("1")){
                                        it.putExtra("title",response.body().data.get(position).getName());

                                    }
                                        it.putExtra("url",url);
                                        it.putExtra("isZw",true);
                                        startActivity(it);

                                });

                            }catch (Exception e){
                                Log.e("handles", "handle list setup failed", e);
                            }

                        }else {
                            MToast.showToast(ZMainWorkActivity.this,response.body().msg);
                        }
                    }
                });
    }

    private void getBannerPic() {
        // The banner uses its own fixed host rather than the url field. Each NewsBean's img
        // address becomes one page.
        OkGo.<Result<List<NewsBean>>>post("http://203.0.113.10:8093/zndt-v3/api/getRollImg")
                .params("type", "1")
                .execute(new MCallBack<Result<List<NewsBean>>>(this) {
                    @Override
                    public void onSuccess(Response<Result<List<NewsBean>>> response) {
                        Log.e("ywnimg", ParseJsonUtil.toJson(response.body().data));
                        List<NewsBean> newsBeans=response.body().data;
                        List<String> list=new ArrayList<>();
                        // Only the image address of each item is kept, and list order is page
                        // order. For example, three beans give three pages.
                        for (int i = 0; i < newsBeans.size(); i++) {
                            list.add(newsBeans.get(i).getImg());
                        }
                        // The creator lambda returns a new BannerViewHolder on every call, so each
                        // page holds its own ImageView.
                        bannerView.setPages(list, () -> new BannerViewHolder());
                    }


                });
    }

    /**
     * Static, so it keeps no reference to the activity. Each instance holds the ImageView it
     * inflated.
     */
    public  static class BannerViewHolder implements MZViewHolder<String> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局文件
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            // Stored here because onBind receives only the context, position and address, not the
            // view.
            mImageView = view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, String item) {
            // Glide loads the address asynchronously into the stored ImageView.
            Glide.with(context).load(item).into(mImageView);
        }

    }
     /**
      * Plain holder of banner fields, all defaulting to empty strings rather than null.
      */
     public  class BannerImg{
        public String img_url="";
        public String id="";
        public String img_title="";
    }

    /**
     * Requests a Nes wrapper. On success it builds headlines from newList through initHotText; on
     * failure it shows the empty-state text and hides the roller.
     */
    private void getBanner() {

        OkGo.<Result<Nes>>post("http://203.0.113.10:8090/zgq_zndtgl/api/pic")
                .params("token", spUtil.getToken())
                .execute(new MCallBack<Result<Nes>>(this) {
                    @Override
                    public void onSuccess(Response<Result<Nes>> response) {
                        Log.e("hottext2", ParseJsonUtil.toJson(response.body().data));
                        if(response.isSuccessful()){
                            initHotText(response.body().data);
                        }else {
                            nunText.setVisibility(View.VISIBLE);
                            hotText.setVisibility(View.GONE);
                        }


                    }
                });

    }

    /**
     * Service list adapter, replaced on each successful selectItemList reply.
     */
    ZwServiceAdapter adapter;

    /**
     * Headline request. Its list is passed straight to initHotText1, which also handles an empty
     * result.
     */
    private void getHotText() {
        OkGo.<Result<List<News>>>post("http://203.0.113.10:8093/zndt-v3/api/getRollNews")
                .params("type", "2")
                .execute(new MCallBack<Result<List<News>>>(this) {
                    @Override
                    public void onSuccess(Response<Result<List<News>>> response) {
                        Log.e("hottext", ParseJsonUtil.toJson(response.body().data));
                        initHotText1(response.body().data);
                    }


                });

    }

    private void initHotText1(List<News> news) {
        // For an empty list, show the placeholder text, hide the roller and return. The roller's
        // previous views are left as they were.
        if(news.size()==0) {
            nunText.setVisibility(View.VISIBLE);
            hotText.setVisibility(View.GONE);
            return;
        }
        else {
            nunText.setVisibility(View.GONE);
            hotText.setVisibility(View.VISIBLE);
        }
        // One inflated row per headline, in list order. For example, three news items give three
        // rows, passed together to setViews.
        List<View> views = new ArrayList<>();
        for (int i = 0; i < news.size(); i++) {
            LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_hottext, null);
            TextView hotC = linearLayout.findViewById(R.id.hot);
            Log.e("hottitle", news.get(i).title);
            hotC.setText(news.get(i).title);
            // Copied into an effectively final local so the click lambda captures this row's
            // index. The loop variable i itself keeps changing.
            int index = i;
            hotC.setOnClickListener(v->{
                Intent intent=new Intent(ZMainWorkActivity.this, WebActivity.class);
                intent.putExtra("isZw",true);
                // The detail page is chosen by appending the tapped item's id.
                intent.putExtra("url","http://portal.example:8092/zndt_app/affair_details.html?id="+news.get(index).id);
                startActivity(intent);
            });
            views.add(linearLayout);
        }
        hotText.setViews(views);
    }

    /**
     * Package-private fields that initHotText and initHotText1 read directly. Nes wraps a list of
     * News in newList.
     */
    public class News{
        String id;
        String title;
    }
    public class Nes{
        List<News> newList;
    }
    /**
     * Same flow as initHotText1, but it reads nes.newList and opens a notice page built from the
     * item id plus type=3.
     */
    private void initHotText(Nes nes) {
        if(nes.newList.size()==0) {
            nunText.setVisibility(View.VISIBLE);
            hotText.setVisibility(View.GONE);
            return;
        }
        else {
            nunText.setVisibility(View.GONE);
            hotText.setVisibility(View.VISIBLE);
        }
        List<View> views = new ArrayList<>();
        for (int i = 0; i < nes.newList.size(); i++) {
            LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_hottext, null);
            TextView hotC = linearLayout.findViewById(R.id.hot);
            hotC.setText(nes.newList.get(i).title);
            int index = i;
            hotC.setOnClickListener(v->{
                Intent intent=new Intent(ZMainWorkActivity.this, WebActivity.class);
                intent.putExtra("isZw",true);
                intent.putExtra("url","http://portal.example:8092/zgq_zndt_app/app/hall/index_notice?id="+nes.newList.get(index).id+"&type=3");
                startActivity(intent);
            });
          views.add(linearLayout);
        }
        hotText.setViews(views);
    }

    /**
     * Closes the screen by finishing the activity.
     */
    @OnClick(R.id.button_back)
    public void goBack(View view){
        finish();
    }

    /**
     * All eight annotated ids share this handler, and the switch picks the page. Most pages get
     * the token appended.
     */
    @OnClick({R.id.zw_menu_btn1,R.id.zw_menu_btn2,R.id.zw_menu_btn3,R.id.zw_menu_btn4,R.id.zw_main_menu1,R.id.zw_main_menu2,R.id.zw_main_menu3,R.id.zw_main_menu4})
    public void onClick(View view){
        Intent intent=new Intent(this, WebActivity.class);
        intent.putExtra("isZw",true);
        switch (view.getId()){
            case R.id.zw_menu_btn1: {
                intent.putExtra("url", "http://portal.example:8092/zndt_app/personal_work.html?token=" + spUtil.getToken());
                break;
            }
            case R.id.zw_menu_btn2: {
                intent.putExtra("url", "http://portal.example:8092/zndt_app/legalPerson_work.html?token=" + spUtil.getToken());
                break;
            }
            case R.id.zw_menu_btn3: {
                intent.putExtra("url", "http://portal.example:8092/zndt_app/department_serve.html?token=" + spUtil.getToken());
                break;
            }
            case R.id.zw_menu_btn4: {
                intent.putExtra("url", "http://portal.example:8092/zndt_app/affair_msg.html?token=" + spUtil.getToken());
                break;
            }
            case R.id.zw_main_menu1: {
                intent.putExtra("url", "http://203.0.113.20:9051/zgq-yzb-app/depList.html?token=" + spUtil.getToken());
                break;
            }
            case R.id.zw_main_menu2: {
                // Login gate. When the stored flag is false, the Intent is replaced by one for
                // LoginActivity, which also drops the isZw extra set above.
                if(spUtil.getIsLogin()){
                intent.putExtra("url", "http://portal.example:8092/zndt_app/online_numbering_rules.html?token=" + spUtil.getToken());

                }else {
                    intent =new Intent(this,LoginActivity.class);
                }
                break;
            }
            case R.id.zw_main_menu3:{
                intent.putExtra("url", "http://portal.example:8092/zndt_app/transactItem_list.html?token=" + spUtil.getToken());
                break;
            }
            case R.id.zw_main_menu4: {
                // This page is opened without a token.
                intent.putExtra("url", "http://portal.example:8092/zndt_app/interaction_appraise.html");
                break;
            }

        }
        // Each annotated id has a case, so every click sets either a url extra or the login Intent
        // before this start.
        startActivity(intent);
    }

    /**
     * Tabs and shortcuts. Only search passes the token, and tab3 falls back to the login screen
     * when the login flag is false.
     */
    @OnClick({R.id.zw_news,R.id.search,R.id.tab1,R.id.tab2,R.id.tab3})
    public void onTabClick(View view){
        Intent intent=new Intent(this, WebActivity.class);
        intent.putExtra("isZw",true);
        switch (view.getId()){
            case R.id.zw_news: {
                intent.putExtra("url", "http://portal.example:8092/zgq_zndt_app/app/hall/notice_listUI?type=3");
                break;
            }
            case R.id.search: {
                intent.putExtra("url", "http://portal.example:8092/zgq_zndt_app/app/hall/search?token=" + spUtil.getToken());
                break;
            }
            case R.id.tab1: {
                intent.putExtra("url", "http://portal.example:8092/zndt_app/servicePlatform.html");
                break;
            }
            case R.id.tab2: {
                intent.putExtra("url", "http://portal.example:8092/zndt_app/nearbyIndex.html");
                break;
            }
            case R.id.tab3: {
                // There are no braces, so the if covers only the putExtra and the else covers only
                // the reassignment.
                if(spUtil.getIsLogin())
                intent.putExtra("url", "http://portal.example:8092/zndt_app/myCenter.html");
                else
                    intent=new Intent(this,LoginActivity.class);

                break;
            }

        }
        startActivity(intent);
    }

    /**
     * Request codes. GET_SCAN tags the scanner launch in scan below.
     */
    private static final int GET_PIC = 1;
    private static final int GET_SCAN = 2;

    @OnClick(R.id.scan)
    public void scan(View view) {
        // Camera permission is requested first. The scanner starts only when the listener reports
        // true; otherwise a toast asks the user to grant it.
        MPermissions.getInstance().request(this, new String[]{Manifest.permission.CAMERA}, new MPermissions.PermissionListener() {
            @Override
            public void callBack(boolean status) {
                if (status) {
                    Intent i = new Intent(ZMainWorkActivity.this, MCaptureActivity.class);
                    // Started for a result under GET_SCAN. The result reaches onActivityResult,
                    // which here only passes it to the superclass.
                    startActivityForResult(i, GET_SCAN);
                    // Called right after the start, so the custom enter and exit animations apply
                    // to this transition.
                    overridePendingTransition(R.anim.in, R.anim.out);
                } else {
                    MToast.showToast(ZMainWorkActivity.this, "请授予相关权限,以执行后续操作!");
                }
            }
        });
    }

    //返回码表示成功
    public static final int RESULT_OK = -1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Banner autoplay stops while the screen is not in front and is restarted in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        //暂停轮播
        bannerView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        //开始轮播
        bannerView.start();
    }
    /**
     * Base address for the two list requests in loadData. The banner, headline and menu pages use
     * their own fixed hosts.
     */
    String url =  "http://203.0.113.10:8093/zwsp-older-subsidy/";
    HandlesAdapter handlesAdapter;
    /**
     * Layout inflated for this screen. It must contain every id that is bound or has a click
     * handler above.
     */
    @Override
    public int bindLayout()
    {
        return R.layout.zw_activity_main;
    }
}
