/*
 * Gson sets first from JSON key "0" only, the same shape as ValidationErrors in this package.
 */
package com.zenvavik.rdcinfo.Activities.Datamodel12;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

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
