/*
 * Sits under EmacydetaildataModel's data key, and Gson fills its three parts independently.
 */
package com.zenvavik.rdcinfo.Activities.Datamodel9;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The embassy details, its description blocks and its contact numbers.
 */
public class Data {

    @SerializedName("details")
    @Expose
    private Details details;
    /**
     * Each Description is one block, and the list keeps the JSON order; it is null when the key is
     * missing and empty when the array is.
     */
    @SerializedName("description")
    @Expose
    private List<Description> description;
    @SerializedName("phone_numbers")
    @Expose
    private List<PhoneNumber> phoneNumbers;

    public Details getDetails() {
        return details;
    }

    public List<Description> getDescription() {
        return description;
    }

    public List<PhoneNumber> getPhoneNumbers() {
        return phoneNumbers;
    }

}
