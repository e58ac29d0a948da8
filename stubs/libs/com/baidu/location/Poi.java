// Stand-in for the Baidu location SDK: a place near a fix (the stand-in reports none).
package com.baidu.location;

public class Poi {
}
