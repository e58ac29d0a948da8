package com.syretro.zhzg.event;

public class ServiceEvent {
    private int state;
    private String msg;

    public ServiceEvent(int state, String msg) {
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
