/*
 * Shows the logged-in user's own reported incidents as a paged list with pull-to-refresh, and lets
 * the user rate how each one was handled. initView sets up the RecyclerView, adapter and swipe
 * layout. loadData, onRefresh, onLoadMoreRequested and onClick all go through getHttp, which posts
 * the page index held in startPage and then either replaces or appends the adapter's data. Tapping
 * reply on an item opens a bottom dialog with five radio buttons and a remark box; confirming
 * calls evaluate, and after a successful post it reloads from page 0 and calls getScore. Each
 * place that sets startPage back to 0 then calls getHttp, so the next response replaces the list
 * instead of being appended to it.
 */
package com.syretro.zhzg.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syretro.zhzg.R;
import com.syretro.zhzg.adapter.ReportAdapter;
import com.syretro.zhzg.base.BaseActivity;
import com.syretro.zhzg.bean.IncidentBean;
import com.syretro.zhzg.bean.ReturnBean;
import com.syretro.zhzg.util.MCallBack;
import com.syretro.zhzg.view.RecycleViewDivider;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import krt.wid.http.Result;
import krt.wid.util.MToast;
import krt.wid.util.ParseJsonUtil;

/**
 * 我的上报
 */
public class CXMineActivity extends BaseActivity implements
        BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener,
        ReportAdapter.OnItemReplyClickListener {
    @BindView(R.id.report_rec)
    RecyclerView rec;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    List<IncidentBean> mData = new ArrayList<>();
    ReportAdapter adapter;
    /**
     * Request parameters for the list; getHttp sets userId and pageNum again before every request,
     * so only pageSize keeps its initial value.
     */
    HttpParam param;
    String url = "http://203.0.113.10:9022/whistle-report/api/zhdnApp/myZhdnAppList";
    /**
     * Zero-based index of the next page to request. At 0 the response replaces the list; at any
     * other value it is appended. It advances only after a successful response.
     */
    int startPage = 0;

    @Override
    public void initView() {
        setBlackFontStatusBarFullColor();
        param = new HttpParam();
        param.userId = spUtil.getuserId();
        rec.setLayoutManager(new LinearLayoutManager(this));
        rec.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 2, Color.parseColor("#e7e7e7")));
        adapter = new ReportAdapter(mData, true);
        adapter.setOnItemReplyClickListener(this);
        rec.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.colorPrimary));
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_cx;
    }

    @Override
    public void loadData() {
        getHttp();
    }

    /**
     * Sends an empty userId when the user is not logged in. Example: after the first page arrives
     * startPage is 1, so the next load-more posts pageNum=1.
     */
    public void getHttp() {
        param.userId = spUtil.getIsLogin() ? spUtil.getUserBean().getId() : "";
        param.pageNum = startPage;
        OkGo.<Result<List<IncidentBean>>>post(url)
                .headers("accessToken", spUtil.getToken())
                .params("userId", param.userId)
                .params("pageNum", param.pageNum)
                .params("pageSize", param.pageSize)
                .execute(new MCallBack<Result<List<IncidentBean>>>(this) {
                    @Override
                    public void onSuccess(Response<Result<List<IncidentBean>>> response) {
                        // A response that is not successful changes nothing, including startPage,
                        // so the next attempt asks for the same page again.
                        if (response.isSuccessful()) {
                            if (startPage == 0) {
                                adapter.setNewData(response.body().data);
                            } else {
                                adapter.addData(response.body().data);
                            }
                            // Fewer than 10 items marks the last page. With 7 items, loadMoreEnd
                            // stops further load-more callbacks. With exactly 10, load-more stays
                            // enabled and the following request, which may return fewer or none,
                            // ends the list.
                            if (response.body().data.size() < 10) {
                                adapter.loadMoreEnd(false);
                            } else {
                                adapter.setEnableLoadMore(true);
                                adapter.loadMoreComplete();
                            }
                            // The empty view is inflated again on every success and replaces the
                            // old one; the adapter only shows it while the list has no items.
                            View view = LayoutInflater.from(CXMineActivity.this).inflate(R.layout.view_empty, null);
                            ((TextView) view.findViewById(R.id.empty_text)).setText("你还没有发布过内容哟~");
                            adapter.setEmptyView(view);
                            startPage++;
                        }
                    }

                    @Override
                    public void onError(Response<Result<List<IncidentBean>>> response) {
                        super.onError(response);
                        // Marks the load-more footer as failed. startPage is unchanged, so a retry
                        // asks for the same page.
                        adapter.loadMoreFail();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish runs after both success and error. It turns the swipe layout
                        // back on after onRefresh or onLoadMoreRequested turned it off, so a
                        // refresh cannot start while a page load is still running. The null check
                        // covers the case where the bindings were cleared before the response came
                        // back.
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.setRefreshing(false);
                            mSwipeRefreshLayout.setEnabled(true);
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Turns off pull-to-refresh until onFinish, then resets to the first page so the response
        // replaces the list.
        mSwipeRefreshLayout.setEnabled(false);
        startPage = 0;
        getHttp();
    }

    @Override
    public void onLoadMoreRequested() {
        // Keeps startPage as it is, so this requests the page after the last one that loaded.
        mSwipeRefreshLayout.setEnabled(false);
        getHttp();
    }

    @Override
    public void onClick(View v) {
        startPage = 0;
        getHttp();
    }

    @OnClick(R.id.button_back)
    public void OnClick(View view) {
        finish();
    }

    @Override
    public void onItemReplyClick(IncidentBean bean) {
        showDialog(bean);
    }

    /**
     * Widgets of the reply dialog, filled in by showDialog. rcheck holds the button checked most
     * recently so the listener can uncheck it.
     */
    RadioButton r1, r2, r3, r4, r5, rcheck;
    EditText editContent;

    private void showDialog(IncidentBean bean) {
        View view1 = View.inflate(this, R.layout.dialog_reply_point, null);
        r1 = (RadioButton) view1.findViewById(R.id.point0);
        r2 = (RadioButton) view1.findViewById(R.id.point1);
        r3 = (RadioButton) view1.findViewById(R.id.point2);
        r4 = (RadioButton) view1.findViewById(R.id.point3);
        r5 = (RadioButton) view1.findViewById(R.id.point4);
        editContent = (EditText) view1.findViewById(R.id.score_content);

        // Makes the five buttons act as a single choice: when one becomes checked, the one checked
        // before is unchecked and the new one is recorded. The callback caused by unchecking has
        // isChecked false and is ignored.
        CompoundButton.OnCheckedChangeListener listener = (buttonView, isChecked) -> {
            if (isChecked) {
                if (rcheck != null) {
                    rcheck.setChecked(false);
                }
                rcheck = (RadioButton) buttonView;
            }
        };
        r1.setOnCheckedChangeListener(listener);
        r2.setOnCheckedChangeListener(listener);
        r3.setOnCheckedChangeListener(listener);
        r4.setOnCheckedChangeListener(listener);
        r5.setOnCheckedChangeListener(listener);
        Dialog dialog = new Dialog(this, R.style.CustomDialog);
        dialog.setContentView(view1);
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        //设置窗口加载动画
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        Button button_sure = (Button) view1.findViewById(R.id.sure);
        button_sure.setOnClickListener(v -> {
            // Maps the checked button to a level: point0→2, point1→3, point2→4, point3→1,
            // point4→5. Level 0 means nothing is chosen. evaluate turns the same numbers into
            // labels.
            int level = 0;
            if (r1.isChecked()) {
                level = 2;
            } else if (r2.isChecked()) {
                level = 3;
            } else if (r3.isChecked()) {
                level = 4;
            } else if (r4.isChecked()) {
                level = 1;
            } else if (r5.isChecked()) {
                level = 5;
            } else {
                level = 0;
            }
            // Both checks show the same prompt and return early, so the dialog stays open for the
            // user to correct it.
            if (level == 0) {
                MToast.showToast(this, "请对处理结果做出您的评价");
                return;
            }
            if (editContent.getText().toString().trim().isEmpty()) {
                MToast.showToast(this, "请对处理结果做出您的评价");
                return;
            }
            // The dialog closes right after the request is sent, before its result is known. The
            // remark is passed without trimming.
            evaluate(bean.getId(), level, bean.getRegion5Code(), editContent.getText().toString());
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * 提交评价
     */
    private void evaluate(String id, int level, String regionCode, String remark) {
        // Turns the level into its label; any level outside 1–5 returns without a request.
        // Example: level 2 is sent as evalLevel "2" with evalLevelName "满意".
        String levelStr = "";
        if (level == 2) {
            levelStr = "满意";
        } else if (level == 3) {
            levelStr = "一般";
        } else if (level == 4) {
            levelStr = "不满意";
        } else if (level == 1) {
            levelStr = "非常满意";
        } else if (level == 5) {
            levelStr = "非常不满意";
        } else {
            return;
        }
        if (remark.trim().isEmpty()) {
            MToast.showToast(this, "请对处理结果做出您的评价");
            return;
        }
        ParamBean pb = new ParamBean();
        pb.eventId = id;
        pb.evalLevel = level + "";
        pb.evalLevelName = levelStr;
        pb.userId = spUtil.getUserBean().getId();
        pb.remark = remark;
        pb.regionCode = regionCode;
        pb.phone = spUtil.getUserBean().getPhone();
        // Posts ParamBean as a JSON body with the same accessToken header used by the list
        // request.
        OkGo.<Result>post("http://203.0.113.10:9022/whistle-report/api/assessment/regionEvaluate")
                .headers("accessToken", spUtil.getToken())
                .upJson(ParseJsonUtil.toJson(pb))
                .execute(new MCallBack<Result>(this) {
                    @Override
                    public void onSuccess(Response<Result> response) {
                        // After an HTTP 200, reloads the list from page 0 so the rated item shows
                        // its new state, then records points for the event.
                        if (response.code() == 200) {
                            MToast.showToast(CXMineActivity.this, "评论成功");
                            startPage = 0;
                            getHttp();
                            getScore(id);
                        }
                    }
                });
    }

    /**
     * Builds the points record from the stored user and the event id and posts it as JSON. The
     * response is ignored, and any exception thrown while building or sending the request is only
     * printed.
     */
    private void getScore(String sid) {
        PointParam param = new PointParam();
        ReturnBean user = spUtil.getUserBean();
        param.sid = sid;
        param.gr_id = user.getId();
        param.name = user.getName();
        param.phone = user.getPhone();
        try {
            OkGo.<String>post("https://www.portal.example/zhsqapp/apiAjax/jfAjax!jfSave.do")
                    .headers("accessToken", spUtil.getToken())
                    .upJson(ParseJsonUtil.toJson(param))
                    .execute(new MCallBack<String>(this) {
                        @Override
                        public void onSuccess(Response<String> response) {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * JSON body for the points post; score, type and opt keep their fixed defaults for every
     * record.
     */
    public class PointParam {
        public String score = "5";
        public String type = "csbd";
        public String opt = "1";
        public String sid;
        public String gr_id;
        public String name;
        public String phone;
    }

    /**
     * JSON body for the rating post. Every field starts as an empty string, and evaluate sets all
     * of them.
     */
    public class ParamBean {
        public String evalLevel = "";
        public String evalLevelName = "";
        public String phone = "";
        public String regionCode = "";
        public String remark = "";
        public String userId = "";
        public String eventId = "";
    }

    /**
     * pageSize 10 is the same count that onSuccess treats as a full page.
     */
    public class HttpParam {
        public int pageNum = 0;
        public int pageSize = 10;
        public String userId = "";
    }
}
