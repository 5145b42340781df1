/*
 * Streams readings from the device's light, rotation-vector and accelerometer sensors to a
 * LocalSensorListener as text commands. The constructor looks up the default sensor for each type
 * and makes one listener per type. Enabling or disabling a type registers or unregisters that
 * listener and records the wanted state in enabledMap. pauseSensors and recoverySensors unregister
 * and re-register only the types marked enabled and leave the flags alone, so a resume restores
 * the same set.
 */
package com.mivevia.nenlysdk.mivevia;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.mivevia.nenlysdk.listener.LocalSensorListener;

import java.util.HashMap;
import java.util.Map;

public class SensorCollection {
    private final String TAG = "SensorCollection";
    public static final int TYPE_SENSOR_ACCELEROMETER = Sensor.TYPE_ACCELEROMETER;
    public static final int TYPE_SENSOR_LIGHT = Sensor.TYPE_LIGHT;
    public static final int TYPE_SENSOR_ROTATION_VECTOR = Sensor.TYPE_ROTATION_VECTOR;
    /**
     * This order sets the ids in sensorHalMap: light 0, rotation vector 1, accelerometer 2.
     */
    private final int[] supportSensorTypeList = {TYPE_SENSOR_LIGHT,
            TYPE_SENSOR_ROTATION_VECTOR,
            TYPE_SENSOR_ACCELEROMETER};
    private final SensorManager sensorManager;
    private final LocalSensorListener localSensorListener;
    /**
     * Keyed by sensor type; sensorMap can hold null for a type the device lacks, since
     * getDefaultSensor returns null in that case.
     */
    private final Map<Integer, Integer> sensorHalMap = new HashMap<>();
    private final Map<Integer, Sensor> sensorMap = new HashMap<>();
    private final Map<Integer, SensorEventListener> sensorListenerMap = new HashMap<>();
    /**
     * The wanted on/off state for each type, kept unchanged across pause and recovery.
     */
    private final Map<Integer, Boolean> enabledMap = new HashMap<>();

    public SensorCollection(Context context, LocalSensorListener localSensorListener) {
        this.localSensorListener = localSensorListener;
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        int halId = 0;
        for (int type : supportSensorTypeList) {
            Sensor mSensor = sensorManager.getDefaultSensor(type);
            sensorHalMap.put(type, halId++);
            sensorMap.put(type, mSensor);
            // One listener per type lets unregisterSensor stop a single type, because
            // unregisterListener(listener) removes that listener from every sensor it was
            // registered for.
            sensorListenerMap.put(type, new SensorEventListener() {
                @Override
                public void onSensorChanged(SensorEvent event) {
                    final int type = event.sensor.getType();
                    final float[] values = event.values;
                    if (!isSupportedSensor(type)) {
                        return;
                    }
                    localSensorListener.onSensorMsg(getSendMsg(type, values));
                }

                @Override
                public void onAccuracyChanged(Sensor sensor, int accuracy) {

                }
            });
            enabledMap.put(type, false);
        }
    }

    public int[] getSupportSensorTypeList() {
        return supportSensorTypeList;
    }

    public boolean isSupportedSensor(int type) {
        for (int supportType : supportSensorTypeList) {
            if (supportType == type) {
                return true;
            }
        }
        return false;
    }

    private String getCommand(int type) {
        switch (type) {
            case TYPE_SENSOR_ACCELEROMETER:
                return "sensor>accelerate:";
            case TYPE_SENSOR_LIGHT:
                return "sensor>light:";
            case TYPE_SENSOR_ROTATION_VECTOR:
                return "sensor>rotate:";
            default:
                return "sensor>" + "unsupported:";
        }
    }

    /**
     * For light, keeps only the first value, the lux reading. Other types pass through unchanged.
     */
    private float[] filterValue(int type, final float mValues[]) {
        if (type == TYPE_SENSOR_LIGHT) {
            return new float[]{mValues[0]};
        }
        return mValues;
    }

    /**
     * Values are joined with "_" and nothing follows the last one, e.g. accelerometer [0.1, 9.8,
     * 0.2] gives "sensor>accelerate:0.1_9.8_0.2", and light [120.5, 0, 0] gives
     * "sensor>light:120.5".
     */
    private String getSendMsg(int type, final float mValues[]) {
        final float mMsgBuf[] = filterValue(type, mValues);
        StringBuilder builder = new StringBuilder(getCommand(type));
        for (int i = 0; i < mMsgBuf.length; i++) {
            builder.append(mMsgBuf[i]);
            if (i != mMsgBuf.length - 1) {
                builder.append("_");
            }
        }
        return String.valueOf(builder);
    }

    public void enableSensor(int type) {
        // SENSOR_DELAY_GAME is the Android rate meant for games; recoverySensors uses the same
        // rate.
        registerSensor(type, SensorManager.SENSOR_DELAY_GAME);
        enabledMap.put(type, true);
    }

    public void disableSensor(int type) {
        unregisterSensor(type);
        enabledMap.put(type, false);
    }

    public boolean isEnabled(int type) {
        // Boolean.TRUE.equals treats a type never stored, whose lookup gives null, as disabled.
        return Boolean.TRUE.equals(enabledMap.get(type));
    }

    private void registerSensor(int type, int period) {
        Sensor sensor = sensorMap.get(type);
        SensorEventListener l = sensorListenerMap.get(type);
        sensorManager.registerListener(l, sensor, period);
    }

    private void unregisterSensor(int type) {
        SensorEventListener l = sensorListenerMap.get(type);
        sensorManager.unregisterListener(l);
    }

    public void enableAllSensors() {
        for (int type : supportSensorTypeList) {
            enableSensor(type);
        }
    }

    public void disableAllSensors() {
        for (int type : supportSensorTypeList) {
            disableSensor(type);
        }
    }

    /**
     * Unregisters without changing enabledMap, so recoverySensors knows which types to register
     * again; e.g. a pause with only light enabled leads recovery to re-register light alone.
     */
    public void pauseSensors() {
        for (int type : supportSensorTypeList) {
            if (Boolean.TRUE.equals(enabledMap.get(type))) {
                unregisterSensor(type);
            }
        }
    }

    public void recoverySensors() {
        for (int type : supportSensorTypeList) {
            if (Boolean.TRUE.equals(enabledMap.get(type))) {
                registerSensor(type, SensorManager.SENSOR_DELAY_GAME);
            }
        }
    }
}
