// Stand-in for the Baidu map SDK: a map marker (the app only declares fields of this type).
package com.baidu.mapapi.map;

public final class Marker {
}
