/*
 * Form for setting the placement superior of the member passed in the "item" extra: the user
 * enters a name and a member number, and a confirm tap sends them with the member's custNo through
 * setInvitePeople. On a successful result code the page sets RESULT_OK and closes, so the starter
 * can react through its result. Every outcome shows the server's returnMsg, or the error message,
 * as a toast. inviteBean, read in initView, is the state that the request relies on.
 */
package com.dalnovex.www.person.page;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnovex.www.R;
import com.dalnovex.www.common.net.BaseResponse;
import com.dalnovex.www.common.net.ServerApi;
import com.dalnovex.www.common.ui.BaseActivity;
import com.dalnovex.www.person.bean.InviteBean;
import com.dalnovex.www.util.CommonTools;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import me.winds.widget.usage.TitleView;

public class EditInviteActivity extends BaseActivity {

    TitleView mTitleView;
    EditText etName;
    EditText etCode;
    TextView tvCode;
    LinearLayout llCode;
    EditText etMemberCode;
    private InviteBean inviteBean;

    /**
     * The bean is read back with getSerializableExtra under the same "item" key in initView.
     */
    public static Intent getIntent(Context context, InviteBean item) {
        return new Intent(context, EditInviteActivity.class).putExtra("item", item);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_edit_invite;
    }

    @Override
    protected void initView() {
        inviteBean = (InviteBean) getIntent().getSerializableExtra("item");
        mTitleView.setChildClickListener(R.id.iv_title_left, view -> {
            finish();
        });
        // Default title, replaced below by the member's custName plus a fixed suffix when a bean
        // was passed.
        mTitleView.setTitle("设置安置人");
        if (inviteBean != null) {
            mTitleView.setTitle(inviteBean.custName+ "的安置");
            tvCode.setText(inviteBean.custName + "身份证号：");
            etCode.setHint("请输入"+inviteBean.custName + "身份证号");
        }
        llCode.setVisibility(TextUtils.isEmpty(inviteBean.cardNo) ? View.GONE : View.GONE);
    }

    @Override
    protected void initData() {

    }

    /**
     * Trims both inputs; name is checked first, then member code, and the first empty one shows a
     * toast and stops without a request.
     */
    public void onViewClicked() {
        String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast("请输入安置上级姓名");
            return;
        }
        String code = etCode.getText().toString().trim();
        String memberCode = etMemberCode.getText().toString().trim();
        if (TextUtils.isEmpty(memberCode)) {
            showToast("请输入安置上级会员编号");
            return;
        }
        setInvitePeople(code, memberCode, name);
    }

    /**
     * Sends custNo from the bean, an empty cardNo, the member number as linkNo and the name as
     * linkName.
     */
    public void setInvitePeople(String code, String memberCode, String name) {
        HttpParams params = new HttpParams();
        params.put("custNo", inviteBean.custNo);
        params.put("cardNo", "");
        params.put("linkNo", memberCode);
        params.put("linkName", name);
        // Paired with hideProgress in onError and onComplete.
        showProgress();
        ServerApi.getInstance().setInvitePeople(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<BaseResponse<Object>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Response<BaseResponse<Object>> baseResponseResponse) {
                // Both branches pass the server's returnMsg; only the success flag differs.
                if (CommonTools.isRequestOk(baseResponseResponse.body().code, baseResponseResponse.body().msg)) {
                    processSetResult(true, baseResponseResponse.body().returnMsg);
                } else {
                    processSetResult(false, baseResponseResponse.body().returnMsg);
                }

            }

            @Override
            public void onError(Throwable e) {
                hideProgress();
                processSetResult(false, e.getMessage());

            }

            @Override
            public void onComplete() {
                hideProgress();
            }
        });
    }

    /**
     * On success sets RESULT_OK and finishes; the toast is shown in either case.
     */
    private void processSetResult(boolean success, String msg) {
        if (success) {
            setResult(RESULT_OK);
            finish();
        }
        showToast(msg);
    }
}
