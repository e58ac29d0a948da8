// Stand-in for the Baidu face SDK: the actions a liveness check can ask for.
package com.baidu.idl.face.platform;

public enum LivenessTypeEnum {
    Eye
}
