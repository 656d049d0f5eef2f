/*
 * Shows one product whose id arrives as an intent extra. initView reads that id and creates the
 * presenter, so it must run before initData, which sends the detail and detail-image requests. The
 * presenter answers through processProductDetail and processProductDetailImage, which fill the
 * labels, banner and picture column. Page taps reach onViewClicked and open either a share dialog
 * or a quantity dialog. The quantity dialog posts the add-to-cart request, and processAddResult
 * handles the reply. detailBean is written by processProductDetail and read by the quantity
 * dialog, so that dialog shows product data only after the details have loaded.
 */
package com.dalnovex.www.home.page;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.dalnovex.www.R;
import com.dalnovex.www.common.ui.BaseActivity;
import com.dalnovex.www.shop.MainActivity;
import com.dalnovex.www.shop.bean.ProductDetailBean;
import com.dalnovex.www.shop.mvp.contract.ProductDetailContract;
import com.dalnovex.www.shop.mvp.presenter.ProductDetailPresenterImpl;
import com.dalnovex.www.util.BitmapUtils;
import com.dalnovex.www.widget.ViewHelper;
import com.dalnovex.www.widget.WrapperDialog;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

import me.winds.widget.autolayout.utils.AutoUtils;

public class ProductDetailActivity extends BaseActivity implements ProductDetailContract.ProductDetailView {

    LinearLayout layoutPicture;
    BGABanner mBGABanner;
    TextView tvPage;
    TextView tvName;
    TextView tvPrice;
    TextView tvOriginalPrice;
    TextView tvSaleNum;
    TextView tvChoose;
    /**
     * Sent under the key "productId" in the detail and cart requests, and under "id" in the image
     * request.
     */
    private int productId;
    private ProductDetailContract.ProductDetailPresenter presenter;

    /**
     * Null until the first non-null detail response; specDialog checks it before filling in the
     * price and picture.
     */
    private ProductDetailBean detailBean;

    /**
     * Static helper that takes arguments; it is separate from the no-argument Activity.getIntent()
     * that initView uses to read the extra back.
     */
    public static Intent getIntent(Context context, int productId) {
        return new Intent(context, ProductDetailActivity.class)
                .putExtra("productId", productId);
    }

    @Override
    protected void initView() {
        // A missing extra yields 0, which is then sent as the product id in every request.
        productId = getIntent().getIntExtra("productId", 0);
        presenter = new ProductDetailPresenterImpl(this);
    }

    @Override
    protected void initData() {
        getProductDetail();
        getProductDetailImg();
    }

    /**
     * The binding routes taps here. tv_choose, btn_add and btn_buy on the page all just open the
     * quantity dialog, so an item is only added to the cart from inside that dialog.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.tv_choose:
            case R.id.btn_add:
            case R.id.btn_buy:
                specDialog();
                break;
            case R.id.tv_share:
                shareDialog();
                break;
        }
    }

    private void getProductDetail() {
        HttpParams params = new HttpParams();
        params.put("productId", productId);
        presenter.getProductDetail(params);
    }

    private void getProductDetailImg() {
        HttpParams params = new HttpParams();
        // The image request uses the key "id", not "productId", for the same value.
        params.put("id", productId);
        presenter.getProductDetailImage(params);
    }

    /**
     * Both dialog buttons use this method; the count shown in the dialog becomes qty, and isBuy is
     * passed to the presenter with the request.
     */
    private void addCartPost(int qty, boolean isBuy) {
        HttpParams params = new HttpParams();
        params.put("productId", productId);
        params.put("qty", qty);
        presenter.addCart(params, isBuy);
    }

    @Override
    public void processProductDetail(ProductDetailBean bean) {
        // A null bean leaves the page and detailBean unchanged.
        if (bean != null) {
            detailBean = bean;

            tvName.setText(bean.productName);
            // Two decimals with no currency sign; for example, a price of 12.5 is shown as
            // "12.50".
            tvPrice.setText(String.format("%1$.2f", bean.real_Price));
            // Adds a "￥" prefix, so 99 is shown as "￥99.00"; the next line draws this old price
            // struck through.
            tvOriginalPrice.setText(String.format("%1$s%2$.2f", "￥", bean.retailPrice));
            tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // Shows the sold count after the "已售" prefix; a count of 35 becomes "已售35".
            tvSaleNum.setText(String.format("%1$s%2$s", "已售", bean.Sale_count));

            setBanner(bean.mainPicUrl);
        }
    }

    @Override
    public void processProductDetailImage(List<String> list) {
        // A null or empty list keeps the pictures already shown; otherwise the old views are
        // removed and one ImageView is added per URL, in list order.
        if (list != null && list.size() > 0) {
            layoutPicture.removeAllViews();
            for (int i = 0; i < list.size(); i++) {
                layoutPicture.addView(getImageView(list.get(i)));
            }
        }
    }

    @Override
    public void processAddResult(String message, boolean success) {
        if (success) {
            // Only a successful buy gets here: MainActivity is opened through getResetIntent
            // on the cart tab, and this page closes.
            startActivity(MainActivity.getResetIntent(mContext, MainActivity.INDEX_CAR));
            finish();
        } else {
            // On failure the page stays open and the presenter's message is shown.
            showToast(message);
        }
    }

    @Override
    public void showLoading() {
        showProgress("请求中……");
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    private void setBanner(List<String> list) {
        // For each banner page, the image is stretched to fill its view and loaded from that
        // page's URL, with the same placeholder drawable passed for both drawable arguments.
        mBGABanner.setAdapter((BGABanner.Adapter<ImageView, String>) (banner, itemView, model, position) -> {
            itemView.setScaleType(ImageView.ScaleType.FIT_XY);
            BitmapUtils.getInstance().loadImage(mContext, itemView, model, R.drawable.ic_placeholder_1, R.drawable.ic_placeholder_1);
        });

        mBGABanner.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {

            }
        });
        // The URL list becomes the banner's models; null is passed for the second argument.
        mBGABanner.setData(list, null);
    }

    private ImageView getImageView(String url) {
        ImageView imageView = new ImageView(mContext);
        // The picture is stretched to the view's bounds, whatever the image's aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        BitmapUtils.getInstance().setGlideImage(mContext, imageView, url);
        return imageView;
    }

    private void shareDialog() {
        new WrapperDialog(mContext) {
            @Override
            protected void setDialogParams(Dialog dialog) {
                // Full width, with a height scaled by AutoUtils from 440, docked to the bottom of
                // the screen.
                setDialogParams(dialog, ViewGroup.LayoutParams.MATCH_PARENT, AutoUtils.getPercentHeightSize(440), Gravity.BOTTOM);
            }

            @Override
            public void help(ViewHelper holder) {
                holder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Of the four registered views, only tv_cancel has an action in this
                        // listener, and that action is to dismiss.
                        if (v.getId() == R.id.tv_cancel) {
                            dismiss();
                        }
                    }
                }, R.id.ll_wechat, R.id.ll_circle, R.id.ll_qq, R.id.tv_cancel);
            }

            @Override
            public int getLayoutRes() {
                return R.layout.dialog_share;
            }
        }.show();
    }

    private void specDialog() {
        new WrapperDialog(mContext) {
            @Override
            protected void setDialogParams(Dialog dialog) {
                // Full width, with the height taken from the content, docked to the bottom.
                setDialogParams(dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            }

            @Override
            public void help(ViewHelper holder) {
                // Before the details arrive, the price and picture keep their layout defaults.
                if (detailBean != null) {
                    holder.setText(R.id.tv_price, String.format("%1$.2f", detailBean.real_Price));

                    // The first main picture serves as the thumbnail; an empty or null list leaves
                    // the layout's image in place.
                    if (detailBean.mainPicUrl != null && detailBean.mainPicUrl.size() > 0) {
                        String url = detailBean.mainPicUrl.get(0);
                        holder.setImageManager(mContext, R.id.iv_image, url, R.drawable.ic_placeholder_1);
                    }
                }

                TextView tvNum = holder.getView(R.id.tv_num);
                // A new dialog is built on each open, so the count restarts at 1 every time.
                tvNum.setText("1");
                holder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The count is read on every click, so each case sees the current value.
                        String numStr = tvNum.getText().toString().trim();

                        switch (v.getId()) {
                            case R.id.iv_close:
                                dismiss();
                                break;
                            case R.id.iv_reduce:
                                if (TextUtils.isEmpty(numStr)) {
                                    return;
                                }
                                int num = Integer.parseInt(numStr);
                                // The count never drops below 1: at "1" a reduce tap does nothing,
                                // and at "3" it becomes "2".
                                if (num <= 1) {
                                    return;
                                }
                                num--;
                                tvNum.setText(String.valueOf(num));
                                break;
                            case R.id.iv_add:
                                if (TextUtils.isEmpty(numStr)) {
                                    return;
                                }
                                int num2 = Integer.parseInt(numStr);
                                // Each tap adds one, so "2" becomes "3".
                                num2++;
                                tvNum.setText(String.valueOf(num2));
                                break;
                            // These ids also appear on the page, where they only open this dialog.
                            // In this listener they send the add-to-cart request with the current
                            // count and then close the dialog.
                            case R.id.btn_add:
                                if (TextUtils.isEmpty(numStr)) {
                                    return;
                                }
                                addCartPost(Integer.parseInt(numStr), false);
                                dismiss();
                                break;
                            case R.id.btn_buy:
                                if (TextUtils.isEmpty(numStr)) {
                                    return;
                                }
                                // Same request, but with isBuy true, so processAddResult handles
                                // the reply as a purchase.
                                addCartPost(Integer.parseInt(numStr), true);
                                dismiss();
                                break;
                        }
                    }
                }, R.id.btn_add, R.id.btn_buy, R.id.iv_add, R.id.iv_reduce, R.id.iv_close);
            }

            @Override
            public int getLayoutRes() {
                return R.layout.dialog_goods_spec;
            }
        }.show();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_product_detail;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is told after the activity's own teardown, so it can let go of this view.
        presenter.onDestroy();
    }
}
