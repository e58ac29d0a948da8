/*
 * Renders each bank activity as a row with its theme, score, state, time range, address and an
 * enrolment progress bar.
 */
package com.syretro.zhzg.adapter;

import android.support.annotation.Nullable;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syretro.zhzg.R;
import com.syretro.zhzg.bean.Bank_homeinfoBean;

import java.util.List;

public class Bank_home_lAdapter extends BaseQuickAdapter<Bank_homeinfoBean.ActivityBean, BaseViewHolder> {

    public Bank_home_lAdapter(@Nullable List<Bank_homeinfoBean.ActivityBean> data) {
        super(R.layout.item_bank_home_latestactivity, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Bank_homeinfoBean.ActivityBean item) {
        holder.setText(R.id.activity_title, item.getTheme() + "");
        holder.setText(R.id.activity_score, item.getScore() + "");
        ProgressBar progresss = (ProgressBar) holder.getView(R.id.progesss1);
        // num is the capacity and peopleNum the enrolled count. Both must be integer strings,
        // since parseInt throws on anything else, including null. For num "50" and peopleNum "20"
        // the bar shows 20 of 50 and the text reads "50人/已报20人".
        progresss.setMax(Integer.parseInt(item.getNum()));
        progresss.setProgress(Integer.parseInt(item.getPeopleNum()));
        holder.setText(R.id.activity_state, item.getStateCn());
        holder.setText(R.id.activity_people, item.getNum() + "人/已报" + item.getPeopleNum() + "人");
        holder.setText(R.id.activity_time, item.getStartTime() + "~" + item.getEnd_Time());
        holder.setText(R.id.activity_location, item.getAddress() + "");
    }
}
