/*
 * Watches the Glide load of the interstitial image shown in the home fragment's dialog2. A failed
 * load closes the dialog at once. A successful load schedules DialogueInterstitialDismissTask to
 * close it 5000 ms (5 s) later. Both callbacks return false, so Glide still applies the result to
 * the target itself.
 */
package com.zenvavik.rdcinfo.Activities.ui.fragments

import android.graphics.drawable.Drawable
import android.os.Handler
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class DialogueInterstitialListener(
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
        // Handler() without arguments posts to the Looper of the thread that calls it.
        Handler().postDelayed(DialogueInterstitialDismissTask(this), 5000)
        return false
    }
}
