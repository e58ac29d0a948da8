/*
 * Hosts a two-page bank screen: a pager holds a home fragment at index 0 and a personal fragment
 * at index 1, and the bottom tab layouts switch between them, while two other tabs open
 * WebActivity with a page URL instead. initView builds everything once. The login state in spUtil
 * decides whether the personal tab changes page or shows a login prompt. A nonzero currentFragment
 * extra replays a click on the personal tab after all listeners are set, so the same login check
 * applies.
 */
package com.syretro.zhzg.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.syretro.zhzg.R;
import com.syretro.zhzg.base.BaseActivity;
import com.syretro.zhzg.fragment.Bank_HomeFragment;
import com.syretro.zhzg.fragment.Bank_MyFragment;
import com.syretro.zhzg.ui.LoginActivity;
import com.syretro.zhzg.util.Diagle_login;
import com.syretro.zhzg.util.SpUtil;
import com.syretro.zhzg.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class h_BankAcitivity extends BaseActivity {

    @BindView(R.id.bank_home)
    LinearLayout bankHome;
    @BindView(R.id.bank_find)
    LinearLayout bankFind;
    @BindView(R.id.bank_shop)
    LinearLayout bankShop;
    @BindView(R.id.bank_my)
    LinearLayout bankMy;
    @BindView(R.id.viewpgaer)
    NoScrollViewPager viewpgaer;
    @BindView(R.id.bottm)
    LinearLayout bottm;

    Bank_HomeFragment homeFragment;
    Bank_MyFragment myFragment;
    private ViewPageAdapter adapter;
    private String url;
    private Intent intent;
    String token="";
    SpUtil spUtil;
    /**
     * Read from the launching intent's currentFragment extra; any nonzero value opens the personal
     * tab, while 0 or an absent extra keeps the home page.
     */
    int currentFragment = 0;

    @Override
    public void initView() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.black));
        spUtil=new SpUtil(this);
        if (spUtil.getIsLogin()){
            token=spUtil.getToken();
        }else {
            token="";
        }
        currentFragment = getIntent().getIntExtra("currentFragment", 0);
        homeFragment = new Bank_HomeFragment();
        myFragment = new Bank_MyFragment();

        // Page order follows addFragment order: homeFragment is index 0 and myFragment is index 1,
        // matching the setCurrentItem calls in the tab listeners.
        adapter = new ViewPageAdapter(getSupportFragmentManager());
        adapter.addFragment(homeFragment);
        adapter.addFragment(myFragment);
        viewpgaer.setNoScroll(true);
        viewpgaer.setAdapter(adapter);
        // A limit of 4 exceeds the two pages, so both fragments stay attached when the user
        // switches tabs.
        viewpgaer.setOffscreenPageLimit(4);
        viewpgaer.setCurrentItem(0);

        // Selection is kept by hand: each page switch marks one tab selected and clears the other
        // three.
        bankHome.setSelected(true);
        bankHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewpgaer.setCurrentItem(0);
                bankHome.setSelected(true);
                bankFind.setSelected(false);
                bankShop.setSelected(false);
                bankMy.setSelected(false);
            }
        });
        bankMy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logged-out users stay on the current page and see a login dialog; its listener
                // opens LoginActivity and dismisses the dialog whenever it fires, without reading
                // the confirm flag.
                if(!spUtil.getIsLogin()){
                    new Diagle_login(h_BankAcitivity.this, R.style.inputdialogStyle, "",new Diagle_login.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            startActivity(new Intent(h_BankAcitivity.this, LoginActivity.class));
                            dialog.dismiss();
                        }
                    }).show();
                }else {
                    viewpgaer.setCurrentItem(1);
                    bankHome.setSelected(false);
                    bankFind.setSelected(false);
                    bankShop.setSelected(false);
                    bankMy.setSelected(true);
                }
            }
        });

        bankShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                url="http://timebank.example:13908/time-bank/app/exchange/exchange";
                intent = new Intent(h_BankAcitivity.this, WebActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            }
        });

        bankFind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Login state is read at click time, so a login completed after this activity
                // started is picked up; when logged out, the query ends in token= with nothing
                // after it.
                token = spUtil.getIsLogin() ? spUtil.getToken() : "";
                url="http://timebank.example:13908/time-bank/app/find?token="+token;
                intent = new Intent(h_BankAcitivity.this, WebActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);

            }
        });
        //判断是否需要直接跳到我的页面
        if (currentFragment != 0) {
            // Runs after the listener is attached, so the replayed click goes through the same
            // login check as a real tap.
            bankMy.performClick();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }



    @Override
    public int bindLayout() {
        return R.layout.activity_h__bank_acitivity;
    }

    @Override
    public void loadData() {

    }

    /**
     * Returns fragments by position from a list filled in initView before the adapter is set; a
     * position past the added count makes getItem throw IndexOutOfBoundsException.
     */
    static class ViewPageAdapter extends FragmentPagerAdapter {

        private final List<Fragment> mFragments = new ArrayList<Fragment>();

        public ViewPageAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment) {
            mFragments.add(fragment);
        }

        @Override
        public Fragment getItem(int i) {
            return mFragments.get(i);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }
}
