package app.privimex.fragments;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.privimex.R;
import app.privimex.fragments.parents.NFragment;
import app.privimex.utils.qibla.MyCompass;
import app.privimex.utils.qibla.MyCompassListener;
import app.privimex.utils.qibla.PermissionUtils;

import com.google.android.gms.ads.AdView;

/**
 * Qibla compass. The dial turns so that its "V" mark points north, and the needle points to the
 * Kaaba, whose bearing comes from the device's last known location once location is allowed.
 */
public class BusullaFragment extends NFragment implements MyCompassListener {

    private static final double KAABA_LAT = 21.4225, KAABA_LON = 39.8262;
    private static final int LOCATION_REQUEST = 1;

    private View dialView, needleView;
    private TextView qiblaTv;
    private LocationManager locationManager;
    private MyCompass compass;
    /**
     * Degrees clockwise from north: where the top of the screen points, and where the Kaaba lies.
     */
    private float azimuth, qiblaBearing;

    @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_busulla, container, false);
        mActionBar.onTitleChange("Busulla");
        mActionBar.onHideShadowActionBar(false);

        dialView = view.findViewById(R.id.busulla_dial);
        needleView = view.findViewById(R.id.busulla_needle);
        qiblaTv = (TextView) view.findViewById(R.id.busulla_qibla_tv);
        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        compass = new MyCompass(getActivity(), this);

        PermissionUtils.get(getActivity()).request(LOCATION_REQUEST, new String[] {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
        }, new PermissionUtils.OnPermissionListener() {
            @Override public void onPermissionGranted() {
                showQibla(getLastKnownLocation());
            }

            @Override public void onPermissionDenied() {
                showQibla(null);
            }
        });

        onInterstitialAdsInit(getContext());
        onBannerAdsInit((AdView) view.findViewById(R.id.busulla_adview), getContext());
        return view;
    }

    /**
     * GPS first, then the network. With only coarse location allowed the GPS provider throws, and
     * the network one is asked.
     */
    private Location getLastKnownLocation() {
        String[] providers = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
        for (String provider : providers) {
            try {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null)
                    return location;
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * The needle stays hidden while the location is unknown.
     */
    private void showQibla(Location location) {
        if (location == null) {
            qiblaTv.setText("Vendndodhja e panjohur");
            return;
        }
        qiblaBearing = (float) bearingToKaaba(location.getLatitude(), location.getLongitude());
        qiblaTv.setText("Kibla: " + Math.round(qiblaBearing) + "°");
        needleView.setVisibility(View.VISIBLE);
        onUpdateDirection();
    }

    /**
     * Initial bearing of the great circle from the given point to the Kaaba, 0 to 360 degrees
     * clockwise from north.
     */
    private static double bearingToKaaba(double latitude, double longitude) {
        double lat1 = Math.toRadians(latitude), lat2 = Math.toRadians(KAABA_LAT);
        double deltaLon = Math.toRadians(KAABA_LON - longitude);
        double y = Math.sin(deltaLon) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(deltaLon);
        return (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
    }

    /**
     * orientation holds azimuth, pitch and roll in degrees; only the azimuth turns the dial.
     */
    @Override public void onUpdateSensors(float[] orientation) {
        azimuth = orientation[0];
    }

    @Override public void onUpdateDirection() {
        dialView.setRotation(-azimuth);
        needleView.setRotation(qiblaBearing - azimuth);
    }

    @Override public void onResume() {
        super.onResume();
        compass.start();
    }

    @Override public void onPause() {
        compass.stop();
        super.onPause();
    }
}
