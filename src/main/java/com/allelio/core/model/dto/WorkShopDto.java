package com.allelio.core.model.dto;

import com.google.android.gms.maps.model.LatLng;

/**
 * One row of a training's workshop list. The location arrives as "lat,lng" and the distance is
 * filled in later from it.
 */
public class WorkShopDto {
    String title, latlog, address, distance, id, city;

    public WorkShopDto(String title, String latlog, String address, String distance, String id, String city) {
        this.title = title;
        this.latlog = latlog;
        this.address = address;
        this.distance = distance;
        this.id = id;
        this.city = city;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The "lat,lng" string as a point; null when it does not hold two numbers.
     */
    public LatLng getLatlog() {
        try {
            String[] parts = latlog.split(",");
            return new LatLng(Double.parseDouble(parts[0]), Double.parseDouble(parts[1]));
        } catch (Exception e) {
            return null;
        }
    }

    public String getAddress() {
        return address;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getId() {
        return id;
    }

    public String getCity() {
        return city;
    }
}
