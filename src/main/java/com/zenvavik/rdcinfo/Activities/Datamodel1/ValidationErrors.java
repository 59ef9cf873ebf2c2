/*
 * Reads only the value under JSON key "0". Other keys are ignored, and get0 returns null when "0"
 * is absent.
 */
package com.zenvavik.rdcinfo.Activities.Datamodel1;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ValidationErrors {

    @SerializedName("0")
    @Expose
    private String first;

    public String get0() {
        return first;
    }

    public void set0(String first) {
        this.first = first;
    }

}
