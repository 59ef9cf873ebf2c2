/*
 * Opens the minister's website inside links_webviewMainActivity, passing the URL as the linkurl
 * extra and launching from the callback's fragment.
 */
package com.zenvavik.rdcinfo.Activities.ui.fragments

import android.content.Intent
import android.view.View

import com.zenvavik.rdcinfo.Activities.Datamodel8.MinisterdataModel
import com.zenvavik.rdcinfo.Activities.ui.activities.links_webviewMainActivity

class WebsiteClickListener(
    private val callback: MinisterdataCallback,
    private val ministerData: MinisterdataModel?
) : View.OnClickListener {
    override fun onClick(view: View) {
        // requireActivity throws if the fragment is not attached to an activity at click time.
        val intent = Intent(callback.fragment.requireActivity(), links_webviewMainActivity::class.java)
        intent.putExtra("linkurl", ministerData!!.data.details.website)
        callback.fragment.startActivity(intent)
    }
}
