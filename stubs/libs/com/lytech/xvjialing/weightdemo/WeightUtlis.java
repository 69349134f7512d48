package com.lytech.xvjialing.weightdemo;

/**
 * Stand-in for the Lytech weight demo's WeightUtlis (a connected-scale helper). The app never
 * builds one: it reads the scale from its advertisements (BluetoothClient), so there is nothing
 * to connect to or read here.
 */
public class WeightUtlis {

    public void connectBluetooth() {
    }

    public void readData() {
    }
}
