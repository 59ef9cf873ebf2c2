/*
 * Closes dialog2 through DialogueInterstitialListener2's fragment, but only if the dialog is still
 * showing when the task runs.
 */
package com.zenvavik.rdcinfo.Activities.ui.fragments

class DialogueInterstitialDismissTask2(
    private val listener: DialogueInterstitialListener2
) : Runnable {
    override fun run() {
        if (listener.fragment.dialog2.isShowing) {
            listener.fragment.dialog2.dismiss()
        }
    }
}
