package com.syretro.zhzg.bean;

/**
 * Answer of the order rating call; the caller reads only the result code and message.
 */
public class UserLoginBean {
}
