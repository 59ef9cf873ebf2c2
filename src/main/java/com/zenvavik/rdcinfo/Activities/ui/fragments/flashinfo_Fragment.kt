/*
 * Builds a "Flash Info" screen with two tabs: a PDF shown in a WebView through the Google Docs
 * viewer, and a RecyclerView of videos, both from one API reply. onCreateView swaps the host
 * activity's toolbars, locks the drawer, wires the tabs and toolbar buttons, and starts
 * get_videosandpdf behind a blocking progress dialog. Every failure, and every reply that arrives
 * while the view still exists, then calls get_adds. The ad reply either fills a bottom banner
 * once, or schedules mRunnable on mHandler to rotate a random banner every 20 seconds, and it may
 * also open a full-screen interstitial dialog. shared_class.flash_infoadd stops the interstitial
 * from opening again once set, and onStop and onDestroyView remove the rotation from the handler.
 */
package com.zenvavik.rdcinfo.Activities.ui.fragments

import android.annotation.SuppressLint
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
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
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.zenvavik.rdcinfo.Activities.Adapters.CustomListener
import com.zenvavik.rdcinfo.Activities.Adapters.CustomListenerdisplaychange
import com.zenvavik.rdcinfo.Activities.Adapters.videoadapterAdapter
import com.zenvavik.rdcinfo.Activities.Datamodel13.AddsModel
import com.zenvavik.rdcinfo.Activities.Rest.ApiClient
import com.zenvavik.rdcinfo.Activities.Rest.ApiResponse
import com.zenvavik.rdcinfo.Activities.datamodel14.FlashinfoModel
import com.zenvavik.rdcinfo.Activities.datamodel14.Video
import com.zenvavik.rdcinfo.Activities.shared_class
import com.zenvavik.rdcinfo.Activities.ui.activities.links_webviewMainActivity
import com.zenvavik.rdcinfo.R

import java.util.concurrent.ThreadLocalRandom

import retrofit2.Call
import retrofit2.Callback

/**
 * Implements the PDF library's page-change and load-complete listeners so that displayFromAsset
 * can pass this fragment to the PDFView builder as both callbacks.
 */
class flashinfo_Fragment : Fragment(), OnPageChangeListener, OnLoadCompleteListener {
    //on progress of pdf view
    override fun onPageChanged(page: Int, pageCount: Int) {
        // Keeps the latest page index so that a later displayFromAsset call reopens the document
        // at that page through defaultPage(pageNumber).
        pageNumber = page
    }

    /**
     * Zero-based page index reported by PDFView, and used as the starting page when a PDF is
     * loaded.
     */
    var pageNumber = 0
    var SAMPLE_FILE = "flashinfo.pdf"

    var pdfFileName = ""

    /**
     * Backs the video adapter: onCreateView replaces it with a new empty list, and the flash-info
     * reply appends each returned video to it.
     */
    private var videolist: MutableList<Video>? = null
    private var videoadapter: videoadapterAdapter? = null
    var cat_id: String = ""
    /**
     * lateinit, so it must be assigned before displayFromAsset runs, or the read throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var pdfView: PDFView
    /**
     * Interstitial ad dialog; dialogueaddforintersetial replaces it on each call, and its Glide
     * listeners and delayed dismissal read this field when they run.
     */
    lateinit var dialog2: Dialog
    /**
     * Non-cancelable loading dialog for the flash-info request; it is closed when the viewer page
     * finishes, when the first PDF address is empty, when there are no PDFs, on a non-101 code, on
     * an HTTP error, on a failure, and when the view is already gone.
     */
    lateinit var dialog: ProgressDialog
    /**
     * Created in onCreateView on the main thread, so the ad rotation it runs can touch views
     * directly.
     */
    private lateinit var mHandler: Handler
    /**
     * Assigned only when the ad reply takes the rotation path, which is why onDestroyView tests
     * isInitialized before removing it.
     */
    private lateinit var mRunnable: Runnable
    /**
     * Becomes true on the first run of the banner rotation; onStop removes the rotation only once
     * this is set.
     */
    var check = false

    /**
     * JavaScript is turned on below for the online document viewer, hence the lint suppression.
     */
    @SuppressLint("SetJavaScriptEnabled", "WrongConstant")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_flashinfo_, container, false)

        // A new progress dialog for each view, created before get_videosandpdf shows it a few
        // lines below.
        dialog = ProgressDialog(requireContext())


        //changing toolbar

        activity?.findViewById<Toolbar>(R.id.toolbar_home)?.visibility = View.GONE
        // The host activity shares one toolbar area: this screen hides the home toolbar and shows
        // the one with back and menu buttons, and onResume repeats this when the screen comes
        // back.
        activity?.findViewById<LinearLayout>(R.id.toolbar_others)?.visibility = View.VISIBLE
        activity?.findViewById<TextView>(R.id.txt_title)?.text="Flash Info."
        // A fresh list each time the view is built, so a rebuilt view does not append the same
        // videos twice.
        videolist = ArrayList()

        // Locked closed, the drawer cannot be swiped open here, while the menu button below still
        // opens it from code.
        activity?.findViewById<DrawerLayout>(R.id.drawer_layout)?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

        // The Google Docs viewer page needs JavaScript to render the PDF.
        view.findViewById<WebView>(R.id.pdfwebview).settings.javaScriptEnabled = true
        view.findViewById<WebView>(R.id.pdfwebview).settings.setSupportZoom(true)//enables zoom to web view

        // Handler() binds to the looper of the calling thread, which is the main thread during
        // onCreateView.
        mHandler = Handler()

        // Must follow the creation of dialog and mHandler: the request shows dialog at once, and
        // the ad reply it leads to may post to mHandler.
        get_videosandpdf()


        // The listener only fires when the tab changes, so the layout's own visibility settings
        // decide what shows first.
        view.findViewById<TabLayout>(R.id.tablayoutforflashinfo)!!.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {

                // Tab 0 shows the PDF area and hides the videos; any other tab does the opposite.
                if (requireView().findViewById<TabLayout>(R.id.tablayoutforflashinfo).selectedTabPosition == 0) {
                    requireView().findViewById<RelativeLayout>(R.id.layoutforpdf).visibility = View.VISIBLE
                    requireView().findViewById<RelativeLayout>(R.id.layoutofvideos).visibility = View.GONE

                } else {
                    requireView().findViewById<RelativeLayout>(R.id.layoutforpdf).visibility = View.GONE
                    requireView().findViewById<RelativeLayout>(R.id.layoutofvideos).visibility = View.VISIBLE
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }


        })


        // toolbar related work starts here
        this.btn_back = activity?.findViewById<LinearLayout>(R.id.toolbar_others)?.findViewById<ImageView>(R.id.btn_back) ?: throw NullPointerException()

        // Both buttons live in the activity's toolbar_others bar; if the activity lacks it or the
        // buttons, view creation stops with a NullPointerException.
        this.btn_menu = activity?.findViewById<LinearLayout>(R.id.toolbar_others)?.findViewById<ImageView>(R.id.btn_menu) ?: throw NullPointerException()

        // toolbar related work ends here

        btn_menu.setOnClickListener(object : View.OnClickListener {

            override fun onClick(view: View) {
                // Opens the drawer from its end edge, which is allowed from code even while
                // swiping is locked.
                activity?.findViewById<DrawerLayout>(R.id.drawer_layout)?.openDrawer(GravityCompat.END)

            }

        })

        btn_back.setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View) {
                // Hands the back action to the activity instead of leaving the screen directly.
                activity?.onBackPressed()

            }

        })


        return view
    }

    /**
     * Loads the given Uri into pdfView with vertical swiping, annotations drawn and a scroll
     * handle, starting at pageNumber, with this fragment receiving page changes and the
     * load-complete event.
     */
    private fun displayFromAsset(assetFileName: Uri) {

        pdfView.fromUri(assetFileName)
            .defaultPage(pageNumber)
            .enableSwipe(true)
            .swipeHorizontal(false)
            .onPageChange(this)
            .enableAnnotationRendering(true)
            .onLoad(this)
            .scrollHandle(DefaultScrollHandle(requireContext()))
            .load()
    }


    /**
     * Converts dp to pixels with the screen density and rounds the result, e.g. 3 dp at density
     * 1.5 gives 4.5, rounded to 5.
     */
    private fun dpToPx(dp: Int): Int {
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
     * Required by OnLoadCompleteListener; it does nothing with the page count.
     */
    override fun loadComplete(nbPages: Int) {

    }

    /**
     * Shows a full-screen ad dialog: the image is loaded from addurl, the dialog closes at once if
     * loading fails or 5 seconds after the image is ready, and tapping the image opens weburl in
     * links_webviewMainActivity. If addurl is empty, nothing is loaded and the dialog stays open
     * until the close button is tapped.
     */
    fun dialogueaddforintersetial(addurl: String, weburl: String) {

        // inflate and adjust layout
        dialog2 = Dialog(requireContext())
        // A Dialog has a window as soon as it is built, so the non-null assertion holds here.
        dialog2.window!!.setBackgroundDrawableResource(R.color.colorPrimary)
        // Must come before setContentView; Android rejects window feature requests once content
        // has been added.
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE)

        dialog2.setContentView(R.layout.dialogueforadd)
        val cross = dialog2.findViewById(R.id.btn_cross) as ImageView
        val ads = dialog2.findViewById(R.id.adimage) as ImageView


        cross.setOnClickListener { dialog2.dismiss() }

        // An empty image address skips loading but still shows the dialog.
        if (!addurl.equals("")) {

            //checking whether the url already contains the host
            if (addurl.contains("http://newsdesk.example/")) {

                // An address that already contains the host is used as it is.
                Glide.with(requireContext()).load(addurl)
                    .listener(object : RequestListener<Drawable> {
                        // Returning false lets Glide carry on with its own failure handling after
                        // the dialog is closed.
                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {

                            //dismiss the dialogue if dont able to load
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


                            // The dismissal runs 5000 ms after the image arrives, and the
                            // isShowing check skips it if the user already closed the dialog.
                            Handler().postDelayed(object : Runnable {
                                override fun run() {
                                    //dismiss the dialogue after 5 sec
                                    if (dialog2.isShowing) {
                                        dialog2.dismiss()
                                    }
                                }
                            }, 5000)
                            // false means Glide still places the drawable into the ads view.
                            return false
                        }

                    }).into(ads)

            } else {
                // A relative path gets the host prepended, e.g. "img/a.png" becomes the host
                // prefix followed by "img/a.png".
                Glide.with(requireContext()).load("http://newsdesk.example/" + addurl)
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {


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


                            Handler().postDelayed(object : Runnable {
                                override fun run() {
                                    if (dialog2.isShowing) {
                                        dialog2.dismiss()
                                    }
                                }
                            }, 5000)
                            return false
                        }

                    }).into(ads)
            }
        }

        // The click opens weburl whether or not the image has loaded.
        ads.setOnClickListener {


            val i = Intent (requireActivity(), links_webviewMainActivity::class.java)
            i.putExtra("linkurl", weburl)
            startActivity(i)

        }

        // Copies the current window attributes, then widens the dialog to fill the screen both
        // ways.
        val params = WindowManager.LayoutParams()
        params.copyFrom(dialog2.window!!.attributes)
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        dialog2.window!!.attributes = params
        // show comes last, after the content, the click handlers and the size are set.
        dialog2.show()

    }

    internal lateinit var btn_back: ImageView

    /**
     * Assigned in onCreateView from the activity toolbar, and used there for the drawer button.
     */
    private lateinit var btn_menu: ImageView

    /**
     * Fetches the ads for this screen and picks a path from the counts: at most one banner and one
     * interstitial gives a one-time fill, any other non-empty mix gives a repeating rotation, and
     * two empty lists give nothing.
     */
    internal fun get_adds() {


        //getting adds from api
        var apiResponse = ApiClient.GETCLIENT().create(ApiResponse::class.java)
        // "flash_info" tells the ad endpoint which screen is asking.
        val call = apiResponse.get_adds("flash_info")


        // The callback runs on the main thread, so it can update views directly; it returns at
        // once when the fragment has lost its view by then.
        call.enqueue(object : Callback<AddsModel> {
            // Only a lint marker; it adds no runtime check.
            @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
            override fun onResponse(call: Call<AddsModel>, response: retrofit2.Response<AddsModel>) {
                // view is the fragment's getView(), which is null once onDestroyView has run.
                if (view == null) return

                val gson = Gson()
                // The body goes back to JSON and is parsed again into a separate AddsModel.
                val jsonn = gson.toJson(response.body())


                Log.d("check resp", response.toString())
                if (response.isSuccessful) {
                    val model = gson.fromJson(jsonn, AddsModel::class.java)



                    // Only response code 101 leads to any ad being shown; other codes do nothing.
                    if (model.response != null && model.response == 101) {

                        //to get size of model
                        val i = model.data.banner.size
                        val interstetial = model.data.interstitial.size

                        var j = 0
                        var bannercount = 0
                        // Counts up to i, so bannercount always ends equal to the banner list
                        // size.
                        while (j < i) {
                            bannercount++
                            j++

                        }
                        // With no banners and no interstitials the reply changes nothing on
                        // screen.
                        if (i != 0 || interstetial != 0) {

                            //at most one banner and at most one interstitial
                            if (i == 1 && interstetial == 1 || i == 0 && interstetial == 1 || i == 1 && interstetial == 0) {

                                // The shared flag is set before the dialog opens, so the
                                // interstitial is shown only while shared_class.flash_infoadd is
                                // not already true.
                                if (interstetial == 1 && shared_class.flash_infoadd != true) {

                                    shared_class.flash_infoadd = true
                                    dialogueaddforintersetial(model.data.interstitial[0].adImageUrl, model.data.interstitial[0].adUrl)

                                }

                                // A single banner goes into adViewbottom, and a tap opens its
                                // adUrl.
                                if (i == 1) {

                                    if (!model.data.banner[0].adImageUrl.equals("")) {
                                        if (model.data.banner[0].adImageUrl.contains("http://newsdesk.example/")) {

                                            Glide.with(requireContext()).load(model.data.banner[0].adImageUrl)
                                                .into(requireView().findViewById<ImageView>(R.id.adViewbottom))
                                        } else {
                                            Glide.with(requireContext()).load("http://newsdesk.example/" + model.data.banner[0].adImageUrl)
                                                .into(requireView().findViewById<ImageView>(R.id.adViewbottom))
                                        }
                                    }
                                    // The banner view is made visible even when the image address
                                    // is empty.
                                    requireView().findViewById<View>(R.id.adViewbottom).visibility = View.VISIBLE
                                    requireView().findViewById<ImageView>(R.id.adViewbottom).setOnClickListener(
                                        View.OnClickListener { view ->

                                            val i = Intent (requireActivity(), links_webviewMainActivity::class.java)
                                            i.putExtra("linkurl", model.data.banner[0].adUrl)
                                            startActivity(i)


                                        })

                                }


                                // bannercount equals i here, so this loop covers the same single
                                // banner.
                                if (bannercount == 1) {

                                    for (k in 0 until i) {

                                        if (!model.data.banner[k].adImageUrl.equals("")) {
                                            if (model.data.banner[k].adImageUrl.contains("http://newsdesk.example/")) {

                                                Glide.with(requireContext()).load(model.data.banner[k].adImageUrl)
                                                    .into(requireView().findViewById<ImageView>(R.id.adViewbottom))
                                            } else {
                                                Glide.with(requireContext()).load("http://newsdesk.example/" + model.data.banner[k].adImageUrl)
                                                    .into(requireView().findViewById<ImageView>(R.id.adViewbottom))
                                            }
                                        }
                                        requireView().findViewById<View>(R.id.adViewbottom).visibility = View.VISIBLE
                                        requireView().findViewById<ImageView>(R.id.adViewbottom).setOnClickListener(
                                            View.OnClickListener { view ->

                                                val i = Intent (requireActivity(), links_webviewMainActivity::class.java)
                                                i.putExtra("linkurl", model.data.banner[k].adUrl)
                                                startActivity(i)


                                            })

                                    }
                                }


                            } else {

                                // shows a banner now and then again every 20 seconds
                                mRunnable = object : Runnable {
                                    // Rotation path, e.g. 3 banners with 0 interstitials, or 0
                                    // banners with 2 interstitials. Each run picks a banner, may
                                    // open interstitial 0, updates the click target and schedules
                                    // itself again.
                                    override fun run() {

                                        check=true
                                        // With a single banner the index stays 0, and with no
                                        // banners the banner step below is skipped.
                                        var bannerpos = 0
                                        //for random add num
                                        if (bannercount > 1) {

                                            // The upper bound is exclusive, so 3 banners give an
                                            // index of 0, 1 or 2.
                                            bannerpos = ThreadLocalRandom.current().nextInt(0, bannercount)

                                        }

                                        // Guards the case where only interstitials came back.
                                        if (model.data.banner.size > 0) {


                                            if (!model.data.banner[bannerpos].adImageUrl.equals("")) {

                                                //checking if url contains the host or not
                                                if (model.data.banner[bannerpos].adImageUrl.contains("http://newsdesk.example/")) {

                                                    Glide.with(requireContext()).load(model.data.banner[bannerpos].adImageUrl)
                                                        .into(requireView().findViewById<ImageView>(R.id.adViewbottom))
                                                } else {
                                                    Glide.with(requireContext()).load("http://newsdesk.example/" + model.data.banner[bannerpos].adImageUrl)
                                                        .into(requireView().findViewById<ImageView>(R.id.adViewbottom))
                                                }
                                                // Visibility changes only when the chosen banner has
                                                // an image address.
                                                requireView().findViewById<View>(R.id.adViewbottom).visibility = View.VISIBLE
                                            }

                                        }

                                        // Uses only the first interstitial, and the shared flag
                                        // limits it to a single showing.
                                        if (model.data.interstitial.size > 0 && shared_class.flash_infoadd != true) {
                                            shared_class.flash_infoadd = true
                                            dialogueaddforintersetial(model.data.interstitial[0].adImageUrl, model.data.interstitial[0].adUrl)

                                        }

                                        // Replaced on every run so that a tap follows the banner
                                        // chosen in this run through its captured bannerpos.
                                        requireView().findViewById<ImageView>(R.id.adViewbottom).setOnClickListener(
                                            View.OnClickListener { view ->


                                                val i = Intent (requireActivity(), links_webviewMainActivity::class.java)
                                                i.putExtra("linkurl", model.data.banner[bannerpos].adUrl)
                                                startActivity(i)


                                            })



                                        // Schedules the next run 20 seconds later, repeating until
                                        // onStop or onDestroyView removes the callbacks.
                                        mHandler.postDelayed(mRunnable, 20000)
                                    }
                                }

                                // The first rotation runs one second after the ad reply.
                                mHandler.postDelayed(mRunnable, 1000)


                            }
                        }

                    }


                }


            }

            // The toast appears only while the view exists.
            override fun onFailure(call: Call<AddsModel>, t: Throwable) {
                //call whenever it get fails
                if (view != null) Toast.makeText(
                    activity,
                    "Quelque chose a mal tourné ...",
                    Toast.LENGTH_SHORT
                ).show()

            }


        })
    }

    /**
     * Restores this screen's toolbar pair each time it returns to the foreground, before the base
     * onResume.
     */
    override fun onResume() {
        activity?.findViewById<Toolbar>(R.id.toolbar_home)?.visibility = View.GONE
        activity?.findViewById<LinearLayout>(R.id.toolbar_others)?.visibility = View.VISIBLE

        super.onResume()
    }

    /**
     * Stopping the screen ends the banner rotation; nothing restarts it on onStart, because only a
     * new ad reply schedules it.
     */
    override fun onStop() {
        super.onStop()
        if(check){
            mHandler.removeCallbacks(mRunnable)
        }
    }

    // A rotation scheduled less than a second before the screen was left has not set check yet.
    override fun onDestroyView() {
        super.onDestroyView()
        // removeCallbacks drops every pending post of this Runnable, so no rotation calls
        // requireView after the view is gone.
        if (::mRunnable.isInitialized) mHandler.removeCallbacks(mRunnable)
    }

    /**
     * Shows a non-cancelable loading dialog and fetches the flash-info data. On code 101 it loads
     * the first PDF into the WebView through the Google Docs viewer, fills videolist and attaches
     * a new adapter to the RecyclerView.
     */
    private fun get_videosandpdf() {

        //getting videos and pdf from api
        dialog.setMessage("Loading please wait...")
        // Not cancelable, so the back button cannot close it; only the callback paths below do.
        dialog.setCancelable(false)
        dialog.show()

        var apiResponse = ApiClient.GETCLIENT().create(ApiResponse::class.java)
        // The call runs asynchronously and its callbacks arrive on the main thread.
        val call = apiResponse.get_flashinfo()


        call.enqueue(object : Callback<FlashinfoModel> {
            @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
            override fun onResponse(call: Call<FlashinfoModel>, response: retrofit2.Response<FlashinfoModel>) {
                // The reply can come after the screen was left, when its views are gone.
                if (view == null) {
                    // The dialog is still closed, since it was opened on the activity and would
                    // otherwise stay up.
                    dialog.dismiss()
                    return
                }

                //setting response to adapter
                val gson = Gson()
                // Same JSON round trip as in get_adds, giving a separate FlashinfoModel.
                val jsonn = gson.toJson(response.body())

                Log.d("check resp", response.toString())
                if (response.isSuccessful) {

                    // Ads are requested before the reply is inspected, so they load whatever the
                    // response code is.
                    get_adds()
                    val model = gson.fromJson(jsonn, FlashinfoModel::class.java)

                    // Any code other than 101 goes to the else branch, which only closes the
                    // dialog.
                    if (model.response != null && model.response == 101) {

                        //checking size of pdf
                        if (model.data.pdfs.size > 0) {

                            //to check if pdf exist or not

                            requireView().findViewById<TextView>(R.id.nopdffound).visibility = View.GONE
                            // Only the first entry of the PDF list is displayed.
                            requireView().findViewById<WebView>(R.id.pdfwebview).visibility = View.VISIBLE

                            // When the first PDF address is empty nothing is loaded, so the
                            // loading dialog is closed here.
                            if(model.data.pdfs.get(0).flashInfoUrl.equals("")) dialog.dismiss()
                            if(!model.data.pdfs.get(0).flashInfoUrl.equals("")){

                                // A full address is wrapped as it is; a relative one is prefixed
                                // with the host first, and in both cases it becomes the url
                                // parameter of the embedded Google Docs viewer.
                                if(model.data.pdfs.get(0).flashInfoUrl.contains("http://newsdesk.example/")) {

                                    requireView().findViewById<WebView>(R.id.pdfwebview).loadUrl(
                                        "http://docs.google.com/gview?embedded=true&url=" + model.data.pdfs.get(0).flashInfoUrl
                                        )

                                    requireView().findViewById<WebView>(R.id.pdfwebview)
                                        .setWebViewClient(object : WebViewClient() {
                                            // On a load error the progress bar is hidden and an
                                            // offline message is loaded as inline HTML at 100%
                                            // text zoom; that page then finishes, which runs
                                            // onPageFinished and closes the dialog.
                                            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                                                requireView().findViewById<ProgressBar>(R.id.loadingprogress).visibility = View.GONE
                                                requireView().findViewById<WebView>(R.id.pdfwebview).loadData(
                                                    " <br> <br> <br> <br> <br> <br> <br> <br> <br> <br> <br><h3><center><i>Sorry network is not available</i></center></h3>",
                                                    "text/html",
                                                    "UTF-8"
                                                )
                                                requireView().findViewById<WebView>(R.id.pdfwebview).getSettings().setTextZoom(100)
                                                requireView().findViewById<WebView>(R.id.pdfwebview).getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR)

                                                super.onReceivedError(view, errorCode, description, failingUrl)
                                            }

                                            override fun onPageFinished(view: WebView, url: String) {
                                                super.onPageFinished(view, url)

                                                // Closes the loading dialog when the viewer page
                                                // finishes loading.
                                                dialog.dismiss()
                                            }

                                        })
                                }else{
                                    // Relative PDF path: the host is prepended before it is
                                    // wrapped in the viewer address.
                                    requireView().findViewById<WebView>(R.id.pdfwebview).loadUrl(
                                        "http://docs.google.com/gview?embedded=true&url="+"http://newsdesk.example/" + model.data.pdfs.get(0).flashInfoUrl
                                    )

                                    requireView().findViewById<WebView>(R.id.pdfwebview)
                                        .setWebViewClient(object : WebViewClient() {
                                            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                                                requireView().findViewById<ProgressBar>(R.id.loadingprogress).visibility = View.GONE
                                                requireView().findViewById<WebView>(R.id.pdfwebview).loadData(
                                                    " <br> <br> <br> <br> <br> <br> <br> <br> <br> <br> <br><h3><center><i>Sorry network is not available</i></center></h3>",
                                                    "text/html",
                                                    "UTF-8"
                                                )
                                                requireView().findViewById<WebView>(R.id.pdfwebview).getSettings().setTextZoom(100)
                                                requireView().findViewById<WebView>(R.id.pdfwebview).getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR)

                                                super.onReceivedError(view, errorCode, description, failingUrl)
                                            }

                                            override fun onPageFinished(view: WebView, url: String) {
                                                super.onPageFinished(view, url)

                                                dialog.dismiss()
                                            }

                                        })

                                }
                            }
                        }else
                        {   dialog.dismiss()
                            // No PDFs: the dialog closes, the placeholder text is shown and the
                            // WebView is hidden.
                            requireView().findViewById<TextView>(R.id.nopdffound).visibility = View.VISIBLE
                            requireView().findViewById<WebView>(R.id.pdfwebview).visibility = View.GONE
                        }


                        // Each returned video is appended to videolist, and the list view is
                        // switched on in every iteration.
                        val n = model.data.videos.size

                        for (i in 0..n - 1) {

                            requireView().findViewById<TextView>(R.id.no_item).visibility = View.GONE
                            requireView().findViewById<RecyclerView>(R.id.videoViewrv).visibility =
                                View.VISIBLE
                            if (videolist != null) {

                                videolist!!.add(model.data.videos[i])

                            }

                        }

                        // With no videos the empty-state text is shown instead of the list.
                        if (n == 0) {

                            requireView().findViewById<TextView>(R.id.no_item).visibility = View.VISIBLE
                            requireView().findViewById<RecyclerView>(R.id.videoViewrv).visibility =
                                View.GONE
                        }

                        // The first listener's callbacks do nothing, while the second one puts
                        // this screen's toolbar pair back whenever the adapter calls it.
                        videoadapter = videoadapterAdapter(requireContext(), videolist, object : CustomListener {
                            override fun onItemClick(v: View?, catid: String?) {

                            }

                            override fun onItemClick() {

                            }


                        }, object : CustomListenerdisplaychange {
                            override fun onItemClick() {
                                //restoring the toolbars
                                activity?.findViewById<Toolbar>(R.id.toolbar_home)?.visibility = View.GONE
                                activity?.findViewById<LinearLayout>(R.id.toolbar_others)?.visibility = View.VISIBLE
                            }

                        })


                        // The layout manager, animator and adapter are set on each 101 reply,
                        // giving a vertical list over videolist.
                        val mLayoutManager = LinearLayoutManager(requireContext())
                        requireView().findViewById<RecyclerView>(R.id.videoViewrv)!!.setLayoutManager(mLayoutManager)
                        requireView().findViewById<RecyclerView>(R.id.videoViewrv)!!.setItemAnimator(DefaultItemAnimator())
                        requireView().findViewById<RecyclerView>(R.id.videoViewrv)!!.setAdapter(videoadapter)


                    } else {
                        // A code other than 101 leaves the PDF and video areas as the layout
                        // defines them.
                        dialog.dismiss()
                    }


                } else {


                    // An unsuccessful HTTP status still triggers the ad request and closes the
                    // loading dialog.
                    get_adds()
                    dialog.dismiss()


                }


            }

            // A network failure still requests ads, shows a toast only while the view exists, and
            // always closes the loading dialog.
            override fun onFailure(call: Call<FlashinfoModel>, t: Throwable) {
                get_adds()
                //call whenever it get fails

                if (view != null) Toast.makeText(
                    activity,
                    "Quelque chose a mal tourné ...",
                    Toast.LENGTH_SHORT
                ).show()
                dialog.dismiss()
            }


        })
    }


}
