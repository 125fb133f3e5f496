/*
 * A template for fragments. onCreateView inflates the layout the subclass names in
 * getLayoutFragment and binds the ButterKnife fields to that view. Only then does it call
 * viewBound, so bound fields are ready there.
 */
package com.BRIREREX.ppob.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.jetbrains.annotations.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment counterpart of BaseActivity: inflates the subclass layout, binds it with ButterKnife,
 * then calls viewBound.
 */
public abstract class BaseFragment extends Fragment {
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutFragment(), container, false);
        unbinder = ButterKnife.bind(this, view);
        viewBound(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding once the view is destroyed clears the bound view references, so the fragment
        // does not hold on to a dead view.
        unbinder.unbind();
    }

    public abstract int getLayoutFragment();

    public abstract void viewBound(@Nullable View view);
}
