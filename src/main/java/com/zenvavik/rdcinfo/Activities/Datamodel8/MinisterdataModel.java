package com.zenvavik.rdcinfo.Activities.Datamodel8;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for api/ministers/single: the response code (101 on success), its message and the minister.
 */
public class MinisterdataModel {

    @SerializedName("response")
    @Expose
    private Integer response;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Data resolves to Datamodel8.Data, with details, partners and phone numbers. Check the code
     * before reading it.
     */
    @SerializedName("data")
    @Expose
    private Data data;

    public Integer getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

}
