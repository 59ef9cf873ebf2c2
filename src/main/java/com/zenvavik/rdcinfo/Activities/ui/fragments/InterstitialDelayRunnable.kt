package com.zenvavik.rdcinfo.Activities.ui.fragments

/**
 * Posted five seconds after the interstitial image loads; closes the ad dialog if it is still open.
 */
internal class InterstitialDelayRunnable(private val listener: InterstitialGlideListener) : Runnable {
    override fun run() {
        // The dialog may already be closed by the time this runs, so it is dismissed only while it
        // is still showing.
        if (listener.fragment.dialog2.isShowing) {
            listener.fragment.dialog2.dismiss()
        }
    }
}
