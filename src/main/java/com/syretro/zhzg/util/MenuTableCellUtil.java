/*
 * Fills a TableLayout with grouped menu entries. Each group gets a bold, centered title row,
 * followed by rows of up to five TableMenuView cells, and the group's last row is padded with
 * blank cells to five columns. All cells share one click listener, which the constructor or
 * setListener must supply before addViewInTable runs.
 */
package com.syretro.zhzg.util;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.syretro.zhzg.bean.MenuBean;
import com.syretro.zhzg.view.TableMenuView;

import java.util.List;

public class MenuTableCellUtil {

    Context context;
    View.OnClickListener listener;
    int tableWidth = 0;

    public MenuTableCellUtil(Context context) {
        this.context = context;
    }

    public MenuTableCellUtil(Context context, View.OnClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    public void addViewInTable(TableLayout tb, List<MenuBean> beans) {
        // Read before any rows are built; getWidth is 0 until the table has been laid out, and
        // that value becomes the title cell width.
        tableWidth = tb.getWidth();
        for (int i = 0; i < beans.size(); i++) {
            TableRow tbRow = new TableRow(context);
            tb.addView(tbRow);
            addTextInRow(tbRow, beans.get(i).name);
            for (int j = 1; j <= beans.get(i).menus.size(); j++) {

                // A new row starts at items 1, 6, 11 and so on; 7 items give rows of 5 and 2, and
                // the padding below adds 3 blanks, while 10 items or an empty group add none.
                if (j % 5 == 1) {
                    tbRow = new TableRow(context);
                    tb.addView(tbRow);
                }
                addViewInRow(tbRow, beans.get(i).menus.get(j - 1));
            }
            // 补齐最后一行的空位，整行已满时不补
            addEmptyInRow(tbRow, (5 - beans.get(i).menus.size() % 5) % 5);
        }

    }

    private void addViewInRow(TableRow tbRow, final MenuBean.MenuItem menuInfo) {
        TableMenuView view = new TableMenuView(context);
        view.setText(menuInfo.text);
        view.setImage(menuInfo.resId);
        view.setWeightSize();
        // The tag holds the item, so code that reads this view's tag can tell which entry it is.
        view.setTag(menuInfo);
        view.setPadding(0, 20, 0, 20);
        view.setOnclickListener(listener);
        tbRow.addView(view);
    }

    private void addEmptyInRow(TableRow tbRow, int emptyCount) {
        if (emptyCount < 1) {
            return;
        }
        for (int i = 0; i < emptyCount; i++) {
            TextView view = new TextView(context);
            setSize(view);
            tbRow.addView(view);
        }
    }

    private void setSize(View view) {
        // Zero width with weight 1 gives each blank cell an equal share of the row's width.
        TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
        layoutParams.width = 0;
        layoutParams.weight = 1.0f;
        view.setLayoutParams(layoutParams);
    }

    private void addTextInRow(TableRow tbRow, String str) {
        TextView view = new TextView(context);
        view.setTextColor(Color.parseColor("#1a1a1a"));
        view.setTextSize(15);
        view.setText(str);
        TextPaint tp = view.getPaint();
        tp.setFakeBoldText(true);
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new TableRow.LayoutParams(tableWidth, TableRow.LayoutParams.WRAP_CONTENT));
        view.setPadding(0, 70, 0, 20);
        tbRow.addView(view);
    }
}
