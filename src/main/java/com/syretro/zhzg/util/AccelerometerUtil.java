/*
 * Samples the device accelerometer and turns its latest x, y and z readings into coarse placement
 * codes. register and unregister use the isStartWork flag under the object lock, so a repeated
 * call does nothing. GetItNow registers and then unregisters after one second, which leaves the
 * last sampled values in the public fields. onSensorChanged writes the three values under the same
 * lock. The orientation methods read those values without locking and compare them against a
 * fraction of standard gravity.
 */
package com.syretro.zhzg.util;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.Timer;
import java.util.TimerTask;

public class AccelerometerUtil implements SensorEventListener {

    public static final float STANDARD_GRAVITY = SensorManager.STANDARD_GRAVITY;

    private SensorManager sensorManager;
    private Sensor accelerometerSensor;

    public AccelerometerUtil(SensorManager sensorManager){
        this.sensorManager=sensorManager;
        accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    }

    public boolean isStartWork = false;

    public void GetItNow() {
        register();

        // Each call creates its own one-shot Timer. Its task runs on the Timer's background
        // thread, unregisters the listener, then cancels the timer so that thread ends.
        final Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            public void run() {
                // 注销监听器
                unregister();
                timer.cancel();
            }
        };
        timer.schedule(task, 1000); // 延时1000ms
    }

    public synchronized void register() {
        if (isStartWork)
            return;
        isStartWork = true;
        // 注册监听器
        sensorManager.registerListener(this, accelerometerSensor,
                SensorManager.SENSOR_DELAY_GAME);
    }

    public synchronized void unregister() {
        if (!isStartWork)
            return;
        isStartWork = false;
        // 注销监听器
        sensorManager.unregisterListener(this);
    }

    /**
     * The values stay 0 until the first sensor event arrives. Until then the four orientation
     * methods return 0, 1, 1 and 1.
     */
    public float xValue = 0.0f;
    public float yValue = 0.0f;
    public float zValue = 0.0f;

    @Override
    public void onSensorChanged(SensorEvent event) {
        synchronized (this) {
            xValue = event.values[0];
            yValue = event.values[1];
            zValue = event.values[2];
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
    }

    // 是否左右径向放置
    public int orientationLeftOrRight() {
        // 0未知方向，1左，2右
        if (xValue > (4 * 0.980665f))
            return 1;
        // The threshold is 4 * 0.980665 ≈ 3.92 m/s². An x of 5 returns 1, an x of -5 returns 2,
        // and any x between the limits returns 0.
        if (xValue < (-4 * 0.980665f))
            return 2;
        return 0;
    }

    /**
     * Unlike the x test, y keeps the last decided code. A reading inside ±3.92 leaves the field
     * untouched, so the previous 1 or 2 is returned; the field starts at 1.
     */
    int orientationY = 1;
    // 是否竖立或倒立放置
    public int orientationErectedOrInverted() {
        // 1竖立，2倒立
        if (yValue > (4 * 0.980665f))
            orientationY = 1;
        else if (yValue < (-4 * 0.980665f))
            orientationY = 2;
        return orientationY;
    }

    /**
     * The z axis uses the same hold. For example, z = 9.8 sets 1, a later z = 2 keeps 1, and z =
     * -9.8 sets 2.
     */
    int orientationZ = 1;
    // 是否正反向放置
    public int orientationUpOrDown() {
        // 1正向向上，2正向向下
        if (zValue > (4 * 0.980665f))
            orientationZ = 1;
        else if (zValue < (-4 * 0.980665f))
            orientationZ = 2;
        return orientationZ;
    }

    // 是否平躺或径向
    public int orientationHorizontalOrVertical() {
        // 1平躺，2竖直
        if (xValue < 4.903325f && xValue > -4.903325f) {
            // 4.903325 is half of standard gravity, and both bounds are strict. An x of 3 gives 1,
            // while an x of 6 or exactly -4.903325 gives 2.
            return 1;
        } else {
            return 2;
        }
    }

}
