/*
 * Handles the Retrofit reply for the ads request and fills the fragment's bottom banner ImageView
 * and interstitial dialog from it. Work goes on only when the call succeeded, the model's response
 * code is 101 and the fragment still has a view. With at most one banner and one interstitial,
 * everything is shown at once. With more, fragment.mRunnable is built to pick a random banner and
 * is reposted through fragment.mHandler every 20 s, starting after 1 s. Each banner click opens
 * links_webviewMainActivity with the ad URL under "linkurl", and shared_class.embassy_detailsadd
 * limits the interstitial to one showing.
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
import com.zenvavik.rdcinfo.Activities.shared_class
import com.zenvavik.rdcinfo.Activities.ui.activities.links_webviewMainActivity
import com.zenvavik.rdcinfo.R

import java.util.concurrent.ThreadLocalRandom

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetAddsCallback(private val fragment: Embacy_detail_Fragment) : Callback<AddsModel> {

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onResponse(call: Call<AddsModel>, response: Response<AddsModel>) {
        val gson = Gson()
        // The body is turned into JSON here and parsed back into AddsModel at the isSuccessful
        // check, giving a fresh object built from the same fields.
        val json = gson.toJson(response.body())

        // Logs the Response's string form, not the body, under the tag "check resp".
        Log.d("check resp", response.toString())
        if (response.isSuccessful) {
            val addsModel: AddsModel = gson.fromJson(json, AddsModel::class.java)
            if (addsModel.response != null) {
                // Only code 101 leads anywhere. Any other code, or a null code, ends the callback
                // with nothing shown.
                if ((addsModel.response) == 101) {
                    // A null view means the fragment's layout is gone or not yet created, so there
                    // is no adViewbottom to fill.
                    if (fragment.view != null) {
                        // The !! calls throw if data, banner or interstitial is missing from the
                        // parsed model.
                        val sizeOfBottom = addsModel.data!!.banner!!.size
                        val sizeOfInterstitial = addsModel.data.interstitial!!.size

                        var counterForMultipleAdsBottom = 0

                        // The loop adds one per banner, so the counter always ends equal to
                        // sizeOfBottom, for example 3 banners give 3.
                        for (pos in 0 until sizeOfBottom) {
                            counterForMultipleAdsBottom += 1
                        }
                        // An empty banner list and an empty interstitial list together mean there
                        // is nothing to display.
                        if (sizeOfBottom == 0 && sizeOfInterstitial == 0) {
                            return
                        } else if ((sizeOfBottom == 1 && sizeOfInterstitial == 1)
                            || (sizeOfBottom == 0 && sizeOfInterstitial == 1)
                            || (sizeOfBottom == 1 && sizeOfInterstitial == 0)
                        ) {
                            // This branch covers the counts (1,1), (0,1) and (1,0). The flag is
                            // set before the dialog opens, so later responses in the same process
                            // skip the interstitial.
                            if (sizeOfInterstitial == 1) {
                                if (shared_class.embassy_detailsadd != true) {
                                    shared_class.embassy_detailsadd = true
                                    val postImage: String = addsModel.data.interstitial!![0].adImageUrl
                                    val clickuri: String = addsModel.data.interstitial!![0].adUrl
                                    fragment.dialogueaddforintersetial(
                                        postImage,
                                        clickuri
                                    )
                                }
                            }
                            if (sizeOfBottom == 1) {
                                // An empty image URL skips the Glide load, but the view below is
                                // still made visible and clickable.
                                if (addsModel.data.banner!![0]
                                        .adImageUrl!! != "") {
                                    val imagepath: String = addsModel.data.banner!![0]
                                        .adImageUrl
                                    if (imagepath.contains("http://ads-host.example/")) {
                                        Glide.with(fragment.requireContext()).load(imagepath)
                                            .into(fragment.view!!.findViewById<ImageView>(R.id.adViewbottom));

                                    } else {
                                        Glide.with(fragment.requireContext())
                                            .load(("http://ads-host.example/$imagepath"))
                                            .into(fragment.view!!.findViewById<ImageView>(R.id.adViewbottom));
                                    }
                                }
                                fragment.view!!.findViewById<ImageView>(R.id.adViewbottom).visibility = View.VISIBLE
                                fragment.view!!.findViewById<ImageView>(R.id.adViewbottom).setOnClickListener {
                                    val intent = Intent(
                                        fragment.requireActivity(),
                                        links_webviewMainActivity::class.java
                                    )
                                    // The lambda reads adUrl at click time from the captured
                                    // addsModel, not at setup.
                                    intent.putExtra("linkurl", addsModel.data.banner!![0].adUrl)
                                    fragment.startActivity(intent)
                                }
                            }

                            // The counter equals sizeOfBottom, so in this branch the block runs
                            // only when there is one banner, and the loop visits index 0 alone.
                            if (counterForMultipleAdsBottom == 1) {
                                for (posB in 0 until sizeOfBottom) {
                                    if (addsModel.data.banner!![posB].adImageUrl!! != "") {
                                        val imagepathBottom: String = addsModel.data.banner!![posB]
                                            .adImageUrl
                                        if (imagepathBottom.contains("http://ads-host.example/")) {
                                            Glide.with(fragment.requireContext()).load(imagepathBottom)
                                                .into(fragment.view!!.findViewById<ImageView>(R.id.adViewbottom));

                                        } else {
                                            Glide.with(fragment.requireContext())
                                                .load(("http://ads-host.example/$imagepathBottom"))
                                                .into(fragment.view!!.findViewById<ImageView>(R.id.adViewbottom));
                                        }
                                    }
                                    fragment.view!!.findViewById<ImageView>(R.id.adViewbottom).visibility =
                                            View.VISIBLE
                                    fragment.view!!.findViewById<ImageView>(R.id.adViewbottom)
                                        .setOnClickListener {
                                            val intent = Intent(
                                                fragment.requireActivity(),
                                                links_webviewMainActivity::class.java
                                            )
                                            intent.putExtra("linkurl", addsModel.data.banner!![posB].adUrl)
                                            fragment.startActivity(intent)
                                        }
                                }
                            }
                        } else {
                                // Rotates the bottom banner every 20 seconds
                                fragment.mRunnable = Runnable {
                                    // Reaching this else means at least one list has more than one
                                    // entry, for example 2 banners and 0 interstitials, or 1
                                    // banner and 2 interstitials. fragment.check is set to true on
                                    // every run of the runnable.
                                    fragment.check = true
                                    // Pick a random bottom banner on each run

                                    var randomForB = 0
                                    // nextInt's upper bound is exclusive, so 3 banners give an
                                    // index of 0, 1 or 2. With one banner or none, the index stays
                                    // 0.
                                    if (counterForMultipleAdsBottom > 1) {
                                        randomForB = ThreadLocalRandom.current()
                                            .nextInt(0, counterForMultipleAdsBottom)
                                    }
                                    // The banner list can be empty here, for example 0 banners and
                                    // 2 interstitials, so this guard keeps index 0 from being
                                    // read.
                                    if (addsModel.data.banner!!.size > 0) {

                                        if (addsModel.data.banner[randomForB].adImageUrl!! != "") {
                                            val imagepathBottom: String =
                                                addsModel.data.banner[randomForB].adImageUrl

                                            if (imagepathBottom.contains("http://ads-host.example/")) {
                                                Glide.with(fragment.requireContext()).load(imagepathBottom)
                                                    .into(fragment.view!!.findViewById<ImageView>(R.id.adViewbottom));

                                            } else {
                                                Glide.with(fragment.requireContext())
                                                    .load(("http://ads-host.example/$imagepathBottom"))
                                                    .into(fragment.view!!.findViewById<ImageView>(R.id.adViewbottom));
                                            }
                                            fragment.view!!.findViewById<ImageView>(R.id.adViewbottom).visibility =
                                                    View.VISIBLE
                                        }

                                    }
                                    // The interstitial is checked on every run, but the shared
                                    // flag means it opens at most once. It always uses entry 0,
                                    // however many interstitials arrived.
                                    if (addsModel.data.interstitial!!.size > 0) {
                                        if (shared_class.embassy_detailsadd != true) {
                                            shared_class.embassy_detailsadd = true
                                            val postImage: String = addsModel.data.interstitial[0].adImageUrl
                                            val clickuri: String = addsModel.data.interstitial[0].adUrl
                                            fragment.dialogueaddforintersetial(
                                                postImage,
                                                clickuri
                                            )
                                        }
                                    }
                                    // The listener is replaced on every run, so a click opens the
                                    // adUrl of the banner chosen on the latest run.
                                    fragment.view!!.findViewById<ImageView>(R.id.adViewbottom)
                                        .setOnClickListener {
                                            val intent = Intent(
                                                fragment.requireActivity(),
                                                links_webviewMainActivity::class.java
                                            )

                                            intent.putExtra(
                                                "linkurl",
                                                addsModel.data.banner!![randomForB].adUrl
                                            )
                                            fragment.startActivity(intent)
                                        }

                                    // The runnable reposts itself every 20000 ms. Nothing in this
                                    // callback stops the cycle, so it goes on until
                                    // fragment.mRunnable is removed from fragment.mHandler.
                                    fragment.mHandler.postDelayed(fragment.mRunnable, 20000)
                                }
                                // The first rotation runs 1000 ms after the response arrives, and
                                // the 20 s cycle starts from then.
                                fragment.mHandler.postDelayed(fragment.mRunnable, 1000)
                        }
                    }
                }

            }

        }
    }

    /**
     * Called for network or conversion failures. The short error toast appears only while the
     * fragment still has a view.
     */
    override fun onFailure(call: Call<AddsModel>, t: Throwable) {
        if (fragment.view != null) {
            Toast.makeText(
                fragment.activity,
                "Quelque chose a mal tourné ...",
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
