// Stand-in for the Baidu map SDK: a change of map status; unset parts keep the map's current ones.
package com.baidu.mapapi.map;

public final class MapStatusUpdate {
    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
