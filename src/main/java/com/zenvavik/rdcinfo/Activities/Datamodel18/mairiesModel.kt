/*
 * Holds a list response: many Data records, plus message, response code and validation errors.
 */
package com.zenvavik.rdcinfo.Activities.Datamodel18

data class mairiesModel(
    val `data`: List<Data>,
    val message: String,
    val response: Int,
    val validation_errors: ValidationErrors
)
