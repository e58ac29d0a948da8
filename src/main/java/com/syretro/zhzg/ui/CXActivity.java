/*
 * Shows the details of one report picked by the "id" intent extra: initView reads and checks the
 * id, and loadData posts it with the stored access token and fills the bound views from the
 * returned CXDetail. The reply block, its picture strip, the nine-grid image area and the video
 * cover are each shown or hidden to match the data, and media paths that do not start with "http"
 * get the server host put in front. Tapping a reply picture opens PhotoViewer on the whole reply
 * list at that picture, and tapping the video cover opens CXMediaVideoActivity with the video
 * address. The shared video player is released on stop and gets the first chance to handle the
 * back key.
 */
package com.syretro.zhzg.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.syretro.zhzg.R;
import com.syretro.zhzg.base.BaseActivity;
import com.syretro.zhzg.bean.CXDetail;
import com.syretro.zhzg.util.CXStatus;
import com.syretro.zhzg.util.FileTypeUtil;
import com.syretro.zhzg.util.MCallBack;
import com.syretro.zhzg.view.CircleImageView;
import com.syretro.zhzg.view.photo.viewer.PhotoViewer;
import com.syretro.zhzg.view.sudoku.NineGridAdapter;
import com.syretro.zhzg.view.sudoku.NineGridLayoutManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

import java.util.ArrayList;
import java.util.List;

import krt.wid.http.Result;
import krt.wid.util.MToast;

public class CXActivity extends BaseActivity {

    @BindView(R.id.report_sendor)
    TextView sender;// 上报人
    @BindView(R.id.report_datetime)
    TextView time;// 发起时间
    @BindView(R.id.report_state)
    TextView status;// 上报状态
    @BindView(R.id.report_tag)
    TextView type;// 上报类型
    @BindView(R.id.report_ico)
    CircleImageView ico;
    @BindView(R.id.report_imgViews)
    RecyclerView imgs;// 附图
    @BindView(R.id.report_player)
    RelativeLayout niceVideoPlayer;
    @BindView(R.id.report_play)
    ImageView play;
    @BindView(R.id.report_content)
    ExpandableTextView content;

    @BindView(R.id.report_orgut)
    LinearLayout organ;
    @BindView(R.id.report_org)
    TextView organInfo;// 处理回复
    @BindView(R.id.report_org_time)
    TextView organTime;// 处理时间
    @BindView(R.id.report_org_name)
    TextView organName;
    @BindView(R.id.report_address)
    TextView address;
    @BindView(R.id.report_tag1)
    TextView tag;
    @BindView(R.id.report_pic)
    RecyclerView recIm;

    /**
     * Starts empty and is replaced by the intent extra; loadData sends whatever value this holds.
     */
    String id = "";

    @Override
    public void initView() {
        setBlackFontStatusBarFullColor();
        id = getIntent().getStringExtra("id");
        // A missing or empty id means there is nothing to request, so the screen shows a toast and
        // closes.
        if (id == null || id.isEmpty()) {
            MToast.showToast(this, "此条无内容");
            finish();
            return;
        }
    }

    @Override
    public void loadData() {
        // MCallBack receives the response parsed as Result<CXDetail>; the access token from spUtil
        // goes in a header and the report id is sent as a form parameter.
        OkGo.<Result<CXDetail>>post("http://203.0.113.1:9022/whistle-report/api/zhdnApp/zhdnGovAppById")
                .headers("accessToken", spUtil.getToken())
                .params("id", id)
                .execute(new MCallBack<Result<CXDetail>>(this) {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(Response<Result<CXDetail>> response) {
                        // Only code 200 fills the views; any other code leaves the layout as it
                        // was inflated.
                        if (response.body().code == 200) {
                            // An empty reporter name is shown as a placeholder text; the isEmpty
                            // calls here and below need CXDetail to return non-null strings.
                            sender.setText(response.body().data.getReportMan().isEmpty() ? "暂无昵称" : response.body().data.getReportMan());
                            time.setText(response.body().data.getReportTime());
                            content.setContent(response.body().data.getInfo());
                            type.setText(response.body().data.getGovTagName());
                            // The same placeholder image is used while loading, on a load error
                            // and when the image address is null.
                            Glide.with(CXActivity.this).load(response.body().data.getUserImage()).error(R.mipmap.p5_01)
                            .fallback(R.mipmap.p5_01).placeholder(R.mipmap.p5_01).fitCenter().into(ico);
                            address.setText(response.body().data.getAddress().isEmpty() ? "未上传位置信息" : response.body().data.getAddress());
                            // The reply block appears only when the reply text has something other
                            // than whitespace.
                            if (!response.body().data.getMainOrganInfo().trim().isEmpty()) {
                                organ.setVisibility(View.VISIBLE);
                                organInfo.setText("回复内容：" + response.body().data.getMainOrganInfo());
                                organTime.setText("处理时间：" + response.body().data.getMainOrganHanldeTime());
                                // With no department name, the handler's own name is shown under
                                // the handler label; otherwise the department name is shown under
                                // the department label.
                                organName.setText(response.body().data.getMainOrganName().isEmpty() ? "处理人：" + response.body().data.getEvalSerName() : "处理部门：" + response.body().data.getMainOrganName());
                                if (!response.body().data.getMainOrganPic().trim().isEmpty()) {
                                    // Reply pictures come as one comma-separated string; for
                                    // "a.jpg,b.jpg" this builds two RepIm with index 0 and 1, and
                                    // the index is the page PhotoViewer opens at.
                                    String[] pic = response.body().data.getMainOrganPic().split(",");
                                    List<RepIm> imImgs = new ArrayList<>();
                                    RepIm ri;
                                    for (int i = 0; i < pic.length; i++) {
                                         ri = new RepIm();
                                        ri.url = pic[i];
                                        ri.index = i;
                                        imImgs.add(ri);
                                    }
                                    recIm.setVisibility(View.VISIBLE);
                                    // Reply pictures scroll in one horizontal row.
                                    recIm.setLayoutManager(new LinearLayoutManager(CXActivity.this, LinearLayoutManager.HORIZONTAL,false));
                                    recIm.setAdapter(new ReplyImgAdapter(imImgs));
                                }else {
                                    // With reply text but no pictures, both the strip and its
                                    // label are hidden.
                                    recIm.setVisibility(View.GONE);
                                    tag.setVisibility(View.GONE);
                                }
                            } else {
                                // With no reply at all, the whole reply block and the picture
                                // strip are hidden.
                                recIm.setVisibility(View.GONE);
                                organ.setVisibility(View.GONE);
                            }
                            status.setText(CXStatus.getStatus(response.body().data.getStatus()));
                            // File type 1 is handled as images: each comma-separated entry without
                            // a leading "http" gets the server host prepended, so "/up/a.jpg"
                            // becomes host plus path while an entry starting with "http" is kept
                            // as is.
                            if (FileTypeUtil.getFileType(response.body().data.getUrl()) == 1) {
                                String[] ss = response.body().data.getUrl().split(",");
                                String[] urls = new String[ss.length];
                                for (int i = 0; i < ss.length; i++) {
                                    urls[i] = ss[i].startsWith("http") ? ss[i] : "http://203.0.113.1:9022" + ss[i];
                                }
                                imgs.setVisibility(View.VISIBLE);
                                imgs.setLayoutManager(new NineGridLayoutManager(CXActivity.this));
                                imgs.setAdapter(new NineGridAdapter(CXActivity.this, urls));
                            } else {
                                imgs.setVisibility(View.GONE);
                            }
                            // File type 2 is handled as a video; the cover image follows the same
                            // host-prefix rule as the images.
                            if (FileTypeUtil.getFileType(response.body().data.getUrl()) == 2) {
                                niceVideoPlayer.setVisibility(View.VISIBLE);
                                Glide.with(CXActivity.this).load(response.body().data.getAppVideoImage().startsWith("http")
                                        ? response.body().data.getAppVideoImage() : "http://203.0.113.1:9022" + response.body().data.getAppVideoImage()
                                )
                                        .placeholder(R.mipmap.video_zwimg)
                                        .into(play);
                                play.setOnClickListener(view -> {
                                    Intent intent = new Intent(CXActivity.this, CXMediaVideoActivity.class);
                                    // The whole url string, not split on commas, is passed under
                                    // the "url" extra that CXMediaVideoActivity reads.
                                    intent.putExtra("url", response.body().data.getUrl().startsWith("http") ? response.body().data.getUrl() : "http://203.0.113.1:9022" + response.body().data.getUrl());
                                    startActivity(intent);
                                });
                            } else {
                                niceVideoPlayer.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    /**
     * Pairs one reply picture address with its position in the reply list.
     */
    class RepIm {
        String url;
        int index;
    }

    /**
     * Adapter for the reply picture strip; it keeps a separate list of just the addresses so each
     * click can hand the full set to PhotoViewer.
     */
    class ReplyImgAdapter extends BaseQuickAdapter<RepIm, BaseViewHolder> {

        public ReplyImgAdapter(@Nullable List<RepIm> data) {
            super(R.layout.item_rep_im, data);
            for (RepIm ri : data) {
                dataIm.add(ri.url);
            }
        }

        /**
         * Field initializers run after super() and before the rest of the constructor body, so
         * this list already exists when the constructor loop adds to it.
         */
        ArrayList<String> dataIm = new ArrayList<>();

        @Override
        protected void convert(BaseViewHolder helper, RepIm item) {
            ImageView im = helper.getView(R.id.report_org_im);
            Glide.with(mContext).load(item.url).error(R.mipmap.p5_01)
                    .fallback(R.mipmap.p5_01).placeholder(R.mipmap.p5_01).fitCenter().into(im);
            // Clicking a picture opens PhotoViewer with every reply address and this picture's
            // index as the starting page.
            helper.setOnClickListener(R.id.report_org_im, view1 -> {
                Intent intent = new Intent(mContext, PhotoViewer.class);
                intent.putStringArrayListExtra("urls", dataIm);
                intent.putExtra("page", item.index);
                mContext.startActivity(intent);
            });
        }
    }

    @OnClick(R.id.button_back)
    public void goBack(View view) {
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases the player held by NiceVideoPlayerManager once this screen is no longer
        // visible.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    public void onBackPressed() {
        // When the player manager reports it handled the back key, the screen stays open;
        // otherwise normal back handling closes it.
        if (NiceVideoPlayerManager.instance().onBackPressd()) return;
        super.onBackPressed();
    }

    @Override
    public int bindLayout() {
        // Layout inflated for this screen, whose view ids the bindings look up.
        return R.layout.activity_detail_cx;
    }
}
