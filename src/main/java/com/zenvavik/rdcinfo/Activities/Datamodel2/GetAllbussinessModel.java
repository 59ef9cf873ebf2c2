package com.zenvavik.rdcinfo.Activities.Datamodel2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for api/businesses: the response code (101 on success) and the businesses.
 */
public class GetAllbussinessModel {

    @SerializedName("response")
    @Expose
    private Integer response;
    /**
     * Holds Datamodel2's Datum. With no message field, a "message" key in the body is dropped.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data;

    public Integer getResponse() {
        return response;
    }

    public List<Datum> getData() {
        return data;
    }

}
