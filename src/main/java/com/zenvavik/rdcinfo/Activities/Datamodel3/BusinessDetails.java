/*
 * Carries the business_details object of Datamodel3's Data: names, contacts, social links, a
 * payment flag and a map position. Every value is a String that Gson sets by reflection, with no
 * setters, and any key the JSON lacks leaves its field null, so each getter may return null.
 */
package com.zenvavik.rdcinfo.Activities.Datamodel3;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one business. The coordinates keep snake_case field names, so their getters are
 * getLocation_lat and getLocation_lng; location_lat is null when the business has no map.
 */
public class BusinessDetails {

    @SerializedName("business_name")
    @Expose
    private String businessName;
    @SerializedName("business_address")
    @Expose
    private String businessAddress;
    @SerializedName("business_description")
    @Expose
    private String businessDescription;
    @SerializedName("business_phone")
    @Expose
    private String businessPhone;
    @SerializedName("business_email")
    @Expose
    private String businessEmail;
    @SerializedName("business_logo_url")
    @Expose
    private String businessLogoUrl;
    /**
     * The web and social fields up to info_card_link are independent of each other: a business may
     * have any subset, absent ones read as null, and ones sent blank read as an empty string.
     */
    @SerializedName("business_website")
    @Expose
    private String businessWebsite;
    @SerializedName("business_fb_page")
    @Expose
    private String businessFbPage;
    @SerializedName("business_twitter_account")
    @Expose
    private String businessTwitterAccount;
    @SerializedName("business_youtube_channel")
    @Expose
    private String businessYoutubeChannel;
    @SerializedName("business_instagram_account")
    @Expose
    private String businessInstagramAccount;
    @SerializedName("business_linkedin_page")
    @Expose
    private String businessLinkedinPage;
    @SerializedName("business_skype_account")
    @Expose
    private String businessSkypeAccount;
    @SerializedName("business_info_card_link")
    @Expose
    private String businessInfoCardLink;
    @SerializedName("contact_name")
    @Expose
    private String contactName;
    /**
     * Payment flag held as text: a JSON boolean true arrives as "true" and a number as its digits,
     * so checks on it compare strings, not booleans.
     */
    @SerializedName("is_paid")
    @Expose
    private String isPaid;
    /**
     * Latitude as text; Double.parseDouble on it throws NullPointerException when it is null and
     * NumberFormatException when it is blank, so both cases need checking before parsing.
     */
    @SerializedName("location_lat")
    @Expose
    private String location_lat;
    /**
     * Pairs with location_lat, but nothing in this class makes the two both set or both null, so
     * each needs its own check.
     */
    @SerializedName("location_lng")
    @Expose
    private String location_lng;

    public String getBusinessName() {
        return businessName;
    }

    public String getBusinessAddress() {
        return businessAddress;
    }

    public String getBusinessDescription() {
        return businessDescription;
    }

    public String getBusinessPhone() {
        return businessPhone;
    }

    public String getBusinessEmail() {
        return businessEmail;
    }

    public String getBusinessLogoUrl() {
        return businessLogoUrl;
    }

    public String getBusinessWebsite() {
        return businessWebsite;
    }

    public String getBusinessFbPage() {
        return businessFbPage;
    }

    public String getBusinessTwitterAccount() {
        return businessTwitterAccount;
    }

    public String getBusinessYoutubeChannel() {
        return businessYoutubeChannel;
    }

    public String getBusinessInstagramAccount() {
        return businessInstagramAccount;
    }

    public String getBusinessLinkedinPage() {
        return businessLinkedinPage;
    }

    public String getBusinessSkypeAccount() {
        return businessSkypeAccount;
    }

    public String getBusinessInfoCardLink() {
        return businessInfoCardLink;
    }

    public String getContactName() {
        return contactName;
    }

    /**
     * Returns the raw text of is_paid, not a boolean.
     */
    public String getIsPaid() {
        return isPaid;
    }

    public String getLocation_lat() {
        return location_lat;
    }

    public String getLocation_lng() {
        return location_lng;
    }

}
