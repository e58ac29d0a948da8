/*
 * Full-screen gallery that pages through images passed as a JSON list under the "pics" extra,
 * starting at the "selected" index. A PagerAdapter creates one zoomable PhotoView per page and
 * loads it with Glide, while a page listener keeps the "n/total" counter in step with the pager.
 * Tapping an image closes the screen through onBackPressed. The download button asks for storage
 * write permission, shows a dialog, and then fetches the current page's entry as a URL, saving it
 * as a timestamped PNG and reporting the outcome in a toast.
 */
package com.syretro.zhzg.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.jaeger.library.StatusBarUtil;
import com.syretro.zhzg.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.youth.banner.transformer.BackgroundToForegroundTransformer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import krt.wid.util.MToast;
import krt.wid.util.ParseJsonUtil;

public class NewsPhotoActivity extends FragmentActivity {
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.pagenum)
    TextView pagenum;

    /**
     * Holds whatever the JSON list parses into. Each element is handed to Glide as is, and for
     * downloads it is turned into a URL with toString.
     */
    private List<Object> pics = new ArrayList<>();
    /**
     * Index of the first page to show; swiping does not update it.
     */
    private int seleted = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Above LOLLIPOP_MR1, that is API 23 and up, the status bar turns translucent over the
        // image with dark icons; older devices get a plain black bar instead.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            StatusBarUtil.setTranslucentForImageView(this, 0, null);
            StatusBarUtil.setLightMode(this);
        } else {
            StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.black));
        }
        setContentView(R.layout.activity_newsphoto);

        // Binding must follow setContentView so that pager and pagenum exist before the code below
        // uses them.
        ButterKnife.bind(this);

        // This replaces the empty list created at the field, so getCount and the counter both see
        // the parsed size.
        pics = ParseJsonUtil.getBeanList(getIntent().getStringExtra("pics"), Object.class);
        seleted = getIntent().getIntExtra("selected", 0);

        // Converts 15 dp to pixels: at density 2.0 the margin is 30 px, and at 1.5 it is 22.5,
        // truncated to 22.
        int pageMargin = (int) (getResources().getDisplayMetrics().density * 15);
        pager.setPageMargin(pageMargin);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pics.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                //新建一个显示图片的控件
                PhotoView photoView = new PhotoView(NewsPhotoActivity.this);
                // The view is added to the container here and removed in destroyItem;
                // isViewFromObject depends on the returned key being this same view.
                container.addView(photoView);
                photoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
                displayImage(pics.get(position), photoView);
                return photoView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position is zero-based, so the first of five pictures reads 1/5.
                pagenum.setText((position + 1) + "/" + pics.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        pager.setPageTransformer(false, new BackgroundToForegroundTransformer());
        // When the start index is 0 the pager's current item does not change, so onPageSelected
        // does not fire; the next line therefore sets the counter directly.
        pager.setCurrentItem(seleted);
        pagenum.setText((seleted + 1) + "/" + pics.size());
    }

    @SuppressLint("checkResult")
    @OnClick(R.id.pic_down)
    public void onClick(View v) {
        new RxPermissions(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    // If permission is denied, nothing happens: no dialog is shown and no message
                    // appears.
                    if (granted) {
                        new AlertDialog.Builder(NewsPhotoActivity.this)
                                .setTitle("下载提示")
                                .setMessage("是否将图片下载至本地")
                                .setCancelable(true)
                                .setNegativeButton("确定", (dialog, which) -> {
                                    // The millisecond timestamp gives repeated downloads of the
                                    // same picture distinct file names.
                                    String name = "pic" + System.currentTimeMillis() + ".png";
                                    // The image is taken from the page that is visible when the
                                    // dialog button is pressed, not when the download icon was
                                    // tapped.
                                    OkGo.<File>get(pics.get(pager.getCurrentItem()).toString())
                                            .execute(new FileCallback("/sdcard/智慧章贡/", name) {  //文件下载时，可以指定下载的文件目录和文件名

                                                @Override
                                                public void onSuccess(Response<File> response) {
                                                    String msg;
                                                    // The body is read only after isSuccessful, and the
                                                    // toast then shows the saved file's absolute path.
                                                    if (response.isSuccessful()) {
                                                        msg = "图片下载成功！已保存至" + response.body().getAbsolutePath();
                                                    } else {
                                                        msg = "图片下载失败";
                                                    }
                                                    MToast.showToast(NewsPhotoActivity.this, msg);
                                                }
                                            });
                                })
                                .setPositiveButton("取消", (dialog, which) -> {
                                    dialog.dismiss();
                                })
                                .create()
                                .show();
                    }
                });

    }

    private void displayImage(Object obj, ImageView photoView) {
        // Glide loads the element as given, and its request is tied to this activity's lifecycle.
        Glide.with(this).load(obj).into(photoView);
    }
}
