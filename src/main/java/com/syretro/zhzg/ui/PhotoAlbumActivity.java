/*
 * Collects photos taken with MCameraActivity into a three-column grid and uploads them to an
 * address supplied by the caller. The starting intent gives num, the most photos allowed (default
 * 1), upUrl and jsName. Pressing up_pic sends each photo in its own request. Once every request of
 * the batch has answered, the returned addresses are joined with commas and handed back as the
 * result extras urls and jsName before the screen closes. Tapping a thumbnail opens PhotoViewer on
 * the whole list, and its delete button removes it.
 */
package com.syretro.zhzg.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syretro.zhzg.R;
import com.syretro.zhzg.base.BaseActivity;
import com.syretro.zhzg.view.photo.viewer.PhotoViewer;

import java.util.ArrayList;
import java.util.List;

import krt.wid.http.Result;
import krt.wid.inter.UploadCallBack;
import krt.wid.util.MToast;
import krt.wid.util.MUpload;

public class PhotoAlbumActivity extends BaseActivity {

    @BindView(R.id.recyclerview_album)
    RecyclerView recyclerView;
    PhotoAdapter photoAdapter;
    /**
     * Number of requests in the current batch that have answered, successful or not; reset to zero
     * at the start of each batch.
     */
    int currentUploadNum=0;
    /**
     * The list of the current batch. Each callback compares its own batch with it by identity to
     * ignore answers from an earlier press.
     */
    List<String> urls;
    int num;
    String upUrl;
    String jsName;
    String token;
    @Override
    public int bindLayout() {
        return R.layout.activity_camera_album;
    }

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new GridLayoutManager(this,3));
        photoAdapter =new PhotoAdapter();
        recyclerView.setAdapter(photoAdapter);
        num=getIntent().getIntExtra("num",1);
        upUrl=getIntent().getStringExtra("upUrl");
        jsName=getIntent().getStringExtra("jsName");
        token=getIntent().getStringExtra("token");
    }

    @Override
    public void loadData() {

    }

    @OnClick({R.id.tack_pic,R.id.up_pic})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tack_pic:
                // Equality test against num: with the default of 1, a second capture is refused
                // once one photo is in the grid.
                if(photoAdapter.getData().size()==num){
                    MToast.showToast(this,"您选择的照片已达上限");
                    return;
                }
                startActivityForResult(new Intent(this,MCameraActivity.class),10008);
                break;
            case R.id.up_pic:
                if(photoAdapter.getData().size()==0){
                    MToast.showToast(this,"您还没有选择拍照照片");
                    return;
                }
                // A fresh list for each press makes any earlier batch stale, so its late answers
                // neither add addresses nor advance the count.
                final List<String> batch=new ArrayList<>();
                urls=batch;
                currentUploadNum=0;
                // One request per photo, each answering once.
                for (String path : photoAdapter.getData()) {
                    List<String> photo = new ArrayList<>();
                    photo.add(path);
                    MUpload.newBuilder(this)
                            .addParam("token",spUtil.getToken())
                            .addParam("dir","image")
                            .setNeedCompress(true)
                            .addFile("file",photo)
                            .setUrl(upUrl)
                            .execute(new UploadCallBack<Result<String>>() {
                                @Override
                                public void onSuccess( Result<String> result) {
                                    // Answers from an earlier batch are ignored.
                                    if(batch!=urls){
                                        return;
                                    }
                                    // Only code 200 adds an address, but every answer advances the
                                    // count, so a failed photo is left out of the result without
                                    // holding it back. Addresses are stored in answer order, not
                                    // grid order.
                                    if(result.code==200){
                                        batch.add(result.data);
                                    }
                                    currentUploadNum++;
                                    finishUpload();
                                }
                            });
                }
                break;
        }
    }

    /**
     * Finishes only when the answers equal the grid size. For example, three photos answered with
     * 200, 500 and 200 return two comma-joined addresses.
     */
    private void finishUpload(){
        if(currentUploadNum==photoAdapter.getData().size()){
            String url=listToString(urls,",");
            setResult(RESULT_OK,new Intent().putExtra("urls",url).putExtra("jsName",jsName));
            finish();
        }
    }

    /**
     * Puts split between items: ["a","b","c"] with "," gives "a,b,c", and null or empty gives "".
     */
    private String listToString(List<String> list,String split){
        StringBuilder stringBuilder=new StringBuilder();
        if(list!=null&&list.size()>0){
            for(int i=0;i<list.size();i++){
                if(i<list.size()-1){
                    stringBuilder.append(list.get(i)+split);
                }else {
                    stringBuilder.append(list.get(i));
                }
            }
        }
        return stringBuilder.toString();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful capture that returns data adds its url extra as a new grid item.
        if(resultCode==RESULT_OK){
            if(requestCode==10008){
                if(data!=null){
                    String path=data.getStringExtra("url");
                    LogUtils.e(path);
                    photoAdapter.addData(path);
                }
            }
        }
    }


    public class PhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public PhotoAdapter() {
            super(R.layout.item_photo, null);

        }


        @Override
        public void setNewData(@Nullable List<String> data) {
            super.setNewData(data);
        }

        @SuppressLint("CheckResult")
        @Override
        protected void convert(BaseViewHolder helper,String photo) {
            ImageView imageView=helper.getView(R.id.photo_img);
            ImageButton button=helper.getView(R.id.photo_cencel);
            // Keeps the delete button shown on every item.
            helper.setGone(R.id.photo_cencel,true);
            Glide.with(PhotoAlbumActivity.this)
                    .load(photo)
                    .error(R.mipmap.default_ic)
                    .fallback(R.mipmap.default_ic)
                    .placeholder(R.mipmap.default_ic)
                    .fitCenter()
                    .centerCrop()
                    .into(imageView);
            imageView.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, PhotoViewer.class);
                // The viewer gets the full list, opened at the tapped item's position.
                intent.putStringArrayListExtra("urls", (ArrayList<String>) getData());
                intent.putExtra("page", helper.getAdapterPosition());
                mContext.startActivity(intent);
            });

            button.setOnClickListener(v -> {
                // Removes by value, so with duplicate paths the first equal entry goes; the whole
                // list is then redrawn.
                getData().remove(photo);
                notifyDataSetChanged();
            });
        }
    }
}
