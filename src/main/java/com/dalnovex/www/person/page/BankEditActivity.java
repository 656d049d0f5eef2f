/*
 * Edits a stored bank card. initView fills the bank, card and name fields from the WithdrawBean
 * extra that getIntent attaches. The confirm button calls onViewClicked, which checks bank name,
 * card number, holder name and pay password in that order and stops at the first failure with a
 * toast. editBank then posts the values through ServerApi; on success it sets RESULT_OK and
 * finishes, which makes BankCardListActivity reload.
 */
package com.dalnovex.www.person.page;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dalnovex.www.R;
import com.dalnovex.www.common.net.BaseResponse;
import com.dalnovex.www.common.net.ServerApi;
import com.dalnovex.www.common.ui.BaseActivity;
import com.dalnovex.www.person.bean.WithdrawBean;
import com.dalnovex.www.util.CommonTools;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import me.winds.widget.usage.TitleView;

/**
 * 編輯
 */
public class BankEditActivity extends BaseActivity {


  /**
   * The extra key must match the one read in initView, or the screen opens with empty fields.
   */
  public static Intent getIntent(Context context, WithdrawBean withdrawBean) {
    return new Intent(context, BankEditActivity.class).putExtra("withdrawBean", withdrawBean);
  }

  TitleView mTitleView;
  EditText  etName;
  EditText  etBank;
  EditText  etCard;
  EditText  etPassword;
  private WithdrawBean withdrawBean;

  @Override
  protected int getLayout() {
    return R.layout.activity_bank_edit;
  }

  @Override
  protected void initView() {
    mTitleView.setTitle("更改卡号");
    mTitleView.setChildClickListener(R.id.iv_title_left, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    withdrawBean = (WithdrawBean) getIntent().getSerializableExtra("withdrawBean");
    // With no extra the fields start empty; the password field is never prefilled.
    if (withdrawBean != null) {
      etBank.setText(withdrawBean.bankName);
      etCard.setText(withdrawBean.bankNo);
      etName.setText(withdrawBean.accountName);

    }
  }

  @Override
  protected void initData() {

  }


  public void onViewClicked() {
    String bankName = etBank.getText().toString().trim();
    if (TextUtils.isEmpty(bankName)) {
      showToast("请输入开户银行名称");
      return;
    }
    // The name must contain one of the two branch words, so a name made only of the bank's own
    // name is rejected before the card is checked.
    if (!bankName.contains("支行") && !bankName.contains("分行")) {
      showToast("请填写开户行详细信息，包括支行，否则可能提现失败。");
      return;
    }
    String bankNo = etCard.getText().toString().trim();
    if (TextUtils.isEmpty(bankNo)) {
      showToast("请输入银行卡号");
      return;
    }
    // The card number is checked after trimming, so surrounding spaces neither fail the check nor
    // reach the server.
    if (!CommonTools.checkBankCard(bankNo)) {
      showToast("请输入正确银行卡号");
      return;
    }
    String accountName = etName.getText().toString().trim();
    if (TextUtils.isEmpty(accountName)) {
      showToast("请输入持卡人姓名");
      return;
    }
    String payPw = etPassword.getText().toString().trim();
    if (TextUtils.isEmpty(payPw)) {
      showToast(" 请输入会员的支付密码以检验身份");
      return;
    }
    editBank(bankName, bankNo, payPw, accountName);

  }

  private void editBank(String bankName, String bankNo, String payPw, String accountName) {
    HttpParams httpParams = new HttpParams();
    httpParams.put("bankName", bankName);
    httpParams.put("bankNo", bankNo);
    httpParams.put("accountName", accountName);
    httpParams.put("payPw", payPw);
    // The progress indicator stays up until onError or onComplete hides it.
    showProgress();
    ServerApi.getInstance().editBank(httpParams).subscribeOn(Schedulers.io()).observeOn(
        AndroidSchedulers.mainThread()).subscribe(new Observer<Response<BaseResponse<Object>>>() {

      @Override
      public void onSubscribe(Disposable d) {
      }

      @Override
      public void onNext(
          Response<BaseResponse<Object>> objectResponse) {
        // On failure the screen stays open with the server's returnMsg, so the user can correct
        // the input and try again.
        if (CommonTools.isRequestOk(objectResponse.body().code, objectResponse.body().msg)) {
          showToast(objectResponse.body().returnMsg);
          setResult(RESULT_OK);
          finish();

        } else {
          showToast(objectResponse.body().returnMsg);
        }
      }

      @Override
      public void onError(Throwable e) {
        // onComplete does not run after an error, so the progress has to be hidden here as well.
        hideProgress();
        showToast(e.getMessage());
      }

      @Override
      public void onComplete() {
        hideProgress();
      }
    });
  }

}
