/*
 * Sits under PersondetailModel's data key; getDetails returns null when the details key is
 * missing.
 */
package com.zenvavik.rdcinfo.Activities.Datamodel10;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The person details.
 */
public class Data {

    @SerializedName("details")
    @Expose
    private Details details;

    public Details getDetails() {
        return details;
    }

}
