/*
 * Shows a grid where the user picks up to nine photos, keeps the latest device location, and on
 * confirmation uploads the photos and posts a sign-in record. initView builds the grid and starts
 * a Baidu LocationClient whose listener stores the newest longitude and latitude in fields.
 * Tapping any grid cell asks for storage read permission and opens the Matisse picker with request
 * code 105, and onActivityResult hands the chosen paths to PicAdapter. The button opens a dialog
 * worded by spUtil.getqd_state(). Confirming calls upload(), which sends the files first and then
 * uses the returned file URLs to post to orderUpdate for states "1" and "2" or to activityUpdate
 * for "3" and "4".
 */
package com.syretro.zhzg.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syretro.zhzg.R;
import com.syretro.zhzg.activity.z_SingFinishActivity;
import com.syretro.zhzg.base.BaseFragment;
import com.syretro.zhzg.bean.UploadBean;
import com.syretro.zhzg.util.MCallBack;
import com.syretro.zhzg.util.MGlideEngine;
import com.syretro.zhzg.util.SpUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.ui.widget.CropImageView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import krt.wid.http.Result;
import krt.wid.inter.UploadCallBack;
import krt.wid.util.MToast;
import krt.wid.util.MUpload;

public class Sign_inFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Same value as Activity.RESULT_OK; onActivityResult compares resultCode against it.
     */
    public static final int RESULT_OK = -1;
    Unbinder unbinder;
    @BindView(R.id.home)
    RelativeLayout home;
    @BindView(R.id.sign_in_recyclerview)
    RecyclerView signInRecyclerview;
    @BindView(R.id.sing_in_but)
    Button singInBut;
    PicAdapter mAdapter;
    private boolean dealImage = false;
    /**
     * Written only by the location listener; both stay 0.0 until the first fix arrives, and
     * upload() sends whatever they hold at that moment.
     */
    private double mylongitude;
    private double mylatitude;
    SpUtil spUtil;
    @Override
    public int bindLayout() {
        return R.layout.fragment_sign_in;
    }

    @Override
    public void initView(View view) {
        spUtil = new SpUtil(getContext());
        // The grid is set up first, then location updates start, then the button gets its
        // listener; the coordinate fields fill in later, asynchronously.
        initAddimg();
        getLocation();
        singInBut.setOnClickListener(this);
    }

    @Override
    public void loadData() {

    }

    private void initAddimg() {
        // Three columns, so nine photos make three full rows.
        signInRecyclerview.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // Passing null gives PicAdapter an empty list, so its constructor adds the single
        // placeholder cell; mAdapter is kept for onActivityResult and upload().
        signInRecyclerview.setAdapter(mAdapter = new PicAdapter(null));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sing_in_but) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setIcon(R.mipmap.right);
            builder.setTitle("签到提示");
            // Each state sets its own message; a state outside "1" to "4" leaves the dialog with
            // only its icon, title and buttons.
            if (spUtil.getqd_state().equals("1")) {
                builder.setMessage("确定已经到场,即将开始服务？");
            }
            if (spUtil.getqd_state().equals("2")) {
                builder.setMessage("确定离场签到,即将结束服务？");
            }
            if (spUtil.getqd_state().equals("3")) {
                builder.setMessage("确定团体活动开场签到,即将开始活动");
            }
            if (spUtil.getqd_state().equals("4")) {
                builder.setMessage("确定团体活动离场签到,即将结束活动");
            }

            builder.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            // Only the positive button starts the upload; closing the dialog sends nothing.
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    upload();
                }
            });
            builder.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 105 matches the forResult(105) request made from the grid cells.
        if (resultCode == RESULT_OK && requestCode == 105) {
            dealImage = true;
            List<String> imagePathList = Matisse.obtainPathResult(data);

            // This replaces the whole list instead of appending, so a second pick discards the
            // first; the adapter re-adds the placeholder when fewer than nine paths come back.
            mAdapter.setNewData(imagePathList);
        }
    }


    private void upload() {
        // The list is copied so that dropping the placeholder leaves the adapter's own list
        // unchanged.
        List<String> paths = new ArrayList<>(mAdapter.getData());
        // The adapter adds the placeholder only when it is absent or to a fresh list, so it holds
        // at most one and a single remove is enough.
        if (paths.contains("placeholder")) {
            paths.remove("placeholder");
        }
        // For example, a grid showing only the placeholder leaves zero paths here, so nothing is
        // uploaded.
        if (paths.size() == 0) {
            MToast.showToast(getContext(), "上传图片不能为空!!");
            return;
        }
        // There are two steps: the files are compressed and sent under the field img with
        // dir=image, and the record is posted only from the success callback, using the returned
        // URLs.
        MUpload.newBuilder(mContext)
                .setUrl("http://service.example/app/system/file/appUploadMobiles")
                .addParam("dir", "image")
                .addFile("img", paths)
                .setNeedCompress(true)
                .execute(new UploadCallBack<Result<List<UploadBean>>>() {
                    @Override
                    public void onSuccess(Result<List<UploadBean>> response) {
                        List<UploadBean> beans = response.data;
                        String img = "";
                        // URLs are joined with a trailing comma, so two beans give "u1,u2,", and
                        // the substring below drops the last comma to send "u1,u2".
                        for (UploadBean bean : beans) {
                            img = img + bean.getFileUrl() + ",";
                        }
                        // An empty data list leaves img empty; returning here also keeps
                        // substring(0, -1) from running.
                        if (img.equals("")) {
                            MToast.showToast(getContext(), "图片不能为空！！");
                            return;
                        }
                        // The state is read again after the upload returns. States "1" and "2"
                        // post to orderUpdate, and "3" and "4" post to activityUpdate; within each
                        // pair, type is "1" for the arrival or opening sign-in and "2" for
                        // leaving, matching the dialog messages.
                        if (spUtil.getqd_state().equals("1")) {
                            // The token from the stored login bean goes in the accessToken header;
                            // id comes from spUtil.getqd_id() and lat/lng from the location
                            // fields.
                            OkGo.<Result>post("http://service.example/app/api/orderUpdate")
                                    .headers("accessToken", spUtil.getUserLoginBean().getToken())
                                    .params("id", spUtil.getqd_id())
                                    .params("imageStr", img.substring(0, img.length() - 1))
                                    .params("lat", "" + mylatitude)
                                    .params("lng", "" + mylongitude)
                                    .params("type", "1")
                                    .execute(new MCallBack<Result>(getActivity()) {

                                                 @Override
                                                 public void onSuccess(Response<Result> response) {
                                                     // Code 0 counts as success and opens
                                                     // z_SingFinishActivity; any other code shows the
                                                     // server's msg.
                                                     if (response.body().code == 0) {
                                                         startActivity(new Intent(getContext(), z_SingFinishActivity.class));
                                                     } else {
                                                         MToast.showToast(getContext(), response.body().msg);
                                                     }

                                                 }

                                             }
                                    );
                        }
                        // Same request as state "1" but with type "2".
                        if (spUtil.getqd_state().equals("2")) {
                            OkGo.<Result>post("http://service.example/app/api/orderUpdate").headers("accessToken", spUtil.getUserLoginBean().getToken())
                                    .params("id", spUtil.getqd_id())
                                    .params("imageStr", img.substring(0, img.length() - 1))
                                    .params("lat", "" + mylatitude)
                                    .params("lng", "" + mylongitude)
                                    .params("type", "2")
                                    .execute(new MCallBack<Result>(getActivity()) {

                                                 @Override
                                                 public void onSuccess(Response<Result> response) {
                                                     if (response.body().code == 0) {
                                                         startActivity(new Intent(getContext(), z_SingFinishActivity.class));
                                                     } else {
                                                         MToast.showToast(getContext(), response.body().msg);
                                                     }

                                                 }

                                             }
                                    );
                        }
                        // Same parameters as the order branches, sent to activityUpdate with type
                        // "1".
                        if (spUtil.getqd_state().equals("3")) {
                            OkGo.<Result>post("http://service.example/app/api/activityUpdate")
                                    .headers("accessToken", spUtil.getUserLoginBean().getToken())
                                    .params("id", spUtil.getqd_id())
                                    .params("imageStr", img.substring(0, img.length() - 1))
                                    .params("lat", "" + mylatitude)
                                    .params("lng", "" + mylongitude)
                                    .params("type", "1")
                                    .execute(new MCallBack<Result>(getActivity()) {

                                                 @Override
                                                 public void onSuccess(Response<Result> response) {
                                                     if (response.body().code == 0) {
                                                         startActivity(new Intent(getContext(), z_SingFinishActivity.class));
                                                     } else {
                                                         MToast.showToast(getContext(), response.body().msg);
                                                     }

                                                 }

                                             }
                                    );
                        }
                        // The activity leaving sign-in goes to activityUpdate with type "2".
                        if (spUtil.getqd_state().equals("4")) {
                            OkGo.<Result>post("http://service.example/app/api/activityUpdate")
                                    .headers("accessToken", spUtil.getUserLoginBean().getToken())
                                    .params("id", spUtil.getqd_id())
                                    .params("imageStr", img.substring(0, img.length() - 1))
                                    .params("lat", "" + mylatitude)
                                    .params("lng", "" + mylongitude)
                                    .params("type", "2")
                                    .execute(new MCallBack<Result>(getActivity()) {

                                                 @Override
                                                 public void onSuccess(Response<Result> response) {
                                                     if (response.body().code == 0) {
                                                         startActivity(new Intent(getContext(), z_SingFinishActivity.class));
                                                     } else {
                                                         MToast.showToast(getContext(), response.body().msg);
                                                     }

                                                 }

                                             }
                                    );
                        }


                    }

                });
    }

    /**
     * Created in getLocation() and stopped in onDestroyView().
     */
    private LocationClient locationClient;

    /**
     * Starts repeated location requests every 5000 ms. Each fix only overwrites the two coordinate
     * fields, so a sign-in uses whichever fix came last.
     */
    private void getLocation() {
        locationClient = new LocationClient(getContext());
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setIsNeedAddress(true);
        // bd09ll asks the Baidu SDK for latitude and longitude in its own coordinate system, and
        // those values are what lat and lng carry to the server; network positioning is preferred,
        // with GPS allowed.
        option.setCoorType("bd09ll");
        option.setPriority(LocationClientOption.NetWorkFirst);
        //设置定位请求的间隔，单位ms
        option.setScanSpan(5000);
        locationClient.setLocOption(option);
        //注册位置监听器
        locationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Each callback overwrites both values together; nothing else in the class writes
                // them.
                mylongitude = location.getLongitude();
                mylatitude = location.getLatitude();

            }
        });
        locationClient.start();
    }

    /**
     * Holds image paths plus at most one "placeholder" string, which renders as the pb_05 image
     * without a delete button; the placeholder is present whenever fewer than nine real images are
     * shown.
     */
    private class PicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public PicAdapter(@Nullable List<String> data) {
            super(R.layout.item_child_img, data);
            // This ensures an empty grid still has one tappable cell that opens the picker.
            if (mData.isEmpty()) {
                mData.add("placeholder");
            }
        }

        @Override
        public void setNewData(@Nullable List<String> data) {
            super.setNewData(data);
            // For example, three picked paths become four items with the placeholder last; nine
            // paths get no placeholder, since maxSelectable is nine.
            if (mData.size() < 9) {
                mData.add("placeholder");
            }
        }

        @Override
        public void remove(int position) {
            super.remove(position);
            dealImage = true;
            // Removing from a full grid adds the placeholder back at the end, so nine images
            // become eight plus the placeholder; if it is already present, nothing is added.
            if (!mData.contains("placeholder")) {
                addData("placeholder");
            }
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // Real paths load through Glide and show the delete button, while the placeholder
            // hides it; both branches set visibility because recycled views can switch between the
            // two kinds.
            if (!item.equals("placeholder")) {
                Glide.with(mContext)
                        .load(item)
                        .into((ImageView) helper.getView(R.id.img));
                helper.setVisible(R.id.delete, true).setOnClickListener(R.id.delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, so it is still correct after earlier
                        // removals have shifted items.
                        remove(helper.getLayoutPosition());
                    }
                });
            } else {
                helper.setImageResource(R.id.img, R.mipmap.pb_05)
                        .setVisible(R.id.delete, false);
            }
            // Every cell, whether a real image or the placeholder, opens the picker, and its
            // result replaces the whole list.
            helper.getView(R.id.img).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Storage read permission is requested first; the picker opens only when it is
                    // granted, and otherwise a toast points the user to settings.
                    new RxPermissions(getActivity())
                            .request(Manifest.permission.READ_EXTERNAL_STORAGE)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean granted) throws Exception {
                                    // The picker allows up to nine JPEG, PNG, BMP or WEBP images,
                                    // camera capture through the com.zhzg.fileprovider authority,
                                    // a circular crop and portrait orientation; 105 is the request
                                    // code that onActivityResult checks.
                                    if (granted) {
                                        // 已经获取权限
                                        Matisse.from(getActivity())
                                                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG, MimeType.BMP, MimeType.WEBP))
                                                .countable(true)
                                                .capture(true)
                                                .isCrop(true)
                                                .cropStyle(CropImageView.Style.CIRCLE)
                                                .captureStrategy(
                                                        new CaptureStrategy(true, "com.zhzg.fileprovider"))
                                                .maxSelectable(9)
                                                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                                                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                                .imageEngine(new MGlideEngine())
                                                .forResult(105);
                                    } else {
                                        // 未获取权限
                                        Toast.makeText(mContext, "您没有授权该权限，请在设置中打开授权!", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });


                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding after super.onCreateView attaches the @BindView fields to the returned view; the
        // Unbinder is kept so onDestroyView can release them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops location updates so the listener no longer writes into this fragment after its
        // view is gone.
        if (locationClient != null) {
            locationClient.stop();
        }
        // Nulls the bound view fields; the binding class throws if unbind runs twice.
        unbinder.unbind();
    }
}
