/*
 * Lets the user pick up to pNo images into a four-column grid, uploads each image in its own
 * request to the URL passed in, and returns the results to the caller through setResult. The
 * adapter keeps a "placeholder" entry that acts as an add tile. Tapping the tile requests storage
 * and camera permissions and opens Matisse with request code 105. The chosen paths come back
 * through onActivityResult into setNewData. On submit, mod chooses the upload path: mod 0 gathers
 * every returned string before finishing, and any other value finishes on a successful response
 * with its data turned into JSON.
 */
package com.syretro.zhzg.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.syretro.zhzg.R;
import com.syretro.zhzg.base.BaseActivity;
import com.syretro.zhzg.util.MGlideEngine;
import krt.wid.util.MUpload;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import krt.wid.http.Result;
import krt.wid.inter.UploadCallBack;
import krt.wid.util.MTitle;
import krt.wid.util.MToast;
import krt.wid.util.ParseJsonUtil;

public class TokenPicActivity extends BaseActivity {

    @BindView(R.id.title)
    MTitle title;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.update_button)
    Button updateButton;
    @BindView(R.id.mback_bt)
    Button mbackBt;
    // 图片张数
    private int pNo=1;
    // 带token上传的 uri
    private String uploadUrl="";
    /**
     * Holds the selected local paths and possibly the "placeholder" tile. Its data list is the
     * same list that the upload methods iterate and shorten.
     */
    private ImageAdapter mAdapter;
    /**
     * Server results for mod 0, added by finishImg in the order the callbacks arrive, so the comma
     * list follows completion order rather than grid order.
     */
    private List<String> imgPaths = new ArrayList<>();
    // 上传方式 0 url ，1 data
    private int mod=0;

    @Override
    public int bindLayout() {
        return R.layout.activity_tokenpic;
    }

    @Override
    public void initView() {

        // pNo caps how many images Matisse allows. It also decides, in setNewData, whether an add
        // tile follows the chosen images.
        pNo = getIntent().getIntExtra("pNo", 1);
        uploadUrl = getIntent().getStringExtra("uploadUrl");
        mod = getIntent().getIntExtra("mod", 0);

        recycler.setLayoutManager(new GridLayoutManager(this, 4));
        // Passing null leaves the adapter with an empty list, into which its constructor puts a
        // single placeholder tile.
        mAdapter = new ImageAdapter(null);
        recycler.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick( final BaseQuickAdapter adapter, final  View view, final int position) {
                switch (view.getId()) {
                    case R.id.img:
                        RxPermissions rxPermissions = new RxPermissions(TokenPicActivity.this);
                        // Only the add tile opens the picker; taps on an image that is already
                        // chosen do nothing.
                        if (adapter.getItem(position).equals("placeholder")) {
                            rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .subscribe(new Consumer<Boolean>() {
                                        @Override
                                        public void accept(Boolean aBoolean) throws Exception {
                                            if (aBoolean) {
                                                // Offers images only, with camera capture through
                                                // the given file provider authority and at most pNo
                                                // picks. The result comes back under request code
                                                // 105 in onActivityResult.
                                                Matisse.from(TokenPicActivity.this)
                                                        .choose(MimeType.ofImage())
                                                        .showSingleMediaType(true)
                                                        .countable(false)
                                                        .capture(true)
                                                        .isCrop(false)
                                                        .captureStrategy(new CaptureStrategy(true, "com.zhzg.fileprovider"))
                                                        .maxSelectable(pNo)
                                                        .gridExpectedSize(240)
                                                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                                        .imageEngine(new MGlideEngine())
                                                        .forResult(105);
                                            } else {
                                                Toast.makeText(TokenPicActivity.this, "您没有授权该权限，请在设置中打开授权!", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                        }
                        break;
                    case R.id.delete:
                        // The overridden remove adds the tile back when none is left, so the user
                        // can pick again after deleting.
                        adapter.remove(position);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void loadData() {

    }


    @OnClick({R.id.update_button, R.id.mback_bt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.update_button:
                subMit();
                break;
            case R.id.mback_bt:
                finish();
                break;
        }
    }

    private void subMit() {
        // With nothing chosen the grid holds only the add tile, so a toast is shown and no upload
        // starts.
        if(mAdapter.getData().size()==1&&mAdapter.getData().get(0).equals("placeholder")){
            MToast.showToast(this,"请先选择照片");
        }else {
            if(mod==0){
                uploadImg();
            }else {
                uploadImg2();
            }
        }
    }

    private void uploadImg2() {
        final List<String> data = mAdapter.getData();
        // The add tile is taken out of the adapter's own list before the loop so it is not
        // uploaded. A lone tile stays, but subMit has already turned that case away.
        if (data.size() > 1 && data.contains("placeholder")) data.remove("placeholder");
        for (int i = 0; i < data.size(); i++) {
            List<String> photo = new ArrayList<>();
            photo.add(data.get(i));
            // Each image goes in a separate request carrying the token and dir "image", with
            // compression on.
            MUpload.newBuilder(this)
                    .addParam("token",spUtil.getToken())
                    .addParam("dir","image")
                    .setNeedCompress(true)
                    .addFile("file", photo)
                    .setUrl(uploadUrl)
                    .execute(new UploadCallBack<Result<Object>>() {
                        @Override
                        public void onSuccess(Result<Object> result) {
                            // Only code 200 leads anywhere; any other response leaves the screen
                            // open.
                            if (result.code == 200) {
                                // Each 200 response sets the result to its own data and calls
                                // finish.
                                finishImg2(result.data);
                            }
                        }
                    });
        }
    }


    private void uploadImg() {
        final List<String> data = mAdapter.getData();
        // A new round collects its own paths; those of an earlier, failed round are dropped.
        imgPaths.clear();
        // Because data is the adapter's list, removing the tile also lowers the count that
        // finishImg compares against. For example, with pNo 3 and two picks, [a, b, placeholder]
        // becomes [a, b].
        if (data.size() > 1 && data.contains("placeholder")) data.remove("placeholder");
        for (int i = 0; i < data.size(); i++) {
            List<String> photo = new ArrayList<>();
            photo.add(data.get(i));
            krt.wid.util.MUpload.newBuilder(this)
                    .addParam("token",spUtil.getToken())
                    .addParam("dir","image")
                    .setNeedCompress(true)
                    .addFile("file", photo)
                    .setUrl(uploadUrl)
                    .execute(new UploadCallBack<Result<String>>() {
                        @Override
                        public void onSuccess(Result<String> result) {
                            if (result.code == 200) {
                                // Every 200 response adds one entry to imgPaths; any other code
                                // adds nothing.
                                finishImg(result.data);
                            }
                        }
                    });
        }
    }


    private void finishImg(String path) {
        imgPaths.add(path);
        String urlList = "";
        // The activity finishes only once one result has arrived per remaining grid entry. For
        // example, [a, b] needs two successes (2 == 2). If one upload fails, the count stays short
        // and the screen remains open.
        if (imgPaths.size() == mAdapter.getData().size()) {
            for (int i=0;i<imgPaths.size();i++){
                // Joins the results with commas and no leading separator, e.g. "u1,u2".
                if(TextUtils.isEmpty(urlList))
                    urlList=imgPaths.get(i);
                else
                    urlList+=","+imgPaths.get(i);
            }
            Intent intent =new Intent();
            intent.putExtra("urlList",urlList);
            setResult(RESULT_OK,intent);
            finish();
        }
    }

    private void finishImg2(Object data) {
        Intent intent =new Intent();
        // Line breaks are stripped from the JSON before it goes into the "urlList" extra.
        intent.putExtra("urlList", ParseJsonUtil.toJson(data).replace("\n",""));
        setResult(RESULT_OK,intent);
        finish();
    }

    /**
     * Entries are local file paths, plus the literal "placeholder" for the add tile.
     */
    private class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public ImageAdapter(@Nullable List<String> data) {
            super(R.layout.item_child_img, data);
            // A new adapter always starts with exactly the add tile.
            if (mData.isEmpty()) {
                mData.add("placeholder");
            }
        }

        @Override
        public void setNewData(@Nullable List<String> data) {
            super.setNewData(data);
            // The tile is appended only when fewer than pNo images were chosen. For example, with
            // pNo 4 and three picks the grid shows three images and one tile, while four picks
            // show no tile.
            if (mData.size() < pNo) {
                mData.add("placeholder");
            }
        }

        @Override
        public void remove(int position) {
            super.remove(position);
            // A deletion always leaves an add tile, so a full grid regains one.
            if (!mData.contains("placeholder")) {
                addData("placeholder");
            }
        }

        @Override
        @SuppressLint("CheckResult")
        protected void convert(BaseViewHolder helper, String item) {
            // Real paths are loaded from the file with the delete button shown; the tile shows the
            // add image with the delete button hidden.
            if (!item.equals("placeholder")) {
                Glide.with(mContext).load(new File(item)).into((ImageView) helper.getView(R.id.img));
                helper.setVisible(R.id.delete, true);
            } else {
                helper.setImageResource(R.id.img, R.mipmap.addimg).setVisible(R.id.delete, false);
            }
            // Registering both child views is what routes their taps to onItemChildClick.
            helper.addOnClickListener(R.id.img).addOnClickListener(R.id.delete);
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 105 matches forResult above; setNewData replaces the whole selection instead of
        // appending to it.
        if (requestCode == 105 && resultCode == RESULT_OK) {
            mAdapter.setNewData(Matisse.obtainPathResult(data));
        }
    }
}
