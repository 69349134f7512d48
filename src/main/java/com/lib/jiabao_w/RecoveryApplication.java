/*
 * Application subclass that stores itself in a static field on startup, connects to the receipt
 * printer service, installs a crash handler, initializes the Baidu map SDK and sets up Bugly crash
 * reporting tagged with the install channel read from manifest meta-data. When the handler catches
 * a crash, it logs the throwable and calls restartApp, which launches LoginActivity in a new task
 * and then kills the current process.
 */
package com.lib.jiabao_w;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.baidu.mapapi.SDKInitializer;
import com.lib.jiabao_w.utils.AidlUtil;
import com.lib.jiabao_w.utils.LogManager;
import com.lib.jiabao_w.view.login.LoginActivity;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;

public class RecoveryApplication extends Application {

    /**
     * Set in onCreate, so getApplication returns null for any caller that runs before that point.
     */
    private static Application app;

    /**
     * The previous default handler is not kept, and restartApp ends the process, so this handler
     * alone decides what happens after a crash.
     */
    private Thread.UncaughtExceptionHandler restartHandler = new Thread.UncaughtExceptionHandler() {    //创建自定义对象
        @Override
        public void uncaughtException(Thread thread, Throwable ex) {
            LogManager.getLogger().e("程序崩溃:%s", ex);
            restartApp();//发生crash的时候运行该方法
        }
    };

    public static Application getApplication() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        // 连接到小票机AIDL服务
        AidlUtil.getInstance().connectPrinterService(this);

        // Installed before the SDK and Bugly setup, so a crash in those later steps also leads to
        // a restart.
        Thread.setDefaultUncaughtExceptionHandler(restartHandler);//程序崩溃时触发线程  以下用来捕获程序崩溃异常
        SDKInitializer.initialize(this);
        String channel = "";
        try {
            ApplicationInfo appInfo = this.getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            channel = appInfo.metaData.getString("InstallChannel");
            LogManager.getLogger().e("渠道：%s",channel);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(getApplicationContext());
        strategy.setAppChannel(channel);  //设置渠道
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false, strategy);
    }


    public void restartApp() {
        //通过Intent调用原来的launchActivity
        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK is required because this starts an activity from an Application context rather
        // than from an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // Lets Umeng analytics save its data before the next line kills the process, so the order
        // of these two calls matters.
        MobclickAgent.onKillProcess(this);
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
