package com.zenvavik.rdcinfo.Activities.Datamodel13;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The bottom banners and the interstitials; an empty list means no ad of that kind.
 */
public class Data {

    /**
     * Banner and Interstitial resolve within Datamodel13. A missing key gives null rather than an
     * empty list, so check both cases.
     */
    @SerializedName("banner")
    @Expose
    private List<Banner> banner;
    @SerializedName("interstitial")
    @Expose
    private List<Interstitial> interstitial;

    public List<Banner> getBanner() {
        return banner;
    }

    public List<Interstitial> getInterstitial() {
        return interstitial;
    }

}
