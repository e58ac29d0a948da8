/*
 * Lists the ticket options of one Cell62_1 and opens a purchase sheet for any of them. The
 * constructor takes the whole cell and uses its ggList as the rows. The buy button only shows a
 * not-yet-available toast. The buy-now button opens a BottomSheetDialog with the option's price
 * and its HTML note, and that sheet's own buy button shows the same toast and closes the sheet.
 */
package com.syretro.zhzg.adapter;

import android.support.design.widget.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syretro.zhzg.R;
import com.syretro.zhzg.bean.cell.Cell62_1;

import krt.wid.util.MToast;

public class Cell62Adapter extends BaseQuickAdapter<Cell62_1.GgListBean, BaseViewHolder> {

    Cell62_1 cell62_1;

    public Cell62Adapter(Cell62_1 data) {
        super(R.layout.item_cell62_1_child, data.getGgList());
        cell62_1 = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, final Cell62_1.GgListBean item) {
        // The price gets a yuan sign in front, and the count reads as tickets sold; for example,
        // count 12 shows "已售12张".
        helper.setText(R.id.name, item.getName())
                .setText(R.id.price, "￥" + item.getPrice())
                .setText(R.id.count, "已售" + item.getCount() + "张")
                .setOnClickListener(R.id.buy, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MToast.showToast(mContext, "功能开发中，敬请期待");
                    }
                })
                .setOnClickListener(R.id.buynow, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDialog(item);
                    }
                });
    }

    private void showDialog(Cell62_1.GgListBean item) {
        // A fresh view and dialog are built on every tap, and nothing is kept between openings.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_purchase, null);
        WebView web = (WebView) view.findViewById(R.id.web);
        ImageView clear = (ImageView) view.findViewById(R.id.clear);
        ImageView buynow = (ImageView) view.findViewById(R.id.buynow);
        TextView price = (TextView) view.findViewById(R.id.price);
        price.setText(item.getPrice() + "");

        // JavaScript is enabled so that the script appended to the note HTML runs. The script
        // stretches every img to the page width with auto height so images stay inside the sheet.
        web.getSettings().setJavaScriptEnabled(true);
        String data = item.getPara().getNoteDetail() + "<script type=\"text/javascript\">var " +
                "imgs = document.getElementsByTagName('img');for(var i = 0; i<imgs.length; i++)" +
                "{imgs[i].style.width = '100%';imgs[i].style.height = 'auto';}</script>";
        // The HTML is loaded as data with no base URL, so images in the note need absolute
        // addresses.
        web.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);

        final BottomSheetDialog dialog = new BottomSheetDialog(mContext);
        dialog.setContentView(view);
        dialog.show();

        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        buynow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MToast.showToast(mContext, "功能开发中，敬请期待");
                dialog.dismiss();
            }
        });
    }
}
