package com.zenvavik.rdcinfo.Activities.Datamodel4;

/**
 * Gson model for api/menu_data; nothing in it is read.
 */
public class MenuModel {
}
