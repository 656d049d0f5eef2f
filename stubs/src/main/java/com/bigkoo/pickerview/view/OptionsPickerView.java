/* Stand-in for Android-PickerView's OptionsPickerView (com.bigkoo.pickerview), which no registry
 * serves: a dialog at the bottom of the screen with the builder's custom layout above up to three
 * linked lists; choosing in one list refills the lists to its right, and returnData tells the
 * select listener the chosen positions. */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OptionsPickerView {

    private static final int TEXT_COLOR_OUT = 0xFFA8A8A8;

    private final OptionsPickerBuilder builder;
    private final Dialog dialog;
    private final LinearLayout root;
    private final ListView[] lists = new ListView[3];
    private final LevelAdapter[] adapters = new LevelAdapter[3];
    private final int[] selected = new int[3];

    private List<?> options1 = Collections.emptyList();
    private List<? extends List<?>> options2;
    private List<? extends List<? extends List<?>>> options3;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        this.builder = builder;
        Context context = builder.context;
        System.arraycopy(builder.selectOptions, 0, selected, 0, 3);

        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(builder.bgColor);
        if (builder.layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(builder.layoutRes, root, false);
            root.addView(custom);
            if (builder.customListener != null) {
                builder.customListener.customLayout(custom);
            }
        }

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 220,
                context.getResources().getDisplayMetrics());
        root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        for (int i = 0; i < 3; i++) {
            final int level = i;
            ListView list = new ListView(context);
            list.setDivider(new ColorDrawable(builder.dividerColor));
            list.setDividerHeight(1);
            list.setVerticalScrollBarEnabled(false);
            adapters[i] = new LevelAdapter(level);
            list.setAdapter(adapters[i]);
            // An option is chosen here by tapping it in a plain list, unlike the library's
            // OptionsPickerView, where each level is a scrolling wheel and the option stopped at
            // the centre is the chosen one.
            list.setOnItemClickListener((parent, view, position, id) -> choose(level, position));
            row.addView(list, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            lists[i] = list;
        }

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCancelable(builder.outSideCancelable);
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        refresh();
    }

    /**
     * The options of each level: options2.get(i) belongs to options1.get(i), and
     * options3.get(i).get(j) to options2.get(i).get(j). Null leaves out that level and those after.
     */
    public void setPicker(List<?> options1, List<? extends List<?>> options2,
                          List<? extends List<? extends List<?>>> options3) {
        this.options1 = options1 == null ? Collections.emptyList() : options1;
        this.options2 = options2;
        this.options3 = options2 == null ? null : options3;
        lists[1].setVisibility(this.options2 == null ? View.GONE : View.VISIBLE);
        lists[2].setVisibility(this.options3 == null ? View.GONE : View.VISIBLE);
        refresh();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** Tells the select listener the position chosen in each level. */
    public void returnData() {
        if (builder.listener != null) {
            builder.listener.onOptionsSelect(selected[0], selected[1], selected[2], root);
        }
    }

    /** A new choice in one level starts the levels to its right at their first option. */
    private void choose(int level, int position) {
        selected[level] = position;
        for (int i = level + 1; i < 3; i++) {
            selected[i] = 0;
        }
        refresh();
    }

    private List<?> items(int level) {
        if (level == 0) {
            return options1;
        }
        if (level == 1) {
            return pick(options2, selected[0]);
        }
        List<? extends List<?>> cities = pick(options3, selected[0]);
        return pick(cities, selected[1]);
    }

    private static <T> T pick(List<? extends T> list, int position) {
        return list != null && position < list.size() ? list.get(position) : null;
    }

    private void refresh() {
        for (int i = 0; i < 3; i++) {
            List<?> items = items(i);
            adapters[i].items = items == null ? new ArrayList<>() : items;
            adapters[i].notifyDataSetChanged();
            lists[i].setSelection(selected[i]);
        }
    }

    private class LevelAdapter extends BaseAdapter {

        private final int level;
        private List<?> items = new ArrayList<>();

        LevelAdapter(int level) {
            this.level = level;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView text = (TextView) convertView;
            if (text == null) {
                text = new TextView(parent.getContext());
                text.setGravity(Gravity.CENTER);
                text.setSingleLine(true);
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.contentTextSize);
                int padding = (int) (text.getTextSize() * (builder.lineSpacingMultiplier - 1) / 2);
                text.setPadding(0, padding, 0, padding);
            }
            Object item = items.get(position);
            text.setText(item instanceof IPickerViewData
                    ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item));
            text.setTextColor(position == selected[level] ? builder.textColorCenter : TEXT_COLOR_OUT);
            return text;
        }
    }
}
