/*
 * Shows one embassy's details, chosen by the emb_id argument, along with a map and an optional
 * full-screen ad. onCreateView shows a blocking progress dialog, starts two asynchronous requests
 * (one for the embassy record, one for ads) and asks for the map. The map and the embassy
 * coordinates can arrive in either order: setmap_location keeps the place in mapLocation until
 * onMapReady draws it. The ad and email dialogs and the ad image listeners all share dialog2,
 * while check, mHandler and mRunnable let onStop and onDestroyView cancel ad rotation.
 */
package com.zenvavik.rdcinfo.Activities.ui.fragments

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.ContactsContract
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
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.zenvavik.rdcinfo.Activities.Model.EmbassyModel
import com.zenvavik.rdcinfo.Activities.Model.GetAdds
import com.zenvavik.rdcinfo.Activities.Rest.ApiClient
import com.zenvavik.rdcinfo.Activities.Rest.ApiResponse
import com.zenvavik.rdcinfo.Activities.Service.GPSTracker
import com.zenvavik.rdcinfo.Activities.ui.activities.links_webviewMainActivity
import com.zenvavik.rdcinfo.R

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class Embacy_detail_Fragment : Fragment(), OnMapReadyCallback {
    /**
     * Stays null until onMapReady; setmap_location uses it to choose between drawing and storing
     * the place.
     */
    private var mMap: GoogleMap? = null
    /** The place given to setmap_location before the map was ready. */
    private var mapLocation: LatLng? = null
    /**
     * Holds the status from the last ads reply; onStop removes mRunnable only while this is true.
     */
    var check = false
    lateinit var mHandler : Handler
    /**
     * Assigned by GetAddsCallback when several ads rotate, so any call that removes mRunnable
     * checks first that it is set.
     */
    lateinit var mRunnable : Runnable
    lateinit var gpsTracker: GPSTracker
    lateinit var dialog: ProgressDialog
    /**
     * Stays empty when the fragment has no arguments, and is sent as the embassy id of the data
     * request.
     */
    var embid:String=""
    internal lateinit var btn_back:ImageView
    private lateinit var btn_menu:ImageView
    var lat=0.0
    var lng =0.0
    /**
     * Refers to whichever dialog was built last, ad or email; the cross button and the ad
     * listeners dismiss whatever it refers to when they run.
     */
    lateinit var dialog2: Dialog

    @SuppressLint("WrongConstant")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

           var v= inflater.inflate(R.layout.fragment_embacy_detail_,container,false)
            activity?.findViewById<Toolbar>(R.id.toolbar_home)?.visibility=View.GONE
            activity?.findViewById<LinearLayout>(R.id.toolbar_others)?.visibility=View.VISIBLE
            activity?.findViewById<TextView>(R.id.txt_title)?.text="Embassy details"
            var bundle= arguments

            if (bundle!=null){
                // If arguments exist but have no emb_id, the !! throws NullPointerException.
                embid= bundle.getString("emb_id")!!
            }

            gpsTracker=GPSTracker(activity)

            dialog= ProgressDialog(requireContext())

            // dialog must already be assigned, because this shows the progress dialog before
            // sending the request.
            get_embacydata()
            mHandler=Handler()
            get_adds()


            // Both buttons sit in the activity's toolbar_others; the !! throws if the fragment is
            // detached or that layout is missing.
            btn_back= activity?.findViewById<LinearLayout>(R.id.toolbar_others)!!.findViewById(R.id.btn_back)
            btn_menu=activity?.findViewById<LinearLayout>(R.id.toolbar_others)!!.findViewById(R.id.btn_menu)

        btn_menu.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                activity?.findViewById<DrawerLayout>(R.id.drawer_layout)?.openDrawer(Gravity.END)
            }
        })

            btn_back.setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                   activity?.onBackPressed()
                }
            })


            // The map is a child fragment in this layout; onMapReady runs later, once the map is
            // ready.
            val mapview=
                childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
            mapview!!.getMapAsync(this)
            return v

    }


    /**
     * Handles the embassy reply. On HTTP 200 it copies the first embassy entry into the activity's
     * text views, wires up the email and call actions and, when coordinates exist, passes them to
     * the map.
     */
    private class EmbassyCallback internal constructor(fragment: Embacy_detail_Fragment) :
        Callback<EmbassyModel> {
        private val fragment: Embacy_detail_Fragment

        init {
            this.fragment = fragment
        }

        override fun onResponse(call: Call<EmbassyModel>?, response: Response<EmbassyModel>?) {
            // Only HTTP 200 is handled. The progress dialog, which cannot be cancelled, is
            // dismissed for every code.
            fragment.dialog.dismiss()
            // response!! throws if Retrofit passes null, and an empty embassy list makes the
            // embassy[0] reads below throw IndexOutOfBoundsException.
            if (response!!.code() == 200) {
                val dataModelList_emb = response.body() as EmbassyModel
                // Views are found through the activity, so each line does nothing once the
                // fragment is no longer attached.
                fragment.activity?.findViewById<TextView>(R.id.txt_eng)?.text=dataModelList_emb.embassy[0].english
                fragment.activity?.findViewById<TextView>(R.id.txt_france)?.text=dataModelList_emb.embassy[0].french
                fragment.activity?.findViewById<TextView>(R.id.txt_arab)?.text=dataModelList_emb.embassy[0].arabe
                fragment.activity?.findViewById<TextView>(R.id.txt_wallof)?.text=dataModelList_emb.embassy[0].wallof
                fragment.activity?.findViewById<TextView>(R.id.txt_busines)?.text=dataModelList_emb.embassy[0].busines
                fragment.activity?.findViewById<TextView>(R.id.txt_adress)?.text=dataModelList_emb.embassy[0].address
                fragment.activity?.findViewById<TextView>(R.id.txt_contacntphone)?.text=dataModelList_emb.embassy[0].contactphone
                fragment.activity?.findViewById<TextView>(R.id.txt_contacnte_medil)?.text=dataModelList_emb.embassy[0].contactemail
                fragment.activity?.findViewById<TextView>(R.id.txt_conuntry)?.text=dataModelList_emb.embassy[0].countryname

                fragment.activity?.findViewById<TextView>(R.id.txt_send_email)?.setOnClickListener(object :View.OnClickListener{
                    override fun onClick(v: View?) {
                        fragment.dialogueforemail(dataModelList_emb.embassy[0].contactemail)
                    }

                })

                fragment.activity?.findViewById<TextView>(R.id.txt_call_embacy)?.setOnClickListener(object :View.OnClickListener{
                    // ACTION_CALL dials straight away when the CALL_PHONE permission is granted
                    // at runtime; without it the dialer opens with the number.
                    @SuppressLint("MissingPermission")
                    override fun onClick(v: View?) {
                        var intent2 = Intent(
                            fragment.callAction(),
                            Uri.parse("tel:" + dataModelList_emb.embassy[0].contactphone)
                        )
                        fragment.requireContext().startActivity(intent2)
                    }

                })

                if (dataModelList_emb.embassy[0].latitud!="" && dataModelList_emb.embassy[0].longitud!="" ){
                    fragment.lat=dataModelList_emb.embassy[0].latitud.toDouble()
                    fragment.lng=dataModelList_emb.embassy[0].longitud.toDouble()
                    // Either draws the marker now or keeps it for onMapReady if the map is not
                    // ready yet.
                    fragment.setmap_location(fragment.lat, fragment.lng)
                }

            }
        }

        override fun onFailure(call: Call<EmbassyModel>?, t: Throwable?) {
            fragment.dialog.dismiss()
            Log.e("ErrorResponse", t!!.localizedMessage)
        }

    }


    /**
     * Handles the ads reply. A true status opens the ad dialog with the first ad; otherwise any ad
     * rotation scheduled on mHandler is cancelled.
     */
    private class AdsCallback internal constructor(fragment: Embacy_detail_Fragment) : Callback<GetAdds> {
        private val fragment: Embacy_detail_Fragment

        init {
            this.fragment = fragment
        }
        override fun onResponse(call: Call<GetAdds>, response: Response<GetAdds>) {
            // The reply can come after the screen was left, when its views are gone.
            if(response.code() == 200 && fragment.view != null) {
                val model=response.body()
                // model!! throws on an empty body; the status is kept in check for onStop.
                fragment.check = model!!.isStatus()


                if (fragment.check==true){
                    // Uses only ads[0], so an empty list throws IndexOutOfBoundsException.
                    fragment.dialogueaddforintersetial(model.ads[0].url,model.ads[0].weburl)
                }else if (fragment::mRunnable.isInitialized){
                    fragment.mHandler.removeCallbacks(fragment.mRunnable)
                }

            }
        }

        override fun onFailure(call: Call<GetAdds>, t: Throwable) {
            Log.d("adderror",t.localizedMessage)

        }

    }

    /**
     * Builds and shows a full-screen ad dialog in dialog2. Glide loads the image from addurl,
     * tapping the image opens weburl in links_webviewMainActivity, and the cross button closes the
     * dialog.
     */
    fun dialogueaddforintersetial(addurl:String,weburl:String){

        dialog2 = Dialog(requireContext())
        dialog2.window.setBackgroundDrawableResource(R.color.colorPrimary)
        // Window features must be requested before setContentView adds content, otherwise Android
        // throws.
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog2.setContentView(R.layout.dialogueforadd)
        val crossbtn = dialog2.findViewById<ImageView>(R.id.btn_cross)
        val adim = dialog2.findViewById<ImageView>(R.id.adimage)
        crossbtn.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                dialog2.dismiss()
            }

        })

        // With an empty addurl nothing is loaded, so no listener dismisses the dialog and only the
        // cross button closes it.
        if (addurl!=""){


            // Relative ad paths are completed with the server address
            if (addurl.contains("http://adserver.example/")){

                // A string that contains the server prefix anywhere is used as it is; both
                // listeners close the dialog at once on failure and five seconds after success.
                Glide.with(requireContext()).load(addurl).listener(AdLoadListener(this)).into(adim)

            }else{

                // For example, "ads/1.png" becomes the server prefix followed by "ads/1.png".
                Glide.with(requireContext()).load("http://adserver.example/" +addurl).listener(AltAdLoadListener(this)).into(adim)
            }


        }
        adim.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                val intent = Intent(requireActivity(), links_webviewMainActivity::class.java)
                intent.putExtra("linkurl",weburl)
                startActivity(intent)
            }

        })

        // Starts from the dialog's current window attributes and only widens width and height to
        // fill the screen, keeping the other settings.
        val lWindowParams = WindowManager.LayoutParams()
        lWindowParams.copyFrom(dialog2.window.attributes)
        lWindowParams.width = LinearLayout.LayoutParams.MATCH_PARENT
        lWindowParams.height = LinearLayout.LayoutParams.MATCH_PARENT



        dialog2.window.attributes = lWindowParams

        dialog2.show()

    }

    /**
     * Places an "Embassy location" marker and zooms to street level (17). Called before onMapReady,
     * it keeps the place for onMapReady.
     */
    fun setmap_location(lat:Double,lng: Double){

        val location = LatLng(lat, lng)
        // Only the latest early location is kept, so a second call before the map is ready
        // replaces the first.
        if (mMap == null) {
            mapLocation = location
            return
        }

        val currentLocation = MarkerOptions()
            .position(location)
            .title("Embassy location")

        // Markers are added and never cleared here, so each call while the map is ready adds
        // another one.
        mMap!!.addMarker(currentLocation)

        mMap!!.moveCamera(CameraUpdateFactory.newLatLng(location))
        mMap!!.animateCamera(CameraUpdateFactory.zoomTo(17f))
    }

    private fun get_adds(){
        val apiInterface =
            ApiClient.GETCLIENT().create(ApiResponse::class.java)
        // Asks for ads for the embassy_details placement; the callback handles the reply
        // asynchronously.
        val call = apiInterface.get_adds("embassy_details")
        call.enqueue(GetAddsCallback(this))
    }

    override fun onStop() {
        super.onStop()
        // The isInitialized check avoids touching a runnable that the ads reply never assigned.
        if (check == true && ::mRunnable.isInitialized){
            mHandler.removeCallbacks(mRunnable)
        }


    }

    // A rotation scheduled less than a second before the screen was left has not set check yet.
    override fun onDestroyView() {
        super.onDestroyView()
        if (::mRunnable.isInitialized) mHandler.removeCallbacks(mRunnable)
    }

    private fun get_embacydata(){
        // Because it is not cancelable, the back key does not close this dialog; it stays until
        // code dismisses it.
        dialog.setMessage("Loading please wait...")
        dialog.setCancelable(false)
        dialog.show()
        val apiInterface =
            ApiClient.GETCLIENT().create(ApiResponse::class.java)
        val call = apiInterface.get_embassiesdata(embid)
        call.enqueue(EmbacyDetailCallback(this))
    }


    /**
     * Builds an email dialog in dialog2 showing the recipient. Send opens a mail app with the
     * typed subject and message, then closes the dialog.
     */
    fun dialogueforemail(toem:String){

        dialog2 = Dialog(requireContext())
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog2.setContentView(R.layout.dialogue_of_email)
        val sndbtn = dialog2.findViewById<TextView>(R.id.btnsend)
        val edtto = dialog2.findViewById<TextView>(R.id.edtto)
        val subject = dialog2.findViewById<TextView>(R.id.edt_subject)
        val message = dialog2.findViewById<TextView>(R.id.edt_msghere)

        // The field is only for display: Send uses toem, so any edits made here are ignored.
        edtto.text=toem


        sndbtn.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                  // text.toString() is never null, so the mailto address always gets both subject
                  // and body, even when they are empty.
                  email(requireContext(),toem,subject.text.toString(),message.text.toString())

                dialog2.dismiss()
            }

        })

        val lWindowParams = WindowManager.LayoutParams()
        val d: Drawable = ColorDrawable(Color.TRANSPARENT)
        dialog2.window!!.setBackgroundDrawable(d)
        lWindowParams.copyFrom(dialog2.window.attributes)
        // This is 300 dp; at a density of 2.0 it comes to 600 px.
        val img_width =  dpToPx(300)
        lWindowParams.width = img_width
        lWindowParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT


        dialog2.show()
        dialog2.window.attributes = lWindowParams


    }


    /** ACTION_CALL needs the CALL_PHONE permission; without it the dialer is opened instead. */
    fun callAction() =
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) Intent.ACTION_CALL else Intent.ACTION_DIAL

    /**
     * Converts dp to pixels using the screen density and rounds to the nearest int; for example,
     * 300 dp at density 2.625 gives 787.5, which rounds to 788.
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


    fun email(context: Context, to: String, subject: String?, body: String?) {
        // Each part is percent-encoded, so a space becomes %20 and an '&' in the body cannot start
        // a new parameter.
        var mailTo = "mailto:" + Uri.encode(to)
        if (subject != null) {
            mailTo += "?subject=" + Uri.encode(subject)
            // body is added only along with a subject, because it follows the '?subject=' part
            // with '&'.
            if (body != null) {
                mailTo += "&body=" + Uri.encode(body)
            }
        }
        // Email apps handle ACTION_SENDTO with a mailto URI; startActivity throws
        // ActivityNotFoundException if no app can handle it.
        val emailIntent = Intent(
            Intent.ACTION_SENDTO,
            Uri.parse(mailTo)
        )
        context.startActivity(emailIntent)
    }

    /**
     * Marks the device position when there is a fix (GPSTracker gives 0.0 without one), then the
     * embassy place if it came before the map.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap

        // A position with only one zero coordinate still counts; only exactly (0.0, 0.0) is
        // skipped.
        if (gpsTracker.latitude != 0.0 || gpsTracker.longitude != 0.0) {
            val location = LatLng(gpsTracker.latitude, gpsTracker.longitude)

            val currentLocation = MarkerOptions()
                .position(location)
                .title("Your Location")

            mMap!!.addMarker(currentLocation)

            mMap!!.moveCamera(CameraUpdateFactory.newLatLng(location))
            mMap!!.animateCamera(CameraUpdateFactory.zoomTo(17f))
        }
        // This runs after the device marker, so when both exist the camera ends up on the embassy.
        mapLocation?.let { setmap_location(it.latitude, it.longitude) }

    }


        /**
         * Opens the contacts app's insert screen filled in with name, phone and email. It does
         * nothing unless both name and phone are non-null, while email may be null.
         */
        fun saveContact(fragment: Fragment, name: String?, phone: String?, email: String?) {



            if (name != null && phone != null) {
                val intent = Intent(ContactsContract.Intents.Insert.ACTION)
                intent.setType(ContactsContract.Contacts.CONTENT_TYPE)
                intent.putExtra(ContactsContract.Intents.Insert.NAME, name)
                intent.putExtra(ContactsContract.Intents.Insert.PHONE, phone)
                intent.putExtra(ContactsContract.Intents.Insert.EMAIL, email)
                fragment.startActivity(intent)
            }
        }





}
