/*
 * Wraps a single Disclosure under the "disclosure" JSON key and passes it through a Parcel by
 * delegating to Disclosure's own Parcelable methods.
 */
package com.allelio.core.workshop_model.response.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LegalDisclosure implements Parcelable {
    @SerializedName("disclosure")
    Disclosure disclosure;

    protected LegalDisclosure(Parcel in) {
        // Uses Disclosure's class loader so the nested object can be rebuilt; a null disclosure
        // written by writeToParcel reads back as null.
        disclosure = in.readParcelable(Disclosure.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(disclosure, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LegalDisclosure> CREATOR = new Creator<LegalDisclosure>() {
        @Override
        public LegalDisclosure createFromParcel(Parcel in) {
            return new LegalDisclosure(in);
        }

        @Override
        public LegalDisclosure[] newArray(int size) {
            return new LegalDisclosure[size];
        }
    };

    public Disclosure getDisclosure() {
        return disclosure;
    }
}
