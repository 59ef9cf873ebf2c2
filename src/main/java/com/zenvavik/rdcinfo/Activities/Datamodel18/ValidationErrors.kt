package com.zenvavik.rdcinfo.Activities.Datamodel18

/**
 * Backticks let the property be named 0, matching the error key.
 */
data class ValidationErrors(
    // Property name matches the response's "0" key
    val `0`: String
)
