/*
 * Fetches a list of embassies from a REST service, shows it in a single-column list, and then
 * loads ads for the same screen. onCreateView switches the host activity to its secondary toolbar
 * and passes the text after the first "=" of the "link" argument to get_embacies. get_embacies
 * fills albumList, binds EmbaciesAdapter and opens Embacy_detail_Fragment on tap; each of its
 * outcomes calls get_adds while the view exists. get_adds shows a bottom banner and possibly one
 * interstitial dialog, and with larger ad counts it rotates banners through mHandler every 20
 * seconds. onStop and onDestroyView remove pending rotation posts.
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
import android.view.Gravity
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
import com.zenvavik.rdcinfo.Activities.Adapters.EmbaciesAdapter
import com.zenvavik.rdcinfo.Activities.Datamodel13.AddsModel
import com.zenvavik.rdcinfo.Activities.Datamodel7.Datum
import com.zenvavik.rdcinfo.Activities.Datamodel7.EmbaciesModel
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

/**
 * Holds the list state, the two dialogs and the banner rotation timer, all owned by this fragment
 * instance and rebuilt whenever its view is created.
 */
class embacies_Fragment : Fragment() {

    internal var recyclerView: RecyclerView? = null
    internal var adapter: EmbaciesAdapter? = null
    /**
     * Every Datum from a successful reply is appended here, and adapter positions index into this
     * list to find the tapped embassy.
     */
    internal var albumList: MutableList<Datum>? = null
    private var embacies_list: List<Datum>? = null
    /**
     * Keeps the whole "link" argument, while only the part after its first "=" is sent to the
     * service.
     */
    var url = ""
    /**
     * Created in onCreateView before get_embacies runs, because get_embacies configures and may
     * show it straight away.
     */
    lateinit var dialog :ProgressDialog
    internal lateinit var btn_menu : ImageView
    internal lateinit var btn_back : ImageView
    /**
     * Posts mRunnable on the thread that created it, which is the main thread because onCreateView
     * runs there.
     */
    internal lateinit var mHandler: Handler
    /**
     * Assigned only in the rotation branch of get_adds, so code outside that branch must check
     * isInitialized or check before touching it.
     */
    internal lateinit var mRunnable: Runnable
    /**
     * Becomes true the first time the rotation runnable runs, which also proves mRunnable has been
     * assigned.
     */
    var check=false
    /**
     * Interstitial ad dialog, replaced each time dialogueaddforintersetial runs; the Glide
     * callbacks and the close button act on whichever dialog it holds at that moment.
     */
    lateinit var dialog2: Dialog
    /**
     * Sets up the toolbar and drawer, starts the embassy request and returns the inflated layout,
     * while the list itself is filled later in the request callback.
     */
    @SuppressLint("WrongConstant")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_embacies_, container, false)


        // The home toolbar is hidden and the secondary bar shown, because the back and menu
        // buttons wired below live in that secondary bar.
        activity?.findViewById<Toolbar>(R.id.toolbar_home)?.visibility= View.GONE
        activity?.findViewById<LinearLayout>(R.id.toolbar_others)?.visibility= View.VISIBLE
        activity?.findViewById<TextView>(R.id.txt_title)?.text= "Embassies"
        val bundle=this.arguments
        dialog= ProgressDialog(requireContext())
        if (bundle != null) {
            url = bundle.getString("link")!!
            // The request is enqueued here, but albumList and recyclerView are assigned only
            // below; this works because Retrofit delivers the callback later on the main thread,
            // after onCreateView has returned.
            get_embacies(url.substringAfter("="))
            // The title is optional, so the heading keeps its layout text when "titleofemb" is
            // absent.
            if(bundle.containsKey("titleofemb")){
                val title=bundle.getString("titleofemb")
            view.findViewById<TextView>(R.id.textofembtitle).text=title}
        }

        // The cast throws ClassCastException if the layout's recycler_view id belongs to another
        // view type.
        recyclerView = view.findViewById<View>(R.id.recycler_view) as RecyclerView
        // Starts a fresh list each time the view is created, so returning from the detail screen
        // does not duplicate entries.
        albumList = ArrayList()
        mHandler= Handler()
        // Locking the drawer closed stops swipes from opening it; the menu button below opens it
        // explicitly on the END side.
        activity?.findViewById<DrawerLayout>(R.id.drawer_layout)?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        // The !! throws if the activity is detached or its toolbar_others bar has no btn_back or
        // btn_menu.
        btn_back = activity?.findViewById<LinearLayout>(R.id.toolbar_others)?.findViewById<ImageView>(R.id.btn_back)!!
        btn_menu = activity?.findViewById<LinearLayout>(R.id.toolbar_others)?.findViewById<ImageView>(R.id.btn_menu)!!
        btn_menu.setOnClickListener {
            activity?.findViewById<DrawerLayout>(R.id.drawer_layout)?.openDrawer(Gravity.END)
        }
        btn_back.setOnClickListener {
            // Back goes through the activity, so the fragment back stack pops this screen after a
            // detail screen returns to it.
            activity?.onBackPressed()
        }
        return view
    }
    /**
     * Converts density-independent pixels to pixels with the display metrics and rounds the
     * result; at density 2.0, 8 dp gives 16 px, and the 0 used below stays 0.
     */
    internal fun dpToPx(dp: Int): Int {
        val r = getResources()
        val px = Math.round(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp.toFloat(), r.getDisplayMetrics()
            )
        )
        return px
    }
    /**
     * Requests embassies of type eType, fills albumList and binds the adapter on success, or shows
     * the empty text and a toast otherwise.
     */
    private fun get_embacies(eType: String)  {
       dialog.setMessage("Loading please wait...")
       dialog.setCancelable(false)
        // When called from onCreateView the fragment's view is not yet set, so isVisible() is
        // false and the progress dialog is not shown on that call.
        if (isAdded() && isVisible() && getUserVisibleHint()) {
            dialog.show()
        }
        val apiResponses = ApiClient.GETCLIENT().create(ApiResponse::class.java)
        val response = apiResponses.get_embacies(eType)
        response.enqueue(object: Callback<EmbaciesModel> {
            override fun onResponse(
                call: Call<EmbaciesModel>,
                response: Response<EmbaciesModel>
            ) {
                val gson  = Gson()
                // The body is turned into JSON and parsed back, so the code below reads a separate
                // EmbaciesModel built from that JSON.
                val json = gson.toJson(response.body())
                Log.d("check resp",response.toString())
                if(response.isSuccessful) {
                    val embacies =  gson.fromJson(json ,EmbaciesModel::class.java)
                    val status = embacies.response
                    val message = embacies.message
                    // Only response code 101 fills the list; any other code shows the empty text
                    // and the server's message.
                    if (status!= null && status == 101) {
                         // A reply that arrives after the view was destroyed is ignored, so
                         // requireView() below cannot throw.
                         if (view != null) {
                         val size = embacies.data.size
                                for (i in 0 until size) {
                                    albumList?.add(embacies.data[i])
                                }
                             // A reply with zero items hides the list container and shows the
                             // no-embassy text in its place.
                             if (size>0){
                                 requireView().findViewById<TextView>(R.id.txtnoembacy).visibility=View.GONE
                                 requireView().findViewById<LinearLayout>(R.id.layoflistemacies).visibility=View.VISIBLE
                             }else{
                                 requireView().findViewById<TextView>(R.id.txtnoembacy).visibility=View.VISIBLE
                                 requireView().findViewById<LinearLayout>(R.id.layoflistemacies).visibility=View.GONE
                             }
                                dialog.dismiss()
                                if(dialog.isShowing){
                                    dialog.dismiss()
                                }
                                // Ads are requested only after the embassy reply, so ad loading
                                // never competes with the list request.
                                get_adds()
                                adapter = EmbaciesAdapter(requireContext(), albumList, object :
                                    CustomListener {
                                    override fun onItemClick() {}
                                    // catid carries the tapped position as text; "2" selects the
                                    // third item's embassy id, and a null or non-numeric value
                                    // throws.
                                    override fun onItemClick(v: View?, catid: String?) {
                                        val fragment = Embacy_detail_Fragment()
                                        val bundle = Bundle()
                                        bundle.putString("emb_id", albumList?.get(catid?.toInt()!!)?.getEmbassyId())
                                        fragment.arguments = bundle
                                        // Replacing main_container with a back stack entry lets
                                        // back return here, which recreates this view and requests
                                        // the list again.
                                        activity?.supportFragmentManager?.beginTransaction()?.replace(R.id.main_container, fragment)?.addToBackStack("")?.commit()
                                    }
                                })
                            // A grid with span count 1 lays items out as a single vertical column.
                            val mLayoutManager: RecyclerView.LayoutManager = GridLayoutManager(requireContext(), 1)
                             recyclerView!!.setLayoutManager(mLayoutManager)
                             recyclerView!!.setNestedScrollingEnabled(false)
                             // Each successful reply adds another spacing decoration with 0 px
                             // spacing and edges included.
                             recyclerView!!.addItemDecoration(GridSpacingItemDecoration(1, dpToPx(0), true))
                             recyclerView!!.setItemAnimator(DefaultItemAnimator())
                             recyclerView!!.setAdapter(adapter)
                        }

                    } else {
                        // A non-101 code still triggers the ad request and shows the message the
                        // server sent.
                        dialog.dismiss()
                        if (view != null) {
                            get_adds()
                            requireView().findViewById<TextView>(R.id.txtnoembacy).visibility=View.VISIBLE
                            requireView().findViewById<LinearLayout>(R.id.layoflistemacies).visibility=View.GONE
                        Toast.makeText(requireContext(),message,Toast.LENGTH_SHORT).show() }
                    }
                }else {
                    // A non-2xx HTTP status is handled like an empty list, with a generic error
                    // toast.
                    dialog.dismiss()
                    if (view != null) {
                        get_adds()
                        requireView().findViewById<TextView>(R.id.txtnoembacy).visibility=View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.layoflistemacies).visibility=View.GONE
                    Toast.makeText(requireContext(), "Erreur", Toast.LENGTH_LONG).show()
                    }
                }
            }
            override fun onFailure(call: Call<EmbaciesModel>, t: Throwable) {
                // A network or parsing failure dismisses the dialog before the view check, so the
                // dialog is closed even when the view is gone.
                dialog.dismiss()
                if(view != null){
                    get_adds()
                    requireView().findViewById<TextView>(R.id.txtnoembacy).visibility=View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.layoflistemacies).visibility=View.GONE
                    Toast.makeText(requireContext(),"Quelque chose a mal tourné ...",Toast.LENGTH_SHORT).show()
                }
            }
        })
    }
    /**
     * Shows a full-screen dialog with an ad image that opens weburl when tapped. It closes on a
     * load failure, 5 seconds after the image loads, or when the cross is pressed; an empty addurl
     * loads nothing and leaves the dialog open.
     */
    fun dialogueaddforintersetial(addurl: String, weburl:String) {
        dialog2 = Dialog(requireContext())
        dialog2!!.getWindow()
            .setBackgroundDrawableResource(R.color.colorPrimary);
        dialog2!!.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog2!!.setContentView(R.layout.dialogueforadd);
        val btn_cross = dialog2.findViewById<ImageView>(R.id.btn_cross);
        val image = dialog2.findViewById<ImageView>(R.id.adimage);

        btn_cross.setOnClickListener {

            dialog2!!.dismiss()
        }
        if (!addurl.equals("")) {
            if (addurl.contains("http://adserver.example/")) {
                Glide.with(requireContext()).load(addurl).listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // On a failed load the dialog closes at once instead of showing an empty
                        // frame.
                        if (dialog2.isShowing()) {
                            dialog2.dismiss();
                        }
                        return false;
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Glide calls this on the main thread, so this Handler schedules the 5
                        // second auto-close there.
                        Handler().postDelayed(object : Runnable {
                            override fun run() {
                                if (dialog2.isShowing()) {
                                    dialog2.dismiss();
                                }
                            }

                        }, 5000)
                        // Returning false lets Glide put the drawable into the image view itself.
                        return false;
                    }

                })

                    .into(image);
            } else {
                Glide.with(requireContext()).load("http://adserver.example/" + addurl)
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            if (dialog2.isShowing()) {
                                dialog2.dismiss();
                            }
                            return false;
                        }

                        override fun onResourceReady(
                            resource: Drawable?,
                            model: Any?,
                            target: Target<Drawable>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            Handler().postDelayed(object : Runnable {
                                override fun run() {
                                    if (dialog2.isShowing()) {
                                        dialog2.dismiss();
                                    }
                                }

                            }, 5000)
                            return false;
                        }

                    })

                    .into(image);
            }
        }


        // Tapping the ad opens links_webviewMainActivity with weburl under the "linkurl" key.
        image.setOnClickListener {
            val intent = Intent(requireActivity(), links_webviewMainActivity::class.java)
            intent.putExtra("linkurl", weburl)
            startActivity(intent);
        }
        // The window attributes are copied, widened to fill the screen and set back before show()
        // so the dialog opens full-screen.
        val windowManager = WindowManager.LayoutParams();
        windowManager.copyFrom(dialog2.getWindow()?.getAttributes());
        windowManager.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowManager.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog2.getWindow()?.setAttributes(windowManager);

        dialog2.show();
    }
    /**
     * Fetches the ads for the "embassies" placement and picks a display mode from the counts of
     * banners and interstitials.
     */
    internal fun get_adds() {
        val apiResponses = ApiClient.GETCLIENT().create(ApiResponse::class.java)
        val response = apiResponses.get_adds("embassies")
        response.enqueue(object: Callback<AddsModel> {
            @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
            override fun onResponse(call: Call<AddsModel>, response: Response<AddsModel>) {
                // The reply can come after the screen was left, when its views are gone.
                if (view == null) return
                val gson  = Gson()
                val json = gson.toJson(response.body())
                Log.d("check resp",response.toString())
                if(response.isSuccessful) {
                    val addsModel=gson.fromJson(json, AddsModel::class.java)
                    val status = addsModel.response
                    if(status != null && status== 101){
                        // counterformultipleadsbottom ends equal to bannerlength, because the loop
                        // below adds one per banner.
                        val bannerlength= addsModel.data.getBanner().size
                        val interstitiallength=addsModel.data.getInterstitial().size
                        var counterformultipleadsbottom = 0;
                        for (i in 0 until bannerlength) {
                            counterformultipleadsbottom++;
                        }
                        // (0,0) shows nothing. Pairs where each count is at most 1, for example
                        // (1,0), (0,1) or (1,1), use the static branch. Any count of 2 or more,
                        // such as 2 banners with no interstitial, goes to the rotating branch.
                        if(bannerlength==0 && interstitiallength==0){
                            // nothing to show
                        }else  if((bannerlength==1 && interstitiallength==1)||(bannerlength==0 && interstitiallength==1)||(bannerlength==1 && interstitiallength==0)){
                            // The flag in shared_class is set before the dialog opens, so later ad
                            // replies skip the interstitial while the flag stays true.
                            if(interstitiallength==1 && shared_class.embassiesadd!=true){
                                shared_class.embassiesadd=true
                                dialogueaddforintersetial(addsModel.data.getInterstitial().get(0).getAdImageUrl(),addsModel.data.getInterstitial().get(0).getAdUrl())
                            }
                            if(bannerlength==1) {
                                // With an empty image URL nothing is loaded, but the banner view
                                // is still made visible and clickable below.
                                if (!addsModel.data.getBanner().get(0).getAdImageUrl().equals("")) {
                                    if (addsModel.data.getBanner().get(0).getAdImageUrl()
                                            .contains("http://adserver.example/")
                                    ) {

                                        Glide.with(requireContext()).load(
                                            addsModel.data.getBanner()
                                                .get(0).getAdImageUrl()
                                        )
                                            .into(requireView().findViewById<ImageView>(R.id.adViewbottom));
                                    } else {

                                        Glide.with(requireContext()).load(
                                            "http://adserver.example/" + addsModel.data.getBanner()
                                                .get(0).getAdImageUrl()
                                        )
                                            .into(requireView().findViewById<ImageView>(R.id.adViewbottom));
                                    }
                                }
                                // The banner click opens the banner's ad URL in the web view
                                // activity.
                                requireView().findViewById<ImageView>(R.id.adViewbottom).visibility = View.VISIBLE
                                requireView().findViewById<ImageView>(R.id.adViewbottom)
                                    .setOnClickListener {
                                        val intent = Intent(
                                            requireActivity(),
                                            links_webviewMainActivity::class.java
                                        )
                                        intent.putExtra(
                                            "linkurl",
                                            addsModel.data.getBanner().get(0).getAdUrl()
                                        )
                                        startActivity(intent);
                                    }
                            }
                            // With exactly one banner this loop runs once for index 0 and sets the
                            // same image, visibility and click target as the block above.
                            if(counterformultipleadsbottom==1){
                                for (i in 0 until bannerlength) {
                                    if (!addsModel.data.getBanner().get(i).getAdImageUrl().equals("")) {
                                        if (addsModel.data.getBanner().get(i).getAdImageUrl()
                                                .contains("http://adserver.example/")
                                        ) {

                                            Glide.with(requireContext())
                                                .load(addsModel.data.getBanner()
                                                    .get(i).getAdImageUrl())
                                                .into(requireView().findViewById<ImageView>(R.id.adViewbottom));
                                        } else {
                                            Glide.with(requireContext()).load(
                                                "http://adserver.example/" + addsModel.data.getBanner()
                                                    .get(i).getAdImageUrl()
                                            )
                                                .into(requireView().findViewById<ImageView>(R.id.adViewbottom));
                                        }
                                    }
                                    requireView().findViewById<ImageView>(R.id.adViewbottom).setVisibility(
                                        View.VISIBLE
                                    )
                                    requireView().findViewById<ImageView>(R.id.adViewbottom)
                                        .setOnClickListener {
                                            val intent = Intent(
                                                requireActivity(),
                                                links_webviewMainActivity::class.java
                                            )
                                            intent.putExtra(
                                                "linkurl",
                                                addsModel.data.getBanner().get(i).getAdUrl()
                                            )
                                            startActivity(intent)
                                        }
                                }
                            }
                    }else{
                            // Each run picks a banner, shows the interstitial if the flag allows,
                            // rebinds the click target and schedules the next run, so the banner
                            // rotates for as long as posts are not removed.
                            mRunnable= object: Runnable {
                                override public fun run() {
                                    check=true
                                    var randomforb = 0;
                                    // The random index lies in [0, banner count); with 3 banners
                                    // it is 0, 1 or 2, and with 0 or 1 banners it stays 0.
                                    if (counterformultipleadsbottom > 1) {
                                        randomforb = ThreadLocalRandom.current().nextInt(0, counterformultipleadsbottom);
                                    }
                                    // With no banners the banner view is left untouched, so only
                                    // the interstitial part of the run takes effect.
                                    if (addsModel.data.getBanner().size > 0) {
                                        if (!addsModel.data.getBanner().get(randomforb).getAdImageUrl()
                                                .equals("")
                                        ) {
                                            if (addsModel.data.getBanner().get(randomforb)
                                                    .getAdImageUrl()
                                                    .contains("http://adserver.example/")
                                            ) {

                                                Glide.with(requireContext()).load(
                                                    addsModel.data.getBanner()
                                                        .get(randomforb).getAdImageUrl()
                                                )
                                                    .into(requireView().findViewById<ImageView>(R.id.adViewbottom));
                                            } else {
                                                Glide.with(requireContext()).load(
                                                    "http://adserver.example/" + addsModel.data.getBanner()
                                                        .get(randomforb).getAdImageUrl()
                                                )
                                                    .into(requireView().findViewById<ImageView>(R.id.adViewbottom));
                                            }
                                            requireView().findViewById<ImageView>(R.id.adViewbottom)
                                                .setVisibility(View.VISIBLE)
                                        }
                                    }

                                    if (addsModel.data.getInterstitial().size > 0) {
                                        if(shared_class.embassiesadd!=true){
                                            shared_class.embassiesadd=true
                                            dialogueaddforintersetial(
                                                addsModel.data.getInterstitial().get(0)
                                                    .getAdImageUrl(),
                                                addsModel.data.getInterstitial().get(0).getAdUrl()
                                            )
                                        }
                                    }
                                    // The listener captures this run's randomforb, so a tap opens
                                    // the banner currently shown.
                                    requireView().findViewById<ImageView>(R.id.adViewbottom)
                                        .setOnClickListener {
                                            val intent = Intent(
                                                requireActivity(),
                                                links_webviewMainActivity::class.java
                                            )
                                            intent.putExtra(
                                                "linkurl",
                                                addsModel.data.getBanner().get(randomforb).getAdUrl()
                                            )
                                            startActivity(intent)
                                        }
                                    // Runs repeat every 20000 ms until onStop or onDestroyView
                                    // removes the pending post.
                                    mHandler.postDelayed(mRunnable, 20000)
                                }
                            }
                            // The first rotation runs 1 second after the ad reply arrives.
                            mHandler.postDelayed(mRunnable, 1000)
                     }
                    }
                }
            }
            override fun onFailure(call: Call<AddsModel>, t: Throwable) {
                // The same view check as in onResponse keeps the toast from showing after the
                // screen has been left.
                if (view == null) return
                Toast.makeText(getActivity(), "Quelque chose a mal tourné ...", Toast.LENGTH_SHORT).show()
            }
        })

    }

    /**
     * Stops banner rotation when the fragment is no longer visible to the user.
     */
    override fun onStop(){
        super.onStop()
        // Once check is true, mRunnable is assigned, so removeCallbacks cannot hit an
        // uninitialized lateinit property.
        if(check)
        {
            mHandler.removeCallbacks(mRunnable)
        }
    }

    // A rotation scheduled less than a second before the screen was left has not set check yet.
    override fun onDestroyView() {
        super.onDestroyView()
        // Reading mRunnable before it has been assigned would throw
        // UninitializedPropertyAccessException, and it is assigned only when the ad reply needs
        // rotation.
        if (::mRunnable.isInitialized) mHandler.removeCallbacks(mRunnable)
    }


    }
