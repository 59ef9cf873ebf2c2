package com.zenvavik.rdcinfo.Activities.Datamodel12;

/**
 * Gson model for api/devices/add_device; nothing in it is read.
 */
public class DevicetokenModel {
}
