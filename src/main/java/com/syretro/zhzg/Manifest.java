/*
 * Holds one custom permission name as a string constant for code to reference.
 */
package com.syretro.zhzg;

public final class Manifest {

    //  for push
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.zhzg.permission.JPUSH_MESSAGE";
    }
}
