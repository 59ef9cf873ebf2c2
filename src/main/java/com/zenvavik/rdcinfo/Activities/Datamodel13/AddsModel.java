package com.zenvavik.rdcinfo.Activities.Datamodel13;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for api/ads: the response code (101 on success) and the ads of the asking screen.
 */
public class AddsModel {

    /**
     * There is no message field, so Gson ignores any "message" key the body carries.
     */
    @SerializedName("response")
    @Expose
    private Integer response;
    @SerializedName("data")
    @Expose
    private Data data;

    public Integer getResponse() {
        return response;
    }

    public Data getData() {
        return data;
    }

}
