/*
 * Opens links_webviewMainActivity when the attached view is clicked. It passes the first banner's
 * adUrl as the "linkurl" extra.
 */
package com.zenvavik.rdcinfo.Activities.ui.fragments

import android.content.Intent
import android.view.View
import com.zenvavik.rdcinfo.Activities.Datamodel13.AddsModel
import com.zenvavik.rdcinfo.Activities.ui.activities.links_webviewMainActivity

class BannerClickListener(
    private val callback: HomeFragmentGetAddsCallback,
    private val addsModel: AddsModel
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val intent = Intent(callback.fragment.requireActivity(), links_webviewMainActivity::class.java)
        // Always reads index 0, with no size check, so the banner list must hold at least one
        // entry when the click happens.
        intent.putExtra("linkurl", addsModel.data.banner[0].adUrl)
        callback.fragment.startActivity(intent)
    }
}
