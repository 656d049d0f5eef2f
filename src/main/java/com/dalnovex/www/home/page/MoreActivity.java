/*
 * A menu screen titled 更多, with a back arrow in the title bar that closes it. Its two entries open
 * NoteActivity or MaterialActivity through their getIntent factories. The view binding calls
 * onViewClicked for clicks on the fl_note and fl_download views.
 */
package com.dalnovex.www.home.page;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dalnovex.www.R;
import com.dalnovex.www.common.ui.BaseActivity;

import me.winds.widget.usage.TitleView;

public class MoreActivity extends BaseActivity {

    /**
     * Package-private so the binding class in this package can assign it.
     */
    TitleView mTitleView;

    public static Intent getIntent(Context context) {
        return new Intent(context, MoreActivity.class);
    }

    @Override
    protected void initView() {
        mTitleView.setTitle("更多");
        mTitleView.setChildClickListener(R.id.iv_title_left, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_note:
                startActivity(NoteActivity.getIntent(mContext));
                break;
            case R.id.fl_download:
                startActivity(MaterialActivity.getIntent(mContext));
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_more;
    }
}
