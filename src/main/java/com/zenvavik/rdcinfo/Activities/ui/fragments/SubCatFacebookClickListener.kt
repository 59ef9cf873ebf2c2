/*
 * Click handler that opens a business's businessFbPage value in links_webviewMainActivity. If that
 * value is an empty string, it calls dialoguefornolink on the fragment reached through outer
 * instead.
 */
package com.zenvavik.rdcinfo.Activities.ui.fragments

import android.content.Intent
import android.view.View
import com.zenvavik.rdcinfo.Activities.Datamodel3.BussinessdetailModel
import com.zenvavik.rdcinfo.Activities.ui.activities.links_webviewMainActivity

class SubCatFacebookClickListener(
    private val outer: GetSubCatCallback,
    private val businessDetail: BussinessdetailModel): View.OnClickListener {


    override fun onClick(view: View?) {
        if (businessDetail.data.businessDetails.businessFbPage == ""){
            outer.fragment.dialoguefornolink()
        }else{
            val i = Intent(outer.fragment.requireActivity(), links_webviewMainActivity::class.java)
            // The value is passed unchanged under the "linkurl" extra, and no URL format is
            // checked here.
            i.putExtra("linkurl",businessDetail.data.businessDetails.businessFbPage)
            outer.fragment?.startActivity(i)
        }

    }
}
