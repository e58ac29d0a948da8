/*
 * Carries one integer message code to event subscribers; the four constants are the codes it can
 * hold, and getMsg returns the code unchanged.
 */
package com.syretro.zhzg.event;

public class MessageEvent {
    public static final int UPDATE_AP = 1;
    public static final int RELOAD_AP = 2;
    public static final int RELOAD_CX = 3;
    public static final int UPDATE_CX = 4;
    private int msg;//消息

    public MessageEvent(int msg) {
        this.msg = msg;
    }

    public int getMsg() {
        return msg;
    }
}
