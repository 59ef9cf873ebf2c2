/*
 * Groups a Details record with its phone number entries and three lists of untyped items.
 */
package com.zenvavik.rdcinfo.Activities.Datamodel17

data class Data(
    val description: List<Any>,
    val details: Details,
    val partners: List<Any>,
    val phone_numbers: List<PhoneNumber>,
    val pictures: List<Any>
)
