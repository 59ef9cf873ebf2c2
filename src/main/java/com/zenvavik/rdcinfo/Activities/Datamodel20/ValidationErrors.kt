/*
 * Holds the value under key "0" of validation_errors.
 */
package com.zenvavik.rdcinfo.Activities.Datamodel20

data class ValidationErrors(
    val `0`: String
)
