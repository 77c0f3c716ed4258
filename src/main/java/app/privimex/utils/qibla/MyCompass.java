package app.privimex.utils.qibla;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

/**
 * Listens to the rotation-vector sensor between start and stop. Each reading becomes a rotation
 * matrix, which onRotationUpdate turns into the device's orientation (azimuth, pitch, roll in
 * degrees) for the listener, and then tells the listener to turn its direction.
 */
public class MyCompass implements SensorEventListener, RotationUpdateDelegate {

    private final SensorManager sensorManager;
    private final Display display;
    private final MyCompassListener listener;
    private final OrientationCalculator calculator = new OrientationCalculatorImpl();
    private final Matrix4 rotationMatrix = new Matrix4();
    private final float[] rotMat = new float[16];
    private final float[] orientation = new float[3];

    public MyCompass(Context context, MyCompassListener listener) {
        this.listener = listener;
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }

    /**
     * Without a rotation-vector sensor nothing is registered and the listener is never called.
     */
    public void start() {
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        if (sensor != null)
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
    }

    public void stop() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        SensorManager.getRotationMatrixFromVector(rotMat, event.values);
        onRotationUpdate(rotMat);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onRotationUpdate(float[] rotMat) {
        rotationMatrix.set(rotMat);
        calculator.getOrientation(rotationMatrix, screenAxisX(), orientation);
        listener.onUpdateSensors(orientation);
        listener.onUpdateDirection();
    }

    /**
     * The device axis that points to the right of the screen as it is turned now.
     */
    private int screenAxisX() {
        switch (display.getRotation()) {
            case Surface.ROTATION_90:
                return SensorManager.AXIS_Y;
            case Surface.ROTATION_180:
                return SensorManager.AXIS_MINUS_X;
            case Surface.ROTATION_270:
                return SensorManager.AXIS_MINUS_Y;
            default:
                return SensorManager.AXIS_X;
        }
    }
}
