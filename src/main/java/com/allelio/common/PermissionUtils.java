/*
 * Asks for runtime permissions under the single request code AppText.REQUEST_CODE_PERMISSIONS, so
 * every answer is routed back through checkPermission. When fine location is granted, whether
 * already or in that answer, the newest last known fix among the enabled providers is stored in
 * MEApplication. A denied permission is only logged.
 */
package com.allelio.common;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.allelio.MEApplication;
import com.allelio.core.common.AppLog;
import com.allelio.tcc.theme.AppText;

import java.util.ArrayList;

/**
 * Runtime permission requests. Once location may be read, the last known device location is kept
 * in MEApplication for the distance labels.
 */
public class PermissionUtils {

    private static final String TAG = PermissionUtils.class.getSimpleName();
    /**
     * Both location permissions are asked for together, but only the fine one is later tested for
     * a grant.
     */
    private static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    private PermissionUtils() {
    }

    /**
     * Asks for the location permission when it is not granted yet; the answer comes back to the
     * activity's onRequestPermissionsResult.
     */
    public static void checkLocationPermission(Activity activity) {
        // Only fine location counts as granted here, so a user who allowed just coarse location is
        // asked again.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            storeLastKnownLocation(activity);
        } else {
            ActivityCompat.requestPermissions(activity, LOCATION_PERMISSIONS, AppText.REQUEST_CODE_PERMISSIONS);
        }
    }

    /**
     * Handles the answer to a request made here.
     */
    public static void checkPermission(int requestCode, String[] permissions, int[] grantResults) {
        // Answers to other request codes belong to other handlers and are ignored.
        if (requestCode != AppText.REQUEST_CODE_PERMISSIONS) {
            return;
        }
        // Bounding by both lengths keeps the loop safe when an interrupted request returns empty
        // arrays; nothing is done then.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                AppLog.d(TAG, AppText.ERROR_PERMISSION_DENIED + ": " + permissions[i]);
            } else if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permissions[i])) {
                // No activity is passed in, so the application context is used to reach the
                // location service.
                storeLastKnownLocation(MEApplication.getContext());
            }
        }
    }

    /**
     * Asks for those of the permissions that are not granted yet.
     */
    public static void requestMultiplePermission(Activity activity, ArrayList<String> permissionList) {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissionList) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // When all listed permissions are already granted, no request is made and no answer will
        // arrive.
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), AppText.REQUEST_CODE_PERMISSIONS);
        }
    }

    private static void storeLastKnownLocation(Context context) {
        try {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location location = null;
            for (String provider : locationManager.getProviders(true)) {
                Location last = locationManager.getLastKnownLocation(provider);
                // The fix with the largest timestamp wins. For example, a GPS fix taken at time
                // 5000 replaces a network fix taken at time 3000.
                if (last != null && (location == null || last.getTime() > location.getTime())) {
                    location = last;
                }
            }
            // With no fix from any provider, the previously stored location is left as it was.
            if (location != null) {
                MEApplication.getInstance().setLocation(location);
            }
        } catch (SecurityException e) {
            AppLog.printStackStrace(e);
        }
    }
}
