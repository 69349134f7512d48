package com.inuker.bluetooth.library.search;

/**
 * Stand-in for BluetoothKit's SearchRequest: a Bluetooth LE search of a number of scans, each
 * lasting a duration.
 */
public class SearchRequest {

    private final int duration;
    private final int times;

    private SearchRequest(int duration, int times) {
        this.duration = duration;
        this.times = times;
    }

    /**
     * @return the length of the whole search in milliseconds
     */
    public long getLength() {
        return (long) duration * times;
    }

    public static class Builder {

        private int duration;
        private int times;

        public Builder searchBluetoothLeDevice(int duration, int times) {
            this.duration = duration;
            this.times = times;
            return this;
        }

        public SearchRequest build() {
            return new SearchRequest(duration, times);
        }
    }
}
