/*
 * Shows the user's shipping addresses in a pull-to-refresh list loaded through the presenter. An
 * add button opens NewAddressActivity for result, and so does the edit button on a row, which
 * passes that row's address. Any RESULT_OK coming back reloads the list. In choose mode, tapping a
 * row returns that address to the caller as the AddressBean extra and closes the screen; otherwise
 * row taps do nothing.
 */
package com.dalnovex.www.person.page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dalnovex.www.R;
import com.dalnovex.www.common.ui.BaseActivity;
import com.dalnovex.www.person.adapter.ShipAddressAdapter;
import com.dalnovex.www.person.bean.AddressBean;
import com.dalnovex.www.person.mvp.contract.ShipAddressContract;
import com.dalnovex.www.person.mvp.presenter.ShipAddressPresenterImpl;

import java.util.List;

import me.winds.widget.cluster.refresh.NestedRefreshLayout;
import me.winds.widget.usage.TitleView;

public class AddressListActivity extends BaseActivity implements ShipAddressContract.ShipAddressView,
        NestedRefreshLayout.OnRefreshListener {
    RecyclerView mRecyclerView;
    NestedRefreshLayout mNestedRefreshLayout;
    TitleView mTitleView;
    private ShipAddressContract.ShipAddressPresenter presenter;
    private ShipAddressAdapter addressAdapter;
    /**
     * True when the caller wants an address picked. It comes from the isChoose extra and defaults
     * to false when the extra is absent.
     */
    private boolean isChoose;

    public static Intent getIntent(Context context, boolean isChoose) {
        return new Intent(context, AddressListActivity.class)
                .putExtra("isChoose", isChoose);
    }

    /**
     * Without an explicit flag the list opens in choose mode.
     */
    public static Intent getIntent(Context context) {
        return getIntent(context, true);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_address_list;
    }

    @Override
    protected void initView() {
        presenter = new ShipAddressPresenterImpl(this);
        setTitle();
        initAdapter();
        // Read after initAdapter, which still works because the row listener checks isChoose only
        // when a row is tapped.
        isChoose = getIntent().getBooleanExtra("isChoose", false);
    }

    @Override
    public void onRefresh() {
        presenter.getAddressList();
    }

    @Override
    protected void initData() {
        onRefresh();
    }

    @Override
    public void processAddressList(List<AddressBean> addressBeans) {
        // The refresh indicator is stopped first, so it ends whether or not any addresses came
        // back.
        mNestedRefreshLayout.refreshFinish();
        if (addressBeans != null && addressBeans.size() > 0) {
            addressAdapter.setList(addressBeans);
        } else {
            addressAdapter.getData().clear();
            addressAdapter.setEmptyView(R.layout.common_empty);
            addressAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            onRefresh();
        }
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    public void onClick(View view) {
        if (view.getId() == R.id.btn_add_address) {
            startActivityForResult(NewAddressActivity.getIntent(mContext), 0);
        }
    }

    private void setTitle() {
        mTitleView.setTitle("我的收货地址");
        mTitleView.setChildClickListener(R.id.iv_title_left, v -> finish());
    }

    private void initAdapter() {
        mNestedRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        addressAdapter = new ShipAddressAdapter();
        mRecyclerView.setAdapter(addressAdapter);
        // Only tv_edit inside a row is registered for child clicks. It opens NewAddressActivity
        // with that row's AddressBean for editing.
        addressAdapter.addChildClickViewIds(R.id.tv_edit);
        addressAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                AddressBean item = addressAdapter.getItem(position);
                startActivityForResult(NewAddressActivity.getIntent(mContext, item), 0);
            }
        });
        addressAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (!isChoose) {
                    return;
                }
                AddressBean addressBean = addressAdapter.getItem(position);
                Intent intent = new Intent();
                // The chosen address goes back under the AddressBean key, which the caller must
                // read with the same key.
                intent.putExtra("AddressBean", addressBean);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }
}
