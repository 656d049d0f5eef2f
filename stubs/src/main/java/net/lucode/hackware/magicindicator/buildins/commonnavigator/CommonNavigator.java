/* Stand-in for MagicIndicator's CommonNavigator (net.lucode.hackware.magicindicator), which no
 * registry serves: a row of page titles with a selection marker, fed by a CommonNavigatorAdapter. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * In adjust mode the titles share the width evenly; otherwise each is as wide as its text and the
 * row scrolls sideways, keeping the selected title in view. The indicator is laid over the titles.
 */
public class CommonNavigator extends FrameLayout {

    private final List<IPagerTitleView> titles = new ArrayList<>();
    private final List<Rect> titleBounds = new ArrayList<>();
    private final List<Rect> textBounds = new ArrayList<>();
    private HorizontalScrollView scrollView;
    private LinearLayout titleContainer;
    private IPagerIndicator indicator;
    private CommonNavigatorAdapter adapter;
    private boolean adjustMode;
    private int selectedIndex;
    private int scrollPosition;
    private float scrollOffset;

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
        if (adapter != null) build();
    }

    /**
     * A null adapter fails here once build reads its count; the library accepts null and leaves
     * the navigator with no titles.
     */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        build();
    }

    private void build() {
        removeAllViews();
        titles.clear();
        scrollView = new HorizontalScrollView(getContext());
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setFillViewport(true);
        FrameLayout content = new FrameLayout(getContext());
        titleContainer = new LinearLayout(getContext());
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        content.addView(titleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(getContext(), i);
            titles.add(title);
            LinearLayout.LayoutParams params = adjustMode
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            titleContainer.addView((View) title, params);
        }
        indicator = adapter.getIndicator(getContext());
        if (indicator != null) {
            content.addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        scrollView.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        titleContainer.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> providePositions());
        markSelected();
    }

    /** Marks the title of page position selected and the others not. */
    public void onPageSelected(int position) {
        selectedIndex = position;
        markSelected();
        scrollToSelected();
    }

    public void onPageScrolled(int position, float positionOffset) {
        scrollPosition = position;
        scrollOffset = positionOffset;
        int count = titles.size();
        if (position >= 0 && position < count) {
            titles.get(position).onLeave(position, count, positionOffset);
            if (position + 1 < count) titles.get(position + 1).onEnter(position + 1, count, positionOffset);
        }
        if (indicator != null) indicator.onPageScrolled(position, positionOffset);
    }

    private void markSelected() {
        int count = titles.size();
        for (int i = 0; i < count; i++) {
            if (i == selectedIndex) {
                titles.get(i).onSelected(i, count);
            } else {
                titles.get(i).onDeselected(i, count);
            }
        }
        scrollPosition = selectedIndex;
        scrollOffset = 0;
        if (indicator != null) indicator.onPageScrolled(scrollPosition, scrollOffset);
    }

    private void providePositions() {
        titleBounds.clear();
        textBounds.clear();
        for (IPagerTitleView title : titles) {
            View view = (View) title;
            Rect bounds = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
            titleBounds.add(bounds);
            Rect text = new Rect(bounds);
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                int textWidth = (int) textView.getPaint().measureText(textView.getText().toString());
                text.left = bounds.centerX() - textWidth / 2;
                text.right = text.left + textWidth;
            }
            textBounds.add(text);
        }
        if (indicator != null) {
            indicator.onPositionDataProvide(titleBounds, textBounds);
            indicator.onPageScrolled(scrollPosition, scrollOffset);
        }
        scrollToSelected();
    }

    private void scrollToSelected() {
        if (adjustMode || scrollView == null || selectedIndex < 0 || selectedIndex >= titleBounds.size()) return;
        Rect bounds = titleBounds.get(selectedIndex);
        scrollView.smoothScrollTo(bounds.centerX() - scrollView.getWidth() / 2, 0);
    }
}
