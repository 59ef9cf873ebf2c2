/*
 * Glide listener for ad images whose address had the server prefix added. It closes the fragment's
 * dialog2 at once on failure, and after an image is shown it posts AltAdDismissTask to close it
 * five seconds later. Returning false lets Glide set the image or the error on the target.
 */
package com.zenvavik.rdcinfo.Activities.ui.fragments

import android.graphics.drawable.Drawable
import android.os.Handler

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class AltAdLoadListener(val fragment: Embacy_detail_Fragment) : RequestListener<Drawable>{

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>?,
        isFirstResource: Boolean
    ): Boolean {

        if (fragment.dialog2.isShowing){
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

        // The ad closes itself after five seconds
        Handler().postDelayed(AltAdDismissTask(this), 5000)

        return false

    }
}
