/*
 * Shows a grid of image paths passed in as AList with check marks on the paths already chosen,
 * lets the user toggle choices up to picno, and hands the chosen list back to z_PICActivity. The
 * selected list is shared by the grid adapter, the click handler and the OK button, so each change
 * is redrawn and recounted right after it happens.
 */
package com.syretro.zhzg.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.syretro.zhzg.R;
import com.syretro.zhzg.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;

import krt.wid.util.MToast;

/**
 * 一个相册文件夹的图片，点选最多 picno 张，确定后把选中的路径（"dataList"）交回 z_PICActivity
 */
public class AlbumActivity extends BaseActivity {

    private ArrayList<String> selected;
    private ArrayList<String> paths;
    private int picno;
    private Button okBt;
    private BaseAdapter adapter;

    @Override
    public int bindLayout() {
        return R.layout.activity_album;
    }

    @Override
    public void initView() {
        // Starts from the earlier choice so paths chosen before stay checked; missing extras fall
        // back to empty lists and a limit of 1.
        selected = getIntent().getStringArrayListExtra("dataList");
        if (selected == null) {
            selected = new ArrayList<>();
        }
        paths = getIntent().getStringArrayListExtra("AList");
        if (paths == null) {
            paths = new ArrayList<>();
        }
        picno = getIntent().getIntExtra("picno", 1);
        okBt = findViewById(R.id.album_ok);
        okBt.setOnClickListener(v -> {
            // With CLEAR_TOP and SINGLE_TOP, a z_PICActivity already in the stack is brought back
            // and receives the list as a new intent instead of a second copy starting, and the
            // screens above it are closed.
            startActivity(new Intent(this, z_PICActivity.class).putExtra("dataList", selected)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
            finish();
        });
        findViewById(R.id.album_back).setOnClickListener(v -> finish());
        GridView grid = findViewById(R.id.album_grid);
        grid.setAdapter(adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return paths.size();
            }

            @Override
            public Object getItem(int position) {
                return paths.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = convertView != null ? convertView
                        : getLayoutInflater().inflate(R.layout.item_album, parent, false);
                Glide.with(AlbumActivity.this).load(new File(paths.get(position))).centerCrop()
                        .into((ImageView) view.findViewById(R.id.album_img));
                // The mark is set on every bind because cells are reused; INVISIBLE keeps its
                // space so cells keep their size.
                view.findViewById(R.id.album_check).setVisibility(
                        selected.contains(paths.get(position)) ? View.VISIBLE : View.INVISIBLE);
                return view;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> {
            String path = paths.get(position);
            // Unchecking is allowed even at the limit. Example: with picno 3 and three chosen,
            // tapping a new photo only shows the toast, while tapping a chosen one drops the count
            // to 2/3.
            if (selected.contains(path)) {
                selected.remove(path);
            } else if (selected.size() >= picno) {
                MToast.showToast(this, "最多选择" + picno + "张照片");
                return;
            } else {
                selected.add(path);
            }
            // Redraws the check marks; without it the grid would keep showing the old state.
            adapter.notifyDataSetChanged();
            showCount();
        });
        showCount();
    }

    private void showCount() {
        // For example 确定(2/3) once two of three allowed photos are chosen.
        okBt.setText("确定(" + selected.size() + "/" + picno + ")");
    }

    @Override
    public void loadData() {
    }
}
