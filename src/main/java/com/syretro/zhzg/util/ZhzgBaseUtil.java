/*
 * Adds nothing to BaseUtil; only passes the Context to its constructor.
 */
package com.syretro.zhzg.util;

import android.content.Context;

/**
 * 网页容器用的工具类（版本号、服务是否运行、提示）
 */
public class ZhzgBaseUtil extends BaseUtil {

    public ZhzgBaseUtil(Context context) {
        super(context);
    }
}
