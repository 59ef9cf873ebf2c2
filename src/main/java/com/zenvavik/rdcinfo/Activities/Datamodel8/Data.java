/*
 * Sits under MinisterdataModel's data key and groups three parts that Gson fills independently of
 * each other.
 */
package com.zenvavik.rdcinfo.Activities.Datamodel8;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The minister details, the partner businesses and the contact numbers.
 */
public class Data {

    @SerializedName("details")
    @Expose
    private Details details;
    /**
     * Either list is null when its key is missing and empty when the array is; the elements are
     * this package's Partner and PhoneNumber.
     */
    @SerializedName("partners")
    @Expose
    private List<Partner> partners;
    @SerializedName("phone_numbers")
    @Expose
    private List<PhoneNumber> phoneNumbers;

    public Details getDetails() {
        return details;
    }

    public List<Partner> getPartners() {
        return partners;
    }

    public List<PhoneNumber> getPhoneNumbers() {
        return phoneNumbers;
    }

}
