/*
 * Stand-in for play-services-places' Place (com.google.android.gms.location.places), a Google
 * service bound to a signed-in app and an API key, which is not served here. A plain place: an
 * address and its coordinates, as read back by ui.PlaceAutocomplete.getPlace. Only the members
 * the app calls are here.
 */
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

public interface Place {

    CharSequence getAddress();

    /**
     * Null when the result carried no coordinates.
     */
    LatLng getLatLng();
}
