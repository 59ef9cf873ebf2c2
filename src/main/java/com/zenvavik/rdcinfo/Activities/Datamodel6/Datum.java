/*
 * One element of MinistersModel's data list; the id is text, and a JSON number sent for
 * minister_id still parses, arriving as its digits.
 */
package com.zenvavik.rdcinfo.Activities.Datamodel6;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One ministry of the list.
 */
public class Datum {

    @SerializedName("minister_id")
    @Expose
    private String ministerId;
    @SerializedName("minister_name")
    @Expose
    private String ministerName;

    public String getMinisterId() {
        return ministerId;
    }

    public String getMinisterName() {
        return ministerName;
    }

}
