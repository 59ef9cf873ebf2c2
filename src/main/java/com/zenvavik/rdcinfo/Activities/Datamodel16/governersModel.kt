/*
 * Pairs a list of this package's Data records with a message, an Int response and
 * ValidationErrors.
 */
package com.zenvavik.rdcinfo.Activities.Datamodel16

data class governersModel(
    val data: List<Data>,
    val message: String,
    val response: Int,
    val validation_errors: ValidationErrors
)
