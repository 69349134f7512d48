package com.inuker.bluetooth.library;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;

/**
 * Stand-in for BluetoothKit's BluetoothClient. The only device around is the weighing scale
 * "Digital_Scale_Lytech", present while the setting (Java system property) "scale.weight" holds its
 * reading in kilograms (read again for every advertisement). A search reports, on the main thread,
 * its start, then one advertisement of the scale right away and one every second, and its stop
 * once the request's time has passed.
 */
public class BluetoothClient {

    private static final String SCALE_NAME = "Digital_Scale_Lytech";
    private static final int ADVERTISING_INTERVAL = 1000;
    private static final int SCALE_BATTERY = 100;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public BluetoothClient(Context context) {
    }

    /**
     * Starts a search, ending the one that runs.
     */
    public void search(SearchRequest request, final SearchResponse response) {
        handler.removeCallbacksAndMessages(null);
        final long end = SystemClock.uptimeMillis() + request.getLength();
        handler.post(response::onSearchStarted);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (SystemClock.uptimeMillis() >= end) {
                    response.onSearchStopped();
                    return;
                }
                String weight = System.getProperty("scale.weight");
                if (weight != null) {
                    response.onDeviceFounded(new SearchResult(SCALE_NAME, advertisement(Double.parseDouble(weight))));
                }
                handler.postDelayed(this, ADVERTISING_INTERVAL);
            }
        });
    }

    public void stopSearch() {
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * The scale's 31-byte advertisement: flags (02 01 06), then a structure of length 0B whose first
     * bytes are the whole kilograms (3 bytes, big-endian), the hundredths and the battery percentage.
     */
    private static byte[] advertisement(double kilograms) {
        int hundredths = (int) Math.round(kilograms * 100);
        int whole = hundredths / 100;
        byte[] record = new byte[31];
        record[0] = 0x02;
        record[1] = 0x01;
        record[2] = 0x06;
        record[3] = 0x0B;
        record[4] = (byte) (whole >> 16);
        record[5] = (byte) (whole >> 8);
        record[6] = (byte) whole;
        record[7] = (byte) (hundredths % 100);
        record[8] = (byte) SCALE_BATTERY;
        return record;
    }
}
