/*
 * Shows one minister's details on a screen that swaps the activity toolbar for a titled
 * back-and-menu bar, fetches the minister's data and this screen's ads through ApiClient, and
 * hands each response to a callback built with this fragment. It also hosts a Google map whose
 * readiness may come before or after that data; setmap_location and onMapReady meet through mMap
 * and mapLocation, so whichever runs second places the minister marker. Helpers build an email
 * dialog with a mailto intent, a full-screen ad dialog loaded with Glide, and a contact-insert
 * intent. mHandler and mRunnable carry scheduled ad work that onStop and onDestroyView cancel.
 */
package com.zenvavik.rdcinfo.Activities.ui.fragments

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.ContactsContract
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.zenvavik.rdcinfo.Activities.Adapters.partenersAdapter
import com.zenvavik.rdcinfo.Activities.Rest.ApiClient
import com.zenvavik.rdcinfo.Activities.Rest.ApiResponse
import com.zenvavik.rdcinfo.Activities.Service.GPSTracker
import com.zenvavik.rdcinfo.Activities.ui.activities.links_webviewMainActivity
import com.zenvavik.rdcinfo.R

import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

class ministerdetail_Fragment : Fragment(), OnMapReadyCallback{

    /**
     * Shared by dialogueforemail and dialogueaddforintersetial, and each call replaces it. The
     * Glide listeners read this field when they fire, so a delayed dismiss acts on whichever
     * dialog is stored at that moment.
     */
    lateinit var dialog2: Dialog
    /**
     * Filled from the "ministerid" argument in onCreateView. Without arguments, get_ministerdata
     * sends this default.
     */
    var ministerid="";
    var check = false;
    lateinit var gpsTracker:GPSTracker
    var lat:Double=0.0;
    var lng:Double=0.0;
    lateinit var partneradaapter: partenersAdapter;
    /**
     * Created on the main thread in onCreateView before get_adds is enqueued. onStop and
     * onDestroyView remove mRunnable from it.
     */
    lateinit var mHandler: Handler
    lateinit var mRunnable: Runnable
    internal lateinit var btn_back:ImageView;
    private lateinit var btn_menu: ImageView
    @SuppressLint("WrongConstant", "SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val root = inflater.inflate(R.layout.fragment_ministerdetail_, container, false)
        // These are views of the host activity, so the hidden toolbar, the shown bar and the title
        // stay as set here after this fragment leaves; nothing in this fragment restores them.
        activity?.findViewById<Toolbar>(R.id.toolbar_home)?.visibility=View.GONE
        activity?.findViewById<LinearLayout>(R.id.toolbar_others)?.visibility=View.VISIBLE
        activity?.findViewById<TextView>(R.id.txt_title)?.setText("Ministères");
        // The layout must contain a SupportMapFragment under R.id.map, or this unchecked cast
        // throws.
        val mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        // onMapReady runs later, so the map may still be null when minister data arrives.
        mapFragment.getMapAsync(this)
        gpsTracker=GPSTracker(activity)
        if(arguments!=null){
            // The !! throws if a bundle is present but has no "ministerid" string.
            ministerid=requireArguments().getString("ministerid")!!
        }
        // Must run after ministerid is read, because get_ministerdata sends the field's current
        // value.
        get_ministerdata()
        mHandler = Handler()
        // mHandler is assigned just above, so the ad callback can use it however quickly the
        // response arrives.
        get_adds()
        // Both lookups end in !!, so a missing activity or toolbar_others bar throws here.
        btn_back=activity?.findViewById<LinearLayout>(R.id.toolbar_others)?.findViewById<ImageView>(R.id.btn_back)!!
        btn_menu=activity?.findViewById<LinearLayout>(R.id.toolbar_others)?.findViewById<ImageView>(R.id.btn_menu)!!
        btn_menu.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // Opens the drawer from the end edge, which is the right side in left-to-right
                // layouts.
                activity?.findViewById<DrawerLayout>(R.id.drawer_layout)?.openDrawer(Gravity.END)
            }

        })
        btn_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                activity?.onBackPressed();
            }

        })
        return root
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun get_ministerdata(){
        ApiClient.GETCLIENT().create(ApiResponse::class.java)
            .get_ministerdata(ministerid).enqueue(MinisterdataCallback(this))
    }
    /**
     * Shows a title-less dialog with the recipient prefilled. Send passes the typed subject and
     * message to email(), then closes the dialog.
     */
    fun dialogueforemail(toem:String){
        dialog2 = Dialog(requireContext())
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog2.setContentView(R.layout.dialogue_of_email);
        val sendemail = dialog2.findViewById(R.id.btnsend) as TextView
        val txttowho = dialog2.findViewById(R.id.edtto) as TextView
        val txtvsubject = dialog2.findViewById(R.id.edt_subject) as TextView
        val txtsmg = dialog2.findViewById(R.id.edt_msghere) as TextView
        txttowho.setText(toem);
        sendemail.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                email(requireContext(),toem,txtvsubject.text.toString(),txtsmg.text.toString())
                dialog2.dismiss()
            }

        })
        val params = WindowManager.LayoutParams()
        // A transparent window background lets the layout's own background and shape show.
        dialog2.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
        params.copyFrom(dialog2.window!!.attributes);
        // With a density of 2.0, 300 dp becomes 600 px through dpToPx.
        val widthInDp = 300;
        val widthInPixels = dpToPx(widthInDp);
        params.width = widthInPixels;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The width and height are applied after show().
        dialog2.show()
        dialog2.window!!.attributes = params;
    }
    private fun dpToPx(dp: Int): Int {
        val displayMetrics = resources.displayMetrics
        // applyDimension multiplies by the display density and Math.round rounds the result, so
        // 300 dp at density 1.5 gives 450 px.
        return Math.round( TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(),displayMetrics));
    }
    /**
     * Builds a mailto URI, adding the body only when a subject was added, because "&body" needs
     * the preceding "?subject". Uri.encode escapes the parts, so "a b" becomes "a%20b".
     * startActivity throws ActivityNotFoundException when no app handles ACTION_SENDTO.
     */
    fun email(context: Context, to: String, subject: String?, body: String?) {
        val mailTo = StringBuilder("mailto:" + Uri.encode(to))
        if (subject != null) {
            mailTo.append("?subject=" + Uri.encode(subject))
            if (body != null) {
                mailTo.append("&body=" + Uri.encode(body))
            }
        }
        val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.parse(mailTo.toString()))
        context.startActivity(emailIntent)
    }
    /**
     * Resources.getSystem() gives whole-display metrics, which do not depend on this fragment's
     * context or configuration.
     */
    fun getScreenWidth(): Int {
        return Resources.getSystem().getDisplayMetrics().widthPixels
    }

    fun getScreenHeight(): Int {
        return Resources.getSystem().displayMetrics.heightPixels
    }
    /**
     * Stays null until onMapReady; setmap_location checks it to decide whether to draw or to store
     * the place.
     */
    private var mMap: GoogleMap? = null
    /** The place given to setmap_location before the map was ready. */
    private var mapLocation: LatLng? = null
    override fun onMapReady(googleMap: GoogleMap) {

        mMap = googleMap
        // The device position, when there is a fix (GPSTracker gives 0.0 without one), is shown
        // until a minister location replaces the camera position.
        val here = GPSTracker(activity)
        if (here.latitude != 0.0 || here.longitude != 0.0) {
            val milan = LatLng(here.latitude, here.longitude)
            mMap!!.addMarker(MarkerOptions().position(milan).title("Your Location"))
            mMap!!.moveCamera(CameraUpdateFactory.newLatLng(milan))
            mMap!!.animateCamera(CameraUpdateFactory.zoomTo(17.toFloat()))
        }
        // A minister place that arrived first is drawn after the device marker, so the camera ends
        // on the minister.
        mapLocation?.let { setmap_location(it.latitude, it.longitude) }
    }
    /**
     * Shows an ad dialog that fills the screen. It closes on the cross, right away when the image
     * fails to load, or 5 seconds after the image appears. Tapping the image opens weburl in
     * links_webviewMainActivity.
     */
    fun dialogueaddforintersetial(addurl: String, weburl: String) {
        dialog2 = Dialog(requireContext())
        dialog2.getWindow()!!.setBackgroundDrawableResource(R.color.colorPrimary)
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE)

        dialog2.setContentView(R.layout.dialogueforadd);
        val btnimagview = dialog2.findViewById(R.id.btn_cross) as ImageView
        val imagview = dialog2.findViewById(R.id.adimage) as ImageView
        btnimagview.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                dialog2.dismiss()
            }

        })
        // With an empty addurl no image is requested, but the dialog still opens and stays until
        // the cross is tapped.
        if(addurl!=""){
            // A value that already holds the host prefix is loaded as a full URL. Any other value
            // is treated as a path under that host.
            if (addurl.contains("http://media-host.example/")) {
                Glide.with(requireContext())
                    .load(addurl)
                    .listener(object : RequestListener<Drawable?> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable?>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            if (dialog2.isShowing()) {
                                dialog2.dismiss()
                            }
                            // Returning false lets Glide go on with its normal failure handling
                            // for the target.
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable?,
                            model: Any?,
                            target: Target<Drawable?>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Posted to a new main-thread Handler, not mHandler, so the
                            // removeCallbacks calls in onStop and onDestroyView do not cancel this
                            // dismissal.
                            Handler().postDelayed(object : Runnable {
                                override fun run() {
                                    if (dialog2.isShowing()) {
                                        dialog2.dismiss()
                                    }
                                }
                            }, 5000)
                            // Returning false lets Glide put the drawable into imagview itself.
                            return false
                        }
                    })
                    .into(imagview)
            } else {
                Glide.with(requireContext())
                    .load("http://media-host.example/$addurl")
                    .listener(object : RequestListener<Drawable?> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable?>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            if (dialog2.isShowing()) {
                                dialog2.dismiss()
                            }
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable?,
                            model: Any?,
                            target: Target<Drawable?>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            Handler().postDelayed(object : Runnable {
                                override fun run() {
                                    if (dialog2.isShowing()) {
                                        dialog2.dismiss()
                                    }
                                }
                            }, 5000)
                            return false
                        }
                    })
                    .into(imagview)
            }
        }
        imagview.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                val it= Intent(requireActivity(),links_webviewMainActivity::class.java);
                // The destination activity reads the address under the "linkurl" key.
                it.putExtra("linkurl", weburl)
                startActivity(it)
            }

        })
        // Copies the window's current attributes and widens both dimensions to MATCH_PARENT before
        // show().
        val params = WindowManager.LayoutParams()
        params.copyFrom(dialog2.getWindow()!!.getAttributes())
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        dialog2.getWindow()!!.setAttributes(params)
        dialog2.show()
    }

    /**
     * Before the map is ready, only the most recent place is kept, and later calls overwrite it.
     * Once the map is ready, each call adds another marker and moves the camera to zoom 17.
     */
    fun setmap_location(lat:Double, lng:Double) {
        val miland = LatLng(lat, lng)
        if (mMap == null) {
            mapLocation = miland
            return
        }
        mMap!!.addMarker(MarkerOptions().position(miland).title("Minister location"))
        mMap!!.moveCamera(CameraUpdateFactory.newLatLng(miland))
        mMap!!.animateCamera(CameraUpdateFactory.zoomTo(17.toFloat()))
    }
    /**
     * Requests the ads for the "minister_details" placement. The callback gets this fragment, so
     * it can reach mHandler and the dialog helpers.
     */
    private fun get_adds(){
        ApiClient.GETCLIENT().create(ApiResponse::class.java)
            .get_adds("minister_details").enqueue(MinisterAdsCallback(this))
    }
    override fun onStop() {
        super.onStop()
        // mRunnable is lateinit and is only assigned when MinisterAdsCallback rotates several ads.
        // The check flag keeps onStop from reading it before then.
        if(check){
            mHandler.removeCallbacks(mRunnable)
        }
    }

    // A rotation scheduled less than a second before the screen was left has not set check yet.
    override fun onDestroyView() {
        super.onDestroyView()
        // The isInitialized test also covers a rotation runnable that exists before check is set.
        if (::mRunnable.isInitialized) mHandler.removeCallbacks(mRunnable)
    }
    /**
     * Does nothing unless both name and phone are non-null; email is passed even when null. Starts
     * the contacts insert screen through the given fragment.
     */
    fun saveContact(fragment: Fragment, name: String?, phone: String?, email:String?) {
        if (name != null && phone != null){
            val contact = Intent(ContactsContract.Intents.Insert.ACTION)
            contact.type = ContactsContract.Contacts.CONTENT_TYPE
            contact.putExtra(ContactsContract.Intents.Insert.NAME, name)
            contact.putExtra(ContactsContract.Intents.Insert.PHONE,phone)
            contact.putExtra(ContactsContract.Intents.Insert.EMAIL,email)
            fragment.startActivity(contact)
        }
    }
}
