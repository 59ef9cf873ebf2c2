package com.zenvavik.rdcinfo.Activities.Datamodel20

/**
 * One contact card of a mairie.
 */
data class PhoneNumber(
    val contact_designation: String,
    val contact_image: String,
    val contact_name: String,
    val contact_number: String
)
