/*
 * Holds the work part of a profile: university, company, experience, degree, industry and
 * occupation ids, and name-id lists for industries and occupations. Gson fills it from the
 * annotated keys. It crosses a Parcel as six strings followed by two typed lists of NameIdPairDto.
 * Every field has a getter and a setter, so a caller can read the lists, change the ids and text,
 * and pass the object on.
 */
package com.allelio.rest.model.common.profileDto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.allelio.dto.NameIdPairDto;

import java.util.List;

public class WorkProfileDto implements Parcelable {

    public static final Creator<WorkProfileDto> CREATOR = new Creator<WorkProfileDto>() {
        @Override
        public WorkProfileDto createFromParcel(Parcel source) {
            return new WorkProfileDto(source);
        }

        @Override
        public WorkProfileDto[] newArray(int size) {
            return new WorkProfileDto[size];
        }
    };
    @SerializedName("university")
    String university;
    @SerializedName("company")
    String company;
    /**
     * Experience is kept as text, so nothing here parses or range-checks it.
     */
    @SerializedName("experience")
    String experience;
    @SerializedName("degree")
    String degree;
    /**
     * Both ids stay strings exactly as the JSON gives them. Nothing in this class checks them
     * against the available lists.
     */
    @SerializedName("industry_id")
    String industryId;
    @SerializedName("occupation_id")
    String occupationId;
    @SerializedName("availableIndustries")
    List<NameIdPairDto> availableIndustries;
    @SerializedName("availableOccupations")
    List<NameIdPairDto> availableOccupations;

    /**
     * Reads the six strings and then the two lists in exactly the order writeToParcel writes them.
     * A null list comes back null, and an empty one comes back empty.
     */
    protected WorkProfileDto(Parcel in) {
        university = in.readString();
        company = in.readString();
        experience = in.readString();
        degree = in.readString();
        industryId = in.readString();
        occupationId = in.readString();
        availableIndustries = in.createTypedArrayList(NameIdPairDto.CREATOR);
        availableOccupations = in.createTypedArrayList(NameIdPairDto.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(university);
        dest.writeString(company);
        dest.writeString(experience);
        dest.writeString(degree);
        dest.writeString(industryId);
        dest.writeString(occupationId);
        // The lists are written last, industries before occupations, matching the Parcel
        // constructor. Inserting a field anywhere else must be mirrored there too.
        dest.writeTypedList(availableIndustries);
        dest.writeTypedList(availableOccupations);
    }

    public String getUniversity() {
        return university;
    }

    public String getCompany() {
        return company;
    }

    public String getExperience() {
        return experience;
    }

    public String getDegree() {
        return degree;
    }

    public String getIndustryId() {
        return industryId;
    }

    public List<NameIdPairDto> getAvailableIndustries() {
        return availableIndustries;
    }

    public void setUniversity(String university) {
        this.university = university;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public void setIndustryId(String industryId) {
        this.industryId = industryId;
    }

    public void setAvailableIndustries(List<NameIdPairDto> availableIndustries) {
        this.availableIndustries = availableIndustries;
    }

    public String getOccupationId() {
        return occupationId;
    }

    public void setOccupationId(String occupationId) {
        this.occupationId = occupationId;
    }

    public List<NameIdPairDto> getAvailableOccupations() {
        return availableOccupations;
    }

    public void setAvailableOccupations(List<NameIdPairDto> availableOccupations) {
        this.availableOccupations = availableOccupations;
    }
}
