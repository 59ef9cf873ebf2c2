/*
 * One element of Data's business_pictures list; the URL is null when the entry has no
 * business_picture_url key.
 */
package com.zenvavik.rdcinfo.Activities.Datamodel3;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One picture of a business.
 */
public class BusinessPicture {

    @SerializedName("business_picture_url")
    @Expose
    private String businessPictureUrl;

    public String getBusinessPictureUrl() {
        return businessPictureUrl;
    }

}
