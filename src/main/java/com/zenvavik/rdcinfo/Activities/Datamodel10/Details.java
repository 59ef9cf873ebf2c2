/*
 * One person record that Gson builds from a flat JSON object of "person_*" keys plus "created_at".
 * Each getter and setter only reads or writes its field, so no value is checked, trimmed or
 * converted. Every field is a String, so a key missing from the JSON leaves null, and callers must
 * handle that before display.
 */
package com.zenvavik.rdcinfo.Activities.Datamodel10;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Details {

    /**
     * Uses the same key as Description.personId, so comparing the two strings links a person to
     * descriptions.
     */
    @SerializedName("person_id")
    @Expose
    private String personId;
    @SerializedName("person_post_title")
    @Expose
    private String personPostTitle;
    @SerializedName("person_name")
    @Expose
    private String personName;
    /**
     * Kept as a String, so leading zeros, a plus sign or spaces survive exactly as sent.
     */
    @SerializedName("person_phone")
    @Expose
    private String personPhone;
    @SerializedName("person_email")
    @Expose
    private String personEmail;
    /**
     * The URL is stored as given, and nothing here checks that it is well formed.
     */
    @SerializedName("person_image_url")
    @Expose
    private String personImageUrl;
    @SerializedName("person_description")
    @Expose
    private String personDescription;
    @SerializedName("person_address")
    @Expose
    private String personAddress;
    /**
     * These three social fields are stored as received, with no format enforced. A caller building
     * a link from them must check what it got.
     */
    @SerializedName("person_fb_page")
    @Expose
    private String personFbPage;
    @SerializedName("person_twitter_account")
    @Expose
    private String personTwitterAccount;
    @SerializedName("person_youtube_channel")
    @Expose
    private String personYoutubeChannel;
    /**
     * Kept as plain text like the other links, with no URL check here.
     */
    @SerializedName("person_info_card_link")
    @Expose
    private String personInfoCardLink;
    @SerializedName("person_website")
    @Expose
    private String personWebsite;
    /**
     * created_at stays the raw JSON string and is not parsed into a date.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;

    /**
     * Returns null if "person_id" was missing from the JSON.
     */
    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getPersonPostTitle() {
        return personPostTitle;
    }

    public void setPersonPostTitle(String personPostTitle) {
        this.personPostTitle = personPostTitle;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getPersonPhone() {
        return personPhone;
    }

    public void setPersonPhone(String personPhone) {
        this.personPhone = personPhone;
    }

    public String getPersonEmail() {
        return personEmail;
    }

    public void setPersonEmail(String personEmail) {
        this.personEmail = personEmail;
    }

    public String getPersonImageUrl() {
        return personImageUrl;
    }

    public void setPersonImageUrl(String personImageUrl) {
        this.personImageUrl = personImageUrl;
    }

    public String getPersonDescription() {
        return personDescription;
    }

    public void setPersonDescription(String personDescription) {
        this.personDescription = personDescription;
    }

    public String getPersonAddress() {
        return personAddress;
    }

    public void setPersonAddress(String personAddress) {
        this.personAddress = personAddress;
    }

    public String getPersonFbPage() {
        return personFbPage;
    }

    public void setPersonFbPage(String personFbPage) {
        this.personFbPage = personFbPage;
    }

    public String getPersonTwitterAccount() {
        return personTwitterAccount;
    }

    public void setPersonTwitterAccount(String personTwitterAccount) {
        this.personTwitterAccount = personTwitterAccount;
    }

    public String getPersonYoutubeChannel() {
        return personYoutubeChannel;
    }

    public void setPersonYoutubeChannel(String personYoutubeChannel) {
        this.personYoutubeChannel = personYoutubeChannel;
    }

    public String getPersonInfoCardLink() {
        return personInfoCardLink;
    }

    public void setPersonInfoCardLink(String personInfoCardLink) {
        this.personInfoCardLink = personInfoCardLink;
    }

    public String getPersonWebsite() {
        return personWebsite;
    }

    public void setPersonWebsite(String personWebsite) {
        this.personWebsite = personWebsite;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

}
