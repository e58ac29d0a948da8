/*
 * Collects a report made of text, one tag, a street or township, a location, and either a video
 * with its cover image or up to nine photos, then posts it as JSON to the server. initView fills a
 * CXAddParam from the stored user and the cached location and checks GPS and location permissions.
 * loadData fetches the tag list into the flow layout and the street list into a bottom dialog,
 * then sets up the video player when a "vrl" extra is present and the photo grid otherwise. send
 * validates the form and starts the uploads, and each upload callback calls sendCX, which posts
 * only when every counted photo is done or when both the video and cover URLs are set. The vrl
 * field picks the mode everywhere, and param is the shared state each step writes into.
 */
package com.syretro.zhzg.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import com.syretro.zhzg.bean.EvenTagBean;
import com.syretro.zhzg.bean.ReturnBean;
import com.syretro.zhzg.bean.StreetBean;
import com.syretro.zhzg.event.MessageEvent;
import com.syretro.zhzg.util.MCallBack;
import com.syretro.zhzg.util.MGlideEngine;
import com.syretro.zhzg.util.MyCustomController;
import com.syretro.zhzg.util.MyLocationManager;
import com.syretro.zhzg.view.photo.viewer.PhotoViewer;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import krt.wid.http.Result;
import krt.wid.inter.UploadCallBack;
import krt.wid.util.MToast;
import krt.wid.util.MUpload;
import krt.wid.util.ParseJsonUtil;

import org.greenrobot.eventbus.EventBus;

public class SendCXActivity extends BaseActivity {

    @BindView(R.id.cx_location)
    CheckBox locat;
    @BindView(R.id.cx_content)
    EditText content;
    @BindView(R.id.cx_street)
    Button spinnerStreet;
    @BindView(R.id.cx_send)
    Button send;
    @BindView(R.id.cx_video)
    RelativeLayout layout;
    @BindView(R.id.flowlayout)
    TagFlowLayout flowLayout;
    @BindView(R.id.cx_photos)
    RecyclerView rec;
    @BindView(R.id.cx_videoplayer)
    NiceVideoPlayer mPlayer;

    /**
     * Tag dictionary from the server; positions selected in flowLayout are indexes into this list.
     */
    List<EvenTagBean> datas;

    PhotoAdapter adapter;

    /**
     * Video path and cover image path from the intent extras; both may be null, and a non-empty
     * vrl switches the whole screen to video mode.
     */
    String vrl, fm;

    /**
     * Local photo paths; in photo mode it starts as a single "" entry and is replaced by the
     * picker result.
     */
    ArrayList<String> photos;
    /**
     * Server URLs returned by photo uploads, in the order the uploads finish, later joined into
     * fileUrl.
     */
    ArrayList<String> path = new ArrayList<>();
    /**
     * Counts finished photo entries, including empty entries that are skipped without uploading;
     * sendCX compares it with photos.size().
     */
    int uploadNum = 0;
    /**
     * Request body built up across the screen and serialized to JSON in sendCX.
     */
    CXAddParam param;
    /**
     * Street picker dialog, built once by setDialog.
     */
    Dialog mCameraDialog;

    @Override
    public int bindLayout() {
        return R.layout.activity_send_cx;
    }

    @Override
    @SuppressLint("CheckResult")
    public void initView() {
        setBlackFontStatusBarFullColor();
        vrl = getIntent().getStringExtra("vrl");
        fm = getIntent().getStringExtra("fm");
        param = new CXAddParam();

        // Copies the stored user's identity into the reporter part of the request.
        ReturnBean userBean = spUtil.getUserBean();
        param.zhzgUserVo.avatar = userBean.getGrurl();
        param.zhzgUserVo.id = userBean.getId();
        param.zhzgUserVo.nickname = userBean.getNc_name();
        param.zhzgUserVo.phoneNumber = userBean.getPhone();

        // File type "3" marks a video report and "1" a photo report, as the field comment in
        // DispatchEventFileVo states.
        if (vrl != null && !vrl.isEmpty()) {
            param.dispatchEventFileVo.fileType = "3";
        } else {
            param.dispatchEventFileVo.fileType = "1";
        }
        // Uses the location last cached in MyLocationManager's static fields; when no address is
        // cached, the location fields are blanked and the box is left unchecked so a tap can fetch
        // one.
        if (MyLocationManager.myAddress.isEmpty()) {
            param.dispatchEventVo.address = "";
            param.dispatchEventVo.lat = "";
            param.dispatchEventVo.lng = "";

            locat.setText("位置信息获取失败,点击刷新");
            locat.setChecked(false);
        } else {
            param.dispatchEventVo.address = MyLocationManager.myAddress;
            param.dispatchEventVo.lat = MyLocationManager.mylatitude + "";
            param.dispatchEventVo.lng = MyLocationManager.mylongitude + "";

            locat.setText(param.dispatchEventVo.address);
            locat.setChecked(true);
        }

        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // 判断GPS是否正常启动
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            new RxPermissions(this).requestEach(Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(aBoolean -> {
                if (!aBoolean.granted) {
                    Toast.makeText(SendCXActivity.this, "您没有授权该权限，请在设置中打开授权!", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("系统检测到未开启GPS定位服务,是否开启")
                    .setPositiveButton("开启", (dialog, which) -> {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        // Opens the system location settings under request code 10025.
                        startActivityForResult(intent, 10025);
                        dialog.dismiss();
                    })
                    .setNegativeButton("取消", (dialog, which) -> dialog.dismiss()).show();

        }

    }

    @Override
    public void loadData() {
        // Loads the tag dictionary of type "event_tags"; each tag is drawn from item_tag with its
        // name.
        OkGo.<Result<List<EvenTagBean>>>post("http://203.0.113.1:9022/whistle-report/api/base/getDictionary")
                .headers("accessToken", spUtil.getToken())
                .params("type", "event_tags")
                .execute(new MCallBack<Result<List<EvenTagBean>>>(this) {
                    @Override
                    public void onSuccess(Response<Result<List<EvenTagBean>>> response) {
                        // datas is replaced here, and the click listener below indexes into this
                        // same list.
                        datas = response.body().data;
                        TagAdapter<EvenTagBean> adapter = new TagAdapter<EvenTagBean>(datas) {
                            @Override
                            public View getView(FlowLayout parent, int position, EvenTagBean bean) {
                                TextView textView = (TextView) LayoutInflater.from(SendCXActivity.this).inflate(R.layout.item_tag, parent, false);
                                textView.setText(bean.getName());
                                return textView;
                            }
                        };
                        flowLayout.setAdapter(adapter);
                        // 取第一个选中的标签，没有选中时清空
                        flowLayout.setOnTagClickListener((view, position, parent) -> {
                            // Takes the first position the selected-set iterator yields and stores
                            // that tag's code; with nothing selected, govTag becomes "" and send
                            // refuses to post.
                            Iterator<Integer> iterator = flowLayout.getSelectedList().iterator();
                            param.dispatchEventVo.govTag = iterator.hasNext()
                                    ? datas.get(iterator.next()).getCode() : "";
                            return false;
                        });

                    }
                });

        // Loads the street and township list (type 2) for the bottom picker dialog.
        OkGo.<Result<List<StreetBean>>>post("http://203.0.113.1:9022/whistle-report/api/base/getOrganRegion")
                .headers("accessToken", spUtil.getToken())
                .params("type", 2)
                .execute(new MCallBack<Result<List<StreetBean>>>(this) {
                    @Override
                    public void onSuccess(Response<Result<List<StreetBean>>> response) {
                        //加入选择信息
                        StreetBean c = new StreetBean();
                        c.setName("请选择要反馈的街道/乡镇");
                        // The placeholder has a name but no code, and it is inserted at index 0 of
                        // the same list the dialog shows, so dialog positions line up with list
                        // indexes.
                        response.body().data.add(0, c);
                        setDialog(response.body().data);
                    }
                });

        // Video mode shows the player and hides the photo grid; the cover image fm is loaded into
        // the controller's image, with a placeholder until it arrives.
        if (!(vrl == null || vrl.isEmpty())) {
            //播放视频
            layout.setVisibility(View.VISIBLE);
            rec.setVisibility(View.GONE);
            mPlayer.setPlayerType(111);
            mPlayer.setUp(vrl, null);
            MyCustomController controller = new MyCustomController(this);
            controller.setTitle("");
            controller.imageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(this).load(fm).placeholder(R.mipmap.video_zwimg).into(controller.imageView());
            controller.hideShare();
            mPlayer.setController(controller);
        } else {
            //photos
            photos = new ArrayList<>();
            // The single "" entry is drawn by PhotoAdapter as the add tile in a three-column grid.
            photos.add("");
            GridLayoutManager manager = new GridLayoutManager(this, 3);
            rec.setLayoutManager(manager);
            adapter = new PhotoAdapter(photos);
            rec.setAdapter(adapter);
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 109 is the image picker; both photos and the adapter receive the chosen paths,
        // and setNewData appends the add tile when fewer than nine were picked.
        if (requestCode == 109 && resultCode == Activity.RESULT_OK) {
            photos = (ArrayList<String>) Matisse.obtainPathResult(data);
            adapter.setNewData(Matisse.obtainPathResult(data));
        } else if (resultCode == 10001) {
            param.dispatchEventVo.address = data.getStringExtra("detailAddress");
            param.dispatchEventVo.lat = data.getStringExtra("lat");
            param.dispatchEventVo.lng = data.getStringExtra("lng");
            locat.setText(param.dispatchEventVo.address);
            locat.setChecked(true);
        } else if (requestCode == 10001 && resultCode == Activity.RESULT_OK && data != null) {
            param.dispatchEventVo.address = data.getStringExtra("address");
            param.dispatchEventVo.lat = data.getStringExtra("lat");
            param.dispatchEventVo.lng = data.getStringExtra("lng");
            locat.setText(param.dispatchEventVo.address);
            locat.setChecked(true);
        } else if (requestCode == 10001 && data == null) {
            locat.setText("点击获取地址信息");
            locat.setChecked(false);
            param.dispatchEventVo.address = "";
            param.dispatchEventVo.lat = "";
            param.dispatchEventVo.lng = "";
        }

    }

    @OnClick(R.id.cx_street)
    public void clickSpinner(View v) {
        spinnerStreet.performClick();
    }

    @OnClick(R.id.cx_send)
    public void send(View view) {
        param.dispatchEventVo.info = content.getText().toString();
        // A tag is required before anything else is checked.
        if (param.dispatchEventVo.govTag.isEmpty()) {
            MToast.showToast(this, "您还没有选择吹哨报到的类型");
            return;
        }
        // In photo mode the starting list holds only the placeholder entry, so a size of one is
        // treated as no photo chosen.
        if ((vrl != null && !vrl.isEmpty()) || (photos.size() != 1)) {
            // region5Code is only set by clicking an item in the street dialog.
            if (param.dispatchEventVo.region5Code.isEmpty()) {
                MToast.showToast(this, "您还没有选择要反馈的街道/乡镇");
                return;
            }
            if (!(vrl == null || vrl.isEmpty())) {
                // Both URLs are cleared first so that sendCX's emptiness check waits for both
                // uploads; the two uploads run independently, and whichever finishes second
                // triggers the post.
                param.dispatchEventFileVo.fileUrl = "";
                param.dispatchEventVo.appVideoImage = "";
                uploadFile(vrl, "media");
                uploadFile(fm, "image");
            } else {
                // Resets the counter and the URL list so a repeated tap does not count uploads
                // from an earlier attempt; every entry, empty or not, goes through uploadFile.
                uploadNum = 0;
                path.clear();
                for (String p : photos) {
                    MToast.showToast(this, p);
                    uploadFile(p);
                }
            }
        } else {
            MToast.showToast(this, "您还没有选择要上传的图片");
        }
    }

    private void uploadFile(String filePath) {
        // An empty entry counts as done right away, so uploadNum can still reach photos.size().
        if (filePath.isEmpty()) {
            uploadNum++;
            sendCX();
            return;
        }
        File f = new File(filePath);
        // For example, with photos ["a","b"] each successful upload adds one URL and one count,
        // and after the second finishes uploadNum is 2, equal to the size, so sendCX posts; a
        // failed upload shows a toast and is never counted, so that attempt never posts.
        OkGo.<PhotoResult>post("http://203.0.113.1:9022/whistle-report/api/upload/localFileUpload")
                .headers("accessToken", spUtil.getToken())
                .params("dir", vrl == null || vrl.isEmpty() ? "image" : "media")
                .params("file", f)
                .params("userId", spUtil.getUserBean().getId())
                .execute(new MCallBack<PhotoResult>(this) {
                    @Override
                    public void onSuccess(Response<PhotoResult> response) {
                        // PhotoResult.code is a String, so success is compared as the text "200".
                        if (response.body().getCode().equals("200")) {
                            path.add(response.body().getData());
                            uploadNum++;
                            sendCX();
                        } else {
                            MToast.showToast(SendCXActivity.this, "上传时发生错误：" + response.body().msg);
                        }
                    }
                });
    }

    /**
     * Uploads a single video or cover file through MUpload; here the result's code is compared as
     * a number.
     */
    private void uploadFile(String filePath, final String dir) {
        MUpload.newBuilder(SendCXActivity.this)
                .setUrl("http://203.0.113.1:9022/whistle-report/api/upload/localFileUpload")
                .addHeader("accessToken", spUtil.getToken())
                .addFile("file", Arrays.asList(filePath))
                .addParam("dir", dir)
                .addParam("userId", spUtil.getUserBean().getId())
                .execute(new UploadCallBack<Result<String>>() {
                    @Override
                    public void onSuccess(Result<String> r) {
                        if (r.code == 200) {
                            // The "image" upload is the cover and goes into appVideoImage; the
                            // other result becomes the video's fileUrl.
                            if (dir.equals("image")) {
                                param.dispatchEventVo.appVideoImage = r.data;
                            } else {
                                param.dispatchEventFileVo.fileUrl = r.data;
                            }
                            sendCX();
                        } else {
                            MToast.showToast(SendCXActivity.this, "上传时发生错误：" + r.data);
                        }
                    }
                });
    }

    private void sendCX() {
        boolean b = false;
        // Photo branch: all entries are counted as done, and photos is null in video mode, so this
        // cannot match there.
        if (photos != null && photos.size() == uploadNum) {
            b = true;
            StringBuilder sb = new StringBuilder();
            for (String s : path) {
                sb.append(s);
                sb.append(",");
            }
            // URLs are joined with a comma after each one, so ["u1","u2"] gives "u1,u2,".
            param.dispatchEventFileVo.fileUrl = sb.toString();
        }
        //是视频，视频和封面都非空
        if (vrl != null && !vrl.isEmpty()
                && !param.dispatchEventFileVo.fileUrl.isEmpty() && !param.dispatchEventVo.appVideoImage.isEmpty()) {
            b = true;
        }
        if (b) {
            Log.e("httpLog-json", ParseJsonUtil.toJson(param));
            Log.e("httpLog-info", param.dispatchEventVo.info);
            OkGo.<PhotoResult>post("http://203.0.113.1:9022/whistle-report/api/zhdnApp/saveGov")
                    .headers("accessToken", spUtil.getToken())
                    .upJson(ParseJsonUtil.toJson(param))
                    .execute(new MCallBack<PhotoResult>(this) {
                        @Override
                        public void onSuccess(Response<PhotoResult> response) {
                            if (response.body().getCode().equals("200")) {
                                MToast.showToast(SendCXActivity.this, "发布成功");
                                // Broadcasts UPDATE_CX over EventBus so subscribers can refresh,
                                // then closes the screen.
                                EventBus.getDefault().post(new MessageEvent(MessageEvent.UPDATE_CX));
                                finish();
                            } else {
                                MToast.showToast(SendCXActivity.this, "发布失败");
                            }
                            send.setClickable(true);
                        }
                    });
        }
    }

    private void setDialog(final List<StreetBean> list) {
        // The dialog is built only on the first call; later calls with a new list change nothing.
        if (mCameraDialog == null) {
            mCameraDialog = new Dialog(SendCXActivity.this, R.style.CustomDialog);
            LinearLayout root = (LinearLayout) LayoutInflater.from(SendCXActivity.this).inflate(R.layout.bottom_dialog, null);
            //初始化视图
            ListView street = root.findViewById(R.id.cx_streets);
            // Single choice, with the placeholder at position 0 checked at first.
            street.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            ArrayAdapter<StreetBean> adapter = new ArrayAdapter<>(SendCXActivity.this, R.layout.item_street);
            adapter.addAll(list);
            street.setAdapter(adapter);

            street.setOnItemClickListener((parent, view, position, id) -> {
                // Stores the chosen street's code and shows its toString text, which is also the
                // text ArrayAdapter draws for each row.
                param.dispatchEventVo.region5Code = list.get(position).getCode();
                spinnerStreet.setText(list.get(position).toString());
            });

            street.setItemChecked(0, true);

            mCameraDialog.setContentView(root);
            Window dialogWindow = mCameraDialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);  //此处可以设置dialog显示的位置
            dialogWindow.setWindowAnimations(R.style.dialogWindowAnim);  //添加动画
            WindowManager.LayoutParams  lp = dialogWindow.getAttributes();  //获取对话框当前的参数值
            lp.x = 0;    //新位置X坐标
            lp.y = 0;    //新位置Y坐标
            // Full screen width; measure(0, 0) passes an unspecified measure spec, so the height
            // is the layout's natural height.
            lp.width = getResources().getDisplayMetrics().widthPixels; //宽度
            root.measure(0, 0);
            lp.height = root.getMeasuredHeight();
            lp.alpha = 9f;      //透明度
            dialogWindow.setAttributes(lp);
            // Replaces the ButterKnife click binding, so from now on tapping the street button
            // opens this dialog.
            spinnerStreet.setOnClickListener((v -> mCameraDialog.show()));
        }
    }

    /**
     * Response body of the upload and save calls; data holds the uploaded file's URL.
     */
    public class PhotoResult {

        public String code;
        public String data;
        public String msg;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }

    /**
     * Photo grid where an empty string is the add tile and any other item is a local image path.
     */
    public class PhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        /**
         * Maximum number of photos, also the picker's selection limit.
         */
        final int max = 9;

        public PhotoAdapter(@Nullable List<String> data) {
            super(R.layout.item_photo, data);
        }

        @Override
        public void setNewData(@Nullable List<String> data) {
            super.setNewData(data);
            // A full set of nine gets no add tile.
            if (data.size() < max) {
                addData("");
            }
        }

        @SuppressLint("CheckResult")
        @Override
        protected void convert(final BaseViewHolder helper, String item) {
            ImageView img = helper.getView(R.id.photo_img);
            ImageButton btn = helper.getView(R.id.photo_cencel);

            // setGone with false hides the delete button, so the add tile shows only the add
            // image.
            if (item.isEmpty()) {
                helper.setGone(R.id.photo_cencel, false);
                img.setImageResource(R.mipmap.p11);
            } else {
                helper.setGone(R.id.photo_cencel, true);
                Glide.with(SendCXActivity.this).load(item)
                        .error(R.mipmap.default_ic)
                        .fallback(R.mipmap.default_ic)
                        .placeholder(R.mipmap.default_ic)
                        .fitCenter().into(img);
            }

            img.setOnClickListener(v -> {
                // The add tile asks for storage permission, then opens the picker for up to max
                // images with camera capture; its result comes back as request 109.
                if (item.isEmpty()) {
                    new RxPermissions(SendCXActivity.this)
                            .request(Manifest.permission.READ_EXTERNAL_STORAGE)
                            .subscribe(granted -> {
                                if (granted) {
                                    Matisse.from(SendCXActivity.this)
                                            .choose(MimeType.of(MimeType.JPEG, MimeType.PNG, MimeType.BMP, MimeType.WEBP))
                                            .countable(true)
                                            .capture(true)
                                            .isCrop(true)
                                            .captureStrategy(
                                                    new CaptureStrategy(true, "com.zhzg.fileprovider"))
                                            .maxSelectable(max)
                                            .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                            .imageEngine(new MGlideEngine())
                                            .forResult(109);
                                }
                            });
                } else {
                    Intent intent = new Intent(mContext, PhotoViewer.class);
                    intent.putStringArrayListExtra("urls", photos);
                    // The add tile always sits at the end, so a photo's adapter position matches
                    // its index in photos.
                    intent.putExtra("page", helper.getAdapterPosition());
                    mContext.startActivity(intent);
                }
            });
            btn.setOnClickListener(v -> {
                // Removes the first equal path from both the adapter's list and photos; for
                // example, deleting one of nine photos leaves eight and brings the add tile back.
                mData.remove(item);
                photos.remove(item);
                if (mData.size() < max && !mData.contains("")) {
                    addData("");
                }
                notifyDataSetChanged();
            });

        }
    }

    /**
     * Event fields all default to "" so the isEmpty checks in send and sendCX never meet null.
     */
    class DispatchEventVo {

        public String address = "";
        public String appVideoImage = "";
        public String govTag = "";
        public String info = "";
        public String lat = "";
        public String lng = "";
        public String eventFrom = "2";
        public String region4Code = "360702";//县区   写死不加区分
        public String region5Code = "";      //街道范围

        private DispatchEventVo() {
        }

    }

    /**
     * Reporter identity, filled from the stored user in initView.
     */
    private class ZhzgUserVo {

        public String avatar = "";
        public String id = "";
        public String nickname = "";
        public String phoneNumber = "";

    }

    /**
     * fileType is overwritten in initView; fileUrl ends up as either the comma-joined photo URLs
     * or the single video URL.
     */
    private class DispatchEventFileVo {

        public String fileType = "0";    //1=照片 3=视频
        public String fileUrl = "";

    }

    /**
     * Root of the JSON body; the constructor creates all three parts so other code can assign
     * their fields directly.
     */
    public class CXAddParam {

        public DispatchEventVo dispatchEventVo;
        public DispatchEventFileVo dispatchEventFileVo;
        public ZhzgUserVo zhzgUserVo;

        public CXAddParam() {
            this.dispatchEventVo = new DispatchEventVo();
            this.dispatchEventFileVo = new DispatchEventFileVo();
            this.zhzgUserVo = new ZhzgUserVo();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases the player held by NiceVideoPlayerManager whenever the screen stops.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @OnClick(R.id.back)
    public void OnClick(View view) {
        this.finish();
    }

    @OnClick(R.id.cx_led)
    public void OnRecoder(View view) {
        // Starts VCRactivity without asking for a result.
        startActivity(new Intent(this, VCRactivity.class));
    }

    @OnClick(R.id.cx_location)
    public void getLocationAddress(View view) {
        // The address screen's answer is handled in onActivityResult under request 10001.
        startActivityForResult(new Intent(this, LocalAddressActivity.class), 10001);
    }

    @Override
    public void onBackPressed() {
        // When the player manager reports it handled the back press, the screen stays open.
        if (NiceVideoPlayerManager.instance().onBackPressd()) return;
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // In photo mode the player was never set up, and any exception from starting it is
        // ignored.
        try {
            mPlayer.start();
        } catch (Exception ignored) {
        }
    }
}
