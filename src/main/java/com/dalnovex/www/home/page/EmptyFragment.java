/*
 * A placeholder page that inflates a fixed layout and, when asked to, shows a guide icon block
 * whose login button opens SplashActivity. Callers create it with newInstance, optionally chain
 * setFragmentLayout to store the icon flag in the arguments bundle, and onCreateView reads that
 * flag back when it builds the view.
 */
package com.dalnovex.www.home.page;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dalnovex.www.R;
import com.dalnovex.www.shop.SplashActivity;
import com.dalnovex.www.util.SharePreferences;

public class EmptyFragment extends Fragment {
    private View mainView;
    private static EmptyFragment fragment;
    private Boolean isShowIcon=false;
    public EmptyFragment() {

    }
    /**
     * Always gives the new fragment an empty arguments bundle, which setFragmentLayout and
     * onCreateView both read from.
     */
    public static EmptyFragment newInstance() {
        fragment = new EmptyFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only works on an instance from newInstance: the public constructor sets no arguments, so
     * getArguments would return null here. Returns this so it can be chained after newInstance.
     */
    public EmptyFragment setFragmentLayout(Boolean isShowIcon) {
        getArguments().putBoolean("isShowIcon", isShowIcon);
        return this;
    }

    /**
     * 获取主视图
     *
     * @return mainView
     */
    public View getMainView() {
        // Null until onCreateView has run.
        if (mainView != null) {
            return mainView;
        }
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.fragment_empty_vp, container, false);
        // Kept in the arguments, so a page rebuilt after a rotation or restore keeps it.
        isShowIcon = getArguments().getBoolean("isShowIcon");
        // When the flag is false, the icon block keeps whatever visibility the layout gives it and
        // no click listener is attached.
        if(isShowIcon){
            mainView.findViewById(R.id.guide_mainicon_layout).setVisibility(View.VISIBLE);
            mainView.findViewById(R.id.guide_login).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent login=new Intent(getActivity(), SplashActivity.class);
                    startActivity(login);
                    getActivity().finish();
                    // finish only schedules the close, so getActivity still returns the activity
                    // for this save; the flag is written as false.
                    SharePreferences.save(getActivity(),"HAD_GUIDE_FIRST",false);
                }
            });
        }
        return mainView;
    }
}
