/*
 * Checks the compass screen opened from the home tile. With a location from LocationManager it
 * shows the qibla bearing, and each rotation-vector reading turns the dial and needle; without one
 * it shows the unknown-location text and hides the needle. Permissions are granted through the
 * shadow application or answered on the activity's request, and the last known fixes and the
 * sensor are set on the shadow managers before the tile opens.
 */
package app.privimex.busulla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import app.privimex.MainActivity;
import app.privimex.R;
import app.privimex.TestSupport;
import app.privimex.fragments.BusullaFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class BusullaTest {

    private static Location location(String provider, double latitude, double longitude) {
        Location location = new Location(provider);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    private static String qiblaText(Fragment f) {
        return ((TextView) f.getView().findViewById(R.id.busulla_qibla_tv)).getText().toString();
    }

    @Test
    public void grantedLocationShowsQiblaAndReadingsTurnDialAndNeedle() {
        // Both location permissions are granted before the screen opens, so the GPS fix set below
        // can be read.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity a = TestSupport.startMain();
        LocationManager lm = (LocationManager) a.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER,
                location(LocationManager.GPS_PROVIDER, 42.66, 21.17));
        SensorManager sm = (SensorManager) a.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR);
        // This is the one sensor added in the test, so the readings below reach the screen through
        // it.
        shadowOf(sm).addSensor(sensor);

        Fragment f = TestSupport.openTile(a, R.id.home_busulla_tv);
        assertTrue(f instanceof BusullaFragment);
        // The label shows the bearing rounded to whole degrees; the needle check below uses the
        // unrounded 137.86.
        assertEquals("Kibla: 138°", qiblaText(f));
        View dial = f.getView().findViewById(R.id.busulla_dial);
        View needle = f.getView().findViewById(R.id.busulla_needle);
        assertEquals(View.VISIBLE, needle.getVisibility());

        // Lying flat, turned a quarter turn clockwise: the top of the screen faces east.
        float half = (float) Math.toRadians(-45);
        // Rotation-vector values are x, y, z and w of a unit quaternion; a half angle of -45°
        // about z is a whole turn of -90°, so the heading is 90° and the dial turns by -90°.
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor)
                .setTimestamp(1).setValues(new float[] {0, 0, (float) Math.sin(half), (float) Math.cos(half)}).build());
        assertEquals(-90f, dial.getRotation(), 0.5f);
        // The needle shows the qibla relative to the heading: 137.86 - 90 = 47.86 degrees.
        assertEquals(137.86f - 90f, needle.getRotation(), 0.5f);

        a.onBackPressed();
        TestSupport.idle();
        // Leaving the screen with Back unregisters its sensor listener.
        assertTrue(shadowOf(sm).getListeners().isEmpty());
    }

    @Test
    public void refusedPermissionOpensScreenWithUnknownLocation() {
        MainActivity a = TestSupport.startMain();
        Fragment f = TestSupport.openTile(a, R.id.home_busulla_tv);
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        // With nothing granted, opening the tile requests the permissions, the fine one first.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);

        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // The same fragment stays open after the refusal, with no location to compute from.
        assertTrue(f instanceof BusullaFragment);
        assertEquals("Vendndodhja e panjohur", qiblaText(f));
        assertEquals(View.INVISIBLE, f.getView().findViewById(R.id.busulla_needle).getVisibility());
    }

    @Test
    public void coarseOnlyAnswerUsesTheNetworkLocation() {
        MainActivity a = TestSupport.startMain();
        LocationManager lm = (LocationManager) a.getSystemService(Context.LOCATION_SERVICE);
        // Only a network fix exists here, so the bearing must come from that provider.
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER,
                location(LocationManager.NETWORK_PROVIDER, 41.33, 19.82));
        Fragment f = TestSupport.openTile(a, R.id.home_busulla_tv);
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();

        // The shadow's grant and the result array agree: the first requested permission refused,
        // the second granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        assertEquals("Kibla: 134°", qiblaText(f));
    }
}
