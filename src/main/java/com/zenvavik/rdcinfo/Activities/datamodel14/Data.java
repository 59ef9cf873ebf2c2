/*
 * Gson-bound holder for the data object's PDF and video lists, filled from the "pdfs" and "videos"
 * keys; a key missing from the reply leaves its list null.
 */
package com.zenvavik.rdcinfo.Activities.datamodel14;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The flash info documents and videos.
 */
public class Data {

    @SerializedName("pdfs")
    @Expose
    private List<Pdf> pdfs;
    @SerializedName("videos")
    @Expose
    private List<Video> videos;

    public List<Pdf> getPdfs() {
        return pdfs;
    }

    public List<Video> getVideos() {
        return videos;
    }

}
