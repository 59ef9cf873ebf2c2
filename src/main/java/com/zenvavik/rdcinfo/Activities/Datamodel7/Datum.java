package com.zenvavik.rdcinfo.Activities.Datamodel7;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One embassy of the list; country holds the path of its flag image.
 */
public class Datum {

    /**
     * Ids stay Strings and compare as text, so "07" and "7" are different ids.
     */
    @SerializedName("embassy_id")
    @Expose
    private String embassyId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("country")
    @Expose
    private String country;

    public String getEmbassyId() {
        return embassyId;
    }

    public String getName() {
        return name;
    }

    public String getCountry() {
        return country;
    }

}
