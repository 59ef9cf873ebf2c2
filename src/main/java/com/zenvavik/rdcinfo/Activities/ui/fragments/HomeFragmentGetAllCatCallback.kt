/*
 * Handles the category list response for home_Fragment. A successful HTTP reply with a live view
 * first triggers the fragment's get_currency. For response code 101, the returned categories are
 * then appended to fragment.listcategories and shown in a four-column grid through a new
 * AlbumsAdapter. Tapping a category opens Sub_Fragment when it has subcategories and
 * Subsub_Fragment otherwise, replacing main_container and adding the swap to the back stack. Other
 * codes show the server message as a toast, HTTP errors show a generic toast, and failures show
 * one only while the view exists.
 */
package com.zenvavik.rdcinfo.Activities.ui.fragments

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.zenvavik.rdcinfo.Activities.Adapters.AlbumsAdapter
import com.zenvavik.rdcinfo.Activities.Adapters.CustomListener
import com.zenvavik.rdcinfo.Activities.Datamodel.AllCatModel
import com.zenvavik.rdcinfo.R

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HomeFragmentGetAllCatCallback(private val fragment: home_Fragment) : Callback<AllCatModel> {
    override fun onResponse(call: Call<AllCatModel?>, response: Response<AllCatModel?>) {
        val gson = Gson()
        val myjson = gson.toJson(response.body())
        Log.d("check resp", response.toString())
        if (response.isSuccessful) {
            // A callback that arrives after the fragment's view is destroyed does nothing, so
            // get_currency is not started either.
            if (fragment.view == null)
                return
            // get_currency runs on both the success path and the HTTP-error path, before the body
            // is parsed, but it is never called from onFailure.
            fragment.get_currency()
            val allCatModel: AllCatModel = gson.fromJson(myjson, AllCatModel::class.java)
            val msg: String? = allCatModel.message
            if (allCatModel.response == 101) {
                val size: Int = allCatModel.data.size
                for (i in 0 until size) {
                    // Items are appended to the list that home_Fragment empties before each load.
                    // Nothing is added if the list is null.
                    if (fragment.listcategories != null) {
                        fragment.listcategories!!.add(allCatModel.data[i])
                    }
                }
                // A new adapter is built on every 101 response and kept on the fragment. The
                // listener looks taps up in fragment.listcategories at click time, not in
                // allCatModel.
                fragment.adapter = AlbumsAdapter(fragment.activity, fragment.listcategories, object : CustomListener {
                    override fun onItemClick() {

                    }

                    // catid is parsed as an index into listcategories, so "3" selects the fourth
                    // category. A non-numeric id throws NumberFormatException, and a null list or
                    // null item reaches the elvis and throws NullPointerException.
                    override fun onItemClick(v: View?, catid: String?) {
                        if ((fragment.listcategories?.get(Integer.parseInt(catid))
                                ?.sub_category_count
                            ?: throw NullPointerException()) > 0
                        ) {
                            // The two target fragments receive the title under different keys:
                            // titleofcat for Sub_Fragment and subcattitle for Subsub_Fragment.
                            val sub_fragment = Sub_Fragment()
                            // Creating a new bundle object
                            val bundle =
                                Bundle()
                            bundle.putString(
                                "cat_id",
                                fragment.listcategories?.get(Integer.parseInt(catid))?.categoryId
                            )
                            bundle.putString(
                                "titleofcat",
                                fragment.listcategories?.get(Integer.parseInt(catid))?.categoryTitle
                            )
                            sub_fragment.arguments = bundle
                            // If the fragment is detached and activity is null, let is skipped and
                            // no transaction is committed.
                            fragment.activity?.let {
                                it.supportFragmentManager.beginTransaction()
                                    .replace(R.id.main_container, sub_fragment)?.addToBackStack("")
                            }
                                ?.commit()
                        } else {
                            val subsub_fragment = Subsub_Fragment()
                            // Creating a new bundle object
                            val bundle =
                                Bundle()
                            bundle.putString(
                                "cat_id",
                                fragment.listcategories?.get(Integer.parseInt(catid))?.categoryId
                            )
                            bundle.putString(
                                "subcattitle",
                                fragment.listcategories?.get(Integer.parseInt(catid))?.categoryTitle
                            )
                            subsub_fragment.arguments = bundle
                            fragment.activity?.let {
                                it.supportFragmentManager.beginTransaction()
                                    .replace(R.id.main_container, subsub_fragment)?.addToBackStack("")
                            }
                                ?.commit()
                        }
                    }
                })
                // The span count is 4, so categories fill rows of four.
                val layoutmanager: RecyclerView.LayoutManager = GridLayoutManager(fragment.activity, 4)
                fragment.recyclerView!!.setLayoutManager(layoutmanager)
                // The grid does not take part in nested scrolling with an enclosing scrolling
                // parent.
                fragment.recyclerView!!.setNestedScrollingEnabled(false)
                fragment.recyclerView!!.setItemAnimator(DefaultItemAnimator())
                fragment.recyclerView!!.setAdapter(fragment.adapter)
            } else {
                // msg is the message text that the server returned alongside the non-101 code.
                Toast.makeText(fragment.activity, msg, Toast.LENGTH_SHORT).show()
            }
        } else {
            if (fragment.view == null)
                return
            fragment.get_currency()
            Toast.makeText(fragment.activity, "Erreur", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * A failed call shows a toast only while the view exists, and unlike onResponse it does not
     * call get_currency.
     */
    override fun onFailure(call: Call<AllCatModel?>, t: Throwable) {
        if (fragment.view == null || fragment.view == null) {
            return
        }
        Toast.makeText(
            fragment.activity,
            "Quelque chose a mal tourné ...",
            Toast.LENGTH_SHORT
        ).show()
    }
}
