/*
 * Holds one contact entry, identified by phone_id and carrying a governor_id string, a field name
 * that Details also has.
 */
package com.zenvavik.rdcinfo.Activities.Datamodel17

data class PhoneNumber(
    val contact_designation: String,
    val contact_email: String,
    val contact_image: String,
    val contact_name: String,
    val contact_number: String,
    val created_at: String,
    val governor_id: String,
    val phone_id: String
)
