/*
 * One category record that Gson builds from a JSON object by matching each @SerializedName key.
 * The getters and setters only read and write those fields, with no checks or conversion.
 */
package com.zenvavik.rdcinfo.Activities.Datamodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    /**
     * The id is kept as text, so a caller that needs a number must parse it.
     */
    @SerializedName("category_id")
    @Expose
    private String categoryId;
    @SerializedName("category_logo_url")
    @Expose
    private String categoryLogoUrl;
    @SerializedName("category_title")
    @Expose
    private String categoryTitle;
    @SerializedName("category_description")
    @Expose
    private String categoryDescription;
    /**
     * created_at stays the raw JSON string, and nothing here parses it into a date.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;

    /**
     * Unlike the other fields, this is a primitive int. A missing key therefore leaves 0 rather
     * than null, and callers cannot tell the two cases apart.
     */
    @SerializedName("sub_category_count")
    @Expose
    private int sub_category_count;

    public int getSub_category_count() {
        return sub_category_count;
    }

    public void setSub_category_count(int sub_category_count) {
        this.sub_category_count = sub_category_count;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryLogoUrl() {
        return categoryLogoUrl;
    }

    public void setCategoryLogoUrl(String categoryLogoUrl) {
        this.categoryLogoUrl = categoryLogoUrl;
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public void setCategoryTitle(String categoryTitle) {
        this.categoryTitle = categoryTitle;
    }

    public String getCategoryDescription() {
        return categoryDescription;
    }

    public void setCategoryDescription(String categoryDescription) {
        this.categoryDescription = categoryDescription;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

}
