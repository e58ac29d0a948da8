/*
 * Template for fragments: onCreateView runs the subclass hooks in a fixed order and returns the
 * inflated view, and onDestroyView releases the view binding.
 */
package krt.wid.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The library's base fragment: init(), then the layout of bindLayout(), bindButterKnife, initView and loadData.
 */
public abstract class MBaseFragment extends Fragment {

    protected Context mContext;

    public abstract void init();

    public abstract void loadData();

    public abstract int bindLayout();

    public abstract void bindButterKnife(View rootView);

    public abstract void initView(View rootView);

    public abstract void unBindButterKnife();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Set before any hook runs, so every hook can use it.
        mContext = getActivity();
        // init runs before inflation, so no view exists yet.
        init();
        // Not attached here; the container only supplies layout parameters.
        View rootView = inflater.inflate(bindLayout(), container, false);
        bindButterKnife(rootView);
        initView(rootView);
        // loadData runs last, after binding and view setup.
        loadData();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs each time the view is destroyed; a recreated view is bound again in onCreateView.
        unBindButterKnife();
    }
}
