package com.zenvavik.rdcinfo.Activities.datamodel14;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for api/flash_info: the response code (101 on success) and the PDFs and videos.
 */
public class FlashinfoModel {

    /**
     * This is a boxed Integer, so a missing "response" key leaves it null, and unboxing it to
     * compare with 101 throws.
     */
    @SerializedName("response")
    @Expose
    private Integer response;
    @SerializedName("data")
    @Expose
    private Data data;

    public Integer getResponse() {
        return response;
    }

    public Data getData() {
        return data;
    }

}
