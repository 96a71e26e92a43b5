/*
 * Holds one event as Gson parses it from JSON through the @SerializedName keys, and passes it
 * between Android components as a Parcelable. The Parcel constructor and writeToParcel are a pair
 * that must read and write the same fields in the same order, so a new field has to be added to
 * both. toEventData builds an instance from a WorkShop through the setters, which lets workshops
 * be shown wherever events are. getDistance formats the distance held by the nested Address
 * instead of returning the distance field.
 */
package com.allelio.rest.model.response.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.allelio.core.common.AppLog;
import com.allelio.core.common.AppUtils;
import com.allelio.rest.others.ImageUrl;

public class EventData implements Parcelable {
    @SerializedName("id")
    String id;
    @SerializedName("title")
    String title;
    @SerializedName("start_date")
    String startDate;
    @SerializedName("end_date")
    String endDate;
    @SerializedName("description")
    String description;
    @SerializedName("image_list")
    ImageUrl imageList;

    @SerializedName("address")
    Address address;

    /**
     * Has no SerializedName; in the code shown it is set only by toEventData and by the parcel
     * constructor, and getDistance never reads it.
     */
    String distance;
    String street;

    boolean isPrivate, isFree;
    public EventData() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, and each boolean comes back
     * from one byte where any non-zero value means true. If the order differs, every later value
     * lands in the wrong field.
     */
    protected EventData(Parcel in) {
        id = in.readString();
        title = in.readString();
        startDate = in.readString();
        endDate = in.readString();
        description = in.readString();
        imageList = in.readParcelable(ImageUrl.class.getClassLoader());
        address = in.readParcelable(Address.class.getClassLoader());
        distance = in.readString();
        street = in.readString();
        hasRsvp = in.readByte() != 0;
        rsvpType=in.readString();
        isPrivate = in.readByte() != 0;
        isFree=in.readByte()!=0;
    }

    /**
     * Android calls this to rebuild EventData objects, or arrays of them, from a Parcel.
     */
    public static final Creator<EventData> CREATOR = new Creator<EventData>() {
        @Override
        public EventData createFromParcel(Parcel in) {
            return new EventData(in);
        }

        @Override
        public EventData[] newArray(int size) {
            return new EventData[size];
        }
    };

    /**
     * Formats address.getDistance() with AppUtils.formatMilesDistance. If address is null or
     * formatting throws, the catch returns an empty string, so callers can display the result
     * without checking it.
     */
    public String getDistance() {
        try {
            return AppUtils.formatMilesDistance(address.getDistance());
        } catch (Exception e) {
            return "";
        }
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImageList(ImageUrl imageList) {
        this.imageList = imageList;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    // Intentionally ignores the value; the private flag is only restored from a parcel
    public void setPrivate(boolean aPrivate) {
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public ImageUrl getImageList() {
        return imageList;
    }

    public Address getAddress() {
        return address;
    }

    public String getDescription() {
        return description;
    }

    public boolean isHasRsvp() {
        return hasRsvp;
    }

    public void setFree(boolean free) {
        isFree = free;
    }

    public boolean isPrivate() {
        return isPrivate;
    }

    public boolean isFree() {
        AppLog.e("is_free_test"," is free test "+isFree);
        return isFree;
    }

    public void setHasRsvp(boolean hasRsvp) {
        this.hasRsvp = hasRsvp;
    }
    /**
     * Declared down here, yet it is the tenth value in the parcel, between street and rsvpType.
     */
    boolean hasRsvp;

    @SerializedName(("rsvp_type"))
    String rsvpType;
    public String getRsvpType() {
        return rsvpType;
    }

    //Convert a workshop object to an event data object
    public static EventData toEventData(WorkShop workShop) {

        // Only fields that a WorkShop has are copied. rsvpType and isPrivate keep their defaults
        // (null and false), and street is set to an empty string.
        EventData eventData = new EventData();
        eventData.setId(workShop.getId());
        eventData.setTitle(workShop.getTitle());
        eventData.setStartDate(workShop.getStartDate());
        eventData.setEndDate(workShop.getEndDate());
        eventData.setDescription(workShop.getDescription());
        eventData.setImageList(workShop.getImageList());
        eventData.setHasRsvp(workShop.hasRsvp());
        eventData.setAddress(workShop.getAddress());
        eventData.setStreet("");
        eventData.setFree(workShop.isFreeEvent());
        // Reading the distance needs the workshop address. If the address is null, the exception
        // is logged, distance stays null, and the rest of the copy is still returned.
        try {
            eventData.setDistance(workShop.getAddress().getDistance());
        } catch (Exception e) {
            AppLog.printStackStrace(e);
        }

        return eventData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order defines the parcel layout. Booleans go out as a 1 or 0 byte, and the
        // nested ImageUrl and Address go out as Parcelables, which writeParcelable accepts even
        // when they are null.
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(startDate);
        dest.writeString(endDate);
        dest.writeString(description);
        dest.writeParcelable(imageList, flags);
        dest.writeParcelable(address, flags);
        dest.writeString(distance);
        dest.writeString(street);
        dest.writeByte((byte) (hasRsvp ? 1 : 0));
        dest.writeString(rsvpType);
        dest.writeByte((byte) (isPrivate ? 1 : 0));
        dest.writeByte((byte) (isFree ? 1 : 0));
    }
}
