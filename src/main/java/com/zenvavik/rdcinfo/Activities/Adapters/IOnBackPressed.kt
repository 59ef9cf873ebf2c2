/*
 * Declares a single back-press callback that reports its outcome as a Boolean.
 */
package com.zenvavik.rdcinfo.Activities.Adapters

interface IOnBackPressed {
    fun onBackPressed(): Boolean
}
