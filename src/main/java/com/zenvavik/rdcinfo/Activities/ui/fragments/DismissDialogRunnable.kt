package com.zenvavik.rdcinfo.Activities.ui.fragments

/**
 * Posted five seconds after the ad image loads; closes the ad dialog if it is still open.
 */
class DismissDialogRunnable(private val owner: DialogueAddListener) : Runnable {
    override fun run() {
        // The user may close the dialog before the five seconds pass, so the isShowing check
        // avoids a second dismiss.
        if (owner.fragment.dialog2.isShowing) {
            owner.fragment.dialog2.dismiss()
        }
    }
}
