/*
 * A description record with its own id, a person_id key and a title, built by Gson from matching
 * JSON keys. The accessors only read and write the fields.
 */
package com.zenvavik.rdcinfo.Activities.Datamodel10;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Description {

    @SerializedName("description_id")
    @Expose
    private String descriptionId;
    /**
     * Reads the same "person_id" key that Details uses, so a caller can pair a description with a
     * Details record by comparing the two strings.
     */
    @SerializedName("person_id")
    @Expose
    private String personId;
    @SerializedName("description_title")
    @Expose
    private String descriptionTitle;
    @SerializedName("description")
    @Expose
    private String description;

    public String getDescriptionId() {
        return descriptionId;
    }

    public void setDescriptionId(String descriptionId) {
        this.descriptionId = descriptionId;
    }

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getDescriptionTitle() {
        return descriptionTitle;
    }

    public void setDescriptionTitle(String descriptionTitle) {
        this.descriptionTitle = descriptionTitle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

}
