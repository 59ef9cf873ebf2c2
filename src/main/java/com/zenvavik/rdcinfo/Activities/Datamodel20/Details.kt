/*
 * Stores every field as a String, including the coordinates, identifiers, timestamp and priority,
 * so callers must parse any numeric value themselves.
 */
package com.zenvavik.rdcinfo.Activities.Datamodel20

data class Details(
    val address: String,
    val contact_numbers: String,
    val created_at: String,
    val email: String,
    val info: String,
    val location_lat: String,
    val location_lng: String,
    val mairie_id: String,
    val mairie_name: String,
    val mairie_picture_url: String,
    val mairie_title: String,
    val phone: String,
    val priority: String,
    val website: String
)
