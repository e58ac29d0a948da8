/*
 * Shows a vertical list of images for one product or merchant, chosen by the id and type extras,
 * and opens PhotoShowManager's viewer on a tap. loadData asks queryImgList for a cell list, keeps
 * the img value of each cell63 entry in imgList, and hands that list to the adapter. The click
 * handler passes the same imgList and the tapped position to PhotoShowManager, so positions in the
 * adapter and the viewer line up.
 */
package com.syretro.zhzg.activity;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.joooonho.SelectableRoundedImageView;
import com.syretro.zhzg.R;
import com.syretro.zhzg.base.BaseActivity;
import com.syretro.zhzg.bean.cell.BaseListBean;
import com.syretro.zhzg.bean.cell.ListsectionBean;
import com.syretro.zhzg.util.BaseUtil;
import com.syretro.zhzg.util.Constants;
import com.syretro.zhzg.util.MCallBack;
import com.syretro.zhzg.util.MGlide;
import com.syretro.zhzg.util.MViewHolder;
import com.syretro.zhzg.util.PhotoShowManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

import krt.wid.util.MTitle;
import krt.wid.util.ParseJsonUtil;

/**
 * 描述：图集
 */
public class ImageListActivity extends BaseActivity {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    private ImgAdapter iAdapter;
    private MTitle title;

    /**
     * Filled by loadData and then given to the adapter as its data.
     */
    private ArrayList<String> imgList;

    private String id;
    private String type;//1商品,否则商家

    @Override
    public void initView() {
        setBlackFontStatusBarFullColor();
        id=getIntent().getStringExtra("id");
        type=getIntent().getStringExtra("type");
        title = (MTitle) findViewById(R.id.title);
        // type must be present in the intent. "1" titles the page as product images, and any other
        // value as merchant images.
        if (type.equals("1")){
            title.setCenterText("商品图集", 16, ContextCompat.getColor(this, R.color.color_333333));
        }else {
            title.setCenterText("商家图集", 16, ContextCompat.getColor(this, R.color.color_333333));
        }
        imgList =new ArrayList<>();
        iAdapter = new ImgAdapter(null);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(iAdapter);
        // Fires for taps on R.id.img, which convert registers, so view is the ImageView and the
        // cast holds.
        iAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
               PhotoShowManager.getInstance().show(ImageListActivity.this,position,imgList,(ImageView) view);
            }
        });
    }

    @Override
    public void loadData() {
        OkGo.<String>post(Constants.getLyUrl("queryImgList"))
                .params("type",type)
                .params("id",id)
                .execute(new MCallBack<String>(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        // code is compared as a string; on any other value nothing is shown.
                        if (ParseJsonUtil.getStringByKey(json, "code").equals("0")) {
                            BaseListBean bean= ParseJsonUtil.getBean(ParseJsonUtil.getStringByKey(json, "data"),BaseListBean.class);
                            // Only the first section is read, and its list is filtered to cell63
                            // items; other cell types are skipped.
                            ListsectionBean section = bean.getListsection().get(0);
                            for (int i=0;i<section.getList().size();i++){
                                ListsectionBean.ListBean item = section.getList().get(i);
                                if (item.getType().equals("cell63")){
                                    String typejson=item.getTypejson();
                                    // Each kept cell's typejson is parsed again to pull out its
                                    // img URL.
                                    imgList.add(ParseJsonUtil.getStringByKey(typejson,"img"));
                                }
                            }
                            iAdapter.setNewData(imgList);
                        }
                    }
                });
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_imagelist;
    }

    private class ImgAdapter extends BaseQuickAdapter<String, MViewHolder> {
        public ImgAdapter(@Nullable ArrayList<String> data) {
            super(R.layout.item_imglist, data);
        }

        @Override
        protected void convert(MViewHolder helper, String item) {
            // Every image gets the full width and a fixed height of 395 units, scaled by
            // getRealValue.
            RelativeLayout.LayoutParams rl= new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, BaseUtil.getRealValue(395));
            helper.getView(R.id.img).setLayoutParams(rl);
            MGlide.loadwithPlaceHolderRounder(mContext,item,R.drawable.default_load, (SelectableRoundedImageView) helper.getView(R.id.img));
            // Registers the image for child clicks, which is what triggers the listener set in
            // initView.
            helper.addOnClickListener(R.id.img);
        }
    }
}
