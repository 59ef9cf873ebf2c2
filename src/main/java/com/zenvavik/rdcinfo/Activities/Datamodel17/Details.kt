/*
 * A plain holder for a record's contact, location, governor and profile fields.
 */
package com.zenvavik.rdcinfo.Activities.Datamodel17

/**
 * Every field, including coordinates and priority, is a String, so callers must parse values
 * before doing numeric work.
 */
data class Details(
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
