package com.allelio.feature.events;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.allelio.core.common.AppLog;
import com.allelio.rest.model.response.common.Address;

/**
 * Map of an event's place: one marker at the address, titled with the street. The flag says
 * whether the user may move and zoom the map; the event screens pass false, so the map stays a
 * still picture inside the scrolling detail.
 */
public class MapFragment extends SupportMapFragment implements OnMapReadyCallback {

    public static final String TAG = MapFragment.class.getSimpleName();
    private static final float ZOOM_LEVEL = 15;

    Address address;
    boolean interactive;

    public static MapFragment newInstance(Address address, boolean interactive) {
        Bundle args = new Bundle();
        args.putParcelable("key_address", address);
        args.putBoolean("key_interactive", interactive);
        MapFragment fragment = new MapFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            address = getArguments().getParcelable("key_address");
            interactive = getArguments().getBoolean("key_interactive");
        }
        getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        googleMap.getUiSettings().setAllGesturesEnabled(interactive);
        // Without an address or with coordinates that are not numbers, the map keeps its default
        // view and no marker is added.
        try {
            LatLng latLng = new LatLng(Double.parseDouble(address.getLat()), Double.parseDouble(address.getLng()));
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, ZOOM_LEVEL));
            googleMap.addMarker(new MarkerOptions().position(latLng).title(address.getAddress()));
        } catch (Exception e) {
            AppLog.printStackStrace(e);
        }
    }
}
