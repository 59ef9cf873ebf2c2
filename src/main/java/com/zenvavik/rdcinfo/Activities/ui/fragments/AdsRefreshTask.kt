/*
 * Refreshes the home fragment's ads on each run and then queues the next run. A banner is chosen
 * at random below counterformultipleadsbottom, loaded into adViewbottom with Glide and made the
 * click target. The interstitial dialog opens only when shared_class.homeadd is not yet true.
 * Every view and handler is reached through callback.fragment, whose view must exist when the task
 * runs.
 */
package com.zenvavik.rdcinfo.Activities.ui.fragments

import android.content.Intent
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.zenvavik.rdcinfo.Activities.Datamodel13.AddsModel
import com.zenvavik.rdcinfo.Activities.shared_class
import com.zenvavik.rdcinfo.Activities.ui.activities.links_webviewMainActivity
import com.zenvavik.rdcinfo.R
import java.util.concurrent.ThreadLocalRandom
import kotlin.jvm.internal.Ref

class AdsRefreshTask(
    private val callback: HomeFragmentGetAddsCallback,
    private val counterformultipleadsbottom: Ref.IntRef,
    private val sizeofinterstial: Ref.IntRef,
    private val addsModel: AddsModel
) : Runnable {
    override fun run() {
        callback.fragment.check = true
        var randomforb = 0
        // With a count of 0 or 1 the index stays 0; with a count of 3 it is drawn from 0, 1 or 2,
        // because nextInt excludes its upper bound.
        if (counterformultipleadsbottom.element > 1) {
            randomforb = ThreadLocalRandom.current()
                .nextInt(0, counterformultipleadsbottom.element)
        }
        if (addsModel.data.banner.size > 0 && addsModel.data.banner[randomforb].adImageUrl != "") {
            // Relative image paths are resolved against the ad server host
            if (addsModel.data.banner[randomforb].adImageUrl.contains("http://adserver.example/")) {
                Glide.with(callback.fragment.requireContext())
                    .load(addsModel.data.banner[randomforb].adImageUrl)
                    .into(callback.fragment.view!!.findViewById<ImageView>(R.id.adViewbottom))
            } else {
                Glide.with(callback.fragment.requireContext())
                    .load("http://adserver.example/" + addsModel.data.banner[randomforb].adImageUrl)
                    .into(callback.fragment.view!!.findViewById<ImageView>(R.id.adViewbottom))
            }
            callback.fragment.view!!.findViewById<ImageView>(R.id.adViewbottom).visibility =
                View.VISIBLE
        }
        // The shared flag is set before the dialog opens, so later runs skip the interstitial for
        // as long as the flag stays true.
        if (addsModel.data.interstitial.size > 0 && shared_class.homeadd != true) {
            shared_class.homeadd = true
            callback.fragment.dialogueaddforintersetial(
                addsModel.data.interstitial[0].adImageUrl,
                addsModel.data.interstitial[0].adUrl
            )
        }
        // This listener is set again on every run and captures this run's randomforb, so a click
        // opens the link of the banner that was shown.
        callback.fragment.view!!.findViewById<ImageView>(R.id.adViewbottom)
            .setOnClickListener {
                if (addsModel.data.banner.size > 0) {
                    val intent = Intent(callback.fragment.requireActivity(), links_webviewMainActivity::class.java)
                    intent.putExtra("linkurl", addsModel.data.banner[randomforb].adUrl)
                    callback.fragment.startActivity(intent)
                }
            }
        // Queued last, 20000 ms (20 s) ahead.
        callback.fragment.mHandler.postDelayed(callback.fragment.mRunnable, 20000)
    }
}
