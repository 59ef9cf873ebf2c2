/*
 * Holds one record's contact, location and president fields as plain text.
 */
package com.zenvavik.rdcinfo.Activities.Datamodel19

/**
 * Latitude, longitude and priority are strings, so any numeric use has to parse them first.
 */
data class Details(
    val address: String,
    val contact_numbers: String,
    val created_at: String,
    val email: String,
    val info: String,
    val location_lat: String,
    val location_lng: String,
    val phone: String,
    val president_id: String,
    val president_name: String,
    val president_picture_url: String,
    val president_title: String,
    val priority: String,
    val website: String
)
