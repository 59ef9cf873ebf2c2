package com.zenvavik.rdcinfo.Activities.Datamodel9;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One description block of an embassy, in HTML.
 */
public class Description {

    /**
     * Null when an entry lacks the key.
     */
    @SerializedName("description")
    @Expose
    private String description;

    public String getDescription() {
        return description;
    }

}
