/*
 * One element of Assemblemembers' data list. All five values are Strings set by Gson, and a key
 * the JSON lacks leaves its field null, since no constructor or setter fills it otherwise.
 */
package com.zenvavik.rdcinfo.Activities.Datamodel21;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One member of the national assembly.
 */
public class Datum {

    @SerializedName("member_name")
    @Expose
    private String memberName;
    @SerializedName("member_email")
    @Expose
    private String memberEmail;
    @SerializedName("member_designation")
    @Expose
    private String memberDesignation;
    /**
     * Kept as text, so a leading + or 0 in the JSON string survives.
     */
    @SerializedName("member_phone")
    @Expose
    private String memberPhone;
    @SerializedName("member_picture_url")
    @Expose
    private String memberPictureUrl;

    public String getMemberName() {
        return memberName;
    }

    public String getMemberEmail() {
        return memberEmail;
    }

    public String getMemberDesignation() {
        return memberDesignation;
    }

    public String getMemberPhone() {
        return memberPhone;
    }

    public String getMemberPictureUrl() {
        return memberPictureUrl;
    }

}
