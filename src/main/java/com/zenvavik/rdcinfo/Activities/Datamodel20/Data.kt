/*
 * Groups details and typed phone numbers with untyped description, partner and picture lists.
 */
package com.zenvavik.rdcinfo.Activities.Datamodel20

data class Data(
    val description: List<Any>,
    val details: Details,
    val partners: List<Any>,
    val phone_numbers: List<PhoneNumber>,
    val pictures: List<Any>
)
