/*
 * One element of SubCatModel's data list. Gson fills the three String fields by reflection from
 * the snake_case keys, and a key missing from the JSON leaves its getter returning null.
 */
package com.zenvavik.rdcinfo.Activities.Datamodel1;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one sub-category entry.
 */
public class Datum {

    @SerializedName("sub_category_id")
    @Expose
    private String subCategoryId;
    @SerializedName("sub_category_title")
    @Expose
    private String subCategoryTitle;
    @SerializedName("sub_category_logo_url")
    @Expose
    private String subCategoryLogoUrl;

    public String getSubCategoryId() {
        return subCategoryId;
    }

    public String getSubCategoryTitle() {
        return subCategoryTitle;
    }

    public String getSubCategoryLogoUrl() {
        return subCategoryLogoUrl;
    }

}
