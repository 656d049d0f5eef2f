/*
 * Looks up shipping information for one order. getIntent puts the order number, and in one form
 * the whole order as JSON, into extras; initView reads them, and initData sends the order number
 * to lookExpressMsg. A successful reply goes to setViewShow, which keeps the courier number for
 * the copy button and opens BaseWebActivity with a web search for that number.
 */
package com.dalnovex.www.shop.page;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.dalnovex.www.R;
import com.dalnovex.www.common.net.BaseResponse;
import com.dalnovex.www.common.net.ServerApi;
import com.dalnovex.www.common.ui.BaseActivity;
import com.dalnovex.www.shop.bean.ExpressBean;
import com.dalnovex.www.shop.bean.OrderDetailBean;
import com.dalnovex.www.util.CommonTools;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import me.winds.widget.usage.TitleView;

/**
 * 物流信息
 */
public class ExpressActivity extends BaseActivity
{
    TitleView mTitleView;
    TextView tvCompany;
    TextView tvNo;
    Button btnCopy;

    private String orderNo;
    private String expressNo;
    private OrderDetailBean orderDetailBean;
    private OrderDetailBean bean;

    public static Intent getIntent(Context context,String orderNo){
        return new Intent(context,ExpressActivity.class).putExtra("orderNo",orderNo);
    }

    /**
     * The bean travels as a JSON string extra, and its order number as the "orderNo" extra.
     */
    public static Intent getIntent(Context context, OrderDetailBean bean){
        // bean.orderNo is read here, so bean must not be null.
        return new Intent(context,ExpressActivity.class).putExtra
                ("OrderDetailBean",new Gson().toJson(bean)).putExtra("orderNo",bean.orderNo);
    }

    @Override
    protected int getLayout()
    {
        return R.layout.activity_express;
    }

    @Override
    protected void initView()
    {
        setTitle();
        orderNo = getIntent().getStringExtra("orderNo");
        String stringExtra = getIntent().getStringExtra("OrderDetailBean");
        // With the order-number-only Intent the extra is absent, and Gson returns null for a null
        // string, so orderDetailBean is null in that case.
        orderDetailBean= new Gson().fromJson(stringExtra,OrderDetailBean.class);
    }

    @Override
    protected void initData()
    {
        // Hidden again in onError or onComplete, whichever ends the stream.
        showProgress();
        HttpParams params = new HttpParams();
        params.put("orderNo",orderNo);
        ServerApi.getInstance().lookExpressMsg(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<BaseResponse<ExpressBean>>>()
                {
                    @Override
                    public void onSubscribe(Disposable d)
                    {
                    }

                    @Override
                    public void onNext(Response<BaseResponse<ExpressBean>> response)
                    {
                        // Only an accepted code and msg reach setViewShow; a rejected reply leaves
                        // expressNo unset and opens no page.
                        if (CommonTools.isRequestOk(response.body().code, response.body().msg)) {
                            setViewShow(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        hideProgress();
                    }

                    @Override
                    public void onComplete()
                    {
                        hideProgress();
                    }
                });
    }

    public void onViewClicked()
    {
        // expressNo stays null until a successful reply sets it, so a click before then neither
        // copies nor shows a toast.
        if (!TextUtils.isEmpty(expressNo)) {
            CommonTools.copyContent(mContext, expressNo);
            showToast("复制成功");
        }
    }

    private void setTitle()
    {
        // With a transparent background, the back icon and the title text are restyled with
        // icon_left_white and colorFore.
        mTitleView.setBgColor(ContextCompat.getColor(mContext, R.color.transparent));
        mTitleView.setTitle("物流信息");
        mTitleView.setImageResource(R.id.iv_title_left, R.drawable.icon_left_white);
        mTitleView.setTextColor(R.id.tv_title_center, ContextCompat.getColor(mContext, R.color
                .colorFore));
        mTitleView.setChildClickListener(R.id.iv_title_left, new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                finish();
            }
        });
    }

    private void setViewShow(ExpressBean bean){
        if (bean != null) {
            expressNo = bean.courierNum;
            // The courier number is appended as the search query; for example, courierNum 12345
            // gives wd=12345, and the web page then opens on top of this screen.
            String url = "https://www.baidu.com/s?wd=" + bean.courierNum;
            startActivity(BaseWebActivity.getIntent(mContext,url,"查询物流信息"));
        }
    }
}
