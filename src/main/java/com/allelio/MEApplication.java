package com.allelio;

import android.app.Application;
import android.content.Context;
import android.location.Location;

import com.allelio.core.common.AppUtils;
import com.allelio.utils.AppPrefence;
import com.google.android.gms.maps.model.LatLng;

/**
 * The app's Application: hands out the application context and the preference store, and keeps
 * the last known device location for distance labels.
 */
public class MEApplication extends Application {

    private static MEApplication instance;

    private Location location;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static MEApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    public static AppPrefence getPrefence() {
        return AppPrefence.getInstance();
    }

    /**
     * The last known device location, or null while none is known.
     */
    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    /**
     * Distance in miles from the last known location to the given point, formatted for display;
     * empty while no location or point is known.
     */
    public String getDistance(LatLng latLng) {
        if (location == null || latLng == null) {
            return "";
        }
        float[] result = new float[1];
        Location.distanceBetween(location.getLatitude(), location.getLongitude(), latLng.latitude, latLng.longitude, result);
        return AppUtils.formatMilesDistance(String.valueOf(result[0] / 1609.344f));
    }
}
