/*
 * An event holding a state code and a message. Both are set once in the constructor, and with no
 * setters they do not change afterwards.
 */
package com.syretro.zhzg.event;

public class TransceiverEvent {
    private int state;
    private String msg;

    public TransceiverEvent(int state, String msg) {
        this.state = state;
        this.msg = msg;
    }

    public int getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }
}
