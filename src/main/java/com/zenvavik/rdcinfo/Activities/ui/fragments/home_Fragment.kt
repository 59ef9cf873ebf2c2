/*
 * Holds the state that the home screen's Retrofit callbacks share: the category and search lists,
 * the loading, search and interstitial dialogs, and the handler on which ad rotation is posted.
 * get_all shows the non-cancelable loading dialog before asking for categories. get_currency moves
 * on to get_adds after a success, an HTTP error or a failure alike, as long as the view still
 * exists. The search dialog keeps the full reply in listsearchitemstemp and filters it into
 * listsearchitems on each edit.
 */
package com.zenvavik.rdcinfo.Activities.ui.fragments

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.zenvavik.rdcinfo.Activities.Adapters.AlbumsAdapter
import com.zenvavik.rdcinfo.Activities.Adapters.SearchEventAdater
import com.zenvavik.rdcinfo.Activities.Datamodel.CurrencyModel
import com.zenvavik.rdcinfo.Activities.Datamodel.Datum
import com.zenvavik.rdcinfo.Activities.Datamodel11.Data
import com.zenvavik.rdcinfo.Activities.Rest.ApiClient
import com.zenvavik.rdcinfo.Activities.Rest.ApiResponse
import com.zenvavik.rdcinfo.Activities.ui.activities.links_webviewMainActivity
import com.zenvavik.rdcinfo.R

import java.util.ArrayList

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The home screen: the category grid, the exchange rates, the home ads and the search dialog. The
 * requests run one after the other: categories, then rates, then ads, whose reply closes the
 * loading dialog.
 */
class home_Fragment : Fragment() {

    var listcategories: ArrayList<Datum>? = ArrayList()
    var adapter: AlbumsAdapter? = null
    var recyclerView: RecyclerView? = null

    /**
     * listsearchitems is what the search adapter shows, and listsearchitemstemp holds the full
     * reply that each edit filters.
     */
    var listsearchitems: ArrayList<Data>? = ArrayList()
    var listsearchitemstemp: ArrayList<Data>? = ArrayList()
    var SearchAdaterAdapter: SearchEventAdater? = null
    var recyclerViewsearch: RecyclerView? = null

    /**
     * The loading dialog is created in onCreateView before get_all shows it; onStop reads it, so
     * it must exist by then.
     */
    lateinit var dialog: ProgressDialog
    /**
     * dialog1 is the search dialog and dialog2 the interstitial; each is built anew every time it
     * opens.
     */
    lateinit var dialog1: Dialog
    lateinit var dialog2: Dialog
    /**
     * Handler() binds to the looper of the thread running onCreateView, the main thread.
     */
    lateinit var mHandler: Handler
    // Set by HomeFragmentGetAddsCallback when several ads rotate; onStop removes it either way.
    var mRunnable: Runnable = Runnable { }
    var check = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_home, container, false)

        // Home shows the toolbar whose button opens the drawer; the other screens hide it.
        activity?.findViewById<Toolbar>(R.id.toolbar_home)?.visibility = View.VISIBLE
        activity?.findViewById<LinearLayout>(R.id.toolbar_others)?.visibility = View.GONE
        // With the drawer locked closed, swiping cannot open it.
        activity?.findViewById<DrawerLayout>(R.id.drawer_layout)?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

        dialog = ProgressDialog(requireContext())
        mHandler = Handler()
        recyclerView = view.findViewById(R.id.recycler_view)
        // Tapping the search text opens the search dialog instead of editing in place.
        view.findViewById<TextView>(R.id.txtsearch).setOnClickListener { get_searchitem() }
        get_all()
        return view
    }

    private fun get_all() {
        // Each load starts from an empty list.
        listcategories = ArrayList()
        dialog.setMessage(getString(R.string.labelloading))
        // The dialog is not cancelable, so Back cannot close it; it closes with the last reply or
        // in onStop.
        dialog.setCancelable(false)
        dialog.show()
        ApiClient.GETCLIENT().create(ApiResponse::class.java).get_all().enqueue(HomeFragmentGetAllCatCallback(this))
    }

    /**
     * Shows one US dollar in Congolese francs and one euro in CFA francs, then asks for the ads
     * whatever the outcome.
     */
    fun get_currency() {
        // Both currency pairs are asked for in one request, and the reply provides the two rates
        // shown below.
        ApiClient.GETCURRENCYCLIENT().create(ApiResponse::class.java)
            .get_currency("USD_CDF,EUR_XOF", "ultra", "YOUR_CURRENCY_API_KEY")
            .enqueue(object : Callback<CurrencyModel> {
                override fun onResponse(call: Call<CurrencyModel>, response: Response<CurrencyModel>) {
                    // The reply can arrive after the view is destroyed; then nothing is shown and
                    // no ad request follows.
                    if (view == null) {
                        return
                    }
                    val rates = response.body()
                    // On an HTTP error or an empty body the rate texts are left unchanged, but the
                    // ads are still requested.
                    if (response.isSuccessful && rates != null) {
                        requireView().findViewById<TextView>(R.id.txtusdcdf).text = "1 USD = " + rates.getUSDCDF() + " CDF"
                        requireView().findViewById<TextView>(R.id.txteurxof).text = "1 EUR = " + rates.getEURXOF() + " XOF"
                    }
                    get_adds()
                }

                // A network failure also goes on to the ads, so the loading dialog can still be
                // closed by their reply.
                override fun onFailure(call: Call<CurrencyModel>, t: Throwable) {
                    if (view != null) {
                        get_adds()
                    }
                }
            })
    }

    private fun get_adds() {
        // Asks for the "home" placement; HomeFragmentGetAddsCallback gets this fragment so it can
        // show the ads and set mRunnable.
        ApiClient.GETCLIENT().create(ApiResponse::class.java).get_adds("home").enqueue(HomeFragmentGetAddsCallback(this))
    }

    /**
     * Opens the search dialog and loads everything that can be searched; the text typed keeps the
     * entries whose shown title contains it.
     */
    private fun get_searchitem() {
        dialog1 = Dialog(requireContext())
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog1.setContentView(R.layout.dialogue_search)
        val edtsearch = dialog1.findViewById<EditText>(R.id.edtsearch)
        recyclerViewsearch = dialog1.findViewById(R.id.recyclerViewsearch)
        edtsearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Both the query and each title are lower-cased, and the query is trimmed, so
                // "HÔTEL " matches a title "Hôtel du Fleuve".
                val text = s.toString().trim().lowercase()
                // The shown list is rebuilt from the full copy on each edit, so deleting
                // characters widens the results again.
                listsearchitems!!.clear()
                for (item in listsearchitemstemp!!) {
                    if (searchTitle(item).lowercase().contains(text)) {
                        listsearchitems!!.add(item)
                    }
                }
                // The adapter is null until the search reply sets it; before then typing only
                // filters the lists.
                SearchAdaterAdapter?.filterList(listsearchitems!!)
            }
        })
        dialog1.show()
        // Set after show() so that the full-screen size applies to the window actually shown.
        dialog1.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)

        // Both lists are emptied before the new request, so a reopened dialog starts without the
        // previous results.
        listsearchitems!!.clear()
        listsearchitemstemp!!.clear()
        dialog.setMessage(getString(R.string.labelloading))
        dialog.setCancelable(false)
        dialog.show()
        ApiClient.GETCLIENT().create(ApiResponse::class.java).get_searchitem().enqueue(SearchItemsCallback(this, edtsearch))
    }

    /**
     * The title SearchEventAdater shows for an entry of this type.
     */
    private fun searchTitle(item: Data): String {
        // For example, a "business" entry is matched on business_name; a type not listed here
        // falls back to name.
        return when (item.type) {
            "category" -> item.category_title
            "sub_category" -> item.sub_category_title
            "business" -> item.business_name
            "president" -> item.president_name
            "governor" -> item.governor_name
            "mairie" -> item.mairie_name
            "minister" -> item.minister_name
            else -> item.name
        }
    }

    /**
     * showSoftInput acts on the focused view, so focus is requested first.
     */
    fun showKeyboard(view: EditText, context: Context) {
        view.requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Full-screen interstitial that closes five seconds after its image shows, or at once when the
     * image fails; a tap opens weburl in the in-app web page.
     */
    fun dialogueaddforintersetial(addurl: String, weburl: String) {
        dialog2 = Dialog(requireContext())
        // requestWindowFeature has to come before setContentView, which is why the window is
        // configured in this order.
        dialog2.window!!.setBackgroundDrawableResource(R.color.colorPrimary)
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog2.setContentView(R.layout.dialogueforadd)
        val btn = dialog2.findViewById<ImageView>(R.id.btn_cross)
        val addimg = dialog2.findViewById<ImageView>(R.id.adimage)

        btn.setOnClickListener {
            dialog2.dismiss()
        }

        // With an empty address no image loads and no Glide listener runs, so the dialog stays
        // open until the cross is tapped.
        if (addurl != "") {
            // An absolute address is loaded as given, while a relative path gets the news server
            // base; each branch attaches its own listener.
            if (addurl.contains("http://newsportal.example/")) {
                Glide.with(requireContext()).load(addurl).listener(DialogueInterstitialListener(this)).into(addimg)
            } else {
                Glide.with(requireContext()).load("http://newsportal.example/" + addurl)
                    .listener(DialogueInterstitialListener2(this)).into(addimg)
            }
        }

        addimg.setOnClickListener {
            val intent = Intent(requireActivity(), links_webviewMainActivity::class.java)
            intent.putExtra("linkurl", weburl)
            startActivity(intent)
        }
        // The window attributes are copied, widened to full screen and applied after show(), once
        // the window exists.
        val params = WindowManager.LayoutParams()
        params.copyFrom(dialog2.window!!.attributes)
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        dialog2.show()
        dialog2.window!!.attributes = params
    }

    // Leaving home before its replies arrive leaves no loading dialog behind.
    override fun onStop() {
        super.onStop()
        // Cancels a pending ad rotation; the default empty Runnable makes the call harmless when
        // no rotation was set.
        mHandler.removeCallbacks(mRunnable)
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }
}
