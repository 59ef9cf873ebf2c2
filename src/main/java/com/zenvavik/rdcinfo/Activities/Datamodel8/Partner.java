/*
 * One element of Data's partners list. It carries three of the keys of Datamodel2's Datum, without
 * business_phone, and business_id still parses as its digits if the JSON sends a number.
 */
package com.zenvavik.rdcinfo.Activities.Datamodel8;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A business that partners a ministry.
 */
public class Partner {

    @SerializedName("business_id")
    @Expose
    private String businessId;
    @SerializedName("business_name")
    @Expose
    private String businessName;
    @SerializedName("business_logo_url")
    @Expose
    private String businessLogoUrl;

    public String getBusinessId() {
        return businessId;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getBusinessLogoUrl() {
        return businessLogoUrl;
    }

}
