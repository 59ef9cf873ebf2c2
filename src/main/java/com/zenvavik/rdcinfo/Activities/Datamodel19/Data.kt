/*
 * Bundles one record's details and phone contacts with three untyped lists into one value.
 */
package com.zenvavik.rdcinfo.Activities.Datamodel19

data class Data(
    val description: List<Any>,
    val details: Details,
    val partners: List<Any>,
    val phone_numbers: List<PhoneNumber>,
    val pictures: List<Any>
)
