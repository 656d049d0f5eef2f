/*
 * Shows a full-width popup list of categories and reports the tapped entry's id and name through
 * CategorySelectListener. The list starts with a "全部产品" entry built from an empty CategoryBean,
 * followed by the categories returned by ConfigUtil. The popup itself is the adapter's item-click
 * listener. Lifting a finger above linear_category_select closes it.
 */
package com.dalnovex.www.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dalnovex.www.R;
import com.dalnovex.www.shop.adapter.CategorySelectAdapter;
import com.dalnovex.www.shop.bean.CategoryBean;
import com.dalnovex.www.util.ConfigUtil;

import java.util.ArrayList;
import java.util.List;

public class PopCategorySelect extends PopupWindow implements OnItemClickListener {

    private CategorySelectAdapter selectAdapter;
    private Context mContext;
    /**
     * The adapter's data and the lookup source in onItemClick, so an adapter position indexes this
     * list directly.
     */
    private List<CategoryBean> list;
    private View view;
    private Unbinder unbinder;
    private CategorySelectListener selectListener;
    /**
     * Not assigned in this class; it is first read right after ButterKnife.bind.
     */
    RecyclerView recyclerView;

    public PopCategorySelect(Context context, CategorySelectListener selectListener) {
        super(context);
        this.mContext = context;
        this.selectListener = selectListener;

        // The entry added here sits at position 0, so every configured category shifts down by
        // one.
        list = new ArrayList<>();
        CategoryBean bean = new CategoryBean();
        bean.setCategoryName("全部产品");
        list.add(bean);
        list.addAll(ConfigUtil.getInstate().getCateList());
        view = LayoutInflater.from(mContext).inflate(R.layout.pop_category_select, null);
        unbinder = ButterKnife.bind(this, view);
        if (list != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            selectAdapter = new CategorySelectAdapter(list);
            // Item clicks come back to onItemClick on this popup.
            selectAdapter.setOnItemClickListener(this);
            recyclerView.setAdapter(selectAdapter);
        }
        setOutsideTouchable(true);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Same dismiss rule as the other popups: a lift above the top of
                // linear_category_select closes the popup, and every touch on the root is
                // consumed.
                int height = view.findViewById(R.id.linear_category_select).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable());
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
        if (selectListener != null) {
            selectListener.categorySelect(list.get(position).getId(), list.get(position).getCategoryName());
            dismiss();
        }
    }

    /**
     * Receives the chosen category's id and display name.
     */
    public interface CategorySelectListener {
        void categorySelect(int code, String name);
    }
}
