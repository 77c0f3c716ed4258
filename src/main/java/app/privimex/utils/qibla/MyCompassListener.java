/*
 * Callback for direction changes and new accelerometer readings.
 */
package app.privimex.utils.qibla;

public interface MyCompassListener {
    void onUpdateDirection();

    void onUpdateSensors(float[] accelerometers);
}
