// Stand-in for the Baidu map SDK: a marker image handle (never drawn).
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
