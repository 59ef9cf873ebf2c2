/*
 * Handles the result of the ads request for home_Fragment. A successful reply with response code
 * 101, while the fragment still has a view, dismisses the loading dialog and picks a display path
 * from the number of banner and interstitial ads. With at most one of each, the interstitial is
 * shown through the fragment's dialogueaddforintersetial, guarded by the shared
 * shared_class.homeadd flag. The single banner is bound into the adViewbottom ImageView, with a
 * click that opens its link. Larger counts are handed to an AdsRefreshTask posted on the
 * fragment's handler. Every other outcome dismisses the dialog, and a transport failure also shows
 * a toast when the view exists.
 */
package com.zenvavik.rdcinfo.Activities.ui.fragments

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import androidx.annotation.RequiresApi

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.zenvavik.rdcinfo.Activities.Datamodel13.AddsModel
import com.zenvavik.rdcinfo.Activities.shared_class
import com.zenvavik.rdcinfo.R

import kotlin.jvm.internal.Ref

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The fragment is the only state held; the callback reaches its dialog, view, handler and ad
 * helpers through it on each call.
 */
class HomeFragmentGetAddsCallback(val fragment: home_Fragment) : Callback<AddsModel> {
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onResponse(call: Call<AddsModel?>, response: Response<AddsModel?>) {
        val gson = Gson()
        // The body is serialised to JSON and parsed again with the same Gson instance, so
        // addsModel below is a new object built from the body's fields rather than the body
        // itself.
        val myjson = gson.toJson(response.body())
        Log.d("check resp", response.toString())
        if (response.isSuccessful) {
            val addsModel: AddsModel = gson.fromJson(myjson, AddsModel::class.java)
            val getResponse: Int? = addsModel.response
            // Only code 101 counts as success; any other code in a successful HTTP reply falls to
            // the else branch below, which just closes the dialog.
            if (getResponse == 101) {
                // If the fragment has lost its view, nothing at all happens here, including
                // dismissing the dialog.
                if (fragment.view != null) {
                    fragment.dialog.dismiss()
                    val size: Int = addsModel.data.banner.size
                    // The counters are kept in Ref.IntRef boxes so that the same mutable values,
                    // not copies, can be passed to AdsRefreshTask further down.
                    val finalSize: Ref.IntRef = Ref.IntRef()
                    finalSize.element = addsModel.data.interstitial.size
                    val shift: Ref.IntRef = Ref.IntRef()
                    shift.element = 0
                    val i: Ref.IntRef = Ref.IntRef()
                    i.element = 0
                    // shift ends up equal to the number of banners
                    while (i.element < size) {
                        ++shift.element
                        ++i.element
                    }
                    // With no banner and no interstitial, the method returns and leaves the banner
                    // view as it is.
                    if (size == 0 && finalSize.element == 0) {
                        return
                    } else if (size == 1 && finalSize.element == 1 || size == 0 && finalSize.element == 1 || size == 1 && finalSize.element == 0) {
                        // homeadd is set before the dialog opens, so later responses skip the
                        // interstitial while the flag stays true; a null flag counts as not yet
                        // shown.
                        if (finalSize.element == 1 && shared_class.homeadd != true) {
                            shared_class.homeadd = (true)
                            fragment.dialogueaddforintersetial(addsModel.data.interstitial[0].adImageUrl, addsModel.data.interstitial[0].adUrl)
                        }
                        if (size == 1) {
                            if (addsModel.data.banner[0].adImageUrl
                                    .isNotEmpty()
                            ) {
                                // Image paths that already contain the portal base address are
                                // loaded as given. Others are treated as relative and prefixed
                                // with that base, so "ads/a.png" becomes the base address followed
                                // by "ads/a.png".
                                if (addsModel.data.banner[0].adImageUrl.contains("http://newsportal.example/")) {
                                    Glide.with(fragment.requireContext()).load(addsModel.data.banner[0].adImageUrl)
                                        .into(
                                            fragment.requireView().findViewById<View>(R.id.adViewbottom) as ImageView
                                        )
                                } else {
                                    Glide.with(fragment.requireContext())
                                        .load("http://newsportal.example/" + addsModel.data.banner[0].adImageUrl)
                                        .into(
                                            fragment.requireView().findViewById<View>(R.id.adViewbottom) as ImageView
                                        )
                                }
                            }
                            // The view is made visible even when adImageUrl is empty, in which
                            // case no image is loaded into it.
                            fragment.requireView().findViewById<View>(R.id.adViewbottom)
                                .setVisibility(View.VISIBLE)
                            fragment.requireView().findViewById<View>(R.id.adViewbottom).setOnClickListener {
                                if (addsModel.data.banner[0].adUrl
                                        .startsWith("http://") || addsModel.data.banner[0].adUrl.startsWith("https://")
                                ) {
                                    val browse: Intent =
                                        Intent(Intent.ACTION_VIEW, Uri.parse(addsModel.data.banner[0].adUrl))
                                    fragment.requireContext().startActivity(browse)
                                } else {
                                    val browse: Intent =
                                        Intent(Intent.ACTION_VIEW, Uri.parse("https://" + addsModel.data.banner[0].adUrl))
                                    fragment.requireContext().startActivity(browse)
                                }
                            }
                        }
                        // shift equals size here, so this loop runs only when there is exactly one
                        // banner, and it binds banner 0 to the same view in the same way as the
                        // block above.
                        if (shift.element == 1) {
                            i.element = 0
                            while (i.element < size) {
                                if (addsModel.data.banner[i.element].adImageUrl
                                        .isNotEmpty()
                                ) {
                                    if (addsModel.data.banner[i.element.toInt()]
                                            .adImageUrl.contains("http://newsportal.example/")
                                    ) {
                                        Glide.with(fragment.requireContext())
                                            .load(addsModel.data.banner[i.element].adImageUrl)
                                            .into(
                                                fragment.requireView().findViewById<View>(R.id.adViewbottom) as ImageView
                                            )
                                    } else {
                                        Glide.with(fragment.requireContext())
                                            .load("http://newsportal.example/" + addsModel.data.banner[i.element.toInt()].adImageUrl)
                                            .into(
                                                fragment.requireView().findViewById<View>(R.id.adViewbottom) as ImageView
                                            )
                                    }
                                }
                                fragment.requireView().findViewById<View>(R.id.adViewbottom)
                                    .setVisibility(View.VISIBLE)
                                // The index is captured now, so a click opens this banner.
                                val k = i.element
                                fragment.requireView().findViewById<View>(R.id.adViewbottom)
                                    .setOnClickListener {
                                        if (addsModel.data.banner[k]
                                                .adUrl.startsWith("http://") || addsModel.data.banner[k]
                                                .adUrl.startsWith("https://")
                                        ) {
                                            val browse: Intent =
                                                Intent(Intent.ACTION_VIEW, Uri.parse(addsModel.data.banner[k].adUrl))
                                            fragment.requireContext().startActivity(browse)
                                        } else {
                                            val browse: Intent =
                                                Intent(
                                                    Intent.ACTION_VIEW,
                                                    Uri.parse("https://" + addsModel.data.banner[k].adUrl)
                                                )
                                            fragment.requireContext().startActivity(browse)
                                        }
                                    }
                                i.element++
                            }
                        }
                    } else {
                        // Shows a random banner, and the interstitial once, every 20 seconds
                        fragment.mRunnable = AdsRefreshTask(this, shift, finalSize, addsModel)
                        // The first run is delayed by 1000 ms, and the task is stored in
                        // fragment.mRunnable, so the fragment keeps a reference to what it posted.
                        fragment.mHandler.postDelayed(fragment.mRunnable, 1000.toLong())
                    }
                }
            } else {
                // For a non-101 code, the dialog is closed only if it is still showing, and no
                // message is displayed.
                if (fragment.dialog.isShowing) {
                    fragment.dialog.dismiss()
                }
            }
        } else {
            if (fragment.dialog.isShowing) {
                fragment.dialog.dismiss()
            }
        }
    }

    /**
     * For a network or conversion failure, the toast needs a live view, but the dialog is closed
     * either way when it is showing.
     */
    override fun onFailure(call: Call<AddsModel?>, t: Throwable) {
        if (fragment.view != null) {
            Toast.makeText(
                fragment.activity,
                "Quelque chose a mal tourné ...",
                Toast.LENGTH_SHORT
            ).show()
        }
        if (fragment.dialog.isShowing) fragment.dialog.dismiss()
    }
}
