package com.inuker.bluetooth.library.search;

/**
 * Stand-in for BluetoothKit's SearchResult: a device found by a search, with its name and the raw
 * bytes of its advertisement.
 */
public class SearchResult {

    public final byte[] scanRecord;
    private final String name;

    public SearchResult(String name, byte[] scanRecord) {
        this.name = name;
        this.scanRecord = scanRecord;
    }

    public String getName() {
        return name;
    }
}
