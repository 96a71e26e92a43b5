/*
 * Holds an organisation's id, name, subdomain and logo, filled by Gson from JSON and passable
 * between Android components as a Parcelable. fromChapter converts chapter entries into
 * organisations so chapters can be handled with the same type. Those converted copies carry no
 * subdomain.
 */
package com.allelio.rest.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.allelio.rest.model.response.ChapterListResponse;
import com.allelio.rest.others.ImageUrl;

import java.util.ArrayList;

public class Organisation implements Parcelable {

    @SerializedName("id")
    String id;

    @SerializedName("name")
    String name;
    @SerializedName("subdomain")
    String subdomain;
    @SerializedName("organization_logo")
    ImageUrl organisationLogo;


    public Organisation(String id, String name, ImageUrl organisationLogo) {
        this.id = id;
        this.name = name;
        this.organisationLogo = organisationLogo;
    }

    /**
     * Reads fields in the same order writeToParcel writes them: id, name, subdomain, logo.
     * Changing one order without the other corrupts the restored object.
     */
    protected Organisation(Parcel in) {
        id = in.readString();
        name = in.readString();
        subdomain = in.readString();
        organisationLogo = in.readParcelable(ImageUrl.class.getClassLoader());
    }

    public static final Creator<Organisation> CREATOR = new Creator<Organisation>() {
        @Override
        public Organisation createFromParcel(Parcel in) {
            return new Organisation(in);
        }

        @Override
        public Organisation[] newArray(int size) {
            return new Organisation[size];
        }
    };

    /**
     * list must be non-null. Each chapter's id, name and logo URL become one Organisation, kept in
     * the same order, with the logo URL wrapped in a new ImageUrl.
     */
    public static ArrayList<Organisation> fromChapter(ArrayList<ChapterListResponse.ChapterDto> list){
        ArrayList<Organisation>organisationArrayList = new ArrayList<>();
        for(int i = 0; i < list.size(); i++){
            String id = list.get(i).getId();
            String name = list.get(i).getName();
            String imageUrl = list.get(i).getLogoUrl();
            organisationArrayList.add(new Organisation(id,name,new ImageUrl(list.get(i).getLogoUrl())));
        }
        return organisationArrayList;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(subdomain);
        dest.writeParcelable(organisationLogo,i);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ImageUrl getOrganisationLogo() {
        return organisationLogo;
    }

    /**
     * Returns "" instead of throwing when the logo is missing or getOriginal fails; a present logo
     * can still yield a null URL.
     */
    public String getImageUrl(){
        try {
            return organisationLogo.getOriginal();
        }catch (Exception e){
            return "";
        }
    }

    public String getSubdomain() {
        return subdomain;
    }
}
