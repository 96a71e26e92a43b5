/*
 * Carries a title and a body string between Android components by writing both into a Parcel and
 * rebuilding them from it through CREATOR.
 */
package com.allelio.core.workshop_model.dto;

import android.os.Parcel;
import android.os.Parcelable;

public class TermsAndConditionDto implements Parcelable {
    String title;
    String body;

    public TermsAndConditionDto(String title,String body){
        this.title=title;
        this.body=body;
    }

    /**
     * Reads title then body, the same order writeToParcel writes them; swapping either side would
     * swap the two values.
     */
    protected TermsAndConditionDto(Parcel in) {
        title = in.readString();
        body = in.readString();
    }

    public static final Creator<TermsAndConditionDto> CREATOR = new Creator<TermsAndConditionDto>() {
        @Override
        public TermsAndConditionDto createFromParcel(Parcel in) {
            return new TermsAndConditionDto(in);
        }

        @Override
        public TermsAndConditionDto[] newArray(int size) {
            return new TermsAndConditionDto[size];
        }
    };

    @Override
    public int describeContents() {
        // No flags are returned, since the object holds only strings.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(title);
        parcel.writeString(body);
    }
}
