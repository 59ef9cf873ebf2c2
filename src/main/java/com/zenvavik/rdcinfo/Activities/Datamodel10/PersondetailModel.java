package com.zenvavik.rdcinfo.Activities.Datamodel10;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for api/persons/single: the response code (101 on success), its message and the person.
 */
public class PersondetailModel {

    @SerializedName("response")
    @Expose
    private Integer response;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * A single object under "data", unlike the list endpoints. Data here is Datamodel10's, and it
     * is null when the key is absent.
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
