/*
 * Gson fills this from the JSON key "0" alone. Other keys are dropped, and a missing "0" leaves
 * null.
 */
package com.zenvavik.rdcinfo.Activities.Datamodel;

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
