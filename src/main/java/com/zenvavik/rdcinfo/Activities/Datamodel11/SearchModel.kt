/*
 * Bundles a list of Data entries with a message, an Int response and ValidationErrors.
 */
package com.zenvavik.rdcinfo.Activities.Datamodel11

data class SearchModel(
    val data: List<Data>,
    val message: String,
    val response: Int,
    val validation_errors: ValidationErrors
)
