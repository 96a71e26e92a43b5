/*
 * Holds the "basic" part of a user profile: names, demographic fields, birth data, shirt size,
 * allergies, an ImageUrl, and user id and type. Gson reads all of them from the keys in the
 * annotations. The object moves between components as a Parcel, so the Parcel constructor and
 * writeToParcel must list the same thirteen fields in the same order. Besides plain getters and
 * setters, three getters derive values: a joined full name, the thumbnail of the image list, and
 * the user type as an int.
 */
package com.allelio.rest.model.common.profileDto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.allelio.core.common.AppLog;
import com.allelio.rest.others.ImageUrl;

public class BasicProfileDto implements Parcelable {

    public static final Creator<BasicProfileDto> CREATOR = new Creator<BasicProfileDto>() {
        @Override
        public BasicProfileDto createFromParcel(Parcel source) {
            return new BasicProfileDto(source);
        }

        @Override
        public BasicProfileDto[] newArray(int size) {
            return new BasicProfileDto[size];
        }
    };
    @SerializedName("firstname")
    String firstName;
    @SerializedName("lastname")
    String lastName;
    @SerializedName("race")
    String race;
    @SerializedName("ethnicity")
    String ethnicity;
    @SerializedName("gender")
    String gender;
    @SerializedName("languages")
    String languages;
    @SerializedName("place_of_birth")
    String birthPlace;
    @SerializedName("dob")
    String dateOfbirth;
    @SerializedName("tshirtsize")
    String tshirtSize;
    @SerializedName("allergies")
    String allergies;
    @SerializedName("image_list")
    ImageUrl imageUrl;

    @SerializedName("userId")
    String userId;

    @SerializedName("userType")
    String userType;

    /**
     * Order matches writeToParcel field for field. Swapping any two reads would silently shift
     * every later value into the wrong field. Reading imageUrl needs ImageUrl's class loader so
     * the Parcel can find its CREATOR.
     */
    protected BasicProfileDto(Parcel in) {
        firstName = in.readString();
        lastName = in.readString();
        race = in.readString();
        ethnicity = in.readString();
        gender = in.readString();
        languages = in.readString();
        birthPlace = in.readString();
        dateOfbirth = in.readString();
        tshirtSize = in.readString();
        allergies = in.readString();
        imageUrl = in.readParcelable(ImageUrl.class.getClassLoader());
        userId =in.readString();
        userType = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(race);
        dest.writeString(ethnicity);
        dest.writeString(gender);
        dest.writeString(languages);
        dest.writeString(birthPlace);
        dest.writeString(dateOfbirth);
        dest.writeString(tshirtSize);
        dest.writeString(allergies);
        // writeParcelable records the class name before the object, so a null imageUrl round-trips
        // as null.
        dest.writeParcelable(imageUrl, flags);
        dest.writeString(userId);
        dest.writeString(userType);
    }

    /**
     * Joins the two names with one space, falling back to whichever one is non-empty. For example,
     * "Ana"/"Ruiz" gives "Ana Ruiz", "Ana"/"" gives "Ana", and null/"Ruiz" gives "Ruiz". When the
     * last name is missing, the first name is returned as it is, so two missing names yield null
     * or "".
     */
    public String getFullName() {
        if (lastName == null || lastName.isEmpty()) {
            return firstName;
        }
        if (firstName == null || firstName.isEmpty()) {
            return lastName;
        }
        return firstName + " " + lastName;
    }

    public String getRace() {
        return race;
    }

    public String getEthnicity() {
        return ethnicity;
    }

    public String getGender() {
        return gender;
    }

    public String getLanguages() {
        return languages;
    }

    public String getBirthPlace() {
        return birthPlace;
    }

    /**
     * When imageUrl is null, the call throws, the exception is logged, and the initial "" is
     * returned. A present ImageUrl returns whatever getThumbnail gives, including null.
     */
    public String getImageUrl() {
        String urlTxt = "";
        try {
            urlTxt = imageUrl.getThumbnail();
        }catch (Exception e){
            AppLog.printStackStrace(e);
        }
        return urlTxt;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getDateOfbirth() {
        return dateOfbirth;
    }

    public String getTshirtSize() {
        return tshirtSize;
    }

    public String getAllergies() {
        return allergies;
    }

    public String getUserId() {
        return userId;
    }


    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setRace(String race) {
        this.race = race;
    }

    public void setEthnicity(String ethnicity) {
        this.ethnicity = ethnicity;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setLanguages(String languages) {
        this.languages = languages;
    }

    public void setBirthPlace(String birthPlace) {
        this.birthPlace = birthPlace;
    }

    public void setDateOfbirth(String dateOfbirth) {
        this.dateOfbirth = dateOfbirth;
    }

    public void setTshirtSize(String tshirtSize) {
        this.tshirtSize = tshirtSize;
    }

    public void setAllergies(String allergies) {
        this.allergies = allergies;
    }

    public void setImageUrl(ImageUrl imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    /**
     * The setter stores the raw string, while this getter parses it. "2" gives 2, but null or
     * non-numeric text makes parseInt throw, and 0 is returned. Callers therefore cannot tell a
     * stored "0" from a missing or malformed type.
     */
    public int getUserType()
    {
        try {
            return  Integer.parseInt(userType);
        }catch (Exception e)
        {
            return 0;
        }

    }
}
