package com.zenvavik.rdcinfo.Activities.Datamodel7;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for api/embassies: the response code (101 on success), its message and the embassies.
 */
public class EmbaciesModel {

    /**
     * Boxed Integer: null when the key is absent, so unboxing it for the 101 check would throw
     * NullPointerException.
     */
    @SerializedName("response")
    @Expose
    private Integer response;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<Datum> data;

    public Integer getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }

    public List<Datum> getData() {
        return data;
    }

}
