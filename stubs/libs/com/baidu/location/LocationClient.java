package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu location SDK's LocationClient. The device's position comes from the
 * settings (Java system properties) "location.lat" and "location.lng", in degrees and in the
 * coordinate system the app asks for: start delivers one fix of type TypeGpsLocation to the
 * listeners on the main thread, or TypeCriteriaException when the settings are missing; stop ends it.
 */
public class LocationClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        handler.post(() -> {
            String lat = System.getProperty("location.lat");
            String lng = System.getProperty("location.lng");
            BDLocation location = lat == null || lng == null
                    ? new BDLocation(Double.MIN_VALUE, Double.MIN_VALUE, BDLocation.TypeCriteriaException)
                    : new BDLocation(Double.parseDouble(lat), Double.parseDouble(lng), BDLocation.TypeGpsLocation);
            for (BDLocationListener listener : listeners) {
                listener.onReceiveLocation(location);
            }
        });
    }

    public void stop() {
        started = false;
    }
}
