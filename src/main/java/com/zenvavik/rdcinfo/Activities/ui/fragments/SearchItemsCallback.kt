/*
 * Handles the result of a search request by filling the home fragment's search lists and result
 * list. If the body's response code is 100, each returned item is appended to both listsearchitems
 * and listsearchitemstemp. A new adapter is then built over the first list and bound to the
 * recycler view, and the keyboard is shown for the given EditText. Any other code shows the server
 * message as a toast, and HTTP errors and network failures show fixed toasts. Every path dismisses
 * the fragment's dialog, so that dialog must be non-null when the callback runs.
 */
package com.zenvavik.rdcinfo.Activities.ui.fragments

import android.util.Log
import android.widget.EditText
import android.widget.Toast
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.zenvavik.rdcinfo.Activities.Adapters.SearchEventAdater
import com.zenvavik.rdcinfo.Activities.Datamodel11.SearchModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SearchItemsCallback(val fragment: home_Fragment, private  val edtview: EditText): Callback<SearchModel> {
    override fun onResponse(call: Call<SearchModel>, response: Response<SearchModel>) {
        val gson = Gson()
        // The body is serialized back to JSON and parsed again below, so obj is a fresh
        // SearchModel built by Gson rather than the body instance itself.
        val data = gson.toJson(response.body())
        Log.d("check resp", response.toString())

        if (response.isSuccessful) {
            val obj = gson.fromJson(data, SearchModel::class.java)
            // This local response shadows the Retrofit parameter, so from here on it is the
            // numeric code from the body.
            val response = obj.response
            val message = obj.message

            if(response==100){

                fragment.dialog!!.dismiss()
                // Items are added to whatever the lists already hold, and a null list is skipped
                // by the ?. call.
                for (i in 0 until obj.data.size){

                    fragment.listsearchitems?.add(obj.data[i])
                    fragment.listsearchitemstemp?.add(obj.data[i])

                }
                fragment.SearchAdaterAdapter = SearchEventAdater(fragment.requireContext(), fragment.listsearchitems, SearchItemClickListener(this))

                // A span count of 1 lays the grid out as a single column.
                val layoutManager: RecyclerView.LayoutManager = GridLayoutManager(
                    fragment.requireContext(),
                    1
                )
                fragment.recyclerViewsearch?.layoutManager = layoutManager
                fragment.recyclerViewsearch?.itemAnimator = DefaultItemAnimator()
                fragment.recyclerViewsearch?.adapter = fragment.SearchAdaterAdapter
                fragment.SearchAdaterAdapter?.notifyDataSetChanged()

                fragment.showKeyboard(edtview, fragment.requireContext())

            }else{
                Toast.makeText(fragment.activity, message, Toast.LENGTH_SHORT).show()
                fragment.dialog!!.dismiss()
            }
        }else{
            fragment.dialog!!.dismiss()
            Toast.makeText(fragment.activity, "Erreur", Toast.LENGTH_LONG).show()

        }

    }

    override fun onFailure(call: Call<SearchModel>, t: Throwable) {
        fragment.dialog!!.dismiss()
        // The dialog is dismissed either way, but the toast is shown only while the fragment still
        // has a view.
        if (fragment.view!=null) {
            Toast.makeText(
                fragment.activity,
                "Quelque chose a mal tourné ...",
                Toast.LENGTH_SHORT
            ).show()
        }

    }
}
