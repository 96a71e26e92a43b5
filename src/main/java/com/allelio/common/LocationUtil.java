package com.allelio.common;

import android.app.Activity;
import android.location.Address;
import android.location.Geocoder;

import com.allelio.rest.model.common.profileDto.AddressProfileDto;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Location helpers.
 */
public class LocationUtil {

    /**
     * Reverse-geocodes a point into the address fields of the profile. Returns null when the
     * geocoder knows no address there; throws when the lookup itself fails.
     */
    public static AddressProfileDto decodeAddress(double latitude, double longitude, Activity activity) throws IOException {
        Geocoder geocoder = new Geocoder(activity, Locale.getDefault());
        List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
        if (addresses == null || addresses.isEmpty()) {
            return null;
        }
        Address address = addresses.get(0);
        AddressProfileDto addressProfileDto = new AddressProfileDto();
        addressProfileDto.setAddress(address.getAddressLine(0));
        addressProfileDto.setCity(address.getLocality());
        addressProfileDto.setState(address.getAdminArea());
        addressProfileDto.setZip(address.getPostalCode());
        addressProfileDto.setCountry(address.getCountryName());
        return addressProfileDto;
    }
}
