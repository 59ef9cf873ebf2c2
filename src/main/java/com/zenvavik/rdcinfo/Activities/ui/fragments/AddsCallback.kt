/*
 * Handles the reply to the business detail screen's ad request. It counts the banners and
 * interstitials that match the fragment's cat_id, remembering the last match of each. It then
 * shows them directly or hands the model to the fragment's rotation task on its handler. It sets
 * shared_class.business_detailsadd when it shows the interstitial, and it does nothing once the
 * fragment has lost its view.
 */
package com.zenvavik.rdcinfo.Activities.ui.fragments

import android.view.View
import android.widget.ImageView
import android.widget.Toast

import com.bumptech.glide.Glide
import com.zenvavik.rdcinfo.Activities.Datamodel13.AddsModel
import com.zenvavik.rdcinfo.Activities.shared_class
import com.zenvavik.rdcinfo.R

import kotlin.jvm.internal.Ref

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Ads of the business detail screen. Only the banners and interstitials of the screen's category
 * (cat_id) count. With at most one banner and one interstitial, the banner is shown at the bottom
 * and the interstitial once per process; with more, BottomBannerRotationTask shows a random banner
 * every 20 seconds.
 */
class AddsCallback(val fragment: bussinessdetail_Fragment) : Callback<AddsModel> {

    override fun onResponse(call: Call<AddsModel>, response: Response<AddsModel>) {
        val model = response.body()
        // A missing body, a code other than 101, or a fragment whose view is gone ends here, so
        // the requireView and requireContext calls below have a view to work with.
        if (model == null || model.response != 101 || fragment.view == null) {
            return
        }
        val data = model.data
        var counter = 0
        var index = 0
        // Compares trimmed category_id values with cat_id; index keeps the last match, which is
        // the one shown when counter is 1. For example, banners for categories 1, 3, 1 with cat_id
        // 1 give counter 2 and index 2.
        for (i in 0 until data.banner.size) {
            if (fragment.cat_id == data.banner[i].category_id.trim()) {
                counter++
                index = i
            }
        }
        var sizeofinterstial = 0
        var interstitialpos = 0
        // Same count for interstitials, with interstitialpos holding the last matching one.
        for (i in 0 until data.interstitial.size) {
            if (fragment.cat_id == data.interstitial[i].category_id.trim()) {
                sizeofinterstial++
                interstitialpos = i
            }
        }
        // No ad belongs to this category, so nothing is shown or scheduled.
        if (counter == 0 && sizeofinterstial == 0) {
            return
        }
        if (counter <= 1 && sizeofinterstial <= 1) {
            // Once set, the flag blocks this interstitial on later detail screens for the rest of
            // the process.
            if (sizeofinterstial == 1 && shared_class.business_detailsadd != true) {
                shared_class.business_detailsadd = true
                fragment.dialogueaddforintersetial(data.interstitial[interstitialpos].adImageUrl, data.interstitial[interstitialpos].adUrl)
            }
            if (counter == 1) {
                val adview = fragment.requireView().findViewById<ImageView>(R.id.adViewbottom)
                val adImageUrl = data.banner[index].adImageUrl
                // Image paths can come absolute or relative; a relative one gets the ad server's
                // base prepended.
                if (adImageUrl.contains("http://ads-portal.example/")) {
                    Glide.with(fragment.requireContext()).load(adImageUrl).into(adview)
                } else {
                    Glide.with(fragment.requireContext()).load("http://ads-portal.example/$adImageUrl").into(adview)
                }
                adview.visibility = View.VISIBLE
                // The chosen banner's index is handed to BottomBannerClickListener in an IntRef.
                val j = Ref.IntRef()
                j.element = index
                adview.setOnClickListener(bussinessdetail_Fragment.BottomBannerClickListener(this, model, j))
            }
        } else {
            // With more than one ad of either kind, the counts go to BottomBannerRotationTask. The
            // task is kept in fragment.mRunnable and first runs one second later on the fragment's
            // handler.
            val counterformultipleadsbottom = Ref.IntRef()
            counterformultipleadsbottom.element = counter
            val interstitials = Ref.IntRef()
            interstitials.element = sizeofinterstial
            fragment.mRunnable = bussinessdetail_Fragment.BottomBannerRotationTask(this, counterformultipleadsbottom, interstitials, model)
            fragment.mHandler.postDelayed(fragment.mRunnable, 1000)
        }
    }

    override fun onFailure(call: Call<AddsModel>, t: Throwable) {
        // A failed request shows a short error toast, but only while the fragment still has a
        // view.
        if (fragment.view != null) {
            Toast.makeText(fragment.requireContext(), "Quelque chose a mal tourné ...", Toast.LENGTH_SHORT).show()
        }
    }
}
