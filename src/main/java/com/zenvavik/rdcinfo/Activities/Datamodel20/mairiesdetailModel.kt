package com.zenvavik.rdcinfo.Activities.Datamodel20

/**
 * Response envelope of api/mairies/single; Data and ValidationErrors resolve within Datamodel20.
 */
data class mairiesdetailModel(
    val `data`: Data,
    val message: String,
    val response: Int,
    val validation_errors: ValidationErrors
)
