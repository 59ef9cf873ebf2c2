package com.zenvavik.rdcinfo.Activities.ui.fragments

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Handler
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.zenvavik.rdcinfo.Activities.Datamodel13.AddsModel
import com.zenvavik.rdcinfo.Activities.ui.activities.links_webviewMainActivity
import com.zenvavik.rdcinfo.R
import java.util.concurrent.ThreadLocalRandom
import kotlin.jvm.internal.Ref

class bussinessdetail_Fragment {
    private val dialogueaddforintersetial2: RequestListener<Drawable> =
        object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>?,
                isFirstResource: Boolean
            ): Boolean {
                // Returning false lets Glide still apply its own error handling to the target.
                if (dialog2.isShowing) {
                    dialog2.dismiss()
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
                // Close the ad dialog five seconds after the image is shown
                Handler().postDelayed(
                    {
                        // The dialog may already be closed by the user within the five seconds, so
                        // dismiss is guarded.
                        if (dialog2.isShowing) {
                            dialog2.dismiss()
                        }

                    }, 5000
                )
                return false
            }
        }

    private val dialogueaddforintersetial3: RequestListener<Drawable> =
        object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>?,
                isFirstResource: Boolean
            ): Boolean {
                if (dialog2.isShowing) {
                    dialog2.dismiss()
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
                // Same five-second auto-close as the listener above.
                Handler().postDelayed(
                    {
                        if (dialog2.isShowing) {
                            dialog2.dismiss()
                        }
                    }, 5000
                )
                return false
            }
        }

    class get_adds1onResponse1(
        private val getAdds: get_adds1,
        private val logintoken: AddsModel,
        private val j: Ref.IntRef
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            val links = Intent(getAdds.fragment.requireActivity(), links_webviewMainActivity::class.java)
            // j is a shared Ref.IntRef read at click time, so the link follows its current value,
            // not the value when the listener was created.
            links.putExtra("linkurl", logintoken.data.banner[j.element].adUrl)
            getAdds.fragment.startActivity(links)
        }

    }

    class get_adds1onResponse2(
        private val getAdds: get_adds1,
        private val counterformultipleadsbottom: Ref.IntRef,
        private val sizeofinterstial: Ref.IntRef,
        private val logintoken: AddsModel
    ) : Runnable {

        override fun run() {
            // Marks that the bottom-ad rotation has run at least once.
            getAdds.fragment.check = true
            var randomforb = 0
            // nextInt's upper bound is exclusive, so with a counter of 3 the index is 0, 1 or 2;
            // with 0 or 1 the first banner is used.
            if (counterformultipleadsbottom.element > 1) {
                randomforb = ThreadLocalRandom.current()
                    .nextInt(0, counterformultipleadsbottom.element)
            }
            // The size check runs after the index is picked, so an empty banner list skips display
            // but a counter larger than the list could still index past its end.
            if (logintoken.data.banner.size > 0) {
                if (!logintoken.data
                        .banner[randomforb].adImageUrl.equals("")
                ) {
                    // The banner is shown only when its trimmed category_id equals the fragment's
                    // cat_id; otherwise this round leaves the view unchanged.
                    if (getAdds.fragment.cat_id == logintoken.data
                            .banner[randomforb].category_id.trim().toString()
                    ) {
                        val ad_url = logintoken.data
                            .banner[randomforb].adImageUrl
                        // Image URLs may arrive absolute or relative; a relative path such as
                        // "img/a.png" gets the portal prefix prepended before loading.
                        if (ad_url.contains("http://ads-portal.example/")) {
                            Glide.with(getAdds.fragment.requireContext())
                                .load(ad_url)
                                .into(
                                    getAdds.fragment.view!!.findViewById<ImageView>(R.id.adViewbottom)
                                )
                        } else {
                            Glide.with(getAdds.fragment.requireContext())
                                .load("http://ads-portal.example/" + ad_url)
                                .into(
                                    getAdds.fragment.view!!.findViewById<ImageView>(R.id.adViewbottom)
                                )
                        }
                        getAdds.fragment.view!!.findViewById<ImageView>(R.id.adViewbottom).visibility = View.VISIBLE
                        // The click handler reads randomforb captured from this run, so it opens
                        // the link of the banner that was actually shown.
                        getAdds.fragment.view!!.findViewById<ImageView>(R.id.adViewbottom).setOnClickListener {
                            val links = Intent(
                                getAdds.fragment.requireActivity(), links_webviewMainActivity::class.java
                            )
                            links.putExtra(
                                "linkurl",
                                logintoken.data.banner[randomforb].adUrl
                            )
                            getAdds.fragment.startActivity(links)
                        }
                    }
                }
            }
            // Reschedules mRunnable every 20 seconds whether or not an ad was shown, so the banner
            // keeps rotating until the handler's callbacks are removed.
            getAdds.fragment.mHandler.postDelayed(getAdds.fragment.mRunnable, 20000)
        }

    }


}
