/*
 * Offers an app update and installs it. showNoticeDialog stores the activity and the download URL,
 * and its confirm button starts a worker thread that picks a fixed APK path on external storage.
 * If a file already there parses as an APK with a higher versionCode than the installed app,
 * installApk launches the installer. Otherwise the file is deleted and a prompt on the main thread
 * leads to startDownload, which asks for storage permission before queueing the file with the
 * system DownloadManager. One shared instance, the static path and loading flag, and mHandler
 * carry state between these steps.
 */
package com.dalnovex.www.util;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.dalnovex.www.R;
import com.dalnovex.www.widget.LoadingTipDialog;
import com.dalnovex.www.widget.MyDialog;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UpdateManager {
    private static final String TAG = "Exception_UpdateManager";
    private static final int DIALOG_TYPE_LATEST = 0;
    private static final int DIALOG_TYPE_FAIL = 1;

    /**
     * The what codes sent to mHandler from the worker thread; handleMessage turns each into a
     * toast, except DOWN_UPDATE, which does nothing.
     */
    private static final int DOWN_NOSDCARD = 0;
    private static final int DOWN_UPDATE = 1;
    private static final int DOWN_LOADING = 2;
    private static final int DOWN_FAIL = 3;

    private boolean interceptFlag;
    private String updateMsg = "";
    private String apkUrl = "";
    private String savePath = "";
    /**
     * Static so that the static installApk can find the file. It stays empty until the worker
     * thread finds external storage mounted, and it keeps its value across later runs.
     */
    private static String apkFilePath = "";

    private static UpdateManager updateManager;
    private Context mContext;
    private Thread downLoadThread;
    private LoadingTipDialog mProDialog;

    private String apkFileSize;
    private int curVersionCode;
    private String curVersionName = "";
    /**
     * Set true when a download is offered and set false only after installApk starts the
     * installer.
     */
    private static boolean loading;

    private long downloadId;



    /**
     * Creates the shared instance on the first call and returns the same one on every later call,
     * clearing interceptFlag each time. mContext stays unset until showNoticeDialog runs, so the
     * version getters depend on that call first.
     */
    public static UpdateManager getUpdateManager() {
        if (updateManager == null) {
            updateManager = new UpdateManager();
        }
        updateManager.interceptFlag = false;
        return updateManager;
    }

    /**
     * Refreshes the installed version name and code. If the package lookup fails, the previous
     * values stay, which are 0 and an empty string before the first success.
     */
    private void getCurrentVersion() {
        try {
            PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(
                    mContext.getPackageName(), 0);
            curVersionName = packageInfo.versionName;
            curVersionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace(System.err);
        }
    }
    /**
     * Returns null if the package lookup fails; mContext must already be set by showNoticeDialog.
     */
    public String getCurVersionName(){
        try {
            PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(
                    mContext.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace(System.err);
        }
        return null;
    }
    public String getCurVersionCode(){
        try {
            PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(
                    mContext.getPackageName(), 0);
            return String.valueOf(packageInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace(System.err);
        }
        return null;
    }

    /**
     * Built with the no-argument constructor, so it is tied to the Looper of the thread that
     * creates the instance. Messages sent from the download thread are handled there, where the
     * toasts can be shown.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWN_UPDATE:
                    return;
                case DOWN_LOADING:
                    Toast.makeText(mContext,"Down Loading",Toast.LENGTH_LONG).show();
                    return;
                case DOWN_FAIL:
                    Toast.makeText(mContext,"下载失败，请检查当前网络是否连接正常",Toast.LENGTH_LONG).show();
                    return;
                case DOWN_NOSDCARD:
                    Toast.makeText(mContext,"无法下载安装文件，请检查SD卡是否挂载",Toast.LENGTH_LONG).show();
                    return;
            }
        }
    };

    /**
     * Saves the activity as mContext and the URL for the worker thread. When isRequire is true,
     * only the confirm button is offered. An outside touch never cancels the dialog, and every
     * confirm starts a new download attempt.
     */
    public void showNoticeDialog(Activity activity, final String downloadUrl, boolean isRequire) {
        mContext = activity;
        apkUrl = downloadUrl;
        View view = LayoutInflater.from(activity).inflate(R.layout.update_verison_tip_view, null);
        TextView tv_name = view.findViewById(R.id.update_tip_version_name);
        TextView tv_content = view.findViewById(R.id.update_tip_update_content);
        final MyDialog dialog = new MyDialog(activity, view, "TIP");
        dialog.setCanceledOnTouchOutside(false);
        if (!isRequire) {
            dialog.setCancelButtonText("CANCEL");
        } else {
            dialog.showConfirmButtonOnly();
        }
        dialog.setConfirmButtonText("SURE");
        dialog.setOnConfirmListener(new MyDialog.OnConfirmListener() {
            @Override
            public void onConfirm(View view) {
                downloadApk();
            }
        });
        dialog.show();
    }

    @SuppressWarnings("unused")
    private void requestPermission() {
    }

    /** *****格式化更新msg信息-在序号前换行*****/
    private String getFormatUpdateMsg(String msg) {
        // Puts a newline before each single digit followed by 、, skipping a match at the very
        // start. For example, with "1、a2、b" the search from index 2 finds "2、" at index 3 and the
        // string becomes "1、a\n2、b". The next search then begins at 3+2+2=7, the string's end, and
        // finds nothing. replace changes every copy of the same serial at once, and in "12、" the
        // newline lands between 1 and 2. A message shorter than two characters makes find(2) throw
        // IndexOutOfBoundsException.
        Pattern p = Pattern.compile("\\d、");
        Matcher m = p.matcher(msg);
        int index = 2;
        while (m.find(index)) {
            String serial = msg.substring(m.start(),m.end());//序号
            msg = msg.replace(serial,"\n"+serial);
            index = m.start() + serial.length() + 2;
            m = p.matcher(msg);
        }
        return msg;
    }

    /**
     * True only when there is an active network that reports itself available; a missing
     * ConnectivityManager gives false.
     */
    private boolean isNetworkAvailable(Context context) {
        Log.e(TAG, "isNetworkAvailable:111111111111111111111 ");
        ConnectivityManager cm = (ConnectivityManager) context
                .getApplicationContext().getSystemService(
                        Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        } else {
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isAvailable()) {
                return true;
            }
        }
        return false;
    }

    private void showDownLoadFailed() {
    }

    /**
     * The storage check and file probe run off the main thread.
     */
    private void downloadApk() {
        downLoadThread = new Thread(mdownApkRunnable);
        downLoadThread.start();
    }

    private void showLatestOrFailDialog(final int dialogType) {
    }

    private Runnable mdownApkRunnable = new Runnable() {
        public void run() {
            // The app_dalnovex string is appended directly to the storage root, and the file name
            // directly to that result, so any path separators must come from the string resource.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                /** * 获得存贮卡的路径 * */
                savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + mContext.getString(R.string.app_dalnovex);
                File dir = new File(savePath);
                if (!dir.exists()) {// 判断文件目录是否存在
                    dir.mkdirs();
                }
                apkFilePath = savePath + "payG_new_viersion.apk";
            }

            // When storage has never been mounted the path is still empty and a no-SD-card toast
            // is sent. A path set by an earlier run is kept even if storage is now unmounted.
            if (apkFilePath == null || apkFilePath == "") {
                mHandler.sendEmptyMessage(DOWN_NOSDCARD);
                return;
            }
            File apkFile = new File(apkFilePath);
            // Only a whole APK newer than the installed app is installed; a partial or stale file
            // at the fixed path is removed and the update downloaded again.
            PackageInfo apkInfo = mContext.getPackageManager().getPackageArchiveInfo(apkFilePath, 0);
            // The installed versionCode is refreshed just before the comparison. For example, an
            // archive with code 12 against an installed 11 is installed, while 11 against 11, or
            // an unreadable partial file (null info), goes to delete and download again.
            getCurrentVersion();
            if (apkFile.exists() && apkInfo != null && apkInfo.versionCode > curVersionCode) {
                Log.i(TAG, "已下载更新文件");
                installApk(mContext);
                return;
            } else {
                apkFile.delete();
                mHandler.sendEmptyMessage(DOWN_LOADING);
                // loading is set here, before the user agrees, and only installApk clears it.
                loading = true;
                // The prompt is built through mHandler.post because this code runs on the worker
                // thread. Only the positive button goes on to startDownload; the negative one just
                // closes the prompt.
                mHandler.post(() -> new AlertDialog.Builder(mContext).setTitle("授权提醒").setMessage("需用户同意授权手机存储权限，才能下载更新app").setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startDownload(apkUrl);
                        dialog.dismiss();
                    }
                }).create().show());
            }
        }
    };

    /**
     * Static, so any Context can start the installer once the file is present; it returns quietly
     * if no file is at the shared path. From Android N on, a file URI cannot be handed to another
     * app. The file is therefore exposed through a FileProvider content URI with read permission
     * granted, and the authority given must match a provider declared for the app.
     */
    public static void installApk(Context context) {
        Log.i(TAG,"已下载完成，开始安装");
        File apkFile = new File(apkFilePath);
        if (!apkFile.exists()) {
            Log.w(TAG,"apk file not exist...");
            return;
        }
        Intent i = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(context, "com.taoshangquan.fileprovider", apkFile);
            i.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            i.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);// 从非 Activity 的 context 启动页面需要 FLAG_ACTIVITY_NEW_TASK
        }
        context.startActivity(i);
        loading = false;
    }

    /**
     * 使用Android自带的DownloadManager
     */
    private void startDownload(String url) {
        // On N and later the VM policy is replaced by an empty one, which turns off any file-URI
        // exposure detection set earlier in the process. The destination is the same fixed path
        // the worker thread checks. After a finished download, the next confirm finds a newer APK
        // there and installs it instead of downloading again. mContext is cast to Activity, which
        // holds because showNoticeDialog stores an Activity. The request is queued only from the
        // permission-granted callback.
        final DownloadManager downloadManager = (DownloadManager) mContext.getSystemService(mContext.DOWNLOAD_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }
        final DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle("Download new Version");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            request.setRequiresDeviceIdle(false);
            request.setRequiresCharging(false);
        }
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationUri(Uri.fromFile(new File(apkFilePath)));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            request.allowScanningByMediaScanner();// 表示允许MediaScanner扫描到这个文件，默认不允许。
        }
        PermissionHelper.getInstance(mContext).requestPermission((Activity)mContext, new PermissionHelper.PermissionGrantedCallback() {
            @Override
            public void onPermissionGranted(String requestPermission, String... grantedPermission) {
                downloadManager.enqueue(request);
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
}
