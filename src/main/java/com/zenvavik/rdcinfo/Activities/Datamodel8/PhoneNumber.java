/*
 * One element of Data's phone_numbers list. The same four keys appear in Datamodel9's PhoneNumber
 * and Datamodel20's Kotlin PhoneNumber, but they are separate types, so a list of one cannot be
 * passed where another is expected.
 */
package com.zenvavik.rdcinfo.Activities.Datamodel8;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One contact card of a ministry.
 */
public class PhoneNumber {

    @SerializedName("contact_image")
    @Expose
    private String contactImage;
    @SerializedName("contact_designation")
    @Expose
    private String contactDesignation;
    @SerializedName("contact_name")
    @Expose
    private String contactName;
    @SerializedName("contact_number")
    @Expose
    private String contactNumber;

    public String getContactImage() {
        return contactImage;
    }

    public String getContactDesignation() {
        return contactDesignation;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactNumber() {
        return contactNumber;
    }

}
