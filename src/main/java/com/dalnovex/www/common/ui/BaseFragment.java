/*
 * Base for fragment pages. onAttach keeps the host activity. onCreateView inflates getLayoutId
 * without attaching it and binds the fields through ButterKnife. onViewCreated then runs initView
 * and initData, so subclasses can use bound views in both. onDestroyView unbinds, so bound fields
 * are cleared whenever the view is torn down, even though the fragment itself may live on. Toasts,
 * the progress indicator and helper views all go through the host activity.
 */
package com.dalnovex.www.common.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dalnovex.www.util.OnViewHelper;
import com.dalnovex.www.widget.ViewHelper;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the tab pages. The view is inflated from getLayoutId and bound through the page's
 * X_ViewBinder; initView and initData then run once the view exists.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * The host activity, set when the fragment is attached.
     */
    protected FragmentActivity _mActivity;
    private Unbinder unbinder;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is not a FragmentActivity. Until this
        // runs, _mActivity is null.
        _mActivity = (FragmentActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passes false because the fragment manager attaches the returned view to the container
        // itself; attaching it here as well would add it twice.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs again whenever the view is recreated, for example when returning from the back
        // stack, so initView and initData must tolerate repeated calls on the same fragment
        // instance.
        initView();
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null if onCreateView never ran. Each bind made in onCreateView is undone
        // exactly once here, because a second unbind on the same binding throws.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    public void showToast(String msg) {
        // Uses the host activity as the context, so this only works once the fragment is attached.
        Toast.makeText(_mActivity, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * The progress indicator is the host screen's.
     */
    public void showProgress() {
        // For any other host, nothing is shown and hideProgress does nothing.
        if (_mActivity instanceof BaseActivity) {
            ((BaseActivity) _mActivity).showProgress();
        }
    }

    public void hideProgress() {
        if (_mActivity instanceof BaseActivity) {
            ((BaseActivity) _mActivity).hideProgress();
        }
    }

    /**
     * Same as BaseActivity.getHelperView.
     */
    public View getHelperView(ViewGroup parent, @LayoutRes int layoutId, OnViewHelper onViewHelper) {
        View view = LayoutInflater.from(_mActivity).inflate(layoutId, parent, false);
        if (onViewHelper != null) {
            onViewHelper.help(new ViewHelper(view));
        }
        return view;
    }
}
