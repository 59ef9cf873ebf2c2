/*
 * Glide request listener for the ad image in the fragment's full-screen ad dialog. A failed load
 * closes dialog2 at once, and a loaded image closes it five seconds later. Both methods return
 * false, so Glide still puts the image or the error on the ImageView target.
 */
package com.zenvavik.rdcinfo.Activities.ui.fragments

import android.graphics.drawable.Drawable
import android.os.Handler

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class AdLoadListener(val fragment: Embacy_detail_Fragment) : RequestListener<Drawable>{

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

        // The isShowing check runs when the delay ends, against whatever dialog dialog2 refers to
        // at that moment.
        Handler().postDelayed({
            if (fragment.dialog2.isShowing){
                fragment.dialog2.dismiss()
            }

        }, 5000)

        return false

    }
}
