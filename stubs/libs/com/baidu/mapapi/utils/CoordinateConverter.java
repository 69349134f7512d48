package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK's CoordinateConverter. Here every position (the location
 * stand-in's and the server's) is in one system, so converting keeps the point as it is.
 */
public class CoordinateConverter {

    private LatLng coord;

    public CoordinateConverter from(CoordType type) {
        return this;
    }

    public CoordinateConverter coord(LatLng coord) {
        this.coord = coord;
        return this;
    }

    public LatLng convert() {
        return coord;
    }

    public enum CoordType {
        GPS, COMMON
    }
}
