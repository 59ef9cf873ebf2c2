/*
 * Request listener for the interstitial image in the home fragment's dialog2. If the load fails,
 * the dialog closes immediately. If the image arrives, DialogueInterstitialDismissTask2 is posted
 * to close it after 5000 ms (5 s). Returning false from both lets Glide carry on with its normal
 * target handling.
 */
package com.zenvavik.rdcinfo.Activities.ui.fragments

import android.graphics.drawable.Drawable
import android.os.Handler
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class DialogueInterstitialListener2(
    val fragment: home_Fragment
) : RequestListener<Drawable> {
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
        // The no-argument Handler binds to the current thread's Looper, so the dismiss runs on
        // that thread.
        Handler().postDelayed(DialogueInterstitialDismissTask2(this), 5000)
        return false
    }
}
