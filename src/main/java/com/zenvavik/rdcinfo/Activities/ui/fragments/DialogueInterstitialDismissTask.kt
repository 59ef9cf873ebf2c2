/*
 * Dismisses the home fragment's dialog2, reached through DialogueInterstitialListener, but only if
 * it is still showing when this runs.
 */
package com.zenvavik.rdcinfo.Activities.ui.fragments

class DialogueInterstitialDismissTask(
    private val listener: DialogueInterstitialListener
) : Runnable {
    override fun run() {
        if (listener.fragment.dialog2.isShowing) {
            listener.fragment.dialog2.dismiss()
        }
    }
}
