/*
 * Opens links_webviewMainActivity on click and passes, as the "linkurl" extra, the adUrl of the
 * banner at a shared index.
 */
package com.zenvavik.rdcinfo.Activities.ui.fragments

import android.content.Intent
import android.view.View
import com.zenvavik.rdcinfo.Activities.Datamodel13.AddsModel
import com.zenvavik.rdcinfo.Activities.ui.activities.links_webviewMainActivity
import kotlin.jvm.internal.Ref

class BannerIndexClickListener(
    private val callback: HomeFragmentGetAddsCallback,
    private val addsModel: AddsModel,
    private val index: Ref.IntRef
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // If the banner list is empty, the click does nothing.
        if (addsModel.data.banner.size > 0) {
            val intent = Intent(callback.fragment.requireActivity(), links_webviewMainActivity::class.java)
            // The index is read through Ref.IntRef when the click happens, not when the listener
            // is built. If the index moves from 0 to 2 after setup, the third banner's link opens.
            intent.putExtra("linkurl", addsModel.data.banner[index.element].adUrl)
            callback.fragment.startActivity(intent)
        }
    }
}
