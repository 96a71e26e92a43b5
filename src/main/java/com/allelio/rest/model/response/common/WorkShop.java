/*
 * Gson model for a workshop record from the API, which is either an event or a training according
 * to its "_type" field. The only setter is for the organisation id. EventData.toEventData copies
 * most of these fields into an EventData so workshops can be listed alongside events.
 */
package com.allelio.rest.model.response.common;

import com.google.gson.annotations.SerializedName;
import com.allelio.core.common.AppLog;
import com.allelio.rest.others.ImageUrl;

public class WorkShop {
    @SerializedName("id")
    String id;
    @SerializedName("title")
    String title;
    @SerializedName("description")
    String description;
    @SerializedName("training_id")
    String trainingId;
    @SerializedName("address_id")
    String addressId;
    @SerializedName("address")
    Address address;
    @SerializedName("image_list")
    ImageUrl imageList;
    @SerializedName("start_date")
    String startDate;
    @SerializedName("end_date")
    String endDate;
    @SerializedName("_type")
    String type;
    @SerializedName("organization_id")
    String organizationId;
    @SerializedName("has_rsvp")
    boolean hasRsvp;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getTrainingId() {
        return trainingId;
    }

    public String getAddressId() {
        return addressId;
    }

    public Address getAddress() {
        return address;
    }

    public ImageUrl getImageList() {
        return imageList;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getOrganizationId() {
        return organizationId;
    }
    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }
    /**
     * Returns true only for the exact, case-sensitive type "event". "training" gives false, and so
     * does a missing or unknown type, which is the only case that gets logged. Calling equals on
     * the literal stops a null type from throwing.
     */
    public boolean isEventType(){
        if ("event".equals(type)){
            return true;}
        else if("training".equals(type)){
            return false;
        }else {
            AppLog.d("api error", "event type or training type is missing");
            return false;
        }
    }

    public boolean hasRsvp() {
        return hasRsvp;
    }

    /**
     * Mapped from "is_free_event"; when the key is absent from the JSON, the field keeps its
     * default of false.
     */
    @SerializedName("is_free_event")
    boolean freeEvent;

    public boolean isFreeEvent() {
        AppLog.d("free_event_tag", "is free event "+freeEvent);
        return freeEvent;
    }
}
