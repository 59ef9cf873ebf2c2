/*
 * Holds one string in a property named 0, which Kotlin allows only inside backticks.
 */
package com.zenvavik.rdcinfo.Activities.Datamodel17

data class ValidationErrors(
    val `0`: String
)
