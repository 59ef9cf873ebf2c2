/*
 * Describes one contact entry, identified by phone_id and tied to a president through
 * president_id, as Details is.
 */
package com.zenvavik.rdcinfo.Activities.Datamodel19

data class PhoneNumber(
    val contact_designation: String,
    val contact_email: String,
    val contact_image: String,
    val contact_name: String,
    val contact_number: String,
    val created_at: String,
    val phone_id: String,
    val president_id: String,
    val cabinet: String
)
