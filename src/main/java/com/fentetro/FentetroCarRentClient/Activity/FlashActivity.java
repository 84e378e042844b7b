/*
 * Shows the splash screen, asks the server whether this version must be upgraded, and can
 * download, verify and launch the install of a new APK. onCreate sends the version check as
 * command 4176 and starts a five-second MyCountDownTimer that opens HomeActivity unless
 * HomeActivity.classAinstance is already set; tapping tv_timer skips the wait the same way.
 * messageBack reads the reply's upgrade flag and either continues, offers an optional update or
 * forces one. UpdateApp reuses a cached APK whose MD5 matches or starts DownLoadThread, whose
 * progress, finish and failure messages are handled on the main thread by myHandler, which checks
 * the MD5 before calling installApk.
 */
package com.fentetro.FentetroCarRentClient.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fentetro.FentetroCarRentClient.Base.BaseTeaActivity;
import com.fentetro.FentetroCarRentClient.Base.Event;
import com.fentetro.FentetroCarRentClient.Bean.CheckVersionUpdate;
import com.fentetro.FentetroCarRentClient.Common.BroadCastNameManager;
import com.fentetro.FentetroCarRentClient.Common.ConfigAll;
import com.fentetro.FentetroCarRentClient.Common.ConfigallTea;
import com.fentetro.FentetroCarRentClient.Common.Func;
import com.fentetro.FentetroCarRentClient.Common.MD5;
import com.fentetro.FentetroCarRentClient.R;
import com.fentetro.FentetroCarRentClient.Service.DataCenter;
import com.fentetro.FentetroCarRentClient.TCP.DataLoadTask;
import com.fentetro.FentetroCarRentClient.Util.DialogUtils;
import com.fentetro.FentetroCarRentClient.Util.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

public class FlashActivity extends BaseTeaActivity {
    private CheckVersionUpdate checkVersionUpdate;
    private String softVersion;
    private ImageView iv_advertisement;
    private TextView tv_timer;
    private MyCountDownTimer mc;
    private ProgressDialog progressDialog;
    /**
     * Static flag that onBackPressed clears before ending the process.
     */
    public static boolean msgPush;
    /**
     * Screen size in pixels, stored statically in onCreate from the default display's metrics.
     */
    public static int width, height;
    //app下载路径
    private String apkPath;
    //更新App
    private final int DOWNLOAD_FINISH = 100, DOWNLOAD_PROGRESS = 101, DOWNLOAD_FAILURE = 102;

    /**
     * Bound to the main looper so DownLoadThread can update progressDialog and start installation
     * through messages; the what codes are the three DOWNLOAD_ constants.
     */
    private Handler myHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message m) {
            super.handleMessage(m);
            switch (m.what) {
                case DOWNLOAD_FINISH://下载完成
                    progressDialog.setMessage("下载完成，请升级，安装...");
                    progressDialog.dismiss();
                    // Hashes the file at apkPath, as last set by DownLoadThread, and compares it
                    // case-sensitively with the server's MD5; a match goes on to installApk, and
                    // any difference skips the update.
                    String apkMD5Str = MD5.md5sum(apkPath);
                    mylog.e("handleMessage:str值：==== " + apkMD5Str);
                    mylog.e("handleMessage:str值：MD5匹配吗==== " + checkVersionUpdate.getMD5());
                    if (apkMD5Str.equals(checkVersionUpdate.getMD5())) {
                        installApk(apkPath, FlashActivity.this);
                    } else {
                        Toast.makeText(FlashActivity.this, "下载文件错误...直接登录", Toast.LENGTH_SHORT).show();
                        doLoginOrGoIndex();
                    }
                    break;
                case DOWNLOAD_PROGRESS://下载中
                    progressDialog.setMessage("正在下载,请稍候...");
                    progressDialog.setMax(100);
                    // arg1 carries the percentage from 0 to 100 that DownLoadThread computed.
                    progressDialog.setProgress(m.arg1);
                    break;
                case DOWNLOAD_FAILURE://下载失败
                    progressDialog.dismiss();
                    Toast.makeText(FlashActivity.this, "下载文件失败...直接登录", Toast.LENGTH_LONG).show();
                    doLoginOrGoIndex();
                    break;
            }
        }
    };


    @Override
    public void messageBack(int command, String result) {
        switch (command) {
            case 4176:
                try {
                    JSONObject js = new JSONObject(result);
                    // A null parse result, or any exception below, falls back to doLoginOrGoIndex.
                    checkVersionUpdate = CheckVersionUpdate.InitData(js);
                    if (checkVersionUpdate == null) {
                        mylog.e("parse checkVersionUpdate hapen error!");
                        doLoginOrGoIndex();
                    } else {
                        // With 0 the splash just continues; with 1 an update may be offered; with
                        // 2 a prompt whose only action is the update is shown. Other values do
                        // nothing here and leave the timer running.
                        switch (checkVersionUpdate.getIsNeetUpgrade()) {
                            case 0: {//不升级
                                doLoginOrGoIndex();
                                break;
                            }
                            case 1: {
                                String appPath = getApplicationInfo().sourceDir;
                                // An optional update is offered only when the server sends an MD5
                                // that differs, ignoring case, from the MD5 of the installed APK
                                // file; an empty MD5 or a match falls through to doLoginOrGoIndex
                                // below.
                                if (!TextUtils.isEmpty(checkVersionUpdate.getMD5())) {
                                    String md5 = MD5.md5sum(appPath);
                                    if (!md5.equalsIgnoreCase(checkVersionUpdate
                                            .getMD5())) {
                                        if (this instanceof FlashActivity) {
                                            mylog.e(checkVersionUpdate.getContent());
                                            // The splash waits for the answer: the timer stops
                                            // here, and "取消" ends it as the timer would have.
                                            mc.cancel();
                                            DialogUtils.showDialog(this, getString(R.string.app_update), checkVersionUpdate.getContent().toString(),
                                                    false, "取消", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            doLoginOrGoIndex();
                                                            // Called directly so the splash ends at once; it
                                                            // opens HomeActivity unless classAinstance is set.
                                                            mc.onFinish();
                                                        }
                                                    }, "确定", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            UpdateApp();
                                                        }
                                                    }
                                            );
                                        }
                                        // Skips the doLoginOrGoIndex below, because the dialog's
                                        // buttons decide what comes next.
                                        break;
                                    }
                                }
                                doLoginOrGoIndex();
                                break;
                            }
                            case 2: {
                                // Setting classAinstance makes the still-running timer's onFinish
                                // and the tv_timer tap skip starting HomeActivity, so the
                                // forced-update prompt stays the way forward.
                                HomeActivity.classAinstance = this;
                                showPrompt("版本更新", checkVersionUpdate.getContent(),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                UpdateApp();
                                            }
                                        });
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    doLoginOrGoIndex();
                }
                break;
            default:
                super.messageBack(command, result);
                break;
        }
    }

    @Override
    public void messageBackFailed(int command, String error) {
        switch (command) {
            // These four failure codes send the user to LoginActivity and close the splash; other
            // failures go to the base class.
            case 10100:
            case 10101:
            case 10103:
            case 10104:
                startActivity(new Intent(FlashActivity.this,LoginActivity.class));
                FlashActivity.this.finish();
                break;
            default:
                super.messageBackFailed(command, error);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, false);
        setContentView(R.layout.activity_flash);
        softVersion = Func.packageInfo(this, "versionName");
        iv_advertisement = (ImageView) findViewById(R.id.advertisement);
        tv_timer = (TextView) findViewById(R.id.tv_timer);
        WindowManager manager = (WindowManager) getSystemService(WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        height = dm.heightPixels;
        // The version request is sent before the timer starts; its reply may cancel the timer for
        // an optional update or take over the flow.
        checkVersion();
        // Five seconds with one-second ticks; onTick does nothing, so only onFinish matters.
        mc = new FlashActivity.MyCountDownTimer(5000, 1000);
        mc.start();

        if (tv_timer != null) {
            tv_timer.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Closes any update dialog on screen and stops the timer so that onFinish
                    // cannot start HomeActivity a second time.
                    DialogUtils.closeDialog();
                    mc.cancel();
                    if (HomeActivity.classAinstance == null) {
                        startActivity(new Intent(FlashActivity.this, HomeActivity.class));
                    }
                    FlashActivity.this.finish();
                }
            });
        }

        // Built here but shown only when UpdateApp starts a download; touches outside it do not
        // dismiss it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(getString(R.string.app_update));
        progressDialog.setMessage("准备下载...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // When classAinstance is already set, no new HomeActivity starts and the splash does
            // not finish.
            if (HomeActivity.classAinstance == null) {
                startActivity(new Intent(FlashActivity.this, HomeActivity.class));
                FlashActivity.this.finish();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    }

    public void doLoginOrGoIndex() {
    }

    /**
     * app更新
     */
    public void UpdateApp() {
        try {
            // The cached APK name is the last path part of the upgrade URL, appended straight to
            // APP_UPDATE_PATH.
            apkPath = ConfigAll.APP_UPDATE_PATH
                    + FileUtil.getFileNameByPath(checkVersionUpdate.getUpgradeURL());

            if (FileUtil.isFileExist(apkPath)) {
                String apkMD5Str = MD5.md5sum(apkPath);
                // A cached file whose MD5 matches is installed without downloading; a file that
                // does not match is deleted and fetched again.
                if (apkMD5Str.equals(checkVersionUpdate.getMD5())) {
                    installApk(apkPath, FlashActivity.this);
                } else {
                    // 下载
                    FileUtil.deleteFile(apkPath);
                    DownLoadThread downLoadThread = new DownLoadThread();
                    downLoadThread.start();
                    progressDialog.show();
                }
            } else {
                // 下载
                DownLoadThread downLoadThread = new DownLoadThread();
                downLoadThread.start();
                progressDialog.show();
            }
        } catch (Exception e1) {
            // Any exception from building the path or hashing shows an error toast and continues
            // past the update.
            e1.printStackTrace();
            Toast.makeText(FlashActivity.this, "升级下载地址有误！", Toast.LENGTH_LONG).show();
            doLoginOrGoIndex();
        }
    }


    private class DownLoadThread extends Thread {
        @Override
        public void run() {
            HttpURLConnection conn = null;
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                // The download runs only while external storage is mounted; otherwise it fails.
                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    URL url = new URL(checkVersionUpdate.getUpgradeURL());
                    conn = (HttpURLConnection) url
                            .openConnection();
                    conn.connect();
                    // 获取长度
                    long length = conn.getContentLength();
                    is = conn.getInputStream();
                    // The update directory is created if needed; the file name comes from the URL
                    // as in UpdateApp, but with a separator between directory and name.
                    File file = new File(ConfigAll.APP_UPDATE_PATH);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    File apkFile = new File(ConfigAll.APP_UPDATE_PATH
                            + "/"
                            + FileUtil.getFileNameByPath(checkVersionUpdate.getUpgradeURL()));
                    if (!apkFile.exists()) {
                        apkFile.createNewFile();
                    }
                    // 用来记录已读取的文件长度
                    int count = 0;
                    // 缓存
                    byte buf[] = new byte[1024];
                    // apkPath is switched to the file actually being written, which the
                    // DOWNLOAD_FINISH handler then hashes.
                    apkPath = apkFile.getAbsolutePath();
                    fos = new FileOutputStream(apkFile);
                    int numRead;
                    // 写入到文件中
                    do {
                        numRead = is.read(buf);

                        // read returns -1 only at the end of the stream, which is the loop's sole
                        // normal exit.
                        if (numRead == -1) {
                            break;
                        }

                        // 循环在下载
                        count += numRead;
                        // 计算进度条的当前位置 (0 while the server gives no length)
                        int progress = length > 0 ? (int) (((float) count / length) * 100) : 0;
                        // 更新进度条
                        Message msg = myHandler.obtainMessage();
                        // Example: after 512,000 of 2,048,000 bytes the float ratio is 0.25, so
                        // arg1 is 25; one message is posted for every chunk read, and each chunk
                        // is at most 1024 bytes.
                        msg.what = DOWNLOAD_PROGRESS;
                        msg.arg1 = progress;
                        msg.sendToTarget();

                        fos.write(buf, 0, numRead);

                    } while (true);

                    // After the break numRead is -1, so reaching this point always reports
                    // completion, with the file as msg.obj.
                    if (numRead <= 0) {
                        Message msg = myHandler.obtainMessage();
                        msg.what = DOWNLOAD_FINISH;
                        msg.obj = apkFile;
                        msg.sendToTarget();
                    }
                } else {
                    // Unmounted external storage is reported as a download failure.
                    myHandler.sendEmptyMessage(DOWNLOAD_FAILURE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                myHandler.sendEmptyMessage(DOWNLOAD_FAILURE);

            } finally {
                // Closes both streams and the connection, after a failed read or write too.
                try {
                    if (fos != null) fos.close();
                    if (is != null) is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (conn != null) conn.disconnect();
            }
        }
    }

    private void installApk(String urlPath, Context context) {
        File apkfile = new File(urlPath);
        if (!apkfile.exists()) {
            Toast.makeText(this, "安装文件不存在。。。", Toast.LENGTH_SHORT).show();
        } else if (!hasSameSigner(apkfile.getAbsolutePath())) {
            Toast.makeText(this, "下载文件错误...直接登录", Toast.LENGTH_SHORT).show();
            doLoginOrGoIndex();
        } else {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
            context.startActivity(i);
        }
    }

    private boolean hasSameSigner(String path) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(path, PackageManager.GET_SIGNATURES);
            // The archive must parse and carry this app's package name, or it is rejected before
            // its signatures are read.
            if (archive == null || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (archive.signatures == null || installed.signatures == null
                    || archive.signatures.length == 0) {
                return false;
            }
            // Signatures are compared as sets, so order and repeats do not matter, but every
            // signer must appear on both sides; an empty archive list was already rejected above.
            return new HashSet<>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<>(Arrays.asList(installed.signatures)));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    private void checkVersion() {
        mylog.i("------------检查版本------------");
        // This local bean shadows the field; the field is only filled from the reply in
        // messageBack.
        CheckVersionUpdate checkVersionUpdate = new CheckVersionUpdate();
        checkVersionUpdate.setSoftVersion(softVersion);
        checkVersionUpdate.setSystemType(ConfigallTea.SystemType);
        checkVersionUpdate.setSystemVersion(Build.VERSION.RELEASE);
        checkVersionUpdate.setPhoneManufacturers(Build.MANUFACTURER);
        checkVersionUpdate.setPhoneModel(Build.MODEL);
        checkVersionUpdate.setGUID(ConfigallTea.getGUID(this));
        checkVersionUpdate.setAppType(1);
        String sendMsg = null;
        try {
            sendMsg = checkVersionUpdate.getCheckVersionUpgrade();
            if (sendMsg == null || sendMsg.equals("")) {
                mylog.e("send JSON：is empty!");
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply arrives in messageBack as command 4176.
        DataLoadTask.getInstance().loadData((short) 4176, sendMsg, this);
    }

    @Override
    public void onBackPressed() {
        // Broadcasts DESTORY and stops the data center before ending the whole process, so
        // pressing back on the splash exits the app rather than just this screen.
        msgPush = false;
        FlashActivity.this.sendBroadcast(new Intent(BroadCastNameManager.DESTORY));
        DataCenter.close("FlashActivity.onBackPressed");
        Func.stopDataCenter(getApplicationContext());
        System.exit(0);
        android.os.Process.killProcess(android.os.Process.myPid());
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps onFinish from starting HomeActivity after the splash is gone.
        if (mc != null)
            mc.cancel();
    }


    @Override
    protected void setTitleFunc() {

    }

    @Override
    protected void setActionBarButtonFunc() {

    }

    @Override
    protected void actionBarButtonCallBack(int id, View v, Event e) {

    }
}
