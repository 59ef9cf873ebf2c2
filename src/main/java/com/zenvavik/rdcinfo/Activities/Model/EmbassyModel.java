/*
 * Holds a list of embassy Items with no annotations, so a Gson parse matches each JSON key to a
 * field name exactly as spelled here, such as latitud and longitud. A key spelled any other way
 * leaves its field null.
 */
package com.zenvavik.rdcinfo.Activities.Model;

import java.util.List;

/**
 * An embassy page in several languages, as Embacy_detail_Fragment's own EmbassyCallback reads it.
 */
public class EmbassyModel {
    /**
     * Null when the JSON has no embassy key; an empty array gives an empty list.
     */
    private List<Item> embassy;

    public List<Item> getEmbassy() {
        return embassy;
    }

    /**
     * Static, so an Item can be built without an outer EmbassyModel instance.
     */
    public static class Item {
        private String english;
        private String french;
        private String arabe;
        private String wallof;
        private String busines;
        private String address;
        private String contactphone;
        private String contactemail;
        private String countryname;
        /**
         * Coordinates stay text, so they need parsing before use, and a null or blank value makes
         * Double.parseDouble throw.
         */
        private String latitud;
        private String longitud;

        public String getEnglish() {
            return english;
        }

        public String getFrench() {
            return french;
        }

        public String getArabe() {
            return arabe;
        }

        public String getWallof() {
            return wallof;
        }

        public String getBusines() {
            return busines;
        }

        public String getAddress() {
            return address;
        }

        public String getContactphone() {
            return contactphone;
        }

        public String getContactemail() {
            return contactemail;
        }

        public String getCountryname() {
            return countryname;
        }

        public String getLatitud() {
            return latitud;
        }

        public String getLongitud() {
            return longitud;
        }
    }
}
