/*
 * Holds a detail response: one Data record, message, response code and validation errors.
 */
package com.zenvavik.rdcinfo.Activities.Datamodel17

data class governerdetailModel(
    val `data`: Data,
    val message: String,
    val response: Int,
    val validation_errors: ValidationErrors
)
