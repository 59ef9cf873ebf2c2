/*
 * Routes a tap on a search result to the matching detail screen. The tapped position is read from
 * the second argument of onItemClick and used as an index into callback.fragment.listsearchitems.
 * The entry's type string picks one branch. Each branch dismisses callback.fragment.dialog1,
 * builds the destination fragment with a Bundle of ids and titles, and swaps it into the
 * activity's main container. The shared state is the fragment's result list and dialog, so the
 * list must still match what was shown when the tap arrives.
 */
package com.zenvavik.rdcinfo.Activities.ui.fragments

import android.os.Bundle
import android.view.View

import com.zenvavik.rdcinfo.Activities.Adapters.CustomListener
import com.zenvavik.rdcinfo.R

/**
 * Keeps no state of its own. Everything it reads (the result list, the dialog and the hosting
 * activity) comes through callback.fragment at click time.
 */
class SearchItemClickListener(private val callback: SearchItemsCallback) :
    CustomListener {
    /**
     * The no-argument callback does nothing. All routing happens in the two-argument overload.
     */
    override fun onItemClick() {
    }

    // catid carries the position of the clicked entry, not a category id
    override fun onItemClick(v: View?, catid: String?) {
        // Kotlin's String?.equals returns false for a null receiver. If the list or the type is
        // null, every branch is skipped, nothing navigates and the dialog stays open. Matching is
        // exact and case-sensitive.
        if (callback.fragment.listsearchitems?.get(catid!!.toInt())?.type.equals("category")) {
            callback.fragment.dialog1.dismiss()
            // The search entry carries its category's id, title and sub-category count. A count of
            // zero or below goes to the else branch.
            if (callback.fragment.listsearchitems?.get(catid!!.toInt())?.sub_category_count!! > 0) {
                // Example: a count of 4 opens Sub_Fragment to list sub-categories, while 0 opens
                // Subsub_Fragment directly.
                val fragment = Sub_Fragment()
                val bundle = Bundle()
                bundle.putString("cat_id", callback.fragment.listsearchitems?.get(catid!!.toInt())?.category_id)
                bundle.putString(
                    "titleofcat",
                    callback.fragment.listsearchitems?.get(catid!!.toInt())?.category_title
                )
                fragment.arguments = bundle
                // If the fragment is detached, activity is null and the safe calls skip the
                // transaction. The dialog has already closed, so the tap seemingly does nothing.
                val transaction = callback.fragment.activity?.supportFragmentManager?.beginTransaction()
                // Replacing inside R.id.main_container with addToBackStack lets Back return to the
                // screen shown before the search. Every branch repeats this same container and
                // back-stack pattern.
                transaction?.replace(R.id.main_container, fragment)?.addToBackStack("")
                // commit() schedules the change rather than running it immediately. On the
                // platform's FragmentManager it throws IllegalStateException if the activity's
                // state has already been saved.
                transaction?.commit()
            }
            else {
                callback.fragment.dialog1.dismiss()
                val fragment = Subsub_Fragment()
                val bundle = Bundle()
                // This Subsub_Fragment gets the category title under "subcattitle" and no
                // "sub_id". That differs from the sub_category branch, which sends both ids.
                bundle.putString("cat_id", callback.fragment.listsearchitems?.get(catid!!.toInt())?.category_id)
                bundle.putString(
                    "subcattitle",
                    callback.fragment.listsearchitems?.get(catid!!.toInt())?.category_title
                )
                fragment.arguments = bundle
                val transaction = callback.fragment.activity?.supportFragmentManager?.beginTransaction()
                transaction?.replace(R.id.main_container, fragment)?.addToBackStack("")
                transaction?.commit()
            }
        }
        else if (callback.fragment.listsearchitems?.get(catid!!.toInt())?.type
                .equals("sub_category")
        )
        {
            callback.fragment.dialog1.dismiss()
            val fragment = Subsub_Fragment()
            val bundle = Bundle()
            // A sub-category entry passes its own id plus its parent's category_id, so the
            // destination receives both levels.
            bundle.putString("sub_id", callback.fragment.listsearchitems?.get(catid!!.toInt())?.sub_category_id)
            bundle.putString("cat_id", callback.fragment.listsearchitems?.get(catid!!.toInt())?.category_id)
            bundle.putString("subcattitle", callback.fragment.listsearchitems?.get(catid!!.toInt())?.sub_category_title)
            fragment.arguments = bundle
            val transaction = callback.fragment.activity?.supportFragmentManager?.beginTransaction()
            transaction?.replace(R.id.main_container, fragment)?.addToBackStack("")
            transaction?.commit()
        }
        else if (callback.fragment.listsearchitems?.get(catid!!.toInt())?.type
                .equals("business")
        ) {
            callback.fragment.dialog1.dismiss()
            val fragment = bussinessdetail_Fragment()
            val bundle = Bundle()
            bundle.putString("bussiness_id", callback.fragment.listsearchitems?.get(catid!!.toInt())?.business_id)
            bundle.putString("btitle", callback.fragment.listsearchitems?.get(catid!!.toInt())?.business_name)
            fragment.arguments = bundle
            val transaction = callback.fragment.activity?.supportFragmentManager?.beginTransaction()
            transaction?.replace(R.id.main_container, fragment)?.addToBackStack("")
            transaction?.commit()
        }
        else if (callback.fragment.listsearchitems?.get(catid!!.toInt())?.type
                .equals("president")
        )
        {
            callback.fragment.dialog1.dismiss()
            // Unlike the other branches, no Bundle is attached, so presidentdetail_Fragment is
            // created without arguments.
            val fragment = presidentdetail_Fragment()
            val transaction = callback.fragment.activity?.supportFragmentManager?.beginTransaction()
            transaction?.replace(R.id.main_container, fragment)?.addToBackStack("")
            transaction?.commit()
        }
        else if (callback.fragment.listsearchitems?.get(catid!!.toInt())?.type
                .equals("governor")
        )
        {
            callback.fragment.dialog1.dismiss()
            val fragment = governers_detail_Fragment()
            val bundle = Bundle()
            // Each id is passed under a key spelled exactly as given here ("governerid",
            // "mairiesid", "ministerid", "emb_id"). Renaming one changes what the destination
            // receives.
            bundle.putString("governerid", callback.fragment.listsearchitems?.get(catid!!.toInt())?.governor_id)
            fragment.arguments = bundle
            val transaction = callback.fragment.activity?.supportFragmentManager?.beginTransaction()
            transaction?.replace(R.id.main_container, fragment)?.addToBackStack("")
            transaction?.commit()
        }
        else if (callback.fragment.listsearchitems?.get(catid!!.toInt())?.type
                .equals("mairie")
        )
        {
            callback.fragment.dialog1.dismiss()
            val fragment = mairies_detail_Fragment()
            val bundle = Bundle()
            bundle.putString("mairiesid", callback.fragment.listsearchitems?.get(catid!!.toInt())?.mairie_id)
            fragment.arguments = bundle
            val transaction = callback.fragment.activity?.supportFragmentManager?.beginTransaction()
            transaction?.replace(R.id.main_container, fragment)?.addToBackStack("")
            transaction?.commit()
        }
        else if (callback.fragment.listsearchitems?.get(catid!!.toInt())?.type
                .equals("minister")
        )
        {
            callback.fragment.dialog1.dismiss()
            val fragment = ministerdetail_Fragment()
            val bundle = Bundle()
            bundle.putString("ministerid", callback.fragment.listsearchitems?.get(catid!!.toInt())?.minister_id)
            fragment.arguments = bundle
            val transaction = callback.fragment.activity?.supportFragmentManager?.beginTransaction()
            transaction?.replace(R.id.main_container, fragment)?.addToBackStack("")
            transaction?.commit()
        }
        else if (callback.fragment.listsearchitems?.get(catid!!.toInt())?.type
                .equals("embassy")
        )
        {
            // "embassy" is the last type handled. Any other type string falls through with no
            // navigation and leaves dialog1 open.
            callback.fragment.dialog1.dismiss()
            val fragment = Embacy_detail_Fragment()
            val bundle = Bundle()
            bundle.putString("emb_id", callback.fragment.listsearchitems?.get(catid!!.toInt())?.embassy_id)
            fragment.arguments = bundle
            val transaction = callback.fragment.activity?.supportFragmentManager?.beginTransaction()
            transaction?.replace(R.id.main_container, fragment)?.addToBackStack("")
            transaction?.commit()
        }
    }

}
