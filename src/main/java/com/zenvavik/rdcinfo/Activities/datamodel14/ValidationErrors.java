/*
 * Maps a JSON object with the key "0" to a single string. Java identifiers cannot start with a
 * digit, so the field is named _0.
 */
package com.zenvavik.rdcinfo.Activities.datamodel14;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ValidationErrors {

    @SerializedName("0")
    @Expose
    private String _0;

    public String get0() {
        return _0;
    }

    public void set0(String _0) {
        this._0 = _0;
    }

}
