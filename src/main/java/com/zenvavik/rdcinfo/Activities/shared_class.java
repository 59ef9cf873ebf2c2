/*
 * Public static fields that any class can read or change, forming app-wide state with no
 * synchronisation; the flags start as false and the string starts as a single comma, and none is
 * final.
 */
package com.zenvavik.rdcinfo.Activities;

public class shared_class {
    public static Boolean homeadd=false;
    public static Boolean sub_categoryadd=false;
    public static Boolean businessesadd=false;
    public static Boolean business_detailsadd=false;
    public static Boolean embassiesadd=false;
    public static Boolean embassy_detailsadd=false;
    public static Boolean ministersadd=false;
    public static Boolean minister_detailsadd=false;
    public static Boolean person_detailsadd=false;
    public static Boolean flightsadd=false;
    public static Boolean flash_infoadd=false;
    public static Boolean radioplayed=false;
    public static String addsarraydisplayed=",";
}
