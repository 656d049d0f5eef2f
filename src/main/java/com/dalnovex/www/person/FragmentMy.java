/*
 * Shows the signed-in user's profile screen: each time the fragment becomes visible it fetches the
 * main user info on an IO thread, saves it through ConfigUtil and repaints the name, ID card and
 * level views from that saved copy. Taps on the bound views arrive in onClick, which either opens
 * another activity or shows one of three WrapperDialog popups. The ID-card dialog checks the input
 * before uploading it, and a successful upload runs the same fetch-and-refresh path. Confirming
 * the logout dialog sends a logout request and, on code 200, clears the saved user and opens the
 * login screen.
 */
package com.dalnovex.www.person;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnovex.www.R;
import com.dalnovex.www.common.net.BaseResponse;
import com.dalnovex.www.common.net.ServerApi;
import com.dalnovex.www.common.ui.BaseFragment;
import com.dalnovex.www.home.page.MaterialActivity;
import com.dalnovex.www.home.page.NoteActivity;
import com.dalnovex.www.home.page.NoticeActivity;
import com.dalnovex.www.person.bean.MainUserInfoBean;
import com.dalnovex.www.person.page.AchievementActivity;
import com.dalnovex.www.person.page.BankCardListActivity;
import com.dalnovex.www.person.page.ChooseLeverActivity;
import com.dalnovex.www.person.page.InviteActivity;
import com.dalnovex.www.person.page.PersonInfoActivity;
import com.dalnovex.www.person.page.SetActivity;
import com.dalnovex.www.person.page.WalletActivity;
import com.dalnovex.www.shop.page.BaseWebActivity;
import com.dalnovex.www.shop.page.LoginActivity;
import com.dalnovex.www.util.AppUtils;
import com.dalnovex.www.util.CheckIdCard;
import com.dalnovex.www.util.CommonTools;
import com.dalnovex.www.util.ConfigUtil;
import com.dalnovex.www.widget.ViewHelper;
import com.dalnovex.www.widget.WrapperDialog;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import me.winds.widget.autolayout.utils.AutoUtils;

public class FragmentMy extends BaseFragment {

    LinearLayout rlMessage;
    TextView tvName;
    TextView tvVersion;
    ImageView ivOwner;
    ImageView ivLever;
    /**
     * Although named like the image field above, ivLever1 and ivLever2 are TextViews that
     * refreshData fills with ClassN0 and ClassN1.
     */
    TextView ivLever1;
    TextView ivLever2;
    TextView tvCard;
    TextView tvFill;
    LinearLayout llApply;

    public static FragmentMy newInstance() {
        return new FragmentMy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_new;
    }

    @Override
    protected void initView() {
        // Fills the version label with the fixed prefix followed by the version name that AppUtils
        // reads for the host activity.
        tvVersion.setText("版本号：" + AppUtils.getVersionName(getActivity()));
    }

    @Override
    protected void initData() {

    }

    /**
     * Fetches the profile again on every change to visible, so the header shows the latest server
     * data each time the fragment is shown; becoming invisible does nothing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            getMainUserInfo();
        }
    }

    /**
     * One click dispatcher for every view wired in FragmentMy_ViewBinding; each case maps a view
     * id to a screen or a dialog, and ids without a case are ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_logout:
                showLogOutDialog();
                break;
            case R.id.ll_wallet:
                startActivity(WalletActivity.getIntent(_mActivity));
                break;
            case R.id.ll_bank:
                startActivity(BankCardListActivity.getIntent(_mActivity));
                break;
            case R.id.ll_invite:
                //邀请
                startActivity(InviteActivity.getIntent(_mActivity));
                break;
            case R.id.ll_download:
                //素材
                startActivity(MaterialActivity.getIntent(_mActivity));
                break;
            case R.id.ll_achievement:
                startActivity(AchievementActivity.getIntent(_mActivity));
                break;
            case R.id.ll_apply:
                startActivity(ChooseLeverActivity.getIntent(_mActivity));
                break;
            case R.id.iv_set:
                //设置页面
                startActivity(SetActivity.getIntent(_mActivity));
                break;
            case R.id.rl_person:
                //个人信息页面
                startActivity(PersonInfoActivity.getIntent(_mActivity));
                break;
            // Both copy ids copy the customer number shown in tvName; while that text is still
            // empty, for example before the first fetch has finished, nothing is copied and no
            // toast appears.
            case R.id.tv_copy:
            case R.id.tv_copy_username:
                if (!TextUtils.isEmpty(tvName.getText().toString())) {
                    CommonTools.copyContent(_mActivity, tvName.getText().toString());
                    showToast("复制成功");
                }
                break;
            case R.id.tv_protocol1:
                startActivity(BaseWebActivity.getIntent(_mActivity, "https://docs.example/dl/PrivacyAgreement.html", "隐私协议"));
                break;
            case R.id.tv_protocol2:
                startActivity(BaseWebActivity.getIntent(_mActivity, "https://docs.example/dl/yh_agreement.html", "服务协议"));
                break;
            case R.id.tv_fill:
                //弹出身份证号对话框
                showFillDialog();
                break;
            case R.id.rl_message:
                //弹出消息对话框
                showMsgDialog();
                break;
        }
    }

    /**
     * 获取用户信息
     */
    private void getMainUserInfo() {
        // The request runs on the io scheduler and results come back on the main thread, which
        // refreshData needs because it touches views. onError does nothing, so after a failed
        // fetch the views keep whatever they last showed.
        ServerApi.getInstance().getMainUserInfo().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<BaseResponse<MainUserInfoBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<BaseResponse<MainUserInfoBean>> response) {
                        // Only when CommonTools accepts the code and msg is the data saved and the
                        // views repainted; refreshData reads the saved bean back instead of using
                        // the response directly.
                        if (CommonTools.isRequestOk(response.body().code, response.body().msg)) {
                            //重新保存到本地
                            ConfigUtil.getInstate().setMainUserBean(response.body().data, true);
                            refreshData();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 请求登出
     */
    public void requestLogout() {
        // Progress is shown before subscribing and hidden in onComplete or onError, whichever ends
        // the stream.
        showProgress();
        ServerApi.getInstance().logout().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<BaseResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<BaseResponse> response) {
                        // This request checks code 200 directly rather than going through
                        // CommonTools; on success the saved user bean is replaced with null before
                        // the login screen starts, and any other code just ends with the progress
                        // hidden.
                        if (response.body().code == 200) {
                            ConfigUtil.getInstate().setUserBean(null, true);
                            startActivity(LoginActivity.getIntent(_mActivity));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        hideProgress();
                    }
                });
    }

    /**
     * 上传身份证号
     */
    private void commitIdCard(String cardNo) {
        // The card number is sent as the single form parameter cardNo.
        HttpParams params = new HttpParams();
        params.put("cardNo", cardNo);

        showProgress();
        ServerApi.getInstance().commitIdCard(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<BaseResponse<Object>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<BaseResponse<Object>> response) {
                        // Both branches pass the server's returnMsg to processCommit, which toasts
                        // it; the flag only decides whether the profile is fetched again.
                        if (CommonTools.isRequestOk(response.body().code, response.body().msg)) {
                            processCommit(true, response.body().returnMsg);
                        } else {
                            processCommit(false, response.body().returnMsg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport failures take the same failure path, with the exception
                        // message as the toast text.
                        hideProgress();
                        processCommit(false, e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        hideProgress();
                    }
                });

    }

    /**
     * 处理提交逻辑
     *
     * @param isSuccess 是否成功
     * @param message   提示
     */
    private void processCommit(boolean isSuccess, String message) {
        //提交成功 更新本地内容
        showToast(message);
        // After a successful upload the profile is fetched again, so refreshData can swap tvFill
        // for tvCard once the server returns the new cardNo.
        if (isSuccess) {
            getMainUserInfo();
        }
    }

    /**
     * 刷新信息
     */
    private void refreshData() {
        // Reads the bean saved by getMainUserInfo; if none is saved yet, every view is left as it
        // was.
        MainUserInfoBean mainUserBean = ConfigUtil.getInstate().getMainUserBean();
        if (mainUserBean != null) {
            tvName.setText(mainUserBean.customNo);
            // tvFill and tvCard never show together: a null or empty cardNo shows the fill prompt
            // and hides the card text, and any non-empty value does the reverse.
            tvFill.setVisibility(TextUtils.isEmpty(mainUserBean.cardNo) ? View.VISIBLE : View.GONE);
            tvCard.setVisibility(TextUtils.isEmpty(mainUserBean.cardNo) ? View.GONE : View.VISIBLE);
            tvCard.setText(mainUserBean.cardNo);
            ivLever1.setVisibility(View.VISIBLE);
            ivLever1.setText(mainUserBean.ClassN0);
            ivLever2.setVisibility(View.VISIBLE);
            ivLever2.setText(mainUserBean.ClassN1);

            // customClass picks the badge background, but ivLever is set to GONE in every branch,
            // so only its background resource differs between them.
            if (mainUserBean.customClass == 1) {
                //会员
                ivLever.setBackgroundResource(R.drawable.ic_lever_member);
                ivLever.setVisibility(View.GONE);
            } else if (mainUserBean.customClass == MainUserInfoBean.AGENT) {
                //分销商
                ivLever.setBackgroundResource(R.drawable.tip_distributor);
                ivLever.setVisibility(View.GONE);
            } else {
                // Reached only when customClass is neither 1 nor AGENT, so this comparison never
                // sees equality: a value below AGENT hides the apply entry and a value above it
                // shows it. The first two branches leave llApply at whatever visibility it already
                // had.
                llApply.setVisibility(mainUserBean.customClass < MainUserInfoBean.AGENT ? View.GONE : View.VISIBLE);
                ivLever.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 退出登录
     */
    private void showLogOutDialog() {
        new WrapperDialog(_mActivity) {
            @Override
            protected void setDialogParams(Dialog dialog) {
                setDialogParams(dialog, Gravity.CENTER);
            }

            @Override
            public void help(ViewHelper helper) {
                helper.setText(R.id.tv_title, "是否退出登录？");
                helper.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Cancel and confirm share this listener; the dialog is dismissed for
                        // both, right after requestLogout has been started for confirm.
                        if (view.getId() == R.id.btn_confirm) {
                            FragmentMy.this.requestLogout();
                        }
                        dismiss();
                    }
                }, R.id.btn_cancel, R.id.btn_confirm);
            }

            @Override
            public int getLayoutRes() {
                return R.layout.dialog_confirm;
            }
        }.show();
    }

    /**
     * 填写身份证号对话框
     */
    private void showFillDialog() {
        new WrapperDialog(_mActivity) {
            @Override
            protected void setDialogParams(Dialog dialog) {
                // Full-width window anchored at the bottom, with its height scaled from 500 by
                // AutoUtils.
                setDialogParams(dialog, WindowManager.LayoutParams.MATCH_PARENT,
                        AutoUtils.getPercentHeightSize(500), Gravity.BOTTOM);
            }

            @Override
            public void help(ViewHelper helper) {
                EditText etCard = helper.getView(R.id.et_card);
                //点击确认
                helper.setOnClickListener(R.id.tv_confirm, view1 -> {
                    // The input is trimmed first, so an entry of only spaces counts as empty.
                    // Empty input and input that CheckIdCard.check rejects each get their own
                    // toast, and in both cases nothing is sent.
                    String cardNo = etCard.getText().toString().trim();
                    if (TextUtils.isEmpty(cardNo)) {
                        showToast("请输入本人有效身份证号码");
                    } else {
                        if (!CheckIdCard.check(cardNo)) {
                            showToast("请输入正确身份证号码");
                        } else {
                            commitIdCard(cardNo);
                        }
                    }

                });
            }

            @Override
            public int getLayoutRes() {
                return R.layout.dialog_fill_card;
            }
        }.show();
    }

    /**
     * 消息对话框
     */
    private void showMsgDialog() {
        new WrapperDialog(_mActivity) {
            @Override
            protected void setDialogParams(Dialog dialog) {
                // Places a small popup next to rlMessage: with TOP|LEFT gravity, x and y are
                // offsets from the window's top-left corner, so the popup starts 30 scaled units
                // below the view's top and 140 scaled units left of its left edge, and is 200 by
                // 300 scaled units in size.
                Window window = dialog.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                window.setGravity(Gravity.TOP | Gravity.LEFT);
                attributes.width = AutoUtils.getPercentWidthSize(200);
                attributes.height = AutoUtils.getPercentHeightSize(300);
                attributes.y = rlMessage.getTop() + AutoUtils.getPercentHeightSize(30);
                attributes.x = rlMessage.getLeft() - AutoUtils.getPercentWidthSize(140);
                window.setAttributes(attributes);
            }

            @Override
            public void help(ViewHelper helper) {
                helper.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each item opens its screen and then dismisses the dialog; tv_shop opens
                        // the same AchievementActivity as the achievement entry in onClick.
                        switch (v.getId()) {
                            case R.id.tv_reply:
                                //我的回复
                                startActivity(NoteActivity.getIntent(_mActivity));
                                break;
                            case R.id.tv_notice:
                                //公告通知
                                startActivity(NoticeActivity.getIntent(_mActivity));
                                break;
                            case R.id.tv_shop:
                                //商城消息
                                startActivity(AchievementActivity.getIntent(_mActivity));
                                break;
                        }
                        dismiss();
                    }
                }, R.id.tv_reply, R.id.tv_notice, R.id.tv_shop);
            }

            @Override
            public int getLayoutRes() {
                return R.layout.dialog_msg;
            }
        }.show();
    }
}
