/*
 * Closes the fragment's dialog2 when a Glide image load fails. After a successful load it posts
 * DismissDialogRunnable, built with this listener, to run 5000 ms later. Both callbacks return
 * false, so Glide still applies its own result or error to the target.
 */
package com.zenvavik.rdcinfo.Activities.ui.fragments

import android.graphics.drawable.Drawable
import android.os.Handler

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class DialogueAddListener(val fragment: Embacy_detail_Fragment) :
    RequestListener<Drawable> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>?,
        isFirstResource: Boolean
    ): Boolean {
        if (fragment.dialog2.isShowing) {
            fragment.dialog2.dismiss()
        }
        return false
    }


    override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        target: Target<Drawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        // Handler() binds to the calling thread's Looper, so the runnable runs on the thread where
        // Glide reported success.
        Handler().postDelayed(DismissDialogRunnable(this), 5000)
        return false
    }

}
