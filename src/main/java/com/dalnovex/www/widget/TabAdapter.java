/*
 * Feeds a ViewPager with fragments from a caller-owned list and records which page the pager last
 * made primary, so callers can ask for the current fragment. getItemPosition returns
 * POSITION_NONE, so each notifyDataSetChanged makes the pager treat every existing page as removed
 * and instantiate them again.
 */
package com.dalnovex.www.widget;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class TabAdapter extends FragmentPagerAdapter {
    private List<Fragment> list;

    public TabAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.list = list;
    }

    /**
     * Set in setPrimaryItem and stays 0 until the pager first reports a primary item.
     */
    private int position;

    /**
     * Throws IndexOutOfBoundsException if the list has shrunk below the recorded position.
     */
    public Fragment getCurrentFragment() {
        return list.get(position);
    }

    public int getCurrentPosition() {
        return position;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        this.position = position;
    }
    @Override
    public int getCount() {
        // A null list counts as empty, so the pager shows no pages.
        return list == null ? 0 : list.size();
    }

    public List<Fragment> getList(){
        return list;
    }
}
