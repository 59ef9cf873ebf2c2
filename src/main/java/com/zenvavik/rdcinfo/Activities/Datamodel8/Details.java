/*
 * Carries the details object of Datamodel8's Data. Every field is a String set by Gson, and a key
 * the JSON lacks leaves its field null.
 */
package com.zenvavik.rdcinfo.Activities.Datamodel8;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one minister; info is HTML. location_lat is null when there is no map.
 */
public class Details {

    @SerializedName("minister_name")
    @Expose
    private String ministerName;
    @SerializedName("ministry_title")
    @Expose
    private String ministryTitle;
    @SerializedName("minister_picture_url")
    @Expose
    private String ministerPictureUrl;
    @SerializedName("info")
    @Expose
    private String info;
    @SerializedName("address")
    @Expose
    private String address;
    /**
     * A single String; the per-person contact cards come separately, as the PhoneNumber list in
     * Data.
     */
    @SerializedName("contact_numbers")
    @Expose
    private String contactNumbers;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("website")
    @Expose
    private String website;
    /**
     * Latitude as text; Double.parseDouble throws on it when it is null or blank, so both cases
     * need checking before parsing.
     */
    @SerializedName("location_lat")
    @Expose
    private String location_lat;
    /**
     * Pairs with location_lat, but nothing here makes the two both set or both null.
     */
    @SerializedName("location_lng")
    @Expose
    private String location_lng;

    public String getMinisterName() {
        return ministerName;
    }

    public String getMinistryTitle() {
        return ministryTitle;
    }

    public String getMinisterPictureUrl() {
        return ministerPictureUrl;
    }

    public String getInfo() {
        return info;
    }

    public String getAddress() {
        return address;
    }

    public String getContactNumbers() {
        return contactNumbers;
    }

    public String getEmail() {
        return email;
    }

    public String getWebsite() {
        return website;
    }

    public String getLocation_lat() {
        return location_lat;
    }

    public String getLocation_lng() {
        return location_lng;
    }

}
