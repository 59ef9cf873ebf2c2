package com.zenvavik.rdcinfo.Activities.Datamodel21;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for api/members: the response code (101 on success), its message and the members.
 */
public class Assemblemembers {

    /**
     * Boxed, so an absent "response" gives null; compare it with 101 null-safely rather than by
     * unboxing.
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
