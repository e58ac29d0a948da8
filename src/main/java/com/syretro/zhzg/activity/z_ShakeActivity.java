/*
 * Opens the red-packet finish screen once the phone is shaken hard enough, reading the
 * accelerometer only while this screen is in the foreground.
 */
package com.syretro.zhzg.activity;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.support.v4.content.ContextCompat;

import com.jaeger.library.StatusBarUtil;
import com.syretro.zhzg.R;
import com.syretro.zhzg.base.BaseActivity;

/**
 * 摇一摇抢红包：摇动手机打开红包页面
 */
public class z_ShakeActivity extends BaseActivity implements SensorEventListener {
    /** 任一方向的加速度超过它（约 1.5 倍重力）即算摇了一下 */
    private static final float SHAKE = 15f;
    private SensorManager sensorManager;
    /**
     * Set on the first shake so later sensor events, which keep arriving until the listener is
     * removed, cannot start the next screen a second time.
     */
    private boolean opened;

    @Override
    public int bindLayout() {
        return R.layout.z_shake_activity;
    }

    @Override
    public void initView() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.black));
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
    }

    @Override
    public void loadData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered here and removed in onPause, so readings arrive only while the screen is
        // visible; the game rate gives frequent samples.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    protected void onPause() {
        super.onPause();
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float[] v = event.values;
        // Raw readings include gravity, about 9.8 on the downward axis at rest, so a still phone
        // stays under 15. Example: values 2, 16.3 and 4 pass the limit on the second axis and open
        // the page.
        if (!opened && (Math.abs(v[0]) > SHAKE || Math.abs(v[1]) > SHAKE || Math.abs(v[2]) > SHAKE)) {
            opened = true;
            startActivity(new Intent(this, z_ShakeFinishActivity.class));
            finish();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
