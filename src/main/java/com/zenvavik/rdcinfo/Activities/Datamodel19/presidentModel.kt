/*
 * Pairs a Data payload with a message, an Int response value and validation errors.
 */
package com.zenvavik.rdcinfo.Activities.Datamodel19

data class presidentModel(
    val `data`: Data,
    val message: String,
    val response: Int,
    val validation_errors: ValidationErrors
)
