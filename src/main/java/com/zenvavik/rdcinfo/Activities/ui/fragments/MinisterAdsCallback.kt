/*
 * Handles the ad-list reply for ministerdetail_Fragment. A reply with response code 101 is split
 * into banner and interstitial lists. The first interstitial goes to dialogueaddforintersetial
 * while shared_class.minister_detailsadd is not true. A banner image is loaded with Glide into
 * adViewbottom, which then opens links_webviewMainActivity on tap. With at most one ad of each
 * kind this happens once; otherwise fragment.mRunnable rotates a random banner on
 * fragment.mHandler.
 */
package com.zenvavik.rdcinfo.Activities.ui.fragments

import android.content.Intent
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.annotation.RequiresApi
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.zenvavik.rdcinfo.Activities.Datamodel13.AddsModel
import com.zenvavik.rdcinfo.Activities.Datamodel13.Data
import com.zenvavik.rdcinfo.Activities.shared_class
import com.zenvavik.rdcinfo.Activities.ui.activities.links_webviewMainActivity
import com.zenvavik.rdcinfo.R
import java.util.concurrent.ThreadLocalRandom
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class MinisterAdsCallback(private val fragment: ministerdetail_Fragment) : Callback<AddsModel> {
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    override fun onResponse(call: Call<AddsModel>, response: Response<AddsModel>) {
        val gson = Gson()
        // The body is serialised and then parsed back, so addsModel becomes a fresh AddsModel; a
        // null body serialises to "null" and parses to null.
        val json = gson.toJson(response.body())
        Log.d("check resp", response.toString())
        // Replies that are not successful end here with nothing shown.
        if (response.isSuccessful) {
            val addsModel = gson.fromJson(json, AddsModel::class.java)
            val isSuccess = addsModel.response
            // Only response code 101 counts as success; any other or missing code leaves the ad
            // views untouched.
            if (isSuccess != null && isSuccess == 101) {
                // requireView throws when the fragment has no view, so this check guards every
                // view lookup below.
                if (fragment.view != null) {
                    val data: Data = addsModel.data
                    val banner_size = data.banner.size
                    val interstitial_size = data.interstitial.size
                    // The loop adds one per banner, so sim_count ends equal to banner_size and
                    // bounds the random pick below.
                    var sim_count = 0
                    for (i in 0 until banner_size) {
                        sim_count++
                    }
                    if (banner_size == 0 && interstitial_size == 0) {
                        // do nothing
                    } else if (banner_size == 1 && interstitial_size == 1 || banner_size == 0 && interstitial_size == 1 || banner_size == 1 && interstitial_size == 0) {
                        if (interstitial_size == 1) {
                            // Setting the shared flag before the dialog call makes later replies,
                            // here or in the Runnable, skip the interstitial while the flag stays
                            // true.
                            if (shared_class.minister_detailsadd != true) {
                                shared_class.minister_detailsadd = true
                                val addimage = data.interstitial[0].adImageUrl
                                val addurl = data.interstitial[0].adUrl
                                fragment.dialogueaddforintersetial(addimage, addurl)
                            }
                        }
                        if (banner_size == 1) {
                            val ad = data.banner[0]
                            if (ad.adImageUrl != "") {
                                // URLs that already contain the ad server prefix are loaded as
                                // given; any other URL gets the prefix added in front.
                                if (ad.adImageUrl.contains("http://adserver.example/")) {
                                    Glide.with(fragment.requireContext()).load(ad.adImageUrl).into(fragment.requireView().findViewById<ImageView>(R.id.adViewbottom))
                                } else {
                                    Glide.with(fragment.requireContext()).load("http://adserver.example/" + ad.adImageUrl).into(fragment.requireView().findViewById<ImageView>(R.id.adViewbottom))
                                }
                            }
                            fragment.requireView().findViewById<View>(R.id.adViewbottom).visibility = View.VISIBLE
                            // The listener captures this ad, so a tap passes its adUrl to
                            // links_webviewMainActivity under the "linkurl" extra.
                            fragment.requireView().findViewById<View>(R.id.adViewbottom).setOnClickListener {
                                val i = Intent(fragment.requireActivity(), links_webviewMainActivity::class.java)
                                i.putExtra("linkurl", ad.adUrl)
                                fragment.startActivity(i)
                            }
                        }
                        // Since sim_count equals banner_size, this runs only for a single banner
                        // at index 0 and applies the same image, visibility and click target as
                        // the block above.
                        if (sim_count == 1) {
                            for (j in 0 until banner_size) {
                                val ad = data.banner[j]
                                if (ad.adImageUrl != "") {
                                    if (ad.adImageUrl.contains("http://adserver.example/")) {
                                        Glide.with(fragment.requireContext()).load(data.banner[j].adImageUrl).into(fragment.requireView().findViewById<ImageView>(R.id.adViewbottom))
                                    } else {
                                        Glide.with(fragment.requireContext()).load("http://adserver.example/" + data.banner[j].adImageUrl).into(fragment.requireView().findViewById<ImageView>(R.id.adViewbottom))
                                    }
                                }
                                fragment.requireView().findViewById<View>(R.id.adViewbottom).visibility = View.VISIBLE
                                fragment.requireView().findViewById<View>(R.id.adViewbottom).setOnClickListener {
                                    val i = Intent(fragment.requireActivity(), links_webviewMainActivity::class.java)
                                    i.putExtra("linkurl", data.banner[j].adUrl)
                                    fragment.startActivity(i)
                                }
                            }
                        }
                    } else {
                        // Shows a random banner and re-posts itself every 20 seconds
                        fragment.mRunnable = Runnable {
                            fragment.check = true
                            var j = 0
                            // With sim_count 3, nextInt(0, 3) returns 0, 1 or 2; with one banner
                            // or none, j stays 0.
                            if (sim_count > 1) {
                                j = ThreadLocalRandom.current().nextInt(
                                    0,
                                    sim_count
                                )
                            }
                            // Banners load only from a non-empty list, and here the view is made
                            // visible only when the image URL is non-empty.
                            if (data.banner.size > 0) {
                                val ad = data.banner[j]
                                if (ad.adImageUrl != "") {
                                    if (ad.adImageUrl.contains("http://adserver.example/")) {
                                        Glide.with(fragment.requireContext()).load(data.banner[j].adImageUrl).into(fragment.requireView().findViewById<ImageView>(R.id.adViewbottom))
                                    } else {
                                        Glide.with(fragment.requireContext()).load("http://adserver.example/" + data.banner[j].adImageUrl).into(fragment.requireView().findViewById<ImageView>(R.id.adViewbottom))
                                    }
                                    fragment.requireView().findViewById<View>(R.id.adViewbottom).visibility = View.VISIBLE
                                }
                            }
                            if (data.interstitial.size > 0) {
                                if (shared_class.minister_detailsadd != true) {
                                    shared_class.minister_detailsadd = true
                                    val addimage = data.interstitial[0].adImageUrl
                                    val addurl = data.interstitial[0].adUrl
                                    fragment.dialogueaddforintersetial(addimage, addurl)
                                }
                            }
                            // The listener reads data.banner[j] at tap time, using the j picked on
                            // this run.
                            fragment.requireView().findViewById<View>(R.id.adViewbottom).setOnClickListener{
                                val i = Intent(fragment.requireActivity(), links_webviewMainActivity::class.java)
                                i.putExtra("linkurl", data.banner[j].adUrl)
                                fragment.startActivity(i)
                            }
                            // The Runnable has no exit of its own, so it repeats every 20000 ms
                            // until removed from fragment.mHandler.
                            fragment.mHandler.postDelayed(fragment.mRunnable, 20000)
                        }
                        // The first run comes 1000 ms after the reply; with three banners, a
                        // random one of the three is shown at 1 s, 21 s, 41 s and so on.
                        fragment.mHandler.postDelayed(fragment.mRunnable, 1000)
                    }
                }
            }
        }
    }

    override fun onFailure(call: Call<AddsModel>, t: Throwable) {
        // The toast appears only while the fragment still has a view.
        if (fragment.view != null) {
            Toast.makeText(
                fragment.activity,
                "Quelque chose a mal tourné ...",
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
