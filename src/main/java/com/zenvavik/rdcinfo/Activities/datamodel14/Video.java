/*
 * Holds one flash-info entry mapped from JSON, with the same four keys and String fields as Pdf.
 * Each @SerializedName gives the JSON key for its field.
 */
package com.zenvavik.rdcinfo.Activities.datamodel14;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Video {

    @SerializedName("flash_info_id")
    @Expose
    private String flashInfoId;
    @SerializedName("flash_info_type")
    @Expose
    private String flashInfoType;
    @SerializedName("flash_info_url")
    @Expose
    private String flashInfoUrl;
    @SerializedName("created_at")
    @Expose
    private String createdAt;

    public String getFlashInfoId() {
        return flashInfoId;
    }

    public void setFlashInfoId(String flashInfoId) {
        this.flashInfoId = flashInfoId;
    }

    public String getFlashInfoType() {
        return flashInfoType;
    }

    public void setFlashInfoType(String flashInfoType) {
        this.flashInfoType = flashInfoType;
    }

    public String getFlashInfoUrl() {
        return flashInfoUrl;
    }

    public void setFlashInfoUrl(String flashInfoUrl) {
        this.flashInfoUrl = flashInfoUrl;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

}
