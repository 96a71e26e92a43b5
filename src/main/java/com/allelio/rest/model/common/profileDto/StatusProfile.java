/*
 * Holds the membership status part of a profile: organization title, membership id, status name
 * and level, a role id, and three name-id lists for roles, titles and statuses. Gson fills it from
 * the annotated keys. It crosses a Parcel as four strings, then three typed lists of
 * NameIdPairDto, then one more string. Setters let a caller edit any of these values before the
 * object is passed on or written again.
 */
package com.allelio.rest.model.common.profileDto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.allelio.dto.NameIdPairDto;

import java.util.List;

public class StatusProfile implements Parcelable {

    public static final Creator<StatusProfile> CREATOR = new Creator<StatusProfile>() {
        @Override
        public StatusProfile createFromParcel(Parcel source) {
            return new StatusProfile(source);
        }

        @Override
        public StatusProfile[] newArray(int size) {
            return new StatusProfile[size];
        }
    };
    @SerializedName("organization_title")
    String organisationTitle;
    @SerializedName("membership_id")
    String membershipId;
    @SerializedName("membership_status_name")
    String membershipStatusName;

    @SerializedName("membership_level")
    String membershipLevel;

    @SerializedName("organization_role_id")
    String organizationRoleId;
    /**
     * These three keys are camelCase, unlike the snake_case keys above. Gson matches on the key,
     * so the field's spelling avialableRoles only matters to its getter and setter, which share
     * it.
     */
    @SerializedName("availableRoles")
    List<NameIdPairDto> avialableRoles;
    @SerializedName("availableTitles")
    List<NameIdPairDto> availableTitles;
    @SerializedName("availableStatuses")
    List<NameIdPairDto> availableStatus;

    /**
     * membershipLevel is declared before the role id but read last, because writeToParcel writes
     * it last. A new field must go at the same position in both methods, or every value after it
     * is read from the wrong slot.
     */
    protected StatusProfile(Parcel in) {
        organisationTitle = in.readString();
        membershipId = in.readString();
        membershipStatusName = in.readString();
        organizationRoleId = in.readString();
        // Each list is rebuilt through NameIdPairDto.CREATOR. A list written as null comes back
        // null, and an empty one comes back empty.
        avialableRoles = in.createTypedArrayList(NameIdPairDto.CREATOR);
        availableTitles = in.createTypedArrayList(NameIdPairDto.CREATOR);
        availableStatus = in.createTypedArrayList(NameIdPairDto.CREATOR);
        membershipLevel = in.readString();
    }

    public String getOrganisationTitle() {
        return organisationTitle;
    }

    public String getMembershipId() {
        return membershipId;
    }

    public String getMembershipStatusName() {
        return membershipStatusName;
    }

    public String getMembershipLevel() {
        return membershipLevel;
    }

    public String getOrganizationRoleId() {
        return organizationRoleId;
    }

    public List<NameIdPairDto> getAvialableRoles() {
        return avialableRoles;
    }

    public List<NameIdPairDto> getAvailableTitles() {
        return availableTitles;
    }

    public List<NameIdPairDto> getAvailableStatus() {
        return availableStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(organisationTitle);
        dest.writeString(membershipId);
        dest.writeString(membershipStatusName);
        dest.writeString(organizationRoleId);
        // The lists go out in the order the constructor reads them back: roles, then titles, then
        // statuses.
        dest.writeTypedList(avialableRoles);
        dest.writeTypedList(availableTitles);
        dest.writeTypedList(availableStatus);
        dest.writeString(membershipLevel);
    }

    public void setOrganisationTitle(String organisationTitle) {
        this.organisationTitle = organisationTitle;
    }

    public void setMembershipId(String membershipId) {
        this.membershipId = membershipId;
    }

    public void setMembershipStatusName(String membershipStatusName) {
        this.membershipStatusName = membershipStatusName;
    }

    public void setOrganizationRoleId(String organizationRoleId) {
        this.organizationRoleId = organizationRoleId;
    }

    public void setAvialableRoles(List<NameIdPairDto> avialableRoles) {
        this.avialableRoles = avialableRoles;
    }

    public void setAvailableTitles(List<NameIdPairDto> availableTitles) {
        this.availableTitles = availableTitles;
    }

    public void setAvailableStatus(List<NameIdPairDto> availableStatus) {
        this.availableStatus = availableStatus;
    }

    public void setMembershipLevel(String membershipLevel) {
        this.membershipLevel = membershipLevel;
    }
}
