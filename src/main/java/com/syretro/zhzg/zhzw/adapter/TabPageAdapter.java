/*
 * Supplies the four pages and the matching tab views for a tabbed screen. The constructor builds
 * all four fragments up front through ZwFragmentBuilder with indices 0 to 3, so getItem only looks
 * them up in the list. getCount reports PAGE_COUNT rather than the list size. getCustomView
 * inflates a fresh tab layout for a position and fills in its icon and label, for use as the tab
 * of the page at that same position.
 */
package com.syretro.zhzg.zhzw.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syretro.zhzg.R;
import com.syretro.zhzg.zhzw.org.ZwFragmentBuilder;

import java.util.ArrayList;
import java.util.List;

public class TabPageAdapter extends FragmentPagerAdapter {

    private Context context;
    List<Fragment> fragments;

    /**
     * Must equal the number of fragments added in the constructor; a larger value makes getItem
     * ask the list for an index it does not hold.
     */
    public final int PAGE_COUNT = 4;

    public TabPageAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
        fragments = new ArrayList<>();
        fragments.add(ZwFragmentBuilder.builder(context, 0));
        fragments.add(ZwFragmentBuilder.builder(context, 1));
        fragments.add(ZwFragmentBuilder.builder(context, 2));
        fragments.add(ZwFragmentBuilder.builder(context, 3));

    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }


    public View getCustomView(int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.tab_item,
                null);
        ImageView imageView = (ImageView) view.findViewById(R.id.tab_iv);
        TextView textView = (TextView) view.findViewById(R.id.tab_tv);

        // Only positions 0 to 3 are filled in; any other position returns the layout with its
        // default icon and text.
        switch (position){
            case 0:
                imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.zw_rb1));
                textView.setText("掌上办");
                break;
            case 1:
                imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.zw_rb2));
                textView.setText("大厅办");
                break;
            case 2:
                imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.zw_rb3));
                textView.setText("附近办");
                break;
            case 3:
                imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.zw_rb4));
                textView.setText("我的");
                break;
        }
        return view;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}
