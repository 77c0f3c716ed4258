package app.privimex.utils.qibla;

/**
 * Callback receiving each updated rotation matrix as a float array.
 */
public interface RotationUpdateDelegate {
    void onRotationUpdate(float[] rotMat);
}
