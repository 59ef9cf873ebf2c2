package com.zenvavik.rdcinfo.Activities.ui.fragments

import android.view.View
import android.widget.ScrollView
import androidx.recyclerview.widget.RecyclerView
import com.zenvavik.rdcinfo.Activities.Adapters.galleryAdapter
import com.zenvavik.rdcinfo.R

/**
 * Opens the picture grid in place of the business page. MainDrawerActvity's Back closes it again
 * while galleryAdapter.gallerycheck is set.
 */
class OpenGalleryClick(private val outer: GetSubCatCallback) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Set before the views swap so that a Back press that follows always finds the flag
        // matching the grid on screen.
        galleryAdapter.gallerycheck = true
        // requireView throws if the tap arrives after the fragment's view is gone.
        outer.fragment.requireView().findViewById<ScrollView>(R.id.bussenserrcontainer).visibility = View.GONE
        outer.fragment.requireView().findViewById<RecyclerView>(R.id.recyclerforgallery).visibility = View.VISIBLE
    }
}
