/*
 * Shows the details of one governor. onCreateView inflates the layout, switches the host activity
 * to its secondary toolbar, reads the "governerid" argument and starts the request. The request's
 * GovernerDataCallback then fills the view and calls back into saveContact, dialogueforemail and
 * email. The fragment holds the device position fields gpsTracker, lat and lng, which that
 * callback overwrites. It also has map helpers that work once a GoogleMap is delivered to
 * onMapReady.
 */
package com.zenvavik.rdcinfo.Activities.ui.fragments

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.ContactsContract
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.zenvavik.rdcinfo.Activities.Adapters.partenersAdapter
import com.zenvavik.rdcinfo.Activities.Datamodel17.governerdetailModel
import com.zenvavik.rdcinfo.Activities.Rest.ApiClient
import com.zenvavik.rdcinfo.Activities.Rest.ApiResponse
import com.zenvavik.rdcinfo.Activities.Service.GPSTracker
import com.zenvavik.rdcinfo.R

import retrofit2.Call

class governers_detail_Fragment : Fragment(), OnMapReadyCallback {


    /**
     * Device coordinates that the callback writes from gpsTracker. A latitude of 0.0 is treated as
     * having no position.
     */
    var lat: Double = 0.0
    var lng: Double = 0.0
    lateinit var gpsTracker: GPSTracker
    private lateinit var mHandler: Handler
    private lateinit var mRunnable: Runnable
    /**
     * onStop reads mHandler and mRunnable only when check is true. Reading a lateinit property
     * before it has been set throws.
     */
    var check = false
    var governer_id: String = ""
    private lateinit var btn_menu: ImageView
    internal lateinit var btn_back: ImageView
    private var mMap: GoogleMap? = null
    private var partneradaapter: partenersAdapter? = null
    lateinit var dialog2: Dialog


    @SuppressLint("WrongConstant")
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View? {

        val view = inflater.inflate(R.layout.fragment_governer_detail_, container, false)
        activity?.findViewById<Toolbar>(R.id.toolbar_home)?.visibility = View.GONE
        activity?.findViewById<LinearLayout>(R.id.toolbar_others)?.visibility = View.VISIBLE
        activity?.findViewById<TextView>(R.id.txt_title)?.setText("Gouverneurs")

        gpsTracker = GPSTracker(activity)


        // When arguments exist, the "governerid" key must be present, because the !! throws
        // NullPointerException if it is missing.
        if (arguments != null) {
            var bundle = arguments
            if (bundle != null) {
                governer_id = bundle.getString("governerid")!!
            }
        }


        // Retrofit on Android delivers the callback on the main thread after this method has
        // returned, so by then fragment.view is set.
        get_governerdata()

        // Both lookups throw if the activity is gone or has no toolbar_others with these buttons.
        btn_back = activity?.findViewById<LinearLayout>(R.id.toolbar_others)?.findViewById<ImageView>(R.id.btn_back)!!
        btn_menu = activity?.findViewById<LinearLayout>(R.id.toolbar_others)?.findViewById<ImageView>(R.id.btn_menu)!!

        btn_menu.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                activity?.findViewById<DrawerLayout>(R.id.drawer_layout)?.openDrawer(GravityCompat.END)
            }
        })

        btn_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                activity?.onBackPressed()
            }
        })


        return view

    }

    private fun get_governerdata() {

        val api = ApiClient.GETCLIENT().create(ApiResponse::class.java)
        val response: Call<governerdetailModel> = api.get_governerdata(governer_id)
        response.enqueue(GovernerDataCallback(this))

    }


    /**
     * The contacts insert screen opens only when both name and phone are non-null. The email extra
     * is added even when it is empty or null. The activity is started from the fragment passed in.
     */
    fun saveContact(fragment: Fragment, name: String?, phone: String?, email: String?) {
        if (name != null && phone != null) {
            val intent = Intent(ContactsContract.Intents.Insert.ACTION)
            intent.type = ContactsContract.Contacts.CONTENT_TYPE
            intent.putExtra(ContactsContract.Intents.Insert.NAME, name)
            intent.putExtra(ContactsContract.Intents.Insert.PHONE, phone)
            intent.putExtra(ContactsContract.Intents.Insert.EMAIL, email)
            fragment.startActivity(intent)
        }
    }

    // Dialogue for the email
    fun dialogueforemail(toem: String) {
        // Each call creates a new dialog and replaces dialog2. The send button composes the mail
        // and then dismisses the dialog.
        dialog2 = Dialog(requireContext())
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog2.setContentView(R.layout.dialogue_of_email)
        val btnsend = dialog2.findViewById<TextView>(R.id.btnsend)
        val to = dialog2.findViewById<TextView>(R.id.edtto)
        val subject = dialog2.findViewById<TextView>(R.id.edt_subject)
        val msg = dialog2.findViewById<TextView>(R.id.edt_msghere)
        to.setText(toem)
        btnsend.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                email(requireContext(), toem, subject.text.toString(), msg.text.toString())
                dialog2.dismiss()
            }
        })
        var params = WindowManager.LayoutParams()
        dialog2.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The window's current attributes are copied first, so only width and height change. The
        // width becomes 300dp and the height wraps the content.
        params.copyFrom(dialog2.window!!.attributes)
        params.width = dpToPx(300)
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog2.show()
        dialog2.window!!.setAttributes(params)
    }

    /**
     * Converts dp to pixels using the display density and rounds to the nearest pixel. For
     * example, 300dp at density 2.625 gives 787.5, which rounds to 788.
     */
    private fun dpToPx(dp: Int): Int {
        return Math.round(
                TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        dp.toFloat(),
                        resources.displayMetrics
                )
        )
    }

    fun email(context: Context, to: String, subject: String?, body: String?) {

        // The address, subject and body are URI-encoded, so an '&' or '#' in them stays text.
        val mailto = "mailto:" + Uri.encode(to)
        val sb = StringBuilder(mailto)
        if (subject != null) {
            sb.append("?subject=" + Uri.encode(subject))
            // The body is only appended after a subject
            if (body != null) {
                sb.append("&body=" + Uri.encode(body))
            }
        }
        val uriString = sb.toString()
        val emailIntent = Intent(
                Intent.ACTION_SENDTO,
                Uri.parse(uriString)
        )

        // ACTION_SENDTO with a mailto URI goes only to apps that handle that scheme. For example,
        // the subject "Q & A" is encoded as "?subject=Q%20%26%20A". startActivity throws
        // ActivityNotFoundException when no such app exists.
        context.startActivity(emailIntent)
    }


    /**
     * The system resources give the pixel size of the whole display, not the size of this fragment
     * or its window.
     */
    val screenWidth: Int
        get() = Resources.getSystem().displayMetrics.widthPixels

    val screenHeight: Int
        get() = Resources.getSystem().displayMetrics.heightPixels

    /**
     * The map shows a marker and zooms to level 17 only when the tracker has a non-zero latitude
     * or longitude.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        // The device position from gpsTracker, when there is a fix (0.0 without one).
        if (gpsTracker.latitude != 0.0 || gpsTracker.longitude != 0.0) {
            val loc = LatLng(gpsTracker.latitude, gpsTracker.longitude)
            mMap!!.addMarker(MarkerOptions().position(loc).title("Your Location"))
            mMap!!.moveCamera(CameraUpdateFactory.newLatLng(loc))
            mMap!!.animateCamera(CameraUpdateFactory.zoomTo(17f))
        }
    }

    /**
     * Requires that onMapReady has already set mMap; otherwise the !! throws. It adds a marker and
     * zooms to level 17 at the given position.
     */
    fun setmap_location(lat: Double, lng: Double) {
        val loc = LatLng(lat, lng)
        mMap!!.addMarker(MarkerOptions().position(loc).title("Minister location"))
        mMap!!.moveCamera(CameraUpdateFactory.newLatLng(loc))
        mMap!!.animateCamera(CameraUpdateFactory.zoomTo(17f))
    }


    override fun onStop() {
        super.onStop()
        if (check) mHandler.removeCallbacks(mRunnable)
    }

}
