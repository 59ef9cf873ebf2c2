/*
 * Moves the fragment's SliderLayout (R.id.sliderlayout) one slide back on each click.
 */
package com.zenvavik.rdcinfo.Activities.ui.fragments

import android.view.View
import com.daimajia.slider.library.SliderLayout
import com.zenvavik.rdcinfo.R

class SubCatPrevClickListener(private val outer: GetSubCatCallback
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The slider is looked up again on every click, and the fragment's view must exist at that
        // moment.
        outer.fragment.view!!.findViewById<SliderLayout>(R.id.sliderlayout).movePrevPosition()
    }
}
