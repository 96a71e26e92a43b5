/*
 * Stand-in for play-services-places' PlaceAutocomplete (com.google.android.gms.location.places.ui),
 * whose search overlay is a Google service bound to a signed-in app and an API key, not served
 * here. IntentBuilder builds a plain intent (action ACTION_PICK_PLACE) for startActivityForResult;
 * whatever answers it returns the chosen place in the result intent under EXTRA_ADDRESS and
 * EXTRA_LAT_LNG (a maps LatLng), or, with RESULT_ERROR, a Status under EXTRA_STATUS. getPlace and
 * getStatus read those back. Only the members the app calls are here.
 */
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.model.LatLng;

public class PlaceAutocomplete {

    public static final int MODE_FULLSCREEN = 1;
    public static final int MODE_OVERLAY = 2;
    /**
     * Result code of a failed search (Activity.RESULT_FIRST_USER + 1, as in the library).
     */
    public static final int RESULT_ERROR = 2;

    public static final String ACTION_PICK_PLACE = "com.google.android.gms.location.places.ui.PICK_PLACE";
    public static final String EXTRA_MODE = "mode";
    public static final String EXTRA_ADDRESS = "place_address";
    public static final String EXTRA_LAT_LNG = "place_lat_lng";
    public static final String EXTRA_STATUS = "status";

    public static Place getPlace(Context context, Intent intent) {
        final CharSequence address = intent.getCharSequenceExtra(EXTRA_ADDRESS);
        final LatLng latLng = intent.getParcelableExtra(EXTRA_LAT_LNG);
        return new Place() {
            @Override
            public CharSequence getAddress() {
                return address;
            }

            @Override
            public LatLng getLatLng() {
                return latLng;
            }
        };
    }

    public static Status getStatus(Context context, Intent intent) {
        return intent.getParcelableExtra(EXTRA_STATUS);
    }

    public static class IntentBuilder {
        private final int mode;

        public IntentBuilder(int mode) {
            this.mode = mode;
        }

        /**
         * The library throws when Play services are missing or need an update; this stand-in
         * always builds the intent.
         */
        public Intent build(Activity activity) throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
            return new Intent(ACTION_PICK_PLACE).putExtra(EXTRA_MODE, mode);
        }
    }
}
