package com.inuker.bluetooth.library.beacon;

/**
 * Stand-in for BluetoothKit's Beacon: an advertisement record without its trailing zero bytes.
 * toString gives "preParse: " and the bytes in upper-case hex without separators, then
 * "\npostParse:\n" and one line per advertising data structure.
 */
public class Beacon {

    private final byte[] bytes;

    public Beacon(byte[] scanRecord) {
        int length = scanRecord.length;
        while (length > 0 && scanRecord[length - 1] == 0) {
            length--;
        }
        bytes = new byte[length];
        System.arraycopy(scanRecord, 0, bytes, 0, length);
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("preParse: ").append(hex(0, bytes.length)).append("\npostParse:\n");
        int i = 0;
        while (i + 1 < bytes.length && bytes[i] != 0) {
            int end = Math.min(bytes.length, i + 1 + (bytes[i] & 0xFF));
            text.append(String.format("len=%d type=0x%02X data=%s\n", bytes[i] & 0xFF, bytes[i + 1], hex(i + 2, end)));
            i = end;
        }
        return text.toString();
    }

    private String hex(int from, int to) {
        StringBuilder hex = new StringBuilder();
        for (int i = from; i < to; i++) {
            hex.append(String.format("%02X", bytes[i]));
        }
        return hex.toString();
    }
}
