/*
 * Shows a web page in a WebFragment under a title bar with a close button, taking url and title
 * from the launching intent. onCreate sets the layout and status bar, wires the close button to
 * finish, then calls initView, which adds the fragment. onResume depends on that fragment already
 * existing.
 */
package com.syretro.zhzg.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaeger.library.StatusBarUtil;
import com.syretro.zhzg.R;
import com.syretro.zhzg.fragment.WebFragment;

public class h_WebActivity extends AppCompatActivity {
    private ImageView esc;
    private TextView mTitle;
    private String url;
    String title;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h__web);
        // On API 23 and above the status bar becomes translucent and switches to light mode; older
        // versions get a solid black bar.
        if (Build.VERSION.SDK_INT > 22) {
            StatusBarUtil.setTranslucentForImageView(this, 0, null);
            StatusBarUtil.setLightMode(this);
        } else {
            StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.black));
        }

        mTitle = (TextView) findViewById(R.id.mtitle);

        esc = (ImageView) findViewById(R.id.esc);
        esc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initView();
    }

    public void initView() {
        // With no title extra the title view is hidden, though setText still runs with null.
        if (getIntent().getStringExtra("title") == null) {
            mTitle.setVisibility(View.GONE);
        }
        url = getIntent().getStringExtra("url");
        mTitle.setText(getIntent().getStringExtra("title"));

        getSupportFragmentManager().beginTransaction().add(R.id.content, webFragment = new WebFragment().setUrl(url)).commit();
    }

    private WebFragment webFragment;

    @Override
    protected void onResume() {
        super.onResume();
        // The title field is not assigned in this class, so closeBack runs on every resume.
        if (title == null) {
            webFragment.closeBack();
        }
    }
}
