package com.zenvavik.rdcinfo.Activities.Model;

import java.util.List;

/**
 * Whether ads are active, and the ads, as Embacy_detail_Fragment's own AdsCallback reads them.
 */
public class GetAdds {
    /**
     * A primitive boolean, so with Gson an absent "status" keeps the default false rather than
     * null.
     */
    private boolean status;
    private List<Ad> ads;

    public boolean isStatus() {
        return status;
    }

    public List<Ad> getAds() {
        return ads;
    }

    public static class Ad {
        private String url;
        private String weburl;

        public String getUrl() {
            return url;
        }

        public String getWeburl() {
            return weburl;
        }
    }
}
