/*
 * Request body for answering an event RSVP, which Gson serializes to event_id, user_info, guests,
 * response_status and rsvp_type. It has only setters: callers fill each field, and Gson reads the
 * fields directly when building JSON. Any field that is not set stays null.
 */
package com.allelio.rest.model.request;

import com.google.gson.annotations.SerializedName;
import com.allelio.dto.RsvpGuestDto;

import java.util.ArrayList;

public class SubmitRsvpEventRequest {
    @SerializedName("event_id")
    String eventId;
    @SerializedName("user_info")
    RsvpGuestDto userInfo;
    @SerializedName("guests")
    ArrayList<RsvpGuestDto> guestDtoArrayList;
    @SerializedName("response_status")
    String responseStatus;
    @SerializedName("rsvp_type")
    String rsvpType;

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setResponseStatus(String responseStatus) {
        this.responseStatus = responseStatus;
    }

    public void setRsvpType(String rsvpType) {
        this.rsvpType = rsvpType;
    }

    public void setUserInfo(RsvpGuestDto userInfo) {
        this.userInfo = userInfo;
    }

    public void setGuestDtoArrayList(ArrayList<RsvpGuestDto> guestDtoArrayList) {
        this.guestDtoArrayList = guestDtoArrayList;
    }
}
