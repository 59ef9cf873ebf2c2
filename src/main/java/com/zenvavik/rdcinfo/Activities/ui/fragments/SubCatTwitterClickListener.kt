/*
 * Click handler that opens a business's businessTwitterAccount value in links_webviewMainActivity
 * under the "linkurl" extra. If that value is an empty string, it calls dialoguefornolink on the
 * fragment instead.
 */
package com.zenvavik.rdcinfo.Activities.ui.fragments

import android.content.Intent
import android.view.View
import com.zenvavik.rdcinfo.Activities.Datamodel3.BussinessdetailModel
import com.zenvavik.rdcinfo.Activities.ui.activities.links_webviewMainActivity

class SubCatTwitterClickListener(private val outer: GetSubCatCallback,
                                 private val businessDetail: BussinessdetailModel) : View.OnClickListener{
    override fun onClick(view: View?) {
        // Only "" counts as missing, so any other value, even whitespace, is sent to
        // links_webviewMainActivity.
        if (businessDetail.data.businessDetails.businessTwitterAccount == ""){
            outer.fragment.dialoguefornolink()
        }else{
            val i = Intent(outer.fragment.requireActivity(), links_webviewMainActivity::class.java)
            i.putExtra("linkurl",businessDetail.data.businessDetails.businessTwitterAccount)
            outer.fragment?.startActivity(i)
        }
    }

}
