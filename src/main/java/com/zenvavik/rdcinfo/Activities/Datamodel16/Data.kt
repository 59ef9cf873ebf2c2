/*
 * Holds one record of contact, location and governor fields, all typed String, so location_lat,
 * location_lng and priority must be parsed before any numeric use.
 */
package com.zenvavik.rdcinfo.Activities.Datamodel16

data class Data(
    val address: String,
    val contact_numbers: String,
    val created_at: String,
    val email: String,
    val governor_id: String,
    val governor_name: String,
    val governor_picture_url: String,
    val governor_title: String,
    val info: String,
    val location_lat: String,
    val location_lng: String,
    val phone: String,
    val priority: String,
    val website: String
)
