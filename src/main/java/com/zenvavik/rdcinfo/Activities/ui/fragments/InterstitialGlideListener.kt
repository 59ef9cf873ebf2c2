/*
 * Reacts to the outcome of a Glide drawable load for ministerdetail_Fragment: a failed load closes
 * the fragment's dialog2, and a finished load schedules InterstitialDelayRunnable five seconds
 * later.
 */
package com.zenvavik.rdcinfo.Activities.ui.fragments

import android.graphics.drawable.Drawable
import android.os.Handler
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

internal class InterstitialGlideListener(val fragment: ministerdetail_Fragment) : RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>?,
        isFirstResource: Boolean
    ): Boolean {
        if (fragment.dialog2.isShowing) {
            fragment.dialog2.dismiss()
        }
        // Returning false lets Glide go on with its own failure handling for the target.
        return false
    }

    override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        target: Target<Drawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        Handler().postDelayed(InterstitialDelayRunnable(this), 5000)
        return false
    }
}
