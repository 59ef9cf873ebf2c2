/*
 * Carries the details object of Datamodel9's Data. Every field is a String set by Gson, and a key
 * the JSON lacks leaves its field null.
 */
package com.zenvavik.rdcinfo.Activities.Datamodel9;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one embassy; country holds the path of its flag image. location_lat is null when there is no map.
 */
public class Details {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("country")
    @Expose
    private String country;
    @SerializedName("chief_ambassador")
    @Expose
    private String chiefAmbassador;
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

    public String getName() {
        return name;
    }

    public String getCountry() {
        return country;
    }

    public String getChiefAmbassador() {
        return chiefAmbassador;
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
