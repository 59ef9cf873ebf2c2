/*
 * Shows the sub-categories of the category passed in as "cat_id" and runs the advertising for that
 * category. onCreateView reads the arguments, starts two independent Retrofit requests, get_adds
 * for ads and get_sub_cat for the list, and switches between the list layout and a no-connection
 * layout. get_sub_cat fills sub_catlist and binds a SubActivitiesAdapter whose clicks open
 * Subsub_Fragment. get_adds either shows one fixed bottom banner or starts a Handler loop that
 * re-picks it, and may open a full-screen interstitial once per ad id using the string in
 * shared_class.addsarraydisplayed; onStop and onDestroyView remove the loop.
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
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.google.gson.Gson
import com.zenvavik.rdcinfo.Activities.Adapters.CustomListener
import com.zenvavik.rdcinfo.Activities.Adapters.SubActivitiesAdapter
import com.zenvavik.rdcinfo.Activities.Datamodel1.Datum
import com.zenvavik.rdcinfo.Activities.Datamodel1.SubCatModel
import com.zenvavik.rdcinfo.Activities.Datamodel13.AddsModel
import com.zenvavik.rdcinfo.Activities.Model.Album
import com.zenvavik.rdcinfo.Activities.Rest.ApiClient
import com.zenvavik.rdcinfo.Activities.Rest.ApiResponse
import com.zenvavik.rdcinfo.Activities.Utils.GridSpacingItemDecoration
import com.zenvavik.rdcinfo.Activities.shared_class
import com.zenvavik.rdcinfo.Activities.ui.activities.MainDrawerActvity
import com.zenvavik.rdcinfo.Activities.ui.activities.links_webviewMainActivity
import com.zenvavik.rdcinfo.R

import java.util.ArrayList
import java.util.concurrent.ThreadLocalRandom

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class Sub_Fragment : Fragment() {


    /**
     * Set once in onCreateView and not cleared afterwards; get_sub_cat's success branch uses it
     * with !!.
     */
    var recyclerView: RecyclerView? = null
    /**
     * Interstitial dialog, recreated by each dialogueaddforintersetial call; reading it before the
     * first call throws because it is lateinit.
     */
    lateinit var dialog2 : Dialog
    /**
     * Backing list for the adapter. get_sub_cat clears it and appends the server's items in server
     * order, so adapter positions equal indexes into this list.
     */
    var sub_catlist: MutableList<Datum>? = null

    /**
     * Category id from the "cat_id" argument; it is sent with the sub-category request and
     * compared with each ad's trimmed category_id.
     */
    var cat_id = ""
    var titleofcat = ""
    private lateinit var btn_menu: ImageView
    internal lateinit var btn_back: ImageView
    /**
     * Created only in get_sub_cat's success branch.
     */
    var adapter: SubActivitiesAdapter? = null
    lateinit var dialog: ProgressDialog
    private var albumList: MutableList<Album>? = null

    /**
     * Main-thread handler that runs the banner rotation; it is assigned before get_adds so that
     * get_adds' callback can post to it.
     */
    lateinit var mHandler: Handler
    /**
     * Rotation task, assigned only when get_adds takes the rotating branch; it re-posts itself, so
     * it keeps running until removed.
     */
    lateinit var mRunnable: Runnable
    /**
     * Becomes true the first time the rotation runs; onStop uses it to know that mRunnable is
     * assigned.
     */
    var check = false

    /**
     * Builds the screen: toolbars and title, arguments, both requests, the no-connection layout
     * and the toolbar buttons. Both requests are enqueued before the connectivity check, so they
     * are sent whether or not a connection is reported.
     */
    @SuppressLint("WrongConstant")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {


        val root = inflater.inflate(R.layout.fragment_sub_, container, false)

        dialog = ProgressDialog(requireContext())
        activity?.findViewById<Toolbar>(R.id.toolbar_home)?.visibility = View.GONE
        activity?.findViewById<LinearLayout>(R.id.toolbar_others)?.visibility =
            View.VISIBLE
        // Both keys are read when a bundle is present; without one, cat_id and titleofcat keep
        // their empty defaults.
        val b = this.arguments
        if (b != null) {

            cat_id = b.getString("cat_id")
            titleofcat = b.getString("titleofcat")

        }
        // Created on the main thread, so runnables posted to it run there and can touch views.
        mHandler = Handler()
        // Both requests are asynchronous; their callbacks run after onCreateView returns, by which
        // time recyclerView and sub_catlist below are set.
        get_adds()

        recyclerView = root.findViewById(R.id.recycler_view)


        sub_catlist = ArrayList()

        // The title is set after the arguments are read; without a bundle it is empty.
        activity?.findViewById<TextView>(R.id.txt_title)?.setText(titleofcat)

        albumList = ArrayList()
        get_sub_cat(cat_id)
        // Only the visibility of the two layouts depends on connectivity; the requests above are
        // already queued.
        if (!isNetworkAvailable()) {
            root.findViewById<LinearLayout>(R.id.sublay).visibility = View.GONE
            root.findViewById<LinearLayout>(R.id.nointernetlayout).visibility = View.VISIBLE

            val btn_retry=root.findViewById<Button>(R.id.btnretry)
            btn_retry.setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                    // Retry starts the main drawer activity afresh and finishes the current one,
                    // dropping this fragment stack.
                    startActivity(Intent(requireActivity(),MainDrawerActvity::class.java))
                    requireActivity().finish()
                }

            })





        } else {


            root.findViewById<LinearLayout>(R.id.sublay).visibility = View.VISIBLE
            root.findViewById<LinearLayout>(R.id.nointernetlayout).visibility = View.GONE




        }

        //disable the drawer toggle from sub fragment
        activity?.findViewById<DrawerLayout>(R.id.drawer_layout)?.setDrawerLockMode(
            DrawerLayout.LOCK_MODE_LOCKED_CLOSED
        )

        // Toolbar buttons come from the host activity's toolbar_others; the !! requires it to
        // contain btn_back and btn_menu.
        btn_back =
            activity?.findViewById<LinearLayout>(R.id.toolbar_others)?.findViewById(R.id.btn_back)!!
        btn_menu =
            activity?.findViewById<LinearLayout>(R.id.toolbar_others)?.findViewById(R.id.btn_menu)!!

        btn_menu.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // openDrawer works even though the lock mode set above keeps swipes from opening
                // the drawer.
                activity?.findViewById<DrawerLayout>(R.id.drawer_layout)?.openDrawer(
                    Gravity.END
                )
            }

        })



        btn_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                activity?.onBackPressed()
            }

        })


        return root
    }

    /**
     * True only when the system reports an active network that is connected at this moment;
     * requireActivity needs the fragment to be attached.
     */
    private fun isNetworkAvailable(): Boolean {
        val connectivityManager =
            requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        return activeNetworkInfo != null && activeNetworkInfo.isConnected
    }


    /**
     * Shows addurl full screen in a new Dialog; tapping the image opens weburl in
     * links_webviewMainActivity and the cross closes it. If addurl is empty no image is requested
     * and the dialog stays until the cross is tapped.
     */
    fun dialogueaddforintersetial(addurl:String,weburl:String) {
        dialog2 = Dialog(requireContext())
        dialog2.window?.setBackgroundDrawableResource(R.color.colorPrimary)
        // requestWindowFeature has to come before setContentView; the platform throws if the
        // feature is requested after content is added.
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog2.setContentView(R.layout.dialogueforadd)
        val b=dialog2.findViewById<ImageView>(R.id.btn_cross)
        val adView=dialog2.findViewById<ImageView>(R.id.adimage)
        b.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                dialog2.dismiss()
            }
        })

        // Glide loads asynchronously, so the dialog is shown at the end of this method while the
        // image may still be loading.
        if (addurl != "") {

            // A URL that already contains the media host is loaded as is; any other value is
            // treated as a path and prefixed with that host.
            if (addurl.contains("http://media-host.example/")) {

                Glide.with(requireContext())
                    .load(addurl).listener(object : RequestListener<Drawable?> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: com.bumptech.glide.request.target.Target<Drawable?>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            // On a load failure the dialog closes instead of staying blank;
                            // returning false lets Glide go on with its own failure handling.
                            if(dialog2.isShowing) {
                                dialog2.dismiss()
                            }
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable?,
                            model: Any?,
                            target: com.bumptech.glide.request.target.Target<Drawable?>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {

                            // Once the image is ready, the dialog closes itself after 5000 ms
                            // unless the user closed it first. Returning false lets Glide place
                            // the drawable into adView.
                            Handler().postDelayed(object :Runnable{
                                override fun run() {
                                    if(dialog2.isShowing) {
                                        dialog2.dismiss()
                                    }
                                }
                            },5000)


                            return false

                        }
                    }).into(adView)
            } else {

                // Path case: the host prefix is prepended, so a value such as "ads/x.png" is
                // loaded from the host followed by that path.
                Glide.with(requireContext())
                    .load("http://media-host.example/" + addurl).listener(object : RequestListener<Drawable?> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: com.bumptech.glide.request.target.Target<Drawable?>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            if(dialog2.isShowing) {
                                dialog2.dismiss()
                            }
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable?,
                            model: Any?,
                            target: com.bumptech.glide.request.target.Target<Drawable?>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {

                            // Same 5000 ms auto-close as the absolute-URL branch.
                            Handler().postDelayed(object :Runnable{
                                override fun run() {
                                    if(dialog2.isShowing) {
                                        dialog2.dismiss()
                                    }
                                }
                            },5000)
                            return false
                        }
                    }).into(adView)
            }

        }

        // The click opens the ad link even while the image is still loading, and does not dismiss
        // the dialog.
        adView.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                val intent= Intent(requireActivity(), links_webviewMainActivity::class.java)
                intent.putExtra("linkurl",weburl)
                startActivity(intent)
            }

        })




        // The dialog's current window attributes are copied and only width and height are changed
        // to MATCH_PARENT, which makes it full screen.
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog2.window?.attributes)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT

        dialog2.window?.attributes = lp

        dialog2.show()

    }

    /**
     * Requests the ads for the "sub_category" placement. From how many banners and interstitials
     * match cat_id, it either shows one fixed banner plus at most one interstitial, or shows an
     * interstitial and starts the rotating banner loop.
     */
    private fun get_adds() {


        val apiService =
            ApiClient.GETCLIENT().create(ApiResponse::class.java!!)
        val call = apiService.get_adds("sub_category")

        call.enqueue(object : Callback<AddsModel> {
            @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
            override fun onResponse(call: Call<AddsModel>, response: Response<AddsModel>) {
                val gson = Gson()
                val json = gson.toJson(response.body())
                Log.d("check resp", response.toString())

                if (response.isSuccessful) {

                    val model: AddsModel = gson.fromJson(
                        json,
                        AddsModel::class.java
                    )
                    val res = model.response
                    // Ads are processed only for code 101; any other code or an unsuccessful HTTP
                    // status shows nothing, not even a toast.
                    if (res != null && res.toInt() == 101) {

                        // counterformultipleadsbottom and interMatches count the banners and
                        // interstitials whose trimmed category_id equals cat_id; index and
                        // indexforinterstial keep the position of the last match.
                        var counterformultipleadsbottom = 0
                        var index=0

                        var interMatches = 0

                        var indexforinterstial = 0

                        val data = model.data
                            val sizeofbanner = data.banner.size
                            val sizeofinterstial = data.interstitial.size

                            // Example: banner categories [5, 7, 5] with cat_id "5" give a count of
                            // 2 and index 2.
                            for (i in 0 until sizeofbanner) {

                                if (cat_id == data.banner[i].category_id.trim()
                                        .toString()
                                ) { //cat_id is the category opened from the home screen
                                    counterformultipleadsbottom++
                                    index = i

                                }
                            }

                            // Same counting for the interstitial list.
                            for (i in 0 until sizeofinterstial) {

                                if (cat_id == data.interstitial[i].category_id.trim()
                                        .toString()
                                ) { //cat_id is the category opened from the home screen
                                    interMatches++
                                    indexforinterstial = i

                                }
                            }


                            // Nothing is done when the server returned no ads of either kind.
                            if (sizeofbanner != 0 || sizeofinterstial != 0) {

//                        if an add match its category then increment its counter so that we can randomly show add if multiple adds are avaibale for the same category
                                if ((counterformultipleadsbottom == 1 && interMatches == 1) || (counterformultipleadsbottom == 0 && interMatches == 1) || (counterformultipleadsbottom == 1 && interMatches == 0)) {

                                    // Single path, taken for match counts (1,1), (0,1) or (1,0):
                                    // at most one interstitial and one fixed banner, with no
                                    // rotation.
                                    if (interMatches == 1) { //if int is present interstial add will show only once

                                        // The remembered index came from the only match, so with
                                        // interMatches equal to 1 this check always passes.
                                        if (cat_id== data.interstitial[indexforinterstial].category_id.trim()
                                                .toString()) {

                                            // Each ad id is shown once: the lookup needs a comma
                                            // before and after id plus "category", and every
                                            // appended entry ends with a comma that serves as the
                                            // next lookup's leading comma. Example: once
                                            // ",12category," is in the string, ad 12 is not shown
                                            // again here. The "category" suffix keeps these
                                            // entries apart from the business screen's.
                                            if (!shared_class.addsarraydisplayed.contains("," + data.interstitial[indexforinterstial].adId + "category,")) {
                                                shared_class.addsarraydisplayed += data.interstitial[indexforinterstial].adId + "category,"
                                                dialogueaddforintersetial(
                                                    data.interstitial[indexforinterstial].adImageUrl,
                                                    data.interstitial[indexforinterstial].adUrl
                                                )
                                            }
                                        }
                                    }
                                    // Fixed banner: the image is loaded into adViewbottom unless
                                    // adImageUrl is empty, the view is made visible either way,
                                    // and a click opens the banner's adUrl.
                                    if (counterformultipleadsbottom == 1) {

                                        if (cat_id == data.banner[index].category_id.trim().toString()) {

                                            if (data.banner[index].adImageUrl != "") {
                                                // Absolute URLs containing the host are loaded
                                                // directly; other values get the host prefix.
                                                if (data.banner[index].adImageUrl.contains("http://media-host.example/")) {

                                                    Glide.with(requireContext())
                                                        .load(data.banner[index].adImageUrl)
                                                        .into(requireView().findViewById(R.id.adViewbottom))

                                                } else {
                                                    Glide.with(requireContext())
                                                        .load("http://media-host.example/" + data.banner[index].adImageUrl)
                                                        .into(requireView().findViewById(R.id.adViewbottom))

                                                }
                                            }

                                            requireView().findViewById<ImageView>(R.id.adViewbottom).visibility =
                                                View.VISIBLE
                                            requireView().findViewById<ImageView>(R.id.adViewbottom)
                                                .setOnClickListener(object : View.OnClickListener {
                                                    override fun onClick(v: View?) {

                                                        val intent = Intent(
                                                            requireActivity(),
                                                            links_webviewMainActivity::class.java
                                                        )
                                                        // The click reads banner[index] when tapped; index
                                                        // does not change after the counting loop in this
                                                        // path, so it still names the matched banner.
                                                        intent.putExtra(
                                                            "linkurl",
                                                            model.data.banner[index].adUrl
                                                        )
                                                        startActivity(intent)
                                                    }

                                                })

                                        }
                                    }
                                } else {

                                    // Rotating path, taken for every other combination, for
                                    // example two matching banners or none at all. The first
                                    // matching interstitial not yet recorded is shown, and the
                                    // break limits it to one dialog per response.
                                    for (i in 0 until sizeofinterstial) {

                                        if (cat_id == data.interstitial[i].category_id.trim()
                                                .toString()
                                        ) {//catid is the activity opened from home screen and the match is category of add for whicj add is present

                                            if (!shared_class.addsarraydisplayed.contains("," + data.interstitial[i].adId + "category,")) {
                                                shared_class.addsarraydisplayed += data.interstitial[i].adId + "category,"
                                                dialogueaddforintersetial(
                                                    data.interstitial[i].adImageUrl,
                                                    data.interstitial[i].adUrl
                                                )

                                                break
                                            }


                                        }
                                    }


                                    // Each run picks a random banner position and, if that entry
                                    // matches cat_id and has an image, shows it in adViewbottom;
                                    // then the task posts itself again.
                                    mRunnable = object : Runnable {
                                        override fun run() {
                                            // Set on the first run so that onStop knows a posted
                                            // task exists to remove.
                                            check = true
                                            //                                    This is the way to randomise the number between 0 and given number(here total number of ads available for a given category)
                                            var randomforb = 0


                                            // nextInt's upper bound is exclusive, so with 3
                                            // matching banners randomforb is 0, 1 or 2; with one
                                            // or none it stays 0. The value indexes the whole
                                            // banner list, not only the matching entries.
                                            if (counterformultipleadsbottom > 1) {
                                                randomforb = ThreadLocalRandom.current()
                                                    .nextInt(0, counterformultipleadsbottom)
                                            }


                                            val data = model.data

                                                // The entry at randomforb is shown only if its image
                                                // is non-empty and its category equals cat_id;
                                                // otherwise the previous banner stays. Example:
                                                // categories [5, 7, 5], cat_id 5, count 2: position
                                                // 0 shows the first banner, while position 1 is
                                                // category 7 and changes nothing.
                                                if (data.banner.size > 0) {
                                                    if (data.banner.get(randomforb).adImageUrl != "") {
                                                        if (cat_id == data.banner.get(randomforb).category_id.trim()
                                                                .toString()
                                                        ) {

                                                            if (data.banner.get(randomforb).adImageUrl.contains(
                                                                    "http://media-host.example/"
                                                                )
                                                            ) {
                                                                Glide.with(requireContext())
                                                                    .load(data.banner.get(randomforb).adImageUrl)
                                                                    .into(
                                                                        requireView().findViewById(
                                                                            R.id.adViewbottom
                                                                        )
                                                                    )
                                                            } else {
                                                                Glide.with(requireContext())
                                                                    .load("http://media-host.example/" + data.banner.get(
                                                                        randomforb
                                                                    ).adImageUrl).into(
                                                                        requireView().findViewById(
                                                                            R.id.adViewbottom
                                                                        )
                                                                    )
                                                            }

                                                            requireView().findViewById<ImageView>(
                                                                R.id.adViewbottom
                                                            ).visibility = View.VISIBLE
                                                            // The click listener is replaced each time a banner
                                                            // is shown, so a tap opens the link of the banner
                                                            // currently displayed.
                                                            requireView().findViewById<ImageView>(R.id.adViewbottom)
                                                                .setOnClickListener(object :
                                                                    View.OnClickListener {
                                                                    override fun onClick(v: View?) {

                                                                        val intent = Intent(
                                                                            requireActivity(),
                                                                            links_webviewMainActivity::class.java
                                                                        )
                                                                        intent.putExtra(
                                                                            "linkurl",
                                                                            model.data.banner.get(
                                                                                randomforb
                                                                            ).adUrl
                                                                        )
                                                                        startActivity(intent)
                                                                    }

                                                                })
                                                        }

                                                    }
                                                }

                                            // Re-posting at the end keeps one pending task at a
                                            // time; removeCallbacks with the same mRunnable
                                            // cancels it.
                                            mHandler!!.postDelayed(
                                                mRunnable,
                                                20000
                                            ) //schedule the next bottom banner refresh
                                        }
                                    }
                                    // The first run comes one second after the response, and each
                                    // later run 20000 ms after the previous one.
                                    mHandler.postDelayed(mRunnable, 1000)
                                }

                            }


                    }


                }


            }

            override fun onFailure(call: Call<AddsModel>, t: Throwable) {

                // Any failure of the ad request shows the generic toast; requireActivity needs the
                // fragment to be attached.
                Toast.makeText(
                    requireActivity(),
                    "Quelque chose a mal tourn\u00e9 ...",
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
        })

    }

    /**
     * Loads the sub-categories of sub_cat, a category id, into sub_catlist and binds a one-column
     * list whose clicks open Subsub_Fragment.
     */
    private fun get_sub_cat(sub_cat: String) {


        dialog.setMessage(getString(R.string.labelloading))
        dialog.setCancelable(false)
        // The dialog is shown only if the fragment is added, visible and marked user-visible at
        // this point; the callbacks call dismiss in every case.
        if (this.isAdded() && this.isVisible() && this.getUserVisibleHint()) {
            dialog.show()
        }

        // Cleared before the request so a second call does not append to old results.
        sub_catlist?.clear()
        val apiService =
            ApiClient.GETCLIENT().create(ApiResponse::class.java)
        val call = apiService.get_subcat(sub_cat)

        call.enqueue(object : Callback<SubCatModel> {
            override fun onResponse(call: Call<SubCatModel>, response: Response<SubCatModel>) {
                val gson = Gson()
                val json = gson.toJson(response.body())
                Log.d("check resp", response.toString())

                if (response.isSuccessful) {

                    val model: SubCatModel = gson.fromJson(
                        json,
                        SubCatModel::class.java
                    )
                    val res = model.response
                    val msg = model.message
                    // Code 101 fills the list; any other code shows the server's message.
                    if (res != null && res.toInt() == 101) {
                        dialog.dismiss()
                        // Items are appended in server order, so adapter position i maps to
                        // sub_catlist[i].
                        for (i in 0 until model.data.size) {
                            sub_catlist?.add(model.data.get(i))
                        }

                        adapter = SubActivitiesAdapter(
                            requireContext(),
                            sub_catlist,
                            object : CustomListener {
                                // catid is parsed as a position into sub_catlist; the chosen
                                // item's id and title plus the parent cat_id become
                                // Subsub_Fragment's "sub_id", "subcattitle" and "cat_id"
                                // arguments. A non-numeric catid makes toInt throw.
                                override fun onItemClick(v: View?, catid: String?) {
                                    val sub_fragement = Subsub_Fragment()
                                    val put_data = Bundle()
                                    put_data.putString(
                                        "sub_id",
                                        sub_catlist?.get(catid!!.toInt())?.subCategoryId
                                    )
                                    put_data.putString("cat_id", cat_id)
                                    put_data.putString(
                                        "subcattitle",
                                        sub_catlist?.get(catid!!.toInt())?.subCategoryTitle
                                    )
                                    sub_fragement.setArguments(put_data)

                                    var transaction: FragmentTransaction? =
                                        null
                                    transaction =
                                        activity?.supportFragmentManager?.beginTransaction()
                                    // replace with addToBackStack lets the back button return to
                                    // this list; the empty string is the back-stack entry name.
                                    transaction?.replace(R.id.main_container, sub_fragement)
                                        ?.addToBackStack("")
                                    transaction?.commit()

                                }

                                override fun onItemClick() {

                                }

                            })

                        // A grid with span 1 lays items out as a single vertical column.
                        val layoutManager =
                            GridLayoutManager(requireContext(), 1)
                        recyclerView!!.setLayoutManager(layoutManager)
                        recyclerView!!.setNestedScrollingEnabled(false)
                        // dpToPx(0) gives 0 px spacing; the true flag is passed straight to
                        // GridSpacingItemDecoration.
                        recyclerView!!.addItemDecoration(
                            GridSpacingItemDecoration(
                                1,
                                dpToPx(0),
                                true
                            )
                        )
                        recyclerView!!.setItemAnimator(DefaultItemAnimator())
                        recyclerView!!.setAdapter(adapter)

                    } else {
                        // Server-side refusal: its message is shown and the list stays empty.
                        Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
                        dialog.dismiss()
                    }


                } else {
                    dialog.dismiss()
                    Toast.makeText(requireContext(), "Erreur", Toast.LENGTH_LONG).show()

                }


            }

            // Transport or conversion failures arrive here.
            override fun onFailure(call: Call<SubCatModel>, t: Throwable) {

                dialog.dismiss()


                // A failure whose message contains this Gson array/object mismatch text is treated
                // as an empty result: the list is hidden and the no_item text is shown. The text
                // must match exactly, position details included; any other failure gets the
                // generic toast.
                if (t.message?.contains("java.lang.IllegalStateException: Expected BEGIN_ARRAY but was BEGIN_OBJECT at line 1 column 91 ") == true) {
                    if (recyclerView != null) {
                        recyclerView?.visibility = View.GONE
                    }
                    requireView().findViewById<TextView>(R.id.no_item).visibility =
                        View.VISIBLE

                } else {
                    Toast.makeText(
                        requireContext(),
                        "Quelque chose a mal tourn\u00e9 ...",
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }


            }
        })

    }


    /**
     * Converting dp to pixel
     */
    fun dpToPx(dp: Int): Int {
        // applyDimension multiplies by the display density: 10 dp at density 2.0 is 20.0, rounded
        // to 20 px; at 1.5 it is 15 px.
        val r = resources
        return Math.round(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp.toFloat(),
                r.displayMetrics
            )
        )
    }

    /**
     * check is only set inside mRunnable, so when it is true mRunnable is assigned and this
     * removal cannot hit an uninitialized lateinit.
     */
    override fun onStop() {
        super.onStop()
        if (check) {
            mHandler.removeCallbacks(mRunnable)
        }
    }

    // A rotation scheduled less than a second before the screen was left has not set check yet.
    override fun onDestroyView() {
        super.onDestroyView()
        // Removing a task that is not pending does nothing, so this call is harmless when onStop
        // already removed it.
        if (::mRunnable.isInitialized) mHandler.removeCallbacks(mRunnable)
    }


}
