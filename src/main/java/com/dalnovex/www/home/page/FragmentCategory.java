/*
 * Shows a two-column, paged grid of products for one category id and lets the user change each
 * product's cart quantity in place. On creation and on pull-to-refresh it asks
 * CategoryPresenterImpl for page 1; load-more asks for the next page until totalPage is reached.
 * The presenter answers through processList, which replaces the list for page 1 and appends for
 * later pages, and through processAddCar, which writes the server's quantity back into one row.
 * The page and totalPage fields are shared between these callbacks and decide which branch a
 * response takes.
 */
package com.dalnovex.www.home.page;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.dalnovex.www.R;
import com.dalnovex.www.common.ui.BaseFragment;
import com.dalnovex.www.home.adapter.ProductAdapter;
import com.dalnovex.www.home.bean.ProductModel;
import com.dalnovex.www.shop.bean.AddCartBean;
import com.dalnovex.www.shop.mvp.contract.CategoryContract;
import com.dalnovex.www.shop.mvp.presenter.CategoryPresenterImpl;
import com.dalnovex.www.util.CommonTools;
import com.dalnovex.www.util.Constants;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

import me.winds.widget.cluster.refresh.NestedRefreshLayout;

public class FragmentCategory extends BaseFragment implements CategoryContract.CategoryView, OnLoadMoreListener, NestedRefreshLayout.OnRefreshListener {
    RecyclerView mRecyclerView;
    NestedRefreshLayout mNestedRefreshLayout;
    private int category_id;
    private ProductAdapter productAdapter;
    /**
     * The page most recently requested; processList reads it when the response arrives to choose
     * between replacing and appending.
     */
    private int page;
    /**
     * Set only by a page 1 response; load-more stops once page reaches it.
     */
    private int totalPage;
    private CategoryContract.CategoryPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.common_refresh;
    }

    /**
     * 获取fragment
     */
    public static FragmentCategory newInstance(int categoryId) {
        Bundle args = new Bundle();
        args.putInt("category_id", categoryId);
        FragmentCategory fragment = new FragmentCategory();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        presenter = new CategoryPresenterImpl(this);
        // Falls back to category id 0 when the argument is absent.
        category_id = getArguments().getInt("category_id", 0);
        // initAdapter uses mRecyclerView and mNestedRefreshLayout, so both must already be set
        // when initView runs.
        initAdapter();
    }

    private void initAdapter() {
        productAdapter = new ProductAdapter();
        productAdapter.addChildClickViewIds(R.id.iv_car_item_home,R.id.iv_reduce_item_home,
                R.id.iv_add_item_home);
        productAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ProductModel model=productAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.iv_car_item_home:
                    case R.id.iv_add_item_home:{
                        // The add and cart icons both request the current count plus one, so a
                        // product showing 2 asks for 3.
                        int qty=model.getBuyCount()+1;
                        addCartPost(qty,model.getId(),position);
                        break;
                    }
                    case R.id.iv_reduce_item_home:
                        // A count of 1 is never reduced, so this button cannot bring a product
                        // down to 0.
                        if(model.getBuyCount()>1){
                            int qty=model.getBuyCount()-1;
                            addCartPost(qty,model.getId(),position);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        productAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                ProductModel model=productAdapter.getItem(position);
                // Tapping the card rather than one of its icons opens the product detail for that
                // product's id.
                startActivity(ProductDetailActivity.getIntent(_mActivity,model.getId()));
            }
        });
        productAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mRecyclerView.setAdapter(productAdapter);
        mNestedRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
       onRefresh();
    }

    @Override
    public void processList(List<ProductModel> list, int count) {
        // A page 1 response sets totalPage from the total count and stops the refresh spinner; any
        // later page instead finishes the load-more footer.
        if(page==1){
            totalPage = CommonTools.getTotalPage(count, Constants.PAGE_SIZE);
            if (count > 0) {
                productAdapter.setList(list);
            } else {
                // With a zero count the existing items are dropped and the shared empty layout is
                // shown instead.
                productAdapter.getData().clear();
                productAdapter.setEmptyView(getHelperView(mRecyclerView, R.layout.common_empty,null));
                productAdapter.notifyDataSetChanged();
            }
            mNestedRefreshLayout.refreshFinish();
        }else {
            // A failed page adds nothing and is asked for again on the next load-more.
            if (list != null) {
                productAdapter.addData(list);
            } else {
                page--;
            }
            productAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void processAddCar(AddCartBean data, int position, String msg) {
        if(data!=null){
            // The row takes the quantity the server returns, not the one that was asked for.
            productAdapter.getItem(position).setBuyCount(data.getQty());
            productAdapter.notifyItemChanged(position);
        }else{
            // A null result leaves the row unchanged and only shows the message.
            showToast(msg);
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

    @Override
    public void onLoadMore() {
        // For example, with page 3 and totalPage 3 no request is made and the footer is set to its
        // end state.
        if(page<totalPage){
            page++;
            getData(page);
        }else{
            productAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 routes the response to the replace branch of processList.
        page=1;
        getData(page);
    }

    /**
     * Sends the absolute quantity wanted, not a change, together with the row position so the
     * reply can update that row.
     */
    private void addCartPost(int qty,int productId,int position) {
        HttpParams params = new HttpParams();
        params.put("productId", productId);
        params.put("qty", qty);
        presenter.addCar(params,position);
    }

    private void getData(int page) {
        HttpParams params = new HttpParams();
        params.put("categoryId", category_id);
        params.put("page", page);
        params.put("size", Constants.PAGE_SIZE);
        // Page size is always Constants.PAGE_SIZE, the same value processList uses to compute
        // totalPage.
        presenter.getCateProductList(params);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is released with the view, so no callback should reach this fragment after
        // this point.
        presenter.onDestroy();
    }
}
