/*
 * An event that keeps only an int state, which is read through getState.
 */
package com.syretro.zhzg.event;

public class ServiceEvent {
    private int state;

    public ServiceEvent(int state, String msg) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
