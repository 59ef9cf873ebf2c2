/*
 * Shows one business's detail screen. onCreateView reads the business, category and subcategory
 * ids from the arguments, swaps the host activity's toolbars and locks its drawer, then starts two
 * network requests (ads and the business record) whose callbacks are handed this fragment. The map
 * child fragment reports back through onMapReady, which must run before setmap_location can place
 * a marker. Helper methods build dial, contact, e-mail, web and share intents, and every dialog
 * builder reuses the single dialog2 field, so each call replaces the previous dialog.
 * BottomBannerRotationTask changes the bottom banner and reposts the fragment's mRunnable on
 * mHandler every twenty seconds until onStop or onDestroyView removes it.
 */
package com.zenvavik.rdcinfo.Activities.ui.fragments

import android.annotation.SuppressLint
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.ContactsContract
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
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.zenvavik.rdcinfo.Activities.Adapters.galleryAdapter
import com.zenvavik.rdcinfo.Activities.Datamodel13.AddsModel
import com.zenvavik.rdcinfo.Activities.Rest.ApiClient
import com.zenvavik.rdcinfo.Activities.Rest.ApiResponse
import com.zenvavik.rdcinfo.Activities.Service.GPSTracker
import com.zenvavik.rdcinfo.Activities.ui.activities.links_webviewMainActivity
import com.zenvavik.rdcinfo.R

import java.net.MalformedURLException
import java.net.URL
import java.util.concurrent.ThreadLocalRandom
import kotlin.jvm.internal.Ref

@Suppress("NAME_SHADOWING", "DEPRECATION")
class bussinessdetail_Fragment : Fragment(), OnMapReadyCallback {

    /**
     * Starts as null and is set to a fresh empty list in each onCreateView.
     */
    var listimages: MutableList<String>? = null

    lateinit var gpsTracker: GPSTracker
    private var mMap: GoogleMap? = null

    /**
     * Set to true by BottomBannerRotationTask on its first run; onStop removes the rotation
     * callback only after that.
     */
    var check = false
    /**
     * Filled from the fragment arguments; cat_id is compared with each banner's trimmed
     * category_id to decide whether that banner may be shown.
     */
    var bussiness_id = ""
    var subcat_id = ""
    var cat_id = ""

    /**
     * Lateinit and never assigned by the methods here, so any reader must check isInitialized or
     * be sure a rotation task was set up.
     */
    lateinit var mRunnable:Runnable
    lateinit var mHandler : Handler
    lateinit var rgalleryAdapter: galleryAdapter

    internal lateinit var btn_back: ImageView
    private lateinit var btn_menu: ImageView



    /**
     * Copied from gpsTracker in onCreateView and again in get_sub_cat; onMapReady does not use
     * these values.
     */
    var lat: Double = 0.0
    var lng: Double = 0.0
    lateinit var dialog: ProgressDialog
    /**
     * Shared by every dialog builder: each call overwrites it, and delayed or click handlers read
     * whatever dialog it holds when they run.
     */
    lateinit var dialog2: Dialog

    @SuppressLint("WrongConstant")
    override fun onCreateView(inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View? {

        val view: View = inflater.inflate(R.layout.fragment_bussinessdetail_, container, false)
        // Created before get_sub_cat is called below, because get_sub_cat configures and shows
        // this progress dialog.
        dialog = ProgressDialog(requireContext())

        // The home toolbar is hidden and the secondary toolbar shown, so the back and menu buttons
        // looked up below belong to toolbar_others.
        activity?.findViewById<Toolbar>(R.id.toolbar_home)?.visibility = View.GONE
        activity?.findViewById<LinearLayout>(R.id.toolbar_others)
            ?.visibility = View.VISIBLE


        gpsTracker = GPSTracker(activity as Context?)
        lat = gpsTracker.latitude
        lng = gpsTracker.longitude

        arguments?.apply {
            // bussiness_id is required: if the key is missing, getString returns null and the
            // non-null assertion throws.
            bussiness_id = getString("bussiness_id")!!

            // Optional keys are checked with containsKey first, but a key that is present with a
            // null value still throws on the assertion.
            if (containsKey("sub_id")) {
                subcat_id = getString("sub_id")!!

            }

            if (containsKey("cat_id")) {

                cat_id = getString("cat_id")!!

            }
            if (containsKey("btitle")) {
                activity?.findViewById<TextView>(R.id.txt_title)?.text =
                    getString("btitle")
            }
        }

        val layoutManager = GridLayoutManager(requireContext(), 2)
        @Suppress("DEPRECATION")
        view.findViewById<RecyclerView>(R.id.recyclerforgallery).itemAnimator = DefaultItemAnimator()
        view.findViewById<RecyclerView>(R.id.recyclerforgallery).layoutManager = layoutManager

        // Locked closed, the user cannot open the drawer by swiping; the menu button below still
        // opens it from code.
        activity?.findViewById<DrawerLayout>(R.id.drawer_layout)
            ?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)


        listimages = mutableListOf()
        // Created before get_adds, which passes this fragment to AddsCallback; the banner rotation
        // posts its runnable on this handler.
        mHandler = Handler()
        get_adds()
        // The non-null assertions throw if the host activity has no toolbar_others layout with
        // these buttons.
        btn_back = activity?.findViewById<LinearLayout>(R.id.toolbar_others)
            ?.findViewById(R.id.btn_back)!!
        btn_menu = activity?.findViewById<LinearLayout>(R.id.toolbar_others)
            ?.findViewById(R.id.btn_menu)!!
        btn_menu.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                activity?.findViewById<DrawerLayout>(R.id.drawer_layout)?.openDrawer(GravityCompat.END)
            }

        })
        btn_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                activity?.onBackPressed()
            }

        })



        // The SupportMapFragment must already exist in the inflated layout; getMapAsync later
        // calls onMapReady, which stores mMap.
        val mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
        mapFragment!!.getMapAsync(this)
        get_sub_cat()

        return view
    }

    /**
     * Shows an image full screen; a relative addurl is prefixed with the media host, a value that
     * already contains it is loaded as is, and an empty string loads nothing.
     */
    fun dialogueaddforimageview(addurl: String) {
        dialog2 = Dialog(requireContext())

        dialog2.window!!.setBackgroundDrawableResource(R.color.colorPrimary)
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog2.setContentView(R.layout.dialogueforimage)
        val adimage = dialog2.findViewById<ImageView>(R.id.adimage)


        if (addurl != "") {
            if (addurl.contains("http://media-host.example/")) {
                Glide.with(requireContext())
                    .load(addurl)
                    .into(adimage)
            } else {
                Glide.with(requireContext())
                    .load("http://media-host.example/$addurl")
                    .into(adimage)
            }
        }
        val lp  = WindowManager.LayoutParams()
        // The dialog's current attributes are copied first so that only width and height change;
        // the new size is applied after show.
        lp.copyFrom(dialog2.window!!.attributes)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

        dialog2.show()
        dialog2.window!!.setAttributes(lp)


    }

    /**
     * Converts density-independent pixels with the screen density and rounds, for example 300 dp
     * at density 2.0 gives 600 px.
     */
    private fun dpToPx(dp: Int): Int {
        val r = resources
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), r.displayMetrics))
    }


    /**
     * Reads the latest GPS fix again, shows a non-cancelable progress dialog and requests the
     * business record by bussiness_id; nothing in this method dismisses the dialog.
     */
    private fun get_sub_cat() {

        lat = gpsTracker.latitude
        lng = gpsTracker.longitude
        dialog.setMessage(getString(R.string.labelloading))
        dialog.setCancelable(false)
        dialog.show()



        val retrofit = ApiClient
            .GETCLIENT()!!.create(ApiResponse::class.java)
        val call = retrofit.get_bussiness_single(bussiness_id
        )
        // The callback holds this fragment, so the response is handled against whatever view the
        // fragment has when it arrives.
        call.enqueue(GetSubCatCallback(this))

    }


    /**
     * Opens the system insert-contact screen with name, phone and optional e-mail prefilled;
     * nothing happens unless both displayName and phoneNumber are non-null.
     */
    fun saveContact(
        fragment: Fragment,
        displayName: String?,
        phoneNumber: String?,
        emailAddress: String? = null
    ) {
        if (displayName != null && phoneNumber != null) {
            var intent = Intent(ContactsContract.Intents.Insert.ACTION)
            intent.type = ContactsContract.Contacts.CONTENT_TYPE
            intent.putExtra(ContactsContract.Intents.Insert.NAME, displayName)
            intent.putExtra(ContactsContract.Intents.Insert.PHONE, phoneNumber)
            intent.putExtra(ContactsContract.Intents.Insert.EMAIL, emailAddress)
            fragment.startActivity(intent)
        }
    }
    /**
     * Shows a confirmation dialog with the name and number and only starts ACTION_DIAL, which
     * opens the dialer without placing the call, after the OK button is tapped.
     */
    fun dialogueforcall(name: String, phonumber: String) {
        val intent: Intent
        dialog2 = Dialog(requireContext())
        dialog2.window!!.setBackgroundDrawableResource(R.color.colorPrimary)
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog2.setContentView(R.layout.call_dialogue)

        val btnok = dialog2.findViewById<View>(R.id.btnok) as TextView
        val txtname = dialog2.findViewById<View>(R.id.txtname) as TextView
        val txtnumber = dialog2.findViewById<View>(R.id.txtnumber) as TextView
        var nphon=""



        intent= Intent(Intent.ACTION_DIAL)
        // A number with no '+' anywhere gets one in front, for example "12345" becomes "+12345";
        // the same string is shown and dialled.
        if (!phonumber.contains("+")) {
            nphon="+"+phonumber
        } else {
            nphon=phonumber
        }


        txtname.text = "Name : $name"
        // A blank or whitespace-only name hides the name line rather than showing "Name : ".
        if (name.trim() == "") {
            txtname.visibility=View.GONE
        } else {
            txtname.visibility=View.VISIBLE

        }
        txtnumber.text = "Contact : $nphon"

        btnok.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                dialog2.dismiss()
                // The tel: URI is built at click time from the normalised number computed above.
                intent.data = Uri.parse("tel:$nphon")
                startActivity(intent)

            }
        })

        val lp  = WindowManager.LayoutParams()
        dialog2.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        lp.copyFrom(dialog2.window!!.attributes)
        // Fixed 300 dp wide and as tall as its content, on a transparent window background so the
        // layout's own shape shows.
        lp.width = dpToPx(300)
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT

        dialog2.show()
        dialog2.window!!.setAttributes(lp)


    }

    /**
     * Builds a plain-text share message and opens a chooser; a detached fragment has a null
     * context, so the chooser is then not shown.
     */
    fun bussiness_share_intent(bname: String?,
            bcontact: String?,
            bemail: String?,
            bweb: String?,
            bdesrc: String?) {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "RDC-INFO\n")
        val email: String
        // bweb must not be null here because of the non-null assertion; a blank value leaves an
        // empty line in the message.
        if (bweb!!.trim() != "") {
            email = "Site entreprise : $bweb"
        } else {
            email = ""
        }
        val website: String
        if (bemail?.trim() != "") {
            website = "Courriel professionnel : $bemail"
        } else {
            website = ""
        }
        val desc: String
        if (bdesrc?.trim() != "") {
            desc = "Description de l'activité : $bdesrc"
        } else {
            desc = ""
        }


        // Each optional line ends with a newline even when empty, so missing fields leave blank
        // lines; bcontact is appended directly after its label with no separator.
        shareIntent.putExtra(
            Intent.EXTRA_TEXT,
            "\nNom de l'entreprise : $bname" +
                    "\nContact d'affaires" + bcontact + "\n" +
                    "$website\n" +
                    "$email\n" +
                    "$desc" +
                    "\nLien d'application : https://play.google.com/store/apps/details?id=com.zenvavik.rdcinfo"
        )
        context?.startActivity(Intent.createChooser(shareIntent,
            "Partager des informations commerciales à d'autres"))
    }



    /**
     * Non-cancelable, so the back key does not close it; only the OK button dismisses it.
     */
    fun dialoguefornolink() {
        dialog2 = Dialog(requireContext())
        dialog2.window!!.setBackgroundDrawableResource(R.color.colorPrimary)
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog2.setContentView(R.layout.nolinkfound_dialogue)
        dialog2.setCancelable(false)

        val btnok = dialog2.findViewById<View>(R.id.btnok) as TextView

        btnok.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                dialog2.dismiss()

            }
        })

        val lp  = WindowManager.LayoutParams()
        dialog2.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        lp.copyFrom(dialog2.window!!.attributes)
        lp.width = dpToPx(300)
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT

        dialog2.show()
        dialog2.window!!.setAttributes(lp)


    }

    /**
     * Only the recipient is URI-encoded; subject and body are appended as given, so characters
     * such as '&' in them split the query.
     */
    fun email(context: Context, to: String, subject: String? = null, body: String? = null) {
        val uriText = StringBuilder()
            .append("mailto:")
            .append(Uri.encode(to))
            .apply {
                // The body is only appended when a subject is present
                subject?.let {
                    append("?subject=$it")
                    body?.let { append("&body=$it") }
                }
            }
            .toString()

        context.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse(uriText)))
    }

    @SuppressLint("QueryPermissionsNeeded")
    fun getWebIntent(url: String): Intent? {
        val mUrl:String
        if (url.contains("http://") || url.contains("https://")) {
            mUrl=url
        } else {
            mUrl="http://$url"
        }

        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(mUrl))

        // Returns null when no installed app can handle the link, so callers must check before
        // starting it.
        return if (intent.resolveActivity(requireActivity().packageManager) != null) {
            intent
        } else null
    }



    /**
     * Requires onMapReady to have run first, since mMap is asserted non-null; each call adds
     * another marker without clearing earlier ones.
     */
    fun setmap_location(lat: Double, lng: Double) {

        val latLng = LatLng(lat, lng)
        mMap!!.addMarker(MarkerOptions().position(latLng).title("Business location"))
        mMap!!.moveCamera(CameraUpdateFactory.newLatLng(latLng))
        mMap!!.animateCamera(CameraUpdateFactory.zoomTo(17.0f))


    }

    /**
     * Stores the map for setmap_location and puts a marker at fixed coordinates, not at the
     * gpsTracker position.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        val latLng = LatLng(-1.67409, 29.22845)
        mMap!!.addMarker(MarkerOptions().position(latLng).title("Your current location"))
        mMap!!.moveCamera(CameraUpdateFactory.newLatLng(latLng))
        mMap!!.animateCamera(CameraUpdateFactory.zoomTo(17.0f))
    }



    // Returns the "v" query parameter, or the last path segment of an embed URL without a query
    @Throws(MalformedURLException::class)
    fun extractYoutubeId(url: String): String? {
        var videoId: String? = null
        try {
            val query = URL(url).query
            if (query != null) {
                val param = query.split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                for (ps in param) {
                    val pair = ps.split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    // A bare "v" or "v=" pair has no second element, so pair[1] throws; the catch
                    // below logs it and the method returns the id found so far, usually null.
                    if (pair[0] == "v") {
                        videoId = pair[1]
                    }
                }

            }else{
                if(url.contains("embed")){
                    val pos = url.lastIndexOf("/") + 1
                    videoId = url.substring(pos)
                }
            }
        }catch (e: Exception) {
            Log.e("Exception", e.toString())
        }

        return videoId
    }


    /**
     * Full-screen ad dialog: the cross closes it, tapping the image opens weburl in the in-app web
     * view, and the Glide listeners close it on load failure or five seconds after load.
     */
    fun dialogueaddforintersetial(addurl: String,weburl: String) {
        dialog2 = Dialog(requireContext())

        dialog2.window!!.setBackgroundDrawableResource(R.color.colorPrimary)
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog2.setContentView(R.layout.dialogueforadd)
        val btn_cross = dialog2.findViewById<ImageView>(R.id.btn_cross)
        val adimage = dialog2.findViewById<ImageView>(R.id.adimage)

        btn_cross.setOnClickListener {
            dialog2.dismiss()
        }

        if (addurl != "") {
            if (addurl.contains("http://media-host.example/")) {
                Glide.with(requireContext())
                    .load(addurl)
                    .listener(dialogueaddforintersetial2)
                    .into(adimage)
            } else {
                Glide.with(requireContext())
                    .load("http://media-host.example/$addurl")
                    .listener(dialogueaddforintersetial3)
                    .into(adimage)
            }
        }
        adimage.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                val intent = Intent(requireActivity(), links_webviewMainActivity::class.java)
                intent.putExtra("linkurl", weburl)
                startActivity(intent)
            }
        })


        val lp  = WindowManager.LayoutParams()
        lp.copyFrom(dialog2.window!!.attributes)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

        // Here the size is set before show, unlike the image dialog above; both paths copy the
        // existing attributes first.
        dialog2.window!!.attributes = lp;
        dialog2.show()


    }

    /**
     * Requests ads for the "business_details" placement; AddsCallback receives this fragment and
     * reaches its fields through it.
     */
    private fun get_adds() {

        val retrofit = ApiClient
            .GETCLIENT()!!.create(ApiResponse::class.java)
        val call = retrofit.get_adds("business_details")
        call.enqueue(AddsCallback(this))
    }


    override fun onStop() {
        super.onStop()
        // Resets a flag held on the galleryAdapter class itself, so it affects every gallery
        // adapter, not just this screen's.
        galleryAdapter.gallerycheck = false

        if (check) {
            mHandler.removeCallbacks(mRunnable)
        }
    }

    // A rotation scheduled less than a second before the screen was left has not set check yet.
    override fun onDestroyView() {
        super.onDestroyView()
        // Removes any pending rotation even when check is still false, so the task cannot run
        // against a destroyed view.
        if (::mRunnable.isInitialized) mHandler.removeCallbacks(mRunnable)
    }

    /**
     * Used when addurl already contains the media host; returning false in both methods lets Glide
     * still set the image or error placeholder on the target.
     */
    private val dialogueaddforintersetial2: RequestListener<Drawable> =
        object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>?,
                isFirstResource: Boolean
            ): Boolean {
                // Closes the ad when the image fails to load instead of leaving an empty
                // full-screen dialog.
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
                // Close the ad dialog five seconds after the image is shown
                Handler().postDelayed(
                    {
                        // Reads dialog2 when the delay ends, so if another dialog was opened in
                        // the meantime, that newer dialog is the one closed.
                        if (dialog2.isShowing) {
                            dialog2.dismiss()
                        }

                    }, 5000
                )
                return false
            }
        }

    /**
     * Same behaviour as the listener above, used for relative ad paths that get the media host
     * prefix.
     */
    private val dialogueaddforintersetial3: RequestListener<Drawable> =
        object : RequestListener<Drawable> {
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
                // The new Handler is bound to the thread Glide calls this on and is never
                // cancelled, so the dismiss still runs after the fragment leaves.
                Handler().postDelayed(
                    {
                        if (dialog2.isShowing) {
                            dialog2.dismiss()
                        }
                    }, 5000
                )
                return false
            }
        }

    /**
     * Opens the banner at index j.element as read at click time, so a shared IntRef changed after
     * the listener was set changes which ad URL is opened.
     */
    class BottomBannerClickListener(
        private val getAdds: AddsCallback,
        private val addsModel: AddsModel,
        private val j: Ref.IntRef
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            val links = Intent(getAdds.fragment.requireActivity(), links_webviewMainActivity::class.java)
            links.putExtra("linkurl", addsModel.data.banner[j.element].adUrl)
            getAdds.fragment.startActivity(links)
        }

    }

    /**
     * Each run picks a banner, shows it only if its image URL is non-empty and its category
     * matches the fragment's cat_id, then reposts the fragment's mRunnable.
     */
    class BottomBannerRotationTask(
        private val getAdds: AddsCallback,
        private val counterformultipleadsbottom: Ref.IntRef,
        private val sizeofinterstial: Ref.IntRef,
        private val addsModel: AddsModel
    ) : Runnable {

        override fun run() {
            getAdds.fragment.check = true
            var randomforb = 0
            // With a counter of 3 the index is 0, 1 or 2; a counter of 0 or 1 always uses index 0.
            if (counterformultipleadsbottom.element > 1) {
                randomforb = ThreadLocalRandom.current()
                    .nextInt(0, counterformultipleadsbottom.element)
            }
            if (addsModel.data.banner.size > 0) {
                if (!addsModel.data
                        .banner[randomforb].adImageUrl.equals("")
                ) {
                    if (getAdds.fragment.cat_id == addsModel.data
                            .banner[randomforb].category_id.trim().toString()
                    ) {
                        val ad_url = addsModel.data
                            .banner[randomforb].adImageUrl
                        // Image paths that already contain the ads host load as given; others get
                        // the host prefixed.
                        if (ad_url.contains("http://ads-portal.example/")) {
                            Glide.with(getAdds.fragment.requireContext())
                                .load(ad_url)
                                .into(
                                    getAdds.fragment.view!!.findViewById<ImageView>(R.id.adViewbottom)
                                )
                        } else {
                            Glide.with(getAdds.fragment.requireContext())
                                .load("http://ads-portal.example/" + ad_url)
                                .into(
                                    getAdds.fragment.view!!.findViewById<ImageView>(R.id.adViewbottom)
                                )
                        }
                        getAdds.fragment.view!!.findViewById<ImageView>(R.id.adViewbottom).visibility = View.VISIBLE
                        // The click handler captures this run's randomforb, so tapping opens the
                        // link of the banner currently shown.
                        getAdds.fragment.view!!.findViewById<ImageView>(R.id.adViewbottom).setOnClickListener {
                            val links = Intent(
                                getAdds.fragment.requireActivity(), links_webviewMainActivity::class.java
                            )
                            links.putExtra(
                                "linkurl",
                                addsModel.data.banner[randomforb].adUrl
                            )
                            getAdds.fragment.startActivity(links)
                        }
                    }
                }
            }
            // Reposted every 20000 ms (twenty seconds) whether or not a banner matched, so
            // rotation continues until onStop or onDestroyView removes it.
            getAdds.fragment.mHandler.postDelayed(getAdds.fragment.mRunnable, 20000)
        }

    }


}
