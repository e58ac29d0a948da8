/*
 * Composes and submits a photo post with a type tag, text and an optional location. initView fills
 * a request object with user data and the cached location, and loadData fetches the type tags.
 * Send uploads each chosen photo one by one: every finished or empty entry raises a shared
 * counter, and sendAp submits the post once that counter equals the photo list size. The photo
 * list begins with one empty placeholder that the grid shows as an add tile. Back either saves the
 * text and photos as a draft or clears the draft.
 */
package com.syretro.zhzg.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.location.LocationManager;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syretro.zhzg.R;
import com.syretro.zhzg.activity.LocalAddressActivity;
import com.syretro.zhzg.base.BaseActivity;
import com.syretro.zhzg.bean.AipaiTypeBean;
import com.syretro.zhzg.bean.ReturnBean;
import com.syretro.zhzg.event.MessageEvent;
import com.syretro.zhzg.util.MCallBack;
import com.syretro.zhzg.util.MGlideEngine;
import com.syretro.zhzg.util.MyLocationManager;
import com.syretro.zhzg.util.ShowDialog;
import com.syretro.zhzg.view.photo.viewer.PhotoViewer;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import krt.wid.http.JsonCallback;
import krt.wid.http.Result;
import krt.wid.util.MToast;
import krt.wid.util.ParseJsonUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class SendAipaiActivity extends BaseActivity {

    @BindView(R.id.flowlayout)
    TagFlowLayout flowLayout;
    @BindView(R.id.aipai_photos)
    RecyclerView rec;
    @BindView(R.id.aipai_content)
    EditText content;
    @BindView(R.id.aipai_location)
    CheckBox locat;
    @BindView(R.id.button_send)
    TextView send;

    /**
     * Holds the tag types from loadData; tag positions in the flow layout index into this list.
     */
    List<AipaiTypeBean> datas;

    /**
     * The request body. initView, the location picker result, tag clicks and sendAp each fill part
     * of it.
     */
    AipaiAddParam param;
    /**
     * Local image paths. An empty string stands for the add tile and is never uploaded.
     */
    ArrayList<String> photos;
    PhotoAdapter adapter;
    /**
     * Remote URLs gathered during one send, added in the order the upload responses arrive.
     */
    ArrayList<String> path = new ArrayList<>();
    /**
     * Counts the photo entries finished in the current send, empty placeholders included.
     */
    int uploadNum=0;

    @SuppressLint("CheckResult")
    @Override
    public void initView() {
        setBlackFontStatusBarFullColor();
        param=new AipaiAddParam();

        ReturnBean userBean = spUtil.getUserBean();
        param.gr_id=userBean.getId();
        param.name=userBean.getNc_name();
        param.username=userBean.getPhone();

        // Uses the location that MyLocationManager already holds. An empty address leaves lat, lng
        // and location blank and the checkbox unchecked.
        if(MyLocationManager.myAddress.isEmpty()){
            param.location="";
            param.lat="";
            param.lng="";
            locat.setText("位置信息获取失败");
            locat.setChecked(false);
        }else {
            param.location=MyLocationManager.myAddress;
            param.lat=MyLocationManager.mylatitude+"";
            param.lng=MyLocationManager.mylongitude+"";
            locat.setText(param.location);
            locat.setChecked(true);
        }

        // With GPS off, the user is offered the location settings screen; with GPS on, location
        // permissions are requested.
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        //判断GPS是否开启
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)){
            //GPS未开启，提示用户去设置中开启
            new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("系统检测到未开启GPS定位服务,是否开启")
                    .setPositiveButton("开启", (dialog1, which) -> {
                        Intent intent = new Intent();
                        intent.setAction(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        // onActivityResult has no branch for request code 10025, so returning from
                        // settings changes nothing here.
                        startActivityForResult(intent,10025);
                        dialog1.dismiss();
                    }).setNegativeButton("取消",(dialog12, which) -> dialog12.dismiss()).show();
        }else {
            RxPermissions rxPermissions=new RxPermissions(this);
            // requestEach emits once per permission, so the toast can appear once for each of the
            // two that is denied.
            rxPermissions.requestEach(Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(permission -> {
                if (!permission.granted) {
                    Toast.makeText(this, "您没有授权该权限，请在设置中打开授权!", Toast.LENGTH_SHORT).show();
                }
            });
        }

        photos=new ArrayList();
        // The empty entry becomes the add tile, so a fresh screen shows a single cell that opens
        // the picker.
        photos.add("");
        GridLayoutManager layoutManager=new GridLayoutManager(this, 3);
        rec.setLayoutManager(layoutManager);
        adapter =new PhotoAdapter(photos);
        rec.setAdapter(adapter);
    }

    @OnClick(R.id.aipai_location)
    public void getLocationAddress(View view){
        // The chosen address returns under request code 10001 and is handled in onActivityResult.
        startActivityForResult(new Intent(this, LocalAddressActivity.class),10001);
    }

    @Override
    public void loadData() {
        OkGo.<Result<List<AipaiTypeBean>>>get("https://app.example/zhsqapp/apiAjax/apAjax!apType.do")
                .headers("accessToken",spUtil.getToken())
                .params("token",spUtil.getToken())
                .execute(new JsonCallback<Result<List<AipaiTypeBean>>>() {
                    @Override
                    public void onSuccess(Response<Result<List<AipaiTypeBean>>> response) {
                        // Kept in a field because the tag click listener below maps selected
                        // positions back to type codes.
                        datas=response.body().data;
                        TagAdapter<AipaiTypeBean> tagAdapter2=new TagAdapter<AipaiTypeBean>(datas) {
                            @Override
                            public View getView(FlowLayout parent, int position, AipaiTypeBean bean) {
                                TextView sortname = (TextView) LayoutInflater.from(SendAipaiActivity.this).inflate(R.layout.item_tag, parent, false);
                                sortname.setText(bean.getName());
                                return sortname;
                            }
                        };
                        flowLayout.setAdapter(tagAdapter2);
                        flowLayout.setOnTagClickListener((view, position, parent) -> {
                            Iterator<Integer> iterator=flowLayout.getSelectedList().iterator();
                            // Takes the first selected position, or "" when nothing is selected,
                            // so clearing the tag empties sort and Send blocks again.
                            param.sort=iterator.hasNext() ? datas.get(iterator.next()).getCode() : "";
                            return false;
                        });
                    }
                });
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_send_aipai;
    }

    @OnClick(R.id.button_back)
    public void OnClick(View view){
        finish();
    }

    @OnClick(R.id.button_send)
    public void Send(View view){
        // sort starts as "" and is set only by a tag click.
        if(param.sort.isEmpty()){
            MToast.showToast(this,"您还没有选择爱拍章贡的类型");
            return;
        }
        // The initial list holds only the empty placeholder, so a size of one is taken to mean no
        // photo was chosen.
        if(photos.size()==1){
            MToast.showToast(this,"您还没有选择要上传的图片");
            return;
        }
        // The button stays disabled until the submit request's onFinish or a failed upload
        // re-enables it.
        send.setClickable(false);
        // Both are reset so counts and URLs from an earlier failed attempt do not leak into this
        // send.
        uploadNum=0;
        path.clear();
        // Each entry starts its own request. Empty entries are counted at once, inside this loop.
        for (String s:photos){
            uploadPhoto(s);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==106&&resultCode==RESULT_OK)
        {
            // Replaces the list that Send and isSave read with the picker's paths.
            photos= (ArrayList<String>) Matisse.obtainPathResult(data);
            // setNewData appends an add tile when fewer than nine images are shown.
            adapter.setNewData(Matisse.obtainPathResult(data));
        }else if(requestCode==10001&&resultCode==RESULT_OK&&data!=null){
            param.location=data.getStringExtra("address");
            param.lat=data.getStringExtra("lat");
            param.lng=data.getStringExtra("lng");

            locat.setText(param.location);
            locat.setChecked(true);
        }else if(requestCode==10001&&data==null){
            locat.setText("点击获取地址信息");
            locat.setChecked(false);
            param.location="";
            param.lat="";
            param.lng="";
        }
    }

    private void uploadPhoto(String s) {
        // A placeholder counts as done without a request, so the counter can still reach
        // photos.size().
        if(s.trim().isEmpty()){
            uploadNum++;
            sendAp();
            return;
        }
        File file=new File(s);
        OkGo.<PhotoResult>post("https://app.example/MyTest/aipai/file!upload2")
                .headers("accessToken",spUtil.getToken())
                .params("token",spUtil.getToken())
                .params("dir","image")
                .params("img",file)
                .execute(new MCallBack<PhotoResult>(this) {
                    @Override
                    public void onSuccess(Response<PhotoResult> response) {
                        // The server reports success with the error code "0"; url is then a path
                        // relative to the upload folder.
                        if(response.body().getError().equals("0")){
                            path.add("https://app.example/MyTest/upload/"+ response.body().getUrl());

                            Log.e("Httplog -s","本地图片路径："+file.getAbsolutePath()+" ---接口返回图片路径："+ response.body().getUrl());
                            uploadNum++;
                            sendAp();
                        }else {
                            MToast.showToast(SendAipaiActivity.this,"上传失败");
                            // uploadNum is not raised on failure, so in this attempt the counter
                            // stays below photos.size() and the post is not submitted.
                            send.setClickable(true);
                        }
                    }

                    @Override
                    public void onError(Response<PhotoResult> response) {
                        super.onError(response);
                        send.setClickable(true);
                    }
                });
    }

    private void isSave(){
        // With no text and only the placeholder, the screen closes without asking.
        if(content.getText().toString().isEmpty()&&photos.size()==1){
            finish();
            return;
        }
        ShowDialog showDialog=new ShowDialog();
        showDialog.show(this, "Dialog", "是否保存至草稿", new ShowDialog.OnBottomClickListener() {
            @Override
            public void positive() {
                // Stores the text and the current photo list and marks a draft as present.
                spUtil.setAipai(content.getText().toString());
                spUtil.setAipaiPhotos(photos);
                spUtil.setHasDraft(true);
                finish();
            }

            @Override
            public void negative() {
                // Choosing not to save also wipes any earlier draft.
                spUtil.setHasDraft(false);
                spUtil.setAipai("");
                spUtil.setAipaiPhotos(null);
                finish();
            }
        });
    }

    private void sendAp(){
        // Example: photos ["a", "b", ""] gives 1 for the placeholder and 1 for each successful
        // upload, so the third call submits.
        if(photos.size()==uploadNum){
            StringBuilder builder=new StringBuilder();
            for (String s:path){
                builder.append(s);
                builder.append(",");
            }
            Log.e("http",builder.toString());
            // Drops the trailing comma, so "u1,u2," becomes "u1,u2".
            param.photo=builder.toString().substring(0,builder.length()-1);
            param.content=content.getText().toString();

            OkGo.<JSONObject>post("https://app.example/zhsqapp/apiAjax/apAjax!apAdd.do")
                    .headers("accessToken",spUtil.getToken())
                    .upJson(ParseJsonUtil.toJson(param))
                    .execute(new MCallBack<JSONObject>(this) {
                        @Override
                        public void onSuccess(Response<JSONObject> response) {
                            // On success the draft is cleared and RELOAD_AP is posted on the
                            // default EventBus before closing.
                            if(response.isSuccessful()){
                                MToast.showToast(SendAipaiActivity.this,"发送成功");
                                spUtil.setHasDraft(false);
                                spUtil.setAipai("");
                                spUtil.setAipaiPhotos(null);
                                EventBus.getDefault().post(new MessageEvent(MessageEvent.RELOAD_AP));
                                finish();
                            }else {
                                MToast.showToast(SendAipaiActivity.this,"发送失败");
                            }
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            send.setClickable(true);
                        }
                    });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back offers to save a draft and consumes the key event.
        if(keyCode== KeyEvent.KEYCODE_BACK){
            isSave();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Serialized to JSON as the post body, so the field names are the request keys. As an inner
     * class, its token initializer reads spUtil when the object is created in initView.
     */
    public class AipaiAddParam{
        public String token=spUtil.getToken();
        public String photo="";
        public String name="";
        public String gr_id="";
        public String sort="";
        public String content="";
        /**
         * Defaults to "1" and is not changed anywhere in this activity.
         */
        public String state="1";
        public String lat="";
        public String lng="";
        public String location="";
        public String username="";
    }

    public class PhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        /**
         * Nine matches the picker's maxSelectable, so the add tile disappears once nine images are
         * shown.
         */
        final int max=9;
        public PhotoAdapter(List<String> list) {
            super(R.layout.item_photo,list);
        }

        @Override
        public void setNewData(@Nullable List<String> data) {
            super.setNewData(data);
            // For example, three picked paths give four cells, with the add tile last.
            if(data.size()<max){
                addData("");
            }
        }

        @SuppressLint("CheckResult")
        @Override
        protected void convert(BaseViewHolder holder, String path) {
            ImageView img=holder.getView(R.id.photo_img);
            ImageButton cencel=holder.getView(R.id.photo_cencel);
            // An empty path is drawn as the add tile with the remove button hidden, because
            // setGone's false argument means not visible.
            if(path.isEmpty()){
                holder.setGone(R.id.photo_cencel,false);
                img.setImageResource(R.mipmap.p11);
            }else {
                holder.setGone(R.id.photo_cencel,true);
                Glide.with(SendAipaiActivity.this)
                        .load(path)
                        .error(R.mipmap.default_ic)
                        .fallback(R.mipmap.default_ic)
                        .placeholder(R.mipmap.default_ic)
                        .fitCenter()
                        .into(img);
            }
            // The add tile opens the picker after storage permission is granted; an image opens
            // the viewer.
            img.setOnClickListener(view -> {
                if(path.isEmpty()){
                    RxPermissions rxPermissions=new RxPermissions(SendAipaiActivity.this);
                    rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(
                            result -> {
                                if (result) {
                                    // Allows camera capture through the given file provider
                                    // authority, and returns up to nine paths under request code
                                    // 106.
                                    Matisse.from(SendAipaiActivity.this)
                                            .choose(MimeType.of(MimeType.JPEG,MimeType.PNG,MimeType.BMP,MimeType.WEBP))
                                            .countable(true)
                                            .capture(true)
                                            .isCrop(true)
                                            .captureStrategy(
                                                    new CaptureStrategy(true, "com.zhzg.fileprovider"))
                                            .maxSelectable(9)
                                            .gridExpectedSize(
                                                    getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                            .imageEngine(new MGlideEngine())
                                            .forResult(106);
                                }
                            });

                }else {
                    // The viewer gets the whole photos list and starts at the tapped position.
                    Intent intent = new Intent(mContext, PhotoViewer.class);
                    intent.putStringArrayListExtra("urls", photos);
                    intent.putExtra("page", holder.getAdapterPosition());
                    mContext.startActivity(intent);
                }
            });
            cencel.setOnClickListener(view -> {
                // remove(Object) deletes only the first equal path from the adapter data and from
                // photos.
                mData.remove(path);
                photos.remove(path);
                // Adds the add tile back after a removal drops the count below nine, unless one is
                // already there.
                if(mData.size()<max&&!mData.contains("")){
                    addData("");
                }
                notifyDataSetChanged();
            });
        }
    }

    /**
     * The upload response: error "0" means success, and url is relative to the upload folder.
     */
    public class PhotoResult{
        String error;
        String url;

        public String getError() {
            return error;
        }

        public void setError(String error) {
            this.error = error;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
