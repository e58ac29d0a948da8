/*
 * The preferences file and the key share one name; commit() writes the id synchronously, and
 * getInstance re-reads it on every call, returning a new object each time.
 */
package com.syretro.zhzg.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * 设备标识：首次使用时生成一个 UUID 并保存，之后一直返回同一个。
 */
public class DeviceUuid {
    private static final String KEY = "device_uuid";
    private final UUID uuid;

    private DeviceUuid(Context context) {
        SharedPreferences sp = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        String id = sp.getString(KEY, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            sp.edit().putString(KEY, id).commit();
        }
        uuid = UUID.fromString(id);
    }

    public static DeviceUuid getInstance(Context context) {
        return new DeviceUuid(context);
    }

    public UUID getDeviceUuid() {
        return uuid;
    }
}
