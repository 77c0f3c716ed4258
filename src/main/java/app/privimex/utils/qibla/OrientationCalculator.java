/*
 * Writes orientation values into the given array from a rotation matrix and an axis setting.
 */
package app.privimex.utils.qibla;

public interface OrientationCalculator {
    void getOrientation(Matrix4 rotationMatrix, int axisX, float[] orientation);
}
