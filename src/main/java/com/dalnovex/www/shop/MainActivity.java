package com.dalnovex.www.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dalnovex.www.R;
import com.dalnovex.www.common.net.BaseResponse;
import com.dalnovex.www.common.net.CommonRequest;
import com.dalnovex.www.common.net.ServerApi;
import com.dalnovex.www.common.ui.BaseActivity;
import com.dalnovex.www.home.FragmentHome_v2;
import com.dalnovex.www.person.FragmentMy;
import com.dalnovex.www.shop.bean.VersionBean;
import com.dalnovex.www.util.AppUtils;
import com.dalnovex.www.util.ConfigUtil;
import com.dalnovex.www.util.Constants;
import com.dalnovex.www.util.SPUtils;
import com.dalnovex.www.util.StatusBarUtil;
import com.dalnovex.www.util.StringUtils;
import com.dalnovex.www.widget.NormalTabItem;
import com.dalnovex.www.widget.TabAdapter;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.winds.widget.cluster.tabbar.TabBar;
import me.winds.widget.component.ScrollableViewPager;

public class MainActivity extends BaseActivity {

    private ScrollableViewPager mViewPager;
    private TabBar mTabBar;
    private TabAdapter adapter;
    /**
     * These must equal the positions of FragmentOrder and FragmentCar in initTab. They are meant
     * as the index argument of getResetIntent.
     */
    public static final int INDEX_ORDER = 1;
    public static final int INDEX_CAR = 2;
    private final Handler handler = new Handler();
    private Runnable runnable;
    private Timer timer;

    /**
     * 用于标记定时器的运行状态
     */
    private boolean isRunning = false;
    private int openDialogs = 0;
    private static final String TAG = "===================";

    public static Intent getIntent(Context context) {
        return new Intent(context, MainActivity.class);
    }

    /**
     * Clears the current task and starts a fresh MainActivity on the given tab. initView reads
     * "index" and falls back to 0, the home tab.
     */
    public static Intent getResetIntent(Context context, int index) {
        return new Intent(context, MainActivity.class)
                .putExtra("index", index)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        StatusBarUtil.immersive(this, ContextCompat.getColor(this, R.color.text_white));
        StatusBarUtil.darkMode(this);

        mTabBar = findViewById(R.id.mTabBar);
        mViewPager = findViewById(R.id.mViewPager);
        initTab(getIntent().getIntExtra("index", 0));
    }

    @Override
    protected void initData() {
        // The flag is set to 1 as soon as the check starts, so the version check runs at most
        // once. Later launches skip it even if that request failed.
        int is_not_updata = (int) SPUtils.get(this, "IS_NOT_UPDATA", 0);
        if (is_not_updata == 0) {
            checkVersionUpdata();
        }
        startScheduledRequests();
    }

    /**
     * 轮询接口
     */
    public void startScheduledRequests() {
        // The Timer runs its task on its own background thread. The first run is immediate (delay
        // 0), then every 60000 ms.
        timer = new Timer();
        // 每 60 秒进行一次请求
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // Polling is skipped while a dialog counted by isShowing has not yet been closed
                // through deleteMessage. The isShowing argument is not looked at here.
                if (openDialogs == 0) {
                    CommonRequest.getMessageNotification(MainActivity.this, new NotificationStateCallBack() {
                        @Override
                        public void isShowing(boolean isShowing) {
                            Log.e(TAG, "暂停定时器");
                            openDialogs++;
                        }

                        @Override
                        public void deleteMessage() {
                            Log.e(TAG, "继续定时器" + isRunning);
                            openDialogs--;
                        }
                    });
                }
            }
        }, 0, 60000);
    }

    /**
     * 启动任务
     * @param intervalMillis 间隔时间
     */
    public void startRepeatingTask(long intervalMillis) {
        if (isRunning) {
            return; // 定时器已经在运行中，不需要再次启动
        }
        isRunning = true;
        runnable = new Runnable() {
            @Override
            public void run() {
                CommonRequest.getMessageNotification(MainActivity.this, new NotificationStateCallBack() {
                    @Override
                    public void isShowing(boolean isShowing) {
                        Log.e(TAG, "暂停定时器");
                        if (isShowing) {
                            Log.e(TAG, "更新状态");
                            // Only isShowing(true) stops the loop from rescheduling.
                            isRunning = false;
                        }
                    }

                    @Override
                    public void deleteMessage() {
                        Log.e(TAG, "继续定时器" + isRunning);
                        if (!isRunning) {
                            Log.e(TAG, "继续定时器更新状态");
                            // A restart always uses 60000 ms, whatever interval the loop first
                            // started with.
                            startRepeatingTask(60000);
                        }
                    }
                });
                if (isRunning) {
                    handler.postDelayed(this, intervalMillis);
                }
            }
        };
        handler.post(runnable);
    }

    /**
     * 停止任务
     */
    public void stopRepeatingTask() {
        // Returns early when the handler loop is not running. In that case the Timer from
        // startScheduledRequests is left running as well.
        if (!isRunning) {
            return; // 定时器没有在运行中，无需停止
        }
        isRunning = false;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Remove any pending callbacks
        handler.removeCallbacksAndMessages(null);
    }


    @Override
    protected void onDestroy() {
        // Stops the poll, so a closed or relaunched main screen leaves none running.
        timer.cancel();
        super.onDestroy();
    }

    // 定义消息通知状态回调接口
    public interface NotificationStateCallBack {
        // 显示了消息通知
        void isShowing(boolean isShowing);

        // 删除了消息通知
        void deleteMessage();
    }


    /**
     * Page order must match the tab items added below (home, order, car, my). INDEX_ORDER and
     * INDEX_CAR rely on it.
     */
    private void initTab(int index) {
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(FragmentHome_v2.newInstance());
        fragmentList.add(FragmentOrder.newInstance());
        fragmentList.add(FragmentCar.newInstance());
        fragmentList.add(FragmentMy.newInstance());
        adapter = new TabAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(adapter);
        // All four pages are kept alive, so switching tabs does not recreate them.
        mViewPager.setOffscreenPageLimit(fragmentList.size());
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
            }
        });

        mTabBar.addItem(new NormalTabItem(mContext).init(R.drawable.selector_tab_home, "首页"))
                .addItem(new NormalTabItem(mContext).init(R.drawable.selector_tab_order, "我的订单"))
                .addItem(new NormalTabItem(mContext).init(R.drawable.selector_tab_car, "购物车"))
                .addItem(new NormalTabItem(mContext).init(R.drawable.selector_tab_my, "我的"));
        mTabBar.setOnTabSelectedListener(new TabBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, int prePosition) {
                // false switches pages without a scroll animation.
                mViewPager.setCurrentItem(position, false);
            }

            @Override
            public boolean beforeTabSelected(int position, int prePosition) {
                return false;
            }

            @Override
            public void onTabUnSelected(int position) {

            }

            @Override
            public void onTabReSelected(int position) {

            }
        });

        // Moves both the pager and the tab bar, so they start on the same index.
        onTabClick(index);
    }

    private void onTabClick(int index) {
        mViewPager.setCurrentItem(index, false);
        mTabBar.setCurrentItem(index);
    }

    /**
     * 检查版本更新
     */
    private void checkVersionUpdata() {
        SPUtils.put(this, "IS_NOT_UPDATA", 1);
        HttpParams params = new HttpParams();
        params.put(Constants.DEVICE_TYPE_KEY, Constants.DEVICE_TYPE_VALUE);//设备类型
        // An empty customerNo is sent when no main user is set.
        params.put("customerNo", ConfigUtil.getInstate().getMainUserBean() == null ? "" : ConfigUtil.getInstate().getMainUserBean().accountNo);
        // This version is sent exactly as written, not read from the installed package.
        params.put("PhoneAppVer", "1.5.6");
        ServerApi.getInstance().checkAppUpdate(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<BaseResponse<VersionBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Response<BaseResponse<VersionBean>> response) {
                // The update dialog appears only for code 200 with msg "ok". Errors and other
                // replies are dropped without notice.
                if (response.body().code == 200 && StringUtils.isEquals("ok", response.body().msg)) {
                    VersionBean data = response.body().data;
                    showUpDataDialog(data);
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

    private void showUpDataDialog(VersionBean data) {
        ConfigUtil.getInstate().setVersionBean(data, true);
        AppUtils.upDateVersion(this, true);
    }

    public interface MarkMsgReadCallBack {
        void hadRead();
    }

}
