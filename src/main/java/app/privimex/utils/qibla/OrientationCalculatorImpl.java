package app.privimex.utils.qibla;

import android.hardware.SensorManager;

/**
 * Turns a rotation matrix into azimuth, pitch and roll, in degrees, as seen from a screen whose
 * x axis is axisX (the screen's y axis follows from it). The azimuth is the direction the top of
 * the screen points to, clockwise from north.
 */
public class OrientationCalculatorImpl implements OrientationCalculator {

    private final float[] remapped = new float[16];

    @Override
    public void getOrientation(Matrix4 rotationMatrix, int axisX, float[] orientation) {
        SensorManager.remapCoordinateSystem(rotationMatrix.getValues(), axisX, axisY(axisX), remapped);
        SensorManager.getOrientation(remapped, orientation);
        for (int i = 0; i < orientation.length; i++) {
            orientation[i] = (float) Math.toDegrees(orientation[i]);
        }
    }

    /**
     * The screen's y axis for each way the screen can be turned: X,Y upright, Y,-X a quarter
     * turn, -X,-Y upside down, -Y,X three quarters.
     */
    private int axisY(int axisX) {
        switch (axisX) {
            case SensorManager.AXIS_Y:
                return SensorManager.AXIS_MINUS_X;
            case SensorManager.AXIS_MINUS_X:
                return SensorManager.AXIS_MINUS_Y;
            case SensorManager.AXIS_MINUS_Y:
                return SensorManager.AXIS_X;
            default:
                return SensorManager.AXIS_Y;
        }
    }
}
