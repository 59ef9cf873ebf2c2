/*
 * One element of GetAllbussinessModel's data list. Gson fills the four String fields from the
 * snake_case keys and leaves null any key that is absent; business_id still parses if the JSON
 * sends a number, arriving as its digits.
 */
package com.zenvavik.rdcinfo.Activities.Datamodel2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one business of a list.
 */
public class Datum {

    @SerializedName("business_id")
    @Expose
    private String businessId;
    @SerializedName("business_name")
    @Expose
    private String businessName;
    @SerializedName("business_phone")
    @Expose
    private String businessPhone;
    @SerializedName("business_logo_url")
    @Expose
    private String businessLogoUrl;

    public String getBusinessId() {
        return businessId;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getBusinessPhone() {
        return businessPhone;
    }

    public String getBusinessLogoUrl() {
        return businessLogoUrl;
    }

}
