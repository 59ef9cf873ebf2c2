/*
 * Lists the businesses of one sub-category and runs the ads of the parent category. onCreateView
 * reads "sub_id", "cat_id" and "subcattitle", then enqueues get_sub_cat, which fills subcatlist
 * and binds a SubSubActivitiesAdapter whose clicks open bussinessdetail_Fragment. It also enqueues
 * get_adds, which shows a fixed bottom banner or starts a Handler loop that rotates it, and may
 * open a full-screen interstitial recorded in shared_class.addsarraydisplayed. Callbacks check
 * view before touching the UI, and onStop and onDestroyView remove the loop.
 */
package com.zenvavik.rdcinfo.Activities.ui.fragments

import android.annotation.SuppressLint
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.gson.Gson
import com.zenvavik.rdcinfo.Activities.Adapters.CustomListener
import com.zenvavik.rdcinfo.Activities.Adapters.SubSubActivitiesAdapter
import com.zenvavik.rdcinfo.Activities.Datamodel13.AddsModel
import com.zenvavik.rdcinfo.Activities.Datamodel2.Datum
import com.zenvavik.rdcinfo.Activities.Datamodel2.GetAllbussinessModel
import com.zenvavik.rdcinfo.Activities.Model.Album
import com.zenvavik.rdcinfo.Activities.Rest.ApiClient
import com.zenvavik.rdcinfo.Activities.Rest.ApiResponse
import com.zenvavik.rdcinfo.Activities.Utils.GridSpacingItemDecoration
import com.zenvavik.rdcinfo.Activities.shared_class
import com.zenvavik.rdcinfo.Activities.ui.activities.MainDrawerActvity
import com.zenvavik.rdcinfo.Activities.ui.activities.links_webviewMainActivity
import com.zenvavik.rdcinfo.R

import java.util.concurrent.ThreadLocalRandom

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class Subsub_Fragment : Fragment() {

    /**
     * Set to true on the first rotation run; onStop relies on it to know that mRunnable is
     * assigned.
     */
    var check: Boolean = false
    private var recyclerView: RecyclerView? = null
    /**
     * Backing list for the adapter; adapter positions are indexes into it.
     */
    private var subcatlist: MutableList<Datum>? = null
    /**
     * Parent category id: sent with the business request and compared with each ad's trimmed
     * category_id.
     */
    var cat_id: String = ""
    /**
     * Stays empty unless the arguments contain "sub_id".
     */
    var subcat_id: String = ""
    var subcattitle: String = ""
    lateinit var dialog:ProgressDialog
    lateinit var dialog2: Dialog
    private var adapter: SubSubActivitiesAdapter? =null
    private var albumList: MutableList<Album>? = null
    internal lateinit var main_layout: LinearLayout
    /**
     * Main-thread handler for the rotation; assigned after get_sub_cat but before get_adds, whose
     * callback posts to it.
     */
    private lateinit var mHandler: Handler
    /**
     * Assigned only when get_adds takes the rotating path.
     */
    private lateinit var mRunnable: Runnable
    private lateinit var btn_menu:ImageView
    internal lateinit var btn_back:ImageView

    /**
     * Builds the screen and starts both requests. mHandler has to exist before get_adds' response
     * arrives; the connectivity check afterwards only switches layouts, so the requests are sent
     * either way.
     */
    @SuppressLint("WrongConstant")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_subsub_, container, false)

        activity?.findViewById<Toolbar>(R.id.toolbar_home)?.visibility = View.GONE
        activity?.findViewById<LinearLayout>(R.id.toolbar_others)?.visibility = View.VISIBLE

        // sub_id is guarded by containsKey, while cat_id and subcattitle are read whenever a
        // bundle is present.
        arguments?.let {
            if (it.containsKey("sub_id")) {
                subcat_id = it.getString("sub_id")
            }
            cat_id = it.getString("cat_id")
            subcattitle = it.getString("subcattitle")
        }
        activity?.findViewById<TextView>(R.id.txt_title)?.text = subcattitle

        // The dialog has to exist before get_sub_cat, which configures and may show it.
        dialog= ProgressDialog(requireContext())
        recyclerView = root.findViewById(R.id.recycler_view) as RecyclerView
        subcatlist = arrayListOf()
        get_sub_cat()
        albumList= arrayListOf()
        mHandler = Handler()
        get_adds()
        // Locked closed, the drawer can only be opened by the menu button's openDrawer.
        activity?.findViewById<DrawerLayout>(R.id.drawer_layout)?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // The !! requires the host activity's toolbar_others to contain both buttons.
        btn_back = activity?.findViewById<LinearLayout>(R.id.toolbar_others)?.findViewById(R.id.btn_back)!!
        btn_menu = activity?.findViewById<LinearLayout>(R.id.toolbar_others)?.findViewById(R.id.btn_menu)!!

        btn_menu.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                activity?.findViewById<DrawerLayout>(R.id.drawer_layout)?.openDrawer(Gravity.END)
            }

        })
        btn_back.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                activity?.onBackPressed()
            }

        })


        // Offline: the content layout is hidden, and the retry button restarts MainDrawerActvity
        // and finishes the current activity.
        if (!isNetworkAvailable()) {
            val errorview = root.findViewById<LinearLayout>(R.id.subcatslay)
            errorview?.visibility = View.GONE

            val nointernet = root.findViewById<LinearLayout>(R.id.nointernetlayout)
            nointernet?.visibility = View.VISIBLE
            val retry = root.findViewById<Button>(R.id.btnretry)
            retry.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    startActivity(Intent(requireActivity(), MainDrawerActvity::class.java))
                    requireActivity().finish()
                }

            })
        } else {
            val errorview = root.findViewById<LinearLayout>(R.id.subcatslay)
            errorview?.visibility = View.VISIBLE

            val nointernet = root.findViewById<LinearLayout>(R.id.nointernetlayout)
            nointernet?.visibility = View.GONE
        }
        return root
    }

    /**
     * True only when an active network is reported and connected right now; requireActivity needs
     * an attached fragment.
     */
    private fun isNetworkAvailable(): Boolean {
        val connectivityManager = requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        return activeNetworkInfo != null && activeNetworkInfo.isConnected
    }

    /**
     * Requests the businesses for cat_id and subcat_id and binds them; any code other than 101
     * shows the empty state instead of a message.
     */
    private fun get_sub_cat() {
        dialog.setMessage(getString(R.string.labelloading))
        dialog.setCancelable(false)
        // Shown only when the fragment is added, visible and user-visible; the callbacks dismiss
        // it regardless.
        if(isAdded && isVisible && userVisibleHint) {
            dialog.show()
        }
        // Cleared before each request so results do not pile up.
        if (subcatlist != null) {
            subcatlist!!.clear()
        }
        ApiClient.GETCLIENT().create(ApiResponse::class.java).get_bussiness(cat_id, subcat_id).enqueue(object :
            Callback<GetAllbussinessModel> {
            override fun onResponse(call: Call<GetAllbussinessModel>, response: Response<GetAllbussinessModel>) {
                val gson = Gson()
                val jsondetail: String = gson.toJson(response.body())
                Log.d("check resp", response.toString())
                if (response.isSuccessful) {
                    val objresp: GetAllbussinessModel = gson.fromJson(jsondetail, GetAllbussinessModel::class.java)

                    // 101 fills the list; every other code, null included, goes to the empty-state
                    // branch.
                    when (objresp.response) {
                        101 -> {
                            dialog.dismiss()
                            // view is null once the fragment's view is destroyed; the UI work is
                            // then skipped, while the dialog was already dismissed above.
                            if(view !=null) {
                                // Items keep server order, so adapter position i maps to
                                // subcatlist[i].
                                for (i in 0 until objresp.data.size) {
                                    subcatlist?.add(objresp.data.get(i))
                                }

                                adapter = SubSubActivitiesAdapter(requireContext(), subcatlist, object : CustomListener {
                                    override fun onItemClick() {

                                    }

                                    // catid is a position parsed with toInt; the business id and
                                    // name plus the current sub_id and cat_id become
                                    // bussinessdetail_Fragment's arguments, and the back stack
                                    // entry lets back return to this list.
                                    override fun onItemClick(v: View?, catid: String?) {


                                        val transaction = activity?.supportFragmentManager?.beginTransaction()
                                        val selectedfragment = bussinessdetail_Fragment()
                                        val bundle = Bundle()
                                        bundle.putString("bussiness_id", subcatlist?.get(catid!!.toInt())?.businessId)
                                        bundle.putString("btitle", subcatlist?.get(catid!!.toInt())?.businessName)
                                        bundle.putString("sub_id", subcat_id)
                                        bundle.putString("cat_id", cat_id)
                                        selectedfragment.arguments = bundle
                                        transaction?.replace(R.id.main_container, selectedfragment)?.addToBackStack("")
                                        transaction?.commit()
                                    }

                                })

                                val layoutManager = GridLayoutManager(requireContext(), 1)
                                recyclerView!!.setLayoutManager(layoutManager);
                                recyclerView!!.setNestedScrollingEnabled(false);
                                // 10 dp spacing, converted with the current display density.
                                recyclerView!!.addItemDecoration(GridSpacingItemDecoration(1, dpToPx(10), true));
                                recyclerView!!.setItemAnimator(DefaultItemAnimator());
                                recyclerView!!.setAdapter(adapter);
                            }
                        }
                        else -> {
                            // Empty state: list hidden and no_item shown, only while the view
                            // exists.
                            if(view !=null) {
                                recyclerView?.visibility = View.GONE
                                val noitem = requireView().findViewById<TextView>(R.id.no_item)
                                noitem?.visibility = View.VISIBLE
                            }
                            dialog.dismiss()
                        }
                    }
                } else {
                    // Status outside 200 to 299; the toast needs an attached context, hence the
                    // view check.
                    dialog.dismiss()
                    if(view !=null) {
                        Toast.makeText(requireContext(), "Erreur", Toast.LENGTH_LONG).show()
                    }
                }
            }

            override fun onFailure(call: Call<GetAllbussinessModel>, t: Throwable) {
                dialog.dismiss()
                if(view !=null) {
                    Toast.makeText(requireContext(), "Quelque chose a mal tourné ...", Toast.LENGTH_SHORT).show()
                }
            }
        })

    }

    /**
     * Same full-screen interstitial dialog as the sub-category screen, loading from this screen's
     * ad host. An empty addurl loads nothing and leaves the dialog open until the cross is tapped.
     */
    fun dialogueaddforintersetial(addurl: String, weburl: String) {
        dialog2= Dialog(requireContext())
        dialog2.getWindow().setBackgroundDrawableResource(R.color.colorPrimary);
        // requestWindowFeature must come before setContentView, or the platform throws.
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog2.setContentView(R.layout.dialogueforadd)

        val cross= dialog2.findViewById<ImageView>(R.id.btn_cross)
        var adimage= dialog2.findViewById<ImageView>(R.id.adimage)

        cross.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                dialog2.dismiss()
            }
        })
        if (addurl != "") {
            // URLs containing the ad host are used unchanged; other values are treated as paths
            // and prefixed with it.
            if (addurl.contains("http://adserver.example/")) {
                Glide.with(requireContext()).load(addurl).listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Failure closes the dialog; returning false lets Glide run its normal
                        // failure handling.
                        if (dialog2.isShowing) {
                            dialog2.dismiss()
                        }
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // close the ad automatically after 5 seconds
                        Handler().postDelayed(Runnable {
                            if (dialog2.isShowing) {
                                dialog2.dismiss()
                            }
                        }, 5000)
                        // Returning false lets Glide put the drawable into adimage itself.
                        return false
                    }
                }).into(adimage)
            } else {
                // Path case: the ad host is prepended to addurl.
                Glide.with(requireContext()).load("http://adserver.example/" + addurl).listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        if (dialog2.isShowing) {
                            dialog2.dismiss()
                        }
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // close the ad automatically after 5 seconds

                        Handler().postDelayed(Runnable {
                            if (dialog2.isShowing) {
                                dialog2.dismiss()
                            }
                        }, 5000)
                        return false
                    }
                }).into(adimage)
            }
        }
        // Tapping opens weburl in links_webviewMainActivity; the tap itself does not dismiss the
        // dialog.
        adimage.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                val intent=Intent(requireActivity(),links_webviewMainActivity::class.java)
                intent.putExtra("linkurl", weburl)
                startActivity(intent)
            }
        })

        // Copies the current window attributes and widens both dimensions to MATCH_PARENT before
        // showing.
        var  lp=WindowManager.LayoutParams()
        lp.copyFrom(dialog2.getWindow()!!.getAttributes())
        lp.width=WindowManager.LayoutParams.MATCH_PARENT
        lp.height=WindowManager.LayoutParams.MATCH_PARENT
        dialog2.getWindow()!!.attributes=lp
        dialog2.show()
    }


    /**
     * Requests ads for the "businesses" placement; matching uses cat_id, so all sub-categories of
     * one category get the same ads.
     */
    private fun get_adds() {
        ApiClient.GETCLIENT().create(ApiResponse::class.java).get_adds("businesses").enqueue(object :
            Callback<AddsModel> {
            @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
            override fun onResponse(call: Call<AddsModel>, response: Response<AddsModel>) {
                val gson = Gson()
                val jsondetail: String = gson.toJson(response.body())
                Log.d("check resp", response.toString())
                if (response.isSuccessful) {
                    val obj: AddsModel = gson.fromJson(jsondetail, AddsModel::class.java)

                    when (obj.response) {
                        101 -> {
                            // Skipped once the view is gone, because banners are placed through
                            // requireView().
                            if (view != null) {
                                var interstialarraycount = obj.data.banner.size
                                var interstialarraycountfullscreen = obj.data.interstitial.size

                                // intersitialadunit counts banners whose trimmed category_id
                                // equals cat_id, and intersitialpos keeps the last such index.
                                var intersitialadunit = 0
                                var intersitialpos = 0
                                for (i in 0 until interstialarraycount) {
                                    if (cat_id == obj.data.banner.get(i).category_id.trim()) {
                                        intersitialadunit++
                                        intersitialpos = i
                                    }
                                }
                                // interstitial counts matching full-screen ads, and
                                // interstitialfullpos keeps the last one.
                                var interstitial = 0
                                var interstitialfullpos = 0
                                for (i in 0 until interstialarraycountfullscreen) {
                                    if (cat_id == obj.data.interstitial.get(i).category_id.trim()) {
                                        interstitial++
                                        interstitialfullpos = i
                                    }
                                }
                                // No ads of either kind: nothing is shown.
                                if (interstialarraycount == 0 && interstialarraycountfullscreen == 0) {
                                } else {
                                    // && binds tighter than ||, so this single path runs whenever
                                    // exactly one banner matches, whatever the interstitial count,
                                    // or when no banner and one interstitial match. Example: one
                                    // banner and two interstitials match, so no interstitial is
                                    // shown and the banner stays fixed.
                                    if (intersitialadunit == 1 || intersitialadunit == 0 && interstitial == 1 || intersitialadunit == 1 && interstitial == 0) {
                                        if (interstitial == 1) {
                                            if (cat_id == obj.data.interstitial.get(interstitialfullpos).category_id.trim()) {
                                                // Each ad id is shown once: the lookup needs a
                                                // comma, the id, "bussiness" and a comma, and each
                                                // appended entry's trailing comma provides the
                                                // leading comma for later lookups. The "bussiness"
                                                // suffix keeps these apart from the sub-category
                                                // screen's "category" entries.
                                                if (!shared_class.addsarraydisplayed.contains(
                                                        "," + obj.data.interstitial.get(interstitialfullpos).adId + "bussiness" + ","
                                                    )
                                                ) {
                                                    shared_class.addsarraydisplayed += obj.data.interstitial.get(interstitialfullpos).adId +"bussiness" + ","
                                                    dialogueaddforintersetial(
                                                        obj.data.interstitial.get(interstitialfullpos).adImageUrl,
                                                        obj.data.interstitial.get(interstitialfullpos).adUrl
                                                    )
                                                }
                                            }
                                        }
                                        // Fixed banner: image loaded unless adImageUrl is empty,
                                        // view shown either way, and a click opens that banner's
                                        // adUrl.
                                        if (intersitialadunit == 1) {
                                            if (cat_id == obj.data.banner.get(intersitialpos).category_id.trim()) {

                                                if (obj.data.banner.get(intersitialpos).adImageUrl != "") {
                                                    if (obj.data.banner.get(intersitialpos).adImageUrl.contains("http://adserver.example/")) {
                                                        Glide.with(requireContext()).load(obj.data.banner.get(intersitialpos).adImageUrl)
                                                            .into(requireView().findViewById<ImageView>(R.id.adViewbottom))
                                                    } else {
                                                        Glide.with(requireContext())
                                                            .load("http://adserver.example/" + obj.data.banner.get(intersitialpos).adImageUrl)
                                                            .into(requireView().findViewById<ImageView>(R.id.adViewbottom))
                                                    }
                                                }
                                                requireView().findViewById<ImageView>(R.id.adViewbottom)?.visibility = View.VISIBLE
                                                requireView().findViewById<ImageView>(R.id.adViewbottom)
                                                    .setOnClickListener(object : View.OnClickListener {
                                                        override fun onClick(p0: View?) {
                                                            val intent = Intent(requireActivity(), links_webviewMainActivity::class.java)
                                                            intent.putExtra("linkurl", obj.data.banner.get(intersitialpos).adUrl)
                                                            startActivity(intent)
                                                        }
                                                    })
                                            }
                                        }
                                    } else {
                                        // Rotating path, for example with two or more matching
                                        // banners or none: the first matching interstitial not yet
                                        // recorded is shown, and the break stops after one.
                                        for (i in 0 until interstialarraycountfullscreen) {
                                            if (cat_id == obj.data.interstitial.get(i).category_id.trim()) {
                                                if (!shared_class.addsarraydisplayed.contains(
                                                        "," + obj.data.interstitial.get(
                                                            i
                                                        ).adId + "bussiness" + ","
                                                    )
                                                ) {
                                                    shared_class.addsarraydisplayed += obj.data.interstitial.get(i).adId+ "bussiness" + ","
                                                    dialogueaddforintersetial(
                                                        obj.data.interstitial.get(i).adImageUrl,
                                                        obj.data.interstitial.get(i).adUrl
                                                    )
                                                    break
                                                }
                                            }
                                        }

                                        // rotate the bottom banner every 20 seconds
                                        mRunnable = Runnable {
                                            // Marks that a rotation task exists so onStop can
                                            // remove it.
                                            check = true

                                            var pos = 0
                                            // With n matching banners pos is drawn from 0 to n-1,
                                            // the upper bound being exclusive; with one or none it
                                            // stays 0. pos indexes the full banner list.
                                            if (intersitialadunit > 1) {
                                                pos = ThreadLocalRandom.current().nextInt(
                                                    0,
                                                    intersitialadunit
                                                )
                                            }
                                            if (obj.data.banner.size > 0) {
                                                if (obj.data.banner.get(pos).adImageUrl != "") {


                                                    // Only an entry whose category equals cat_id and
                                                    // whose image is non-empty replaces the banner;
                                                    // otherwise the previous one stays. Example:
                                                    // categories [3, 8, 3] with cat_id "3" give n = 2,
                                                    // so pos 0 shows the first banner and pos 1,
                                                    // category 8, changes nothing.
                                                    if (cat_id == obj.data.banner.get(pos).category_id.trim()) {

                                                        if (obj.data.banner.get(pos).adImageUrl.contains("http://adserver.example/")) {
                                                            Glide.with(requireContext())
                                                                .load(obj.data.banner.get(pos).adImageUrl)
                                                                .into(requireView().findViewById<ImageView>(R.id.adViewbottom))
                                                        } else {
                                                            Glide.with(requireContext())
                                                                .load("http://adserver.example/" + obj.data.banner.get(pos).adImageUrl)
                                                                .into(requireView().findViewById<ImageView>(R.id.adViewbottom))
                                                        }
                                                        requireView().findViewById<ImageView>(R.id.adViewbottom)?.visibility = View.VISIBLE

                                                        // The listener is replaced each time, so a tap
                                                        // follows the banner currently shown.
                                                        requireView().findViewById<ImageView>(R.id.adViewbottom)
                                                            .setOnClickListener(object : View.OnClickListener {
                                                                override fun onClick(p0: View?) {
                                                                    val intent = Intent(requireActivity(), links_webviewMainActivity::class.java)
                                                                    intent.putExtra("linkurl", obj.data.banner.get(pos).adUrl)
                                                                    startActivity(intent)
                                                                }
                                                            })
                                                    }

                                                }
                                            }
                                            // Re-posting from inside keeps exactly one pending
                                            // task; removeCallbacks(mRunnable) stops the loop.
                                            mHandler.postDelayed(mRunnable, 20000)
                                        }
                                        // First run one second after the response.
                                        mHandler.postDelayed(mRunnable, 1000);
                                    }
                                }
                            }
                        }
                    }
                }
            }

            override fun onFailure(call: Call<AddsModel>, t: Throwable) {
                // The toast appears only while the view exists; otherwise an ad failure has no
                // visible effect.
                if(view !=null) {
                    Toast.makeText(activity, "Quelque chose a mal tourné ...", Toast.LENGTH_SHORT).show()
                }
            }
        })

    }


    /**
     * Adds sample albums to the list
     */
    private fun prepareAlbums() {

        val covers = intArrayOf(R.drawable.splash_logoo, R.drawable.splash_logoo, R.drawable.splash_logoo, R.drawable.splash_logoo)

        var a = Album("True Romance", 13, covers[0])
        albumList!!.add(a)

        a = Album("Xscpae", 8, covers[1])
        albumList!!.add(a)

        a = Album("Maroon 5", 11, covers[2])
        albumList!!.add(a)

        a = Album("Born to Die", 12, covers[3])
        albumList!!.add(a)

        a = Album("Born to Die", 13, covers[3])
        albumList!!.add(a)

        a = Album("Born to Die", 14, covers[3])
        albumList!!.add(a)

        a = Album("Born to Die", 15, covers[3])
        albumList!!.add(a)

        a = Album("Born to Die", 16, covers[3])
        albumList!!.add(a)

        adapter!!.notifyDataSetChanged()


    }

    /**
     * Converting dp to pixel
     */
    fun dpToPx(dp: Int): Int {
        // Density scaling: 10 dp at density 3.0 becomes 30 px after rounding.
        val r = resources
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), r.displayMetrics))
    }

    override fun onStop() {
        super.onStop()
        // check implies that mRunnable was assigned, so this removal cannot touch an uninitialized
        // lateinit.
        if (check) mHandler.removeCallbacks(mRunnable)
    }

    // A rotation scheduled less than a second before the screen was left has not set check yet.
    override fun onDestroyView() {
        super.onDestroyView()
        // Removing a task that is not pending does nothing, so this is harmless after onStop.
        if (::mRunnable.isInitialized) mHandler.removeCallbacks(mRunnable)
    }
}
