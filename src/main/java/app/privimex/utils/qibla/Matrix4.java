package app.privimex.utils.qibla;

/**
 * A 4x4 float matrix in row-major order, the form SensorManager writes a rotation matrix in.
 */
public class Matrix4 {

    private final float[] values = new float[16];

    /**
     * Copies the 16 values of a row-major 4x4 matrix.
     */
    public void set(float[] matrix) {
        System.arraycopy(matrix, 0, values, 0, values.length);
    }

    public float[] getValues() {
        return values;
    }
}
