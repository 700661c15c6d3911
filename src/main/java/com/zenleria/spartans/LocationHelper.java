/*
 * Singleton location listener driven by the activity: onCreate stores the activity and the
 * LocationManager, onResume registers for network-provider updates if coarse location is granted,
 * and onPause unregisters. onCreate must come first, because the other two use what it stores.
 * Each position is passed on as latitude and longitude.
 */
package com.zenleria.spartans;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

/**
 * Asks the network provider for location updates while the game is resumed and hands each fix to
 * the native game through AppActivity.commitLocation.
 */
public class LocationHelper implements LocationListener {
    private static LocationHelper instance = new LocationHelper();

    private Activity activity;
    private LocationManager locationManager;

    public static LocationHelper getInstance() {
        return instance;
    }

    public void onCreate(Activity activity) {
        this.activity = activity;
        locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
    }

    public void onResume() {
        if (activity.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Updates arrive at most every 60000 ms and only after at least 100 m of movement,
            // delivered on the calling thread's looper.
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 60000, 100, this);
        }
    }

    public void onPause() {
        // Removing a listener that was never registered, as when permission was denied, has no
        // effect.
        locationManager.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(Location location) {
        AppActivity.commitLocation(location.getLatitude(), location.getLongitude());
    }

    /**
     * Provider status changes and enable or disable events are ignored.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
