package com.zenvavik.rdcinfo.Activities.Datamodel5;

/**
 * Gson model for the forecast service; nothing in it is read.
 */
public class ForcastModel {
}
