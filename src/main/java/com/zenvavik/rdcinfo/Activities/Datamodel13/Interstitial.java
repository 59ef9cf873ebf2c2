/*
 * Holds one interstitial ad record with the same JSON keys and fields as Banner, filled by Gson
 * and exposed through plain accessors that do no checking. The two classes share no supertype, so
 * code that handles both must treat them separately, and any key change must be made in each.
 */
package com.zenvavik.rdcinfo.Activities.Datamodel13;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Interstitial {

    /**
     * Snake_case field names make the accessors getCategory_id and getSub_category_id. The two ids
     * are strings, so a missing key leaves null.
     */
    @SerializedName("category_id")
    @Expose
    private String category_id;

    @SerializedName("sub_category_id")
    @Expose
    private String sub_category_id;

    @SerializedName("ad_id")
    @Expose
    private String adId;
    /**
     * Type, screen and position are plain strings, so any test on them must match the exact text
     * from the JSON.
     */
    @SerializedName("ad_type")
    @Expose
    private String adType;
    @SerializedName("ad_screen")
    @Expose
    private String adScreen;
    @SerializedName("ad_position")
    @Expose
    private String adPosition;
    /**
     * ad_on_start arrives as a String, so a caller decides its meaning by comparing text, not by
     * reading a boolean.
     */
    @SerializedName("ad_on_start")
    @Expose
    private String adOnStart;
    @SerializedName("ad_title")
    @Expose
    private String adTitle;
    /**
     * The ad's link and image URL are stored as received, with no format check.
     */
    @SerializedName("ad_url")
    @Expose
    private String adUrl;
    @SerializedName("ad_description")
    @Expose
    private String adDescription;
    @SerializedName("ad_image_url")
    @Expose
    private String adImageUrl;
    /**
     * created_at is the raw JSON string, not a parsed date.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;

    // getters and setters
    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getSub_category_id() {
        return sub_category_id;
    }

    public void setSub_category_id(String sub_category_id) {
        this.sub_category_id = sub_category_id;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public String getAdScreen() {
        return adScreen;
    }

    public void setAdScreen(String adScreen) {
        this.adScreen = adScreen;
    }

    public String getAdPosition() {
        return adPosition;
    }

    public void setAdPosition(String adPosition) {
        this.adPosition = adPosition;
    }

    public String getAdOnStart() {
        return adOnStart;
    }

    public void setAdOnStart(String adOnStart) {
        this.adOnStart = adOnStart;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }

    public String getAdDescription() {
        return adDescription;
    }

    public void setAdDescription(String adDescription) {
        this.adDescription = adDescription;
    }

    public String getAdImageUrl() {
        return adImageUrl;
    }

    public void setAdImageUrl(String adImageUrl) {
        this.adImageUrl = adImageUrl;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

}
