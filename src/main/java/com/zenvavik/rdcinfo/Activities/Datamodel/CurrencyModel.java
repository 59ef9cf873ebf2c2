/*
 * Gson maps the JSON keys "EUR_XOF" and "USD_CDF" onto two Double rates, which the accessors only
 * read and write.
 */
package com.zenvavik.rdcinfo.Activities.Datamodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CurrencyModel {

    @SerializedName("EUR_XOF")
    @Expose
    private Double eurXof;
    @SerializedName("USD_CDF")
    @Expose
    private Double usdCdf;

    /**
     * Returns null, not zero, when the key was missing from the JSON.
     */
    public Double getEURXOF() {
        return eurXof;
    }

    public void setEURXOF(Double eurXof) {
        this.eurXof = eurXof;
    }

    public Double getUSDCDF() {
        return usdCdf;
    }

    public void setUSDCDF(Double usdCdf) {
        this.usdCdf = usdCdf;
    }

}
