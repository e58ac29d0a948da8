/*
 * Builds each fragment's view from bindLayout, binds it, and ties EventBus registration and view
 * bindings to the view's lifetime: both are set up when the view is created and dropped when it is
 * destroyed. initView and loadData run each time a new view is created.
 */
package com.syretro.zhzg.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syretro.zhzg.util.SpUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's fragments: inflates bindLayout(), binds its views, registers its @Subscribe methods with EventBus,
 * then calls initView(view) and loadData().
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;
    protected SpUtil spUtil;
    private Unbinder unbinder;

    public abstract int bindLayout();

    public abstract void initView(View view);

    public abstract void loadData();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Taken from the host activity once and kept afterwards.
        if (mContext == null) {
            mContext = getActivity();
        }
        spUtil = new SpUtil(mContext);
        View view = inflater.inflate(bindLayout(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The check avoids a second register, which EventBus rejects with an exception, while the
        // subscriber is still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            try {
                EventBus.getDefault().register(this);
            } catch (EventBusException noSubscriberMethods) {
                // a fragment without @Subscribe methods listens to nothing
            }
        }
        initView(view);
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering with the view means events are not delivered while the fragment has no
        // view.
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
            // Nulled so a later onDestroyView does not unbind twice, which would throw.
            unbinder = null;
        }
    }
}
