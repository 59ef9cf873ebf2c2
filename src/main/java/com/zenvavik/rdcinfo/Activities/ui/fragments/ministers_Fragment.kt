/*
 * Shows a list of ministers fetched from the server in a one-column RecyclerView, along with
 * advertisement banners and a full-screen interstitial. onCreateView swaps the host activity's
 * toolbar, creates empty lists and then starts two independent Retrofit calls. get_ministers fills
 * ministerslist and wires up MinstersAdapter, whose item clicks open ministerdetail_Fragment.
 * get_adds either shows one banner and/or one interstitial directly, or posts mRunnable on
 * mHandler to rotate banners. onStop and onDestroyView remove pending posts of that runnable, and
 * the interstitial is skipped whenever shared_class.ministersadd is already true.
 */
package com.zenvavik.rdcinfo.Activities.ui.fragments

import android.annotation.SuppressLint
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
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
import com.zenvavik.rdcinfo.Activities.Adapters.MinstersAdapter
import com.zenvavik.rdcinfo.Activities.Datamodel13.AddsModel
import com.zenvavik.rdcinfo.Activities.Datamodel6.Datum
import com.zenvavik.rdcinfo.Activities.Datamodel6.MinistersModel
import com.zenvavik.rdcinfo.Activities.Model.Album
import com.zenvavik.rdcinfo.Activities.Rest.ApiClient
import com.zenvavik.rdcinfo.Activities.Rest.ApiResponse
import com.zenvavik.rdcinfo.Activities.Utils.GridSpacingItemDecoration
import com.zenvavik.rdcinfo.Activities.shared_class
import com.zenvavik.rdcinfo.Activities.ui.activities.links_webviewMainActivity
import com.zenvavik.rdcinfo.R

import java.util.ArrayList
import java.util.concurrent.ThreadLocalRandom

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class  ministers_Fragment : Fragment() {
    /**
     * Set in onCreateView and used again when the ministers reply arrives to attach the layout
     * manager, decoration and adapter.
     */
    private var recyclerView: RecyclerView?=null
    private lateinit var btn_menu: ImageView
    private var adapter: MinstersAdapter? = null
    /**
     * Only prepareAlbums fills this list, so it stays empty unless that method runs.
     */
    private var albumList: MutableList<com.zenvavik.rdcinfo.Activities.Model.Album>? = null
    /**
     * Backing list handed to MinstersAdapter; item clicks index into it by the position string the
     * adapter reports.
     */
    private var ministerslist: MutableList<Datum>? = null
    /**
     * Copied from the "link" argument in onCreateView; nothing else in this class reads it.
     */
    var url: String = ""
    /**
     * Loading indicator for get_ministers; every branch of that callback dismisses it.
     */
    lateinit var dialog: ProgressDialog
    /**
     * Created in onCreateView before get_adds runs, so the ad callback can post mRunnable on it.
     */
    private lateinit var mHandler: Handler
    /**
     * Assigned only in the rotating-ad branch of get_adds, which is why removals check
     * ::mRunnable.isInitialized or check first.
     */
    private lateinit var mRunnable: Runnable
    /**
     * Becomes true the first time mRunnable runs, telling onStop that a rotation is in flight.
     */
    var check =false
    /**
     * The interstitial dialog; reassigned on each call to dialogueaddforintersetial.
     */
    lateinit var dialog2 : Dialog
    internal  lateinit var btn_back: ImageView
    @SuppressLint("WrongConstant")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.fragment_ministers_, container, false)

        // Hides the home toolbar and shows the secondary toolbar, whose title, back and menu
        // buttons this screen uses.
        activity?.findViewById<Toolbar>(R.id.toolbar_home)?.visibility = View.GONE
        activity?.findViewById<LinearLayout>(R.id.toolbar_others)?.visibility = View.VISIBLE
        activity?.findViewById<TextView>(R.id.txt_title)?.text = "Ministères"
        val fragment = arguments
        dialog = ProgressDialog(requireContext())
        if (fragment != null) {
            // getString returns null when the bundle lacks "link", and !! then throws, so callers
            // that pass arguments must include that key.
            url = fragment.getString("link")!!
        }
        // Swipe gestures can no longer open the drawer, but the menu button below can still open
        // it programmatically.
        activity?.findViewById<DrawerLayout>(R.id.drawer_layout)?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

        recyclerView = view.findViewById<View>(R.id.recycler_view) as RecyclerView
        albumList = ArrayList()
        // Fresh lists on each view creation mean a recreated view does not keep ministers appended
        // by an earlier reply.
        ministerslist = ArrayList<Datum>()

        // Called before mHandler exists; it does not use mHandler, so this order is harmless.
        get_ministers()

        // Must be created before get_adds, because its reply may post mRunnable on this handler.
        mHandler = Handler()
        get_adds()
        // Both buttons live in the activity's toolbar_others layout; if the activity has none, !!
        // throws here.
        btn_back = activity?.findViewById<LinearLayout>(R.id.toolbar_others)?.findViewById<ImageView>(R.id.btn_back)!!
        btn_menu = activity?.findViewById<LinearLayout>(R.id.toolbar_others)?.findViewById<ImageView>(R.id.btn_menu)!!
        btn_menu.setOnClickListener{
            activity?.findViewById<DrawerLayout>(R.id.drawer_layout)?.openDrawer(GravityCompat.END);
        }
        btn_back.setOnClickListener{
            // Delegates to the activity's back handling, which pops this fragment when it was
            // added to the back stack.
            activity?.onBackPressed()
        }

        return view
    }
    /**
     * Builds and shows a full-screen dialog holding one ad image. The dialog closes when the cross
     * is tapped, when the image fails to load, or five seconds after it loads. Tapping the image
     * opens weburl in links_webviewMainActivity.
     */
    fun dialogueaddforintersetial(addurl: String, weburl: String) {
        dialog2 = Dialog(requireContext())
        dialog2.getWindow()?.setBackgroundDrawableResource(R.color.colorPrimary);
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog2.setContentView(R.layout.dialogueforadd)
        val cancel = dialog2.findViewById<ImageView>(R.id.btn_cross)
        val adimageview = dialog2.findViewById<ImageView>(R.id.adimage)
        cancel.setOnClickListener{
            dialog2.dismiss()
        }
        // With an empty addurl no image is requested, yet the dialog is still shown below and
        // closes only through the cross.
        if (addurl != "") {
            // A value that already contains the media host prefix is loaded as is; otherwise the
            // prefix is prepended, so a relative path such as "a/b.png" becomes the prefix
            // followed by "a/b.png".
            if (addurl.contains("http://media-site.example/")) {
            Glide.with(requireContext()).load(addurl).listener(object :
                RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false lets Glide go on with its own failure handling, such as an
                    // error placeholder if one is set.
                    if (dialog2.isShowing) dialog2.dismiss()
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // The delayed dismiss gives the ad five seconds on screen; the isShowing check
                    // avoids dismissing twice if the user already closed it.
                    val handler = Handler()
                    handler.postDelayed({
                        if (dialog2.isShowing) dialog2.dismiss()
                    }, 5000)
                    return false
                }
            }).into(adimageview)
        } else {
                Glide.with(requireContext()).load("http://media-site.example/"+addurl).listener(object :
                    RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        if (dialog2.isShowing) dialog2.dismiss()
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        val handler = Handler()
                        handler.postDelayed({
                            if (dialog2.isShowing) dialog2.dismiss()
                        }, 5000)
                        return false
                    }
                }).into(adimageview)
            }
        }
        adimageview.setOnClickListener{
            val intent = Intent(requireActivity(), links_webviewMainActivity::class.java)
            intent.putExtra("linkurl", weburl)
            startActivity(intent)
        }
        // Copying the current window attributes first keeps the other settings, so only the width
        // and height change to fill the screen.
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog2.getWindow()?.getAttributes())
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        dialog2.getWindow()?.setAttributes(lp)
        dialog2.show()
    }
    /**
     * Asks the server for ads for the "ministers" screen and picks a display mode from the counts
     * of banner and interstitial entries.
     */
    private fun get_adds() {

        val call = ApiClient.GETCLIENT().create(ApiResponse::class.java)
        call.get_adds("ministers").enqueue(object : Callback<AddsModel> {

            @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
            override fun onResponse(
                call: Call<AddsModel>,
                response: Response<AddsModel>
            ) {
                // The reply can come after the screen was left, when its views are gone.
                if (view == null) return

                val gson = Gson()
                // The body is serialised to JSON and parsed back into an AddsModel before its
                // fields are read.
                val json = gson.toJson(response.body())
                Log.d("check resp", response.toString())
                if (response.isSuccessful) {
                    val model = gson.fromJson(json, AddsModel::class.java)
                    val response = model.response
                    if (response!=null) {
                        // Ads are handled only when the reply's response code equals 101; any
                        // other code, or none, shows nothing.
                        if (response == 101) {
                            val dataset=model.data
                            var bannerlenght=0
                            val interstitiallenght=dataset.interstitial.size

                            // The loop only counts, so bannerlenght ends equal to banner.size; for
                            // three banners it runs three times and leaves 3.
                            if (dataset.banner.size != 0) {
                                for (add in dataset.banner.indices) {
                                    bannerlenght++
                                }
                            }

                            if(dataset.banner.size==0&&dataset.interstitial.size==0)
                            {
                                return
                            }
                            // The direct branch covers the pairs (banners, interstitials) of
                            // (1,1), (0,1) and (1,0). Any other mix, such as (3,0) or (2,2), falls
                            // to the rotating branch.
                            if (dataset.banner.size == 1&&interstitiallenght==1||dataset.banner.size == 0&&interstitiallenght==1||dataset.banner.size == 1&&interstitiallenght==0)
                            {
                                if(interstitiallenght==1)
                                {
                                    // The flag is set before the dialog opens, so a second reply
                                    // or a second visit skips the interstitial while the flag
                                    // stays true.
                                    if(shared_class.ministersadd != true)
                                    {
                                        shared_class.ministersadd=true
                                        dialogueaddforintersetial(dataset.interstitial[0].adImageUrl!!,dataset.interstitial[0].adUrl!!)
                                    }

                                }
                                // Loads the single banner into adViewbottom, shows the view and
                                // opens its adUrl in the web view activity when tapped.
                                if (dataset.banner.size == 1){
                                    if (dataset.banner[0].adImageUrl != "") {
                                        if (dataset.banner[0].adImageUrl.contains("http://media-site.example/")) {
                                            Glide.with(requireContext()).load(dataset.banner[0].adImageUrl)
                                                .into(view!!.findViewById(R.id.adViewbottom))
                                        } else {
                                            Glide.with(requireContext()).load("http://media-site.example/" + dataset.banner[0].adImageUrl)
                                                .into(view!!.findViewById(R.id.adViewbottom))
                                        }
                                    }
                                    view!!.findViewById<ImageView>(R.id.adViewbottom).visibility = View.VISIBLE
                                    view!!.findViewById<ImageView>(R.id.adViewbottom).setOnClickListener {
                                        val intent = Intent(requireActivity(), links_webviewMainActivity::class.java)
                                        intent.putExtra("linkurl", dataset.banner[0].adUrl)
                                        startActivity(intent)
                                    }
                                }
                               // Since bannerlenght equals banner.size, this runs only when there
                               // is exactly one banner and visits index 0 alone.
                               if (bannerlenght == 1){
                                   for (add in dataset.banner.indices) {
                                       if (dataset.banner[add].adImageUrl != "") {
                                           if (dataset.banner[add].adImageUrl.contains("http://media-site.example/")) {
                                               Glide.with(requireContext()).load(dataset.banner[add].adImageUrl)
                                                   .into(view!!.findViewById(R.id.adViewbottom))
                                           } else {
                                               Glide.with(requireContext()).load("http://media-site.example/" + dataset.banner[add].adImageUrl)
                                                   .into(view!!.findViewById(R.id.adViewbottom))
                                           }
                                       }
                                       view!!.findViewById<ImageView>(R.id.adViewbottom).visibility = View.VISIBLE
                                       view!!.findViewById<ImageView>(R.id.adViewbottom).setOnClickListener {
                                           val intent = Intent(requireActivity(), links_webviewMainActivity::class.java)
                                           intent.putExtra("linkurl", dataset.banner[add].adUrl)
                                           startActivity(intent)
                                       }
                                   }
                               }

                            }
                            else {
                                // Runs first after one second and then every 20 seconds, each time
                                // showing one banner and attaching a click listener for that
                                // banner.
                                mRunnable = Runnable {
                                    check=true
                                    var i: Int=0
                                    if (bannerlenght>1)
                                    {
                                         // nextInt's upper bound is exclusive, so with
                                         // bannerlenght 3 the index is 0, 1 or 2. With a single
                                         // banner i stays 0.
                                         i = ThreadLocalRandom.current().nextInt(0, bannerlenght)

                                    }
                                    if (dataset.banner.size > 0) {
                                        if (dataset.banner[i].adImageUrl != "") {
                                            if (dataset.banner[i].adImageUrl.contains("http://media-site.example/")) {
                                                Glide.with(requireContext()).load(dataset.banner[i].adImageUrl)
                                                    .into(view!!.findViewById(R.id.adViewbottom))
                                            } else {
                                                Glide.with(requireContext()).load("http://media-site.example/" + dataset.banner[i].adImageUrl)
                                                    .into(view!!.findViewById(R.id.adViewbottom))
                                            }
                                            // The banner view is made visible only when the chosen
                                            // entry has a non-empty image URL.
                                            view!!.findViewById<ImageView>(R.id.adViewbottom).visibility = View.VISIBLE
                                        }
                                    }
                                    // Here the interstitial is tried on every tick, but the shared
                                    // flag lets it open only on a tick where it was not yet set.
                                    if (dataset.interstitial.size > 0) {
                                        if(shared_class.ministersadd != true)
                                        {
                                            shared_class.ministersadd=true
                                            dialogueaddforintersetial(dataset.interstitial[0].adImageUrl!!,dataset.interstitial[0].adUrl!!)
                                        }
                                    }

                                    view!!.findViewById<ImageView>(R.id.adViewbottom).setOnClickListener {
                                        val intent =
                                            Intent(requireActivity(), links_webviewMainActivity::class.java)
                                        intent.putExtra("linkurl", dataset.banner[i].adUrl)
                                        startActivity(intent)
                                    }
                                    // Re-posting itself keeps the rotation going until onStop or
                                    // onDestroyView removes the pending post.
                                    mHandler.postDelayed(mRunnable, 20000)
                                }
                                mHandler.postDelayed(mRunnable, 1000)


                            }
                        }
                    }
                }

            }

            override fun onFailure(call: Call<AddsModel>, t: Throwable) {
                // The toast is skipped when the view is already gone, matching the guard in
                // onResponse.
                if (view != null) Toast.makeText(activity, "Quelque chose a mal tourné ...", Toast.LENGTH_SHORT).show()
            }

        })
    }
    /**
     * Fetches the ministers, appends them to ministerslist, toggles between the list and the
     * no_item text, and installs the adapter with its click handling.
     */
    private fun get_ministers() {
        dialog.setMessage("Loading please wait...")
        dialog.setCancelable(false)
        // The progress dialog appears only if the fragment is already added and visible at this
        // moment; the dismiss calls below run either way.
        if (isAdded && isVisible && getUserVisibleHint()) {
            dialog.show()
        }
        val call = ApiClient.GETCLIENT().create(ApiResponse::class.java)
        call.get_ministers().enqueue(object : Callback<MinistersModel> {

            override fun onResponse(call: Call<MinistersModel>, response: Response<MinistersModel>) {

                val gson = Gson()
                val json = gson.toJson(response.body())
                Log.d("check resp",response.toString())
                if (response.isSuccessful) {
                    val model = gson.fromJson(json, MinistersModel::class.java)
                    val response = model.response
                    val msg = model.message


                    // A missing or non-101 code counts as a failure, and the server's message is
                    // shown as a toast when the view still exists.
                    if (response==null || response !=101){
                        dialog.dismiss()
                        if (view!=null)
                        {
                            Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
                        }
                    }else {
                        // Without a view the reply is dropped, and the progress dialog is then
                        // left open on this branch.
                        if(view!=null)
                        {
                            // Items are appended, not replaced, so calling this twice on the same
                            // view would list each minister twice.
                            for (result in 0 until model.data.size) {
                                ministerslist?.add(model.data.get(result))
                            }
                           // An empty data list shows the no_item text and hides the list;
                           // otherwise the reverse.
                           if(model.data.size>0)
                           {
                               view!!.findViewById<TextView>(R.id.no_item).visibility= View.GONE
                               recyclerView?.visibility= View.VISIBLE
                           }
                           else
                           {
                               view!!.findViewById<TextView>(R.id.no_item).visibility= View.VISIBLE
                               recyclerView?.visibility= View.GONE
                           }
                            // the recycler view to show all the minisdters
                            dialog.dismiss()
                            // A new adapter is created on each successful reply and set on the
                            // RecyclerView below, replacing any earlier one.
                            adapter = MinstersAdapter(requireContext(),ministerslist, object : CustomListener{
                                override fun onItemClick(
                                    v: View?,
                                    catid: String?
                                ) {
                                    val fragment = ministerdetail_Fragment()
                                    val bundle = Bundle()
                                    // The adapter reports the position as a string, which is
                                    // parsed back to an index into ministerslist to get the
                                    // minister's id.
                                    bundle.putString("ministerid", ministerslist?.get(catid!!.toInt())?.ministerId)
                                    fragment.setArguments(bundle)
                                    val fragmentManager =
                                        activity?.supportFragmentManager
                                    val fragmentTransaction = fragmentManager?.beginTransaction()
                                    // Replacing main_container and adding to the back stack lets
                                    // the back button return to this list.
                                    fragmentTransaction?.replace(R.id.main_container, fragment)
                                        ?.addToBackStack("")
                                    fragmentTransaction?.commit()

                                }

                                // The adapter's no-argument click is not used on this screen.
                                override fun onItemClick() {}

                            })
                            // A grid with span count 1 lays items out in a single column.
                            val mLayoutManager = GridLayoutManager(requireContext(), 1)
                            recyclerView!!.setLayoutManager(mLayoutManager)
                            recyclerView!!.setNestedScrollingEnabled(false)
                            // The spacing decoration is built for one column with a 10dp gap,
                            // converted to pixels by dpToPx for the current screen.
                            recyclerView!!.addItemDecoration(
                                GridSpacingItemDecoration(
                                    1,
                                    dpToPx(10),
                                    true
                                )
                            )
                            recyclerView!!.setItemAnimator(DefaultItemAnimator())
                            recyclerView!!.setAdapter(adapter)
                        }
                    }

                }
                else{
                    dialog.dismiss()
                    if(view!=null)
                    {
                        Toast.makeText(requireContext(), "Erreur", Toast.LENGTH_LONG).show()
                    }
                }

            }

            // Network or parse failure: the dialog is closed in every case, and the toast only
            // while the view exists.
            override fun onFailure(call: Call<MinistersModel>, t: Throwable) {
                dialog.dismiss()
                if(view!=null)
                {
                    Toast.makeText(requireContext(), "Quelque chose a mal tourné ...", Toast.LENGTH_SHORT).show()
                }
            }
        })
    }
    /**
     * Preparing albums data
     */


    private fun prepareAlbums() {
        // Every cover uses the same drawable, so the index chosen below does not change the image.
        val covers = intArrayOf(
            R.drawable.img_minsters,
            R.drawable.img_minsters,
            R.drawable.img_minsters,
            R.drawable.img_minsters
        )

        var album = Album("True Romance", 13, covers[0])
        albumList!!.add(album)

        album = Album("Xscpae", 8, covers[1])
        albumList!!.add(album)

        album = Album("Maroon 5", 11, covers[2])
        albumList!!.add(album)

        album = Album("Born to Die", 12, covers[3])
        albumList!!.add(album)

        album = Album("Born to Die", 13, covers[3])
        albumList!!.add(album)

        album = Album("Born to Die", 14, covers[3])
        albumList!!.add(album)

        album = Album("Born to Die", 15, covers[3])
        albumList!!.add(album)

        album = Album("Born to Die", 16, covers[3])
        albumList!!.add(album)

        album = Album("Maroon 5", 11, covers[2])
        albumList!!.add(album)

        album = Album("Born to Die", 12, covers[3])
        albumList!!.add(album)

        album =
            Album("Born to Die", 13, covers[3])
        albumList!!.add(album)

        album = Album("Born to Die", 14, covers[3])
        albumList!!.add(album)

        album = Album("Born to Die", 15, covers[3])
        albumList!!.add(album)

        album = Album("Born to Die", 16, covers[3])
        albumList!!.add(album)

        // Throws if called before get_ministers has created the adapter, because of the !! here.
        adapter!!.notifyDataSetChanged()
    }

    /**dpToPx
     * Converting dp to pixel
     */
    fun dpToPx(dp: Int): Int {
        // applyDimension multiplies dp by the display density; at density 2.0, dpToPx(10) returns
        // 20, and at 1.5 it returns 15 after rounding.
        val r = resources
        return Math.round(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp.toFloat(),
                r.displayMetrics
            )
        )
    }
    override fun onStop() {
        super.onStop()

        if (check)
        {
            // Removal happens only after the runnable has run at least once; a first post still
            // pending is left to onDestroyView.
            mHandler.removeCallbacks(mRunnable)
        }
    }

    // A rotation scheduled less than a second before the screen was left has not set check yet.
    override fun onDestroyView() {
        super.onDestroyView()
        // Guarded because mRunnable exists only when get_ads took the rotating branch.
        if (::mRunnable.isInitialized) mHandler.removeCallbacks(mRunnable)
    }
}
