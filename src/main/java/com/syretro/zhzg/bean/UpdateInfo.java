package com.syretro.zhzg.bean;

/**
 * Kept by SpUtil as JSON; no caller reads a field of it.
 */
public class UpdateInfo {
}
