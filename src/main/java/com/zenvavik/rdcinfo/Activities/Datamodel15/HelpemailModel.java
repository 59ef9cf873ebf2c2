package com.zenvavik.rdcinfo.Activities.Datamodel15;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the two email endpoints: the response code (101 when sent) and its message.
 */
public class HelpemailModel {

    /**
     * Only the code tells success; 101 means sent, and the message is carried as given.
     */
    @SerializedName("response")
    @Expose
    private Integer response;
    @SerializedName("message")
    @Expose
    private String message;

    public Integer getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }

}
