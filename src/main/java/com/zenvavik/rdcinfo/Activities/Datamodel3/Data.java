/*
 * Sits under BussinessdetailModel's data key, and Gson fills its two parts independently.
 */
package com.zenvavik.rdcinfo.Activities.Datamodel3;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The business details and its pictures.
 */
public class Data {

    @SerializedName("business_details")
    @Expose
    private BusinessDetails businessDetails;
    /**
     * Null if the key is absent; an empty JSON array gives an empty list, so both cases need
     * checking before indexing.
     */
    @SerializedName("business_pictures")
    @Expose
    private List<BusinessPicture> businessPictures;

    public BusinessDetails getBusinessDetails() {
        return businessDetails;
    }

    public List<BusinessPicture> getBusinessPictures() {
        return businessPictures;
    }

}
