/*
 * Gson reads the JSON key "0" into first and ignores every other key. get0 returns null when "0"
 * is absent.
 */
package com.zenvavik.rdcinfo.Activities.Datamodel13;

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
