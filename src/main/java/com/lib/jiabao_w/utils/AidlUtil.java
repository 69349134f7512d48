package com.lib.jiabao_w.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import woyou.aidlservice.jiuiv5.IWoyouService;

/**
 * Drives the receipt printer built into the device through its AIDL service. Every print call
 * does nothing while the service is not connected (devices without the printer).
 */
public class AidlUtil {

    private static final String SERVICE_PACKAGE = "woyou.aidlservice.jiuiv5";
    private static final String SERVICE_ACTION = "woyou.aidlservice.jiuiv5.IWoyouService";
    private static final AidlUtil sInstance = new AidlUtil();
    private IWoyouService mPrinterService;

    private final ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mPrinterService = IWoyouService.Stub.asInterface(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mPrinterService = null;
        }
    };

    private AidlUtil() {
    }

    public static AidlUtil getInstance() {
        return sInstance;
    }

    /**
     * Binds the printer service; on a device without it the bind fails and printing stays off.
     */
    public void connectPrinterService(Context context) {
        Intent intent = new Intent();
        intent.setPackage(SERVICE_PACKAGE);
        intent.setAction(SERVICE_ACTION);
        context.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
    }

    public void initPrinter() {
        if (mPrinterService == null) {
            return;
        }
        try {
            mPrinterService.printerInit();
        } catch (RemoteException e) {
            LogManager.getLogger().e("打印机初始化失败:%s", e);
        }
    }

    public void printText(String content, float size, boolean isBold, boolean isUnderLine) {
        if (mPrinterService == null) {
            return;
        }
        try {
            mPrinterService.printText(content, size, isBold, isUnderLine);
        } catch (RemoteException e) {
            LogManager.getLogger().e("打印文字失败:%s", e);
        }
    }

    /**
     * symbology, height, width and textPosition are passed to the printer as they are.
     */
    public void printBarCode(String data, int symbology, int height, int width, int textPosition) {
        if (mPrinterService == null) {
            return;
        }
        try {
            mPrinterService.printBarCode(data, symbology, height, width, textPosition);
        } catch (RemoteException e) {
            LogManager.getLogger().e("打印条码失败:%s", e);
        }
    }
}
