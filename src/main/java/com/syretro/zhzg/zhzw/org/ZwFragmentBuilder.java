/*
 * Maps a tab index to the fragment shown for it. Index 0 gives a native ZwMainFragment. Indexes 1
 * to 3 give a WebFragment pointed at a fixed page, with the stored token appended as a query
 * parameter. Any other index returns null.
 */
package com.syretro.zhzg.zhzw.org;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.syretro.zhzg.base.BaseFragment;
import com.syretro.zhzg.util.SpUtil;
import com.syretro.zhzg.zhzw.fragment.WebFragment;
import com.syretro.zhzg.zhzw.fragment.ZwMainFragment;

public class ZwFragmentBuilder {

    public static Fragment builder(Context context,int tabId) {

        BaseFragment fragment=null;
        // The token is read when the fragment is built. A fragment built before login keeps the
        // token value from that moment, since the address string is fixed at construction.
        SpUtil spUtil = new SpUtil(context);
        switch (tabId){
            case 0:
                fragment=new ZwMainFragment();
                break;
            case 1:
                fragment=new WebFragment().setUrl("http://portal.example:8092/zgq_zndt_app/app/index?token=" + spUtil.getToken());
                break;
            case 2:
                fragment=new WebFragment().setUrl("http://portal.example:8092/zgq_zndt_app/app/nearby_index?token=" + spUtil.getToken());
                break;
            case 3:
                fragment=new WebFragment().setUrl("http://portal.example:8092/zgq_zndt_app/app/info/info_index?token=" + spUtil.getToken());
                break;
        }

        return fragment;
    }
}
