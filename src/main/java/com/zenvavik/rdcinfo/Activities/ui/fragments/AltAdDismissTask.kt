/*
 * Runnable posted by AltAdLoadListener that closes the fragment's dialog2 if it is still showing.
 */
package com.zenvavik.rdcinfo.Activities.ui.fragments

class AltAdDismissTask(private val owner: AltAdLoadListener) : Runnable {
    override fun run() {

        if (owner.fragment.dialog2.isShowing){
            owner.fragment.dialog2.dismiss()
        }

    }
}
