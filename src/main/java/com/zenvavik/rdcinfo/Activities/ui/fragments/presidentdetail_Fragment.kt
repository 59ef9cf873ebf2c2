/*
 * Shows the presidency detail screen and fills it from one asynchronous Retrofit request.
 * onCreateView inflates the layout, switches the host activity's toolbars, wires the back and menu
 * buttons and starts the request. Its callback binds the name, title, HTML info, phone, email,
 * website, picture and two groups of adviser contacts, hiding each section whose field or list is
 * empty. Taps open the dialer, the contact-insert screen, an email compose dialog or an in-app web
 * view. The dialog helpers share the dialog2 field, and the map helpers share mMap, which
 * onMapReady sets.
 */
package com.zenvavik.rdcinfo.Activities.ui.fragments

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.ContactsContract
import android.text.Html
import android.text.Spanned
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.gson.Gson
import com.zenvavik.rdcinfo.Activities.Adapters.CustomListener
import com.zenvavik.rdcinfo.Activities.Adapters.partenersAdapter
import com.zenvavik.rdcinfo.Activities.Adapters.presidentpartenersAdapter
import com.zenvavik.rdcinfo.Activities.Datamodel19.PhoneNumber
import com.zenvavik.rdcinfo.Activities.Datamodel19.presidentModel
import com.zenvavik.rdcinfo.Activities.Rest.ApiClient
import com.zenvavik.rdcinfo.Activities.Rest.ApiResponse
import com.zenvavik.rdcinfo.Activities.Service.GPSTracker
import com.zenvavik.rdcinfo.Activities.ui.activities.links_webviewMainActivity
import com.zenvavik.rdcinfo.R

import de.hdodenhof.circleimageview.CircleImageView

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements OnMapReadyCallback so the platform can hand the map to onMapReady; setmap_location
 * relies on that having happened first.
 */
class presidentdetail_Fragment : Fragment(), OnMapReadyCallback {
    /**
     * Holds whichever dialog dialogueforemail or dialogueaddforintersetial built last. Listeners
     * and the delayed dismiss read this field when they run, so they act on the dialog stored at
     * that moment, not necessarily the one they were created with.
     */
    lateinit var dialog2 : Dialog
    /**
     * Guards onStop's removeCallbacks: mHandler and mRunnable are lateinit, so this must become
     * true only after both are assigned, or onStop throws UninitializedPropertyAccessException.
     */
    var check = false
/**
 * Filled from the "ministerid" argument in onCreateView; stays empty when the fragment has no
 * arguments bundle.
 */
var presidentid : String = ""
internal lateinit var btn_back : ImageView
    lateinit var gpsTracker: GPSTracker
    var lat = 0.0
    var lng = 0.0
    /**
     * Null until onMapReady runs; setmap_location dereferences it with !!, so calling that earlier
     * throws NullPointerException.
     */
    private var mMap: GoogleMap? = null
    private lateinit var btn_menu : ImageView
    private lateinit var mHandler: Handler
    private lateinit var mRunnable: Runnable
    private var partneradaapter: partenersAdapter? = null

    @SuppressLint("WrongConstant")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the FragmentManager adds the returned view to the
        // container itself; attaching here as well would add it twice.
        val view: View = inflater.inflate(R.layout.fragment_president_detail_, container, false)
        // The variable named toolbar_others holds the activity's R.id.toolbar_home Toolbar, which
        // is hidden. The next lookup shows the R.id.toolbar_others bar that carries the back and
        // menu buttons used below.
        val toolbar_others = activity?.findViewById<Toolbar>(R.id.toolbar_home)
        toolbar_others?.visibility = View.GONE
        val toolbar_home = activity?.findViewById<LinearLayout>(R.id.toolbar_others)
        toolbar_home?.visibility = View.VISIBLE
        val txt_title = activity?.findViewById<TextView>(R.id.txt_title)
        txt_title?.text = "Présidence"

        gpsTracker = GPSTracker(activity)

        val bundle = arguments
        if (bundle != null) {
            // The !! throws NullPointerException when a bundle exists but has no "ministerid"
            // string.
            presidentid = bundle.getString("ministerid")!!
        }
        // Only enqueues the request and returns at once, so the view returned below first shows
        // the layout's defaults until the callback fills it in.
        get_presidentdata()
        // Both buttons come from the activity's bar, not from this fragment's layout. The !!
        // throws if the activity is null or the bar lacks the id. setOnClickListener keeps a
        // single listener, so each new onCreateView replaces the previous one.
        btn_back = activity?.findViewById<LinearLayout>(R.id.toolbar_others)?.findViewById<ImageView>(R.id.btn_back)!!
        btn_menu = activity?.findViewById<LinearLayout>(R.id.toolbar_others)?.findViewById<ImageView>(R.id.btn_menu)!!
        btn_menu.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                val drawer = activity?.findViewById<DrawerLayout>(R.id.drawer_layout)
                // Opens the drawer from its end edge, which is the right side in left-to-right
                // layouts.
                drawer?.openDrawer(GravityCompat.END)
            }
        })
        btn_back.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                // Hands back navigation to the activity rather than managing the back stack here.
                activity?.onBackPressed()
            }
        })
        return view
    }


    /**
     * Builds the API service, enqueues one request and binds the result in onResponse. The request
     * has two levels of success: the HTTP status must be 2xx, and then the body's response field
     * must equal 101. Any other case only shows a toast, and every branch first checks that the
     * fragment still has a view.
     */
    private fun get_presidentdata() {
        val apiService = ApiClient.GETCLIENT().create(ApiResponse::class.java)
        // The request is sent with the literal argument "2"; presidentid is not passed.
        val call = apiService.get_president_data("2")
        call.enqueue(object : Callback<presidentModel> {
            // Html.fromHtml with a flags argument exists only from API 24, so these annotations
            // mark the whole callback as needing that level for lint.
            @RequiresApi(Build.VERSION_CODES.N)
            @TargetApi(Build.VERSION_CODES.N)
            override fun onResponse(call: Call<presidentModel>, response: Response<presidentModel>) {
                val gson = Gson()
                // Serializes the parsed body back to JSON so Gson can rebuild a presidentModel
                // from it below.
                val json = gson.toJson(response.body())
                Log.d("check resp", response.toString())
                // isSuccessful covers HTTP 200 to 299 only. Inside that range, the server's own
                // status is read from model.response.
                if (response.isSuccessful) {
                    val model: presidentModel = gson.fromJson(json, presidentModel::class.java)
                    val rescode = model.response
                    val msgstr: String = model.message

                    // Only 101 counts as success. Any other code is reported by showing the
                    // server's message as a toast.
                    if (rescode == 101) {

                // Fragment.view is null once the view has been destroyed, so a response that
                // arrives after leaving the screen skips binding. Without this check, requireView
                // below would throw IllegalStateException.
                if(view!= null) {
                    requireView().findViewById<TextView>(R.id.txt_name_minister).setText(model.data.details.president_name)
                    // trim makes a whitespace-only title count as empty, so a title of "  " hides
                    // the view just like "".
                    if(model.data.details.president_title.trim() == ""){
                        requireView().findViewById<TextView>(R.id.txtmintitle).setVisibility(View.GONE)
                    }else {
                        requireView().findViewById<TextView>(R.id.txtmintitle).setVisibility(View.VISIBLE)
                        requireView().findViewById<TextView>(R.id.txtmintitle).setText(model.data.details.president_title)
                    }
                    // An empty or blank info string hides both the description and its separator
                    // spofdesc. Otherwise both are shown and the HTML is rendered into spans.
                    if(model.data.details.info.trim() == ""){
                        requireView().findViewById<TextView>(R.id.txt_ministerdesc).setVisibility(View.GONE)
                        requireView().findViewById<View>(R.id.spofdesc).setVisibility(View.GONE)
                    }else {
                        requireView().findViewById<TextView>(R.id.txt_ministerdesc).setVisibility(View.VISIBLE)
                        requireView().findViewById<View>(R.id.spofdesc).setVisibility(View.VISIBLE)
                        // FROM_HTML_MODE_COMPACT separates block-level elements with a single
                        // newline instead of two.
                        val text: Spanned = Html.fromHtml(
                            model.data.details.info,
                            Html.FROM_HTML_MODE_COMPACT
                        );
                        requireView().findViewById<TextView>(R.id.txt_ministerdesc).text = text
                    }
                    // contact_numbers is compared without trim, unlike title and info, so a
                    // whitespace-only value still shows the contact row.
                    if(model.data.details.contact_numbers == ""){
                        requireView().findViewById<LinearLayout>(R.id.layforcontact).setVisibility(View.GONE)
                        requireView().findViewById<View>(R.id.spofweb).setVisibility(View.GONE)
                    }else {
                        requireView().findViewById<LinearLayout>(R.id.layforcontact).setVisibility(View.VISIBLE)
                        // Prefixes "+" when the number contains no "+" anywhere. For example,
                        // "12345" becomes "+12345" and "+12345" stays as it is. Because contains
                        // checks the whole string, "12+34" is also left unchanged.
                        var contact = model.data.details.contact_numbers
                        if (!model.data.details.contact_numbers.contains("+")) {
                           contact = "+" + model.data.details.contact_numbers
                        }
                        requireView().findViewById<TextView>(R.id.txt_contact).setText(contact)
                        requireView().findViewById<LinearLayout>(R.id.layforcontact)
                            .setOnClickListener(object : View.OnClickListener {
                                override fun onClick(p0: View?) {
                                    // Rebuilds the dial string at click time from the model
                                    // captured by this closure, using the same "+" rule as the
                                    // displayed text.
                                    if(model.data.details.contact_numbers != "") {
                                        var toDial =
                                            model.data.details.contact_numbers
                                        if (!model.data.details.contact_numbers.contains("+")) {
                                            toDial =
                                                "+" + model.data.details.contact_numbers
                                        }
                                        // ACTION_DIAL opens the dialer with the number filled in
                                        // but does not place the call, so no call permission is
                                        // needed.
                                        val intent = Intent(Intent.ACTION_DIAL)
                                        intent.data = Uri.parse("tel:$toDial")
                                        startActivity(intent)
                                    }
                                }
                            })
                        // The save button only gets a listener when a contact number exists. It
                        // passes the name, the "+"-prefixed number and the email to saveContact,
                        // and the email may be an empty string.
                        requireView().findViewById<ImageView>(R.id.btn_save)
                            .setOnClickListener(object : View.OnClickListener {
                                override fun onClick(p0: View?) {
                                    var toDial =
                                        model.data.details.contact_numbers
                                    if (!model.data.details.contact_numbers.contains("+")) {
                                        toDial =
                                            "+" + model.data.details.contact_numbers
                                    }
                                    // saveContact is an extension on Fragment declared inside this
                                    // class. Inside the anonymous listener, the receiver must be
                                    // named explicitly as this fragment.
                                    this@presidentdetail_Fragment.saveContact(
                                        model.data.details.president_name,
                                        toDial,
                                        model.data.details.email
                                    )
                                }
                            })
                    }
                    // The email is compared without trim. An empty value hides the whole email
                    // row, and a non-empty one shows it and makes it open the compose dialog.
                    if(model.data.details.email == ""){
                        requireView().findViewById<LinearLayout>(R.id.layforemail).setVisibility(View.GONE)
                    }else {
                        requireView().findViewById<LinearLayout>(R.id.layforemail).setVisibility(View.VISIBLE)

                        requireView().findViewById<TextView>(R.id.txt_email).text =
                            model.data.details.email
                        requireView().findViewById<LinearLayout>(R.id.layforemail)
                            .setOnClickListener(object : View.OnClickListener {
                                override fun onClick(p0: View?) {
                                    if(model.data.details.email != ""){
                                        // Opens the compose dialog with the recipient already
                                        // filled in.
                                        dialogueforemail(model.data.details.email)
                                    }
                                }
                            })

                    }
                    // An empty website hides its row and also the spofweb separator. That
                    // separator is also hidden when the contact number is empty.
                    if(model.data.details.website == ""){
                        requireView().findViewById<LinearLayout>(R.id.layforwebsite).setVisibility(View.GONE)
                        requireView().findViewById<View>(R.id.spofweb).setVisibility(View.GONE)
                    }else {
                        requireView().findViewById<LinearLayout>(R.id.layforwebsite).setVisibility(View.VISIBLE)
                        requireView().findViewById<TextView>(R.id.txt_website).text =
                            model.data.details.website
                        requireView().findViewById<LinearLayout>(R.id.layforwebsite)
                            .setOnClickListener(object : View.OnClickListener {
                                override fun onClick(p0: View?) {
                                    // Opens the in-app web view activity. The URL travels under
                                    // the extra key "linkurl", which that activity must read under
                                    // the same key.
                                    val intent = Intent(
                                        requireActivity(),
                                        links_webviewMainActivity::class.java
                                    )
                                    intent.putExtra("linkurl", model.data.details.website)
                                    startActivity(intent)
                                }
                            })
                    }

                    // An empty URL shows the no_image drawable. A URL that already contains the
                    // site's base address is loaded as is. Otherwise the base address is
                    // prepended, so "uploads/a.jpg" becomes base + "uploads/a.jpg".
                    if (model.data.details.president_picture_url != "") {
                        if (model.data.details.president_picture_url.contains("http://rdc-info.net/")) {
                            Glide.with(requireContext())
                                .load(model.data.details.president_picture_url)
                                .into(requireView().findViewById<ImageView>(R.id.img_minister))
                        } else {
                            Glide.with(requireContext())
                                .load("http://rdc-info.net/" + model.data.details.president_picture_url)
                                .into(requireView().findViewById<ImageView>(R.id.img_minister))
                        }
                    } else {
                        Glide.with(requireContext()).load(R.drawable.no_image)
                            .into(requireView().findViewById<ImageView>(R.id.img_minister))
                    }

                    // The same recycler also shows the advisers. The phone_numbers section below
                    // sets its visibility again, so its final state is decided there.
                    if (model.data.partners.size == 0) {
                        requireView().findViewById<View>(R.id.spofpartners).setVisibility(View.GONE)
                        requireView().findViewById<RecyclerView>(R.id.recyclerfor_partners)
                            .setVisibility(View.GONE)
                    } else {
                        requireView().findViewById<RecyclerView>(R.id.recyclerfor_partners)
                            .setVisibility(View.VISIBLE)
                    }
                    if (model.data.partners.size == 0) {
                        requireView().findViewById<RecyclerView>(R.id.recyclerfor_partners)
                            .setVisibility(View.GONE)
                    }

                    // No phone entries at all hides the whole contacts card, its title and label,
                    // the recycler and the spcontactbr separator.
                    val childListsize = model.data.phone_numbers.size
                    if(childListsize == 0){
                        requireView().findViewById<CardView>(R.id.layoutofcontacts).setVisibility(View.GONE)
                        requireView().findViewById<TextView>(R.id.titleofcontacts).setVisibility(View.GONE)
                        requireView().findViewById<TextView>(R.id.labelofpartner).setVisibility(View.GONE)
                        requireView().findViewById<RecyclerView>(R.id.recyclerfor_partners).setVisibility(View.GONE)
                        requireView().findViewById<View>(R.id.spcontactbr).setVisibility(View.GONE)
                    }else {
                        val conseillerdatalist = ArrayList<PhoneNumber?>()
                        val specialconseillerdatalist = ArrayList<PhoneNumber?>()
                        // Special advisers go to their own list, everyone else to the main one
                        for (j in 0..childListsize - 1) {
                              // Entries go to the special list only when the trimmed cabinet
                              // equals that exact key. For example, cabinets "x",
                              // "les_conseillers_speciaux" and "" put the first and third entries
                              // in the main list and the second in the special list.
                              if(model.data.phone_numbers.get(j).cabinet.trim() == "les_conseillers_speciaux"){
                                  specialconseillerdatalist.add(model.data.phone_numbers.get(j))
                              }else{
                                  conseillerdatalist.add(model.data.phone_numbers.get(j))
                              }
                            }
                        // When every entry was special, the main list is empty, so the
                        // first-adviser header block, its separator and the grid are hidden.
                        if(conseillerdatalist.size == 0){
                            requireView().findViewById<CardView>(R.id.layoutofcontacts).setVisibility(View.GONE)
                            requireView().findViewById<TextView>(R.id.titleofcontacts).setVisibility(View.GONE)
                            requireView().findViewById<TextView>(R.id.labelofpartner).setVisibility(View.GONE)
                            requireView().findViewById<LinearLayout>(R.id.layoutforfirstgen).setVisibility(View.GONE)
                            requireView().findViewById<View>(R.id.spofgen).setVisibility(View.GONE)
                            requireView().findViewById<RecyclerView>(R.id.recyclerfor_partners).setVisibility(View.GONE)
                            requireView().findViewById<View>(R.id.spcontactbr).setVisibility(View.GONE)
                        }else {
                            // Lays the grid out in two columns.
                            val mLayoutManager = GridLayoutManager(requireContext(), 2)
                            requireView().findViewById<RecyclerView>(R.id.recyclerfor_partners)
                                ?.setLayoutManager(mLayoutManager)
                            requireView().findViewById<RecyclerView>(R.id.recyclerfor_partners)?.itemAnimator =
                                DefaultItemAnimator()
                            requireView().findViewById<TextView>(R.id.labelofpartner).setVisibility(View.VISIBLE)
                            // Both listener methods are empty, so tapping an adviser in the grid
                            // does nothing here.
                            val contactadapter = presidentpartenersAdapter(requireContext(), conseillerdatalist, object :
                                CustomListener{
                                override fun onItemClick(v: View?, position: String?) {

                                }

                                override fun onItemClick() {

                                }

                            })
                            // The adapter is given this list before its first entry is moved into
                            // the header block and removed with removeAt(0).
                            requireView().findViewById<RecyclerView>(R.id.recyclerfor_partners).adapter = contactadapter
                            requireView().findViewById<LinearLayout>(R.id.layoutforfirstgen).setVisibility(View.VISIBLE)

                            // Uses the same base-address rule as the president picture. Glide
                            // loads asynchronously, so the spinner is hidden when the request
                            // starts, not when the image arrives. With an empty image URL, both
                            // the avatar and the spinner are hidden.
                            if (conseillerdatalist[0]?.contact_image != "") {
                                if (conseillerdatalist[0]?.contact_image?.contains("http://rdc-info.net/") == true) {
                                    Glide.with(requireContext())
                                        .load(conseillerdatalist[0]?.contact_image)
                                        .into(requireView().findViewById<CircleImageView>(R.id.ministerimage))
                                    requireView().findViewById<ProgressBar>(R.id.loaderprogressbar).setVisibility(
                                        View.GONE
                                    )

                                } else {
                                    Glide.with(requireContext())
                                        .load("http://rdc-info.net/" + conseillerdatalist[0]?.contact_image)
                                        .into(requireView().findViewById<CircleImageView>(R.id.ministerimage))
                                    requireView().findViewById<ProgressBar>(R.id.loaderprogressbar).setVisibility(
                                        View.GONE
                                    )
                                }
                            } else {
                                requireView().findViewById<CircleImageView>(R.id.ministerimage).setVisibility(
                                    View.GONE
                                )
                                requireView().findViewById<ProgressBar>(R.id.loaderprogressbar).setVisibility(
                                    View.GONE
                                )
                            }
                            // The name is compared without trim, while email, designation and
                            // number are trimmed before the empty check.
                            if (conseillerdatalist[0]?.contact_name == "") {
                                requireView().findViewById<TextView>(R.id.tv_name).setVisibility(
                                    View.GONE
                                )
                            } else {
                                requireView().findViewById<TextView>(R.id.tv_name).setVisibility(
                                    View.VISIBLE
                                )
                                requireView().findViewById<TextView>(R.id.tv_name).text =
                                    conseillerdatalist[0]?.contact_name
                            }
                            if (conseillerdatalist[0]?.contact_email?.trim() == "") {
                                requireView().findViewById<TextView>(R.id.tv_email).setVisibility(
                                    View.GONE
                                )
                            } else {
                                requireView().findViewById<TextView>(R.id.tv_email).setVisibility(
                                    View.VISIBLE
                                )
                                requireView().findViewById<TextView>(R.id.tv_email).text =
                                    conseillerdatalist[0]?.contact_email
                            }
                            if (conseillerdatalist[0]?.contact_designation?.trim() == "") {
                                requireView().findViewById<TextView>(R.id.tv_qual).setVisibility(
                                    View.GONE
                                )
                            } else {
                                requireView().findViewById<TextView>(R.id.tv_qual).setVisibility(
                                    View.VISIBLE
                                )
                                requireView().findViewById<TextView>(R.id.tv_qual).text =
                                    conseillerdatalist[0]?.contact_designation
                            }
                            // A blank number hides both the call button and the number text. The
                            // else branch only makes tv_contact visible.
                            if (conseillerdatalist[0]?.contact_number?.trim() == "") {
                                requireView().findViewById<TextView>(R.id.btncall).setVisibility(
                                    View.GONE
                                )
                                requireView().findViewById<TextView>(R.id.tv_contact).setVisibility(
                                    View.GONE
                                )
                            } else {
                                requireView().findViewById<TextView>(R.id.tv_contact).setVisibility(
                                    View.VISIBLE
                                )
                                requireView().findViewById<TextView>(R.id.tv_contact).text =
                                    conseillerdatalist[0]?.contact_number
                            }
                            // Removes the header entry, so the grid shows only the rest. With four
                            // main advisers, the first fills the header and the grid shows three.
                            conseillerdatalist.removeAt(0)
                            requireView().findViewById<RecyclerView>(R.id.recyclerfor_partners).setVisibility(View.VISIBLE)
                        }

                        // Mirrors the main section, except that the header shows the last special
                        // entry rather than the first. With three special advisers, index 2 fills
                        // the header and the grid shows indices 0 and 1.
                        if(specialconseillerdatalist.size == 0){
                             requireView().findViewById<TextView>(R.id.labelofpartnerless).setVisibility(View.GONE)
                            requireView().findViewById<TextView>(R.id.labelofpartnerless1).setVisibility(View.GONE)
                            requireView().findViewById<LinearLayout>(R.id.layoutforlast).setVisibility(View.GONE)
                            requireView().findViewById<View>(R.id.spofgenles).setVisibility(View.GONE)
                            requireView().findViewById<RecyclerView>(R.id.recyclerfor_partnersless).setVisibility(View.GONE)

                        }else {
                            val mLayoutManager1 = GridLayoutManager(requireContext(), 2)
                            requireView().findViewById<RecyclerView>(R.id.recyclerfor_partnersless)
                                ?.setLayoutManager(mLayoutManager1)
                            requireView().findViewById<RecyclerView>(R.id.recyclerfor_partnersless)?.itemAnimator =
                                DefaultItemAnimator()
                            requireView().findViewById<TextView>(R.id.labelofpartnerless).setVisibility(View.VISIBLE)
                            requireView().findViewById<TextView>(R.id.labelofpartnerless1).setVisibility(View.VISIBLE)
                            requireView().findViewById<LinearLayout>(R.id.layoutforlast).setVisibility(View.VISIBLE)

                            // Created before the last entry is removed; it is assigned to the
                            // recycler only after that removal.
                            val specialcontactadapter = presidentpartenersAdapter(requireContext(), specialconseillerdatalist, object : CustomListener{
                                override fun onItemClick(v: View?, position: String?) {

                                }

                                override fun onItemClick() {

                                }

                            })


                            // size-1 cannot be negative here because this branch only runs when
                            // the special list is non-empty.
                            if(specialconseillerdatalist[specialconseillerdatalist.size-1]?.contact_image != ""){
                                if(specialconseillerdatalist[specialconseillerdatalist.size-1]?.contact_image?.contains("http://rdc-info.net/") == true){
                                    Glide.with(requireContext()).load(specialconseillerdatalist[specialconseillerdatalist.size-1]?.contact_image).into(requireView().findViewById<CircleImageView>(R.id.ministerimage1))
                                    requireView().findViewById<ProgressBar>(R.id.loaderprogressbar1).setVisibility(View.GONE)

                                }else{
                                    Glide.with(requireContext()).load("http://rdc-info.net/"+specialconseillerdatalist[specialconseillerdatalist.size-1]?.contact_image).into(requireView().findViewById<CircleImageView>(R.id.ministerimage1))
                                    requireView().findViewById<ProgressBar>(R.id.loaderprogressbar1).setVisibility(View.GONE)

                                }
                            }else{
                                requireView().findViewById<CircleImageView>(R.id.ministerimage1).setVisibility(View.GONE)
                                requireView().findViewById<ProgressBar>(R.id.loaderprogressbar1).setVisibility(View.GONE)

                            }
                            if(specialconseillerdatalist[specialconseillerdatalist.size-1]?.contact_name == ""){
                                requireView().findViewById<TextView>(R.id.tv_name1).setVisibility(View.GONE)
                            }
                            else{
                                requireView().findViewById<TextView>(R.id.tv_name1).setVisibility(View.VISIBLE)
                                requireView().findViewById<TextView>(R.id.tv_name1).text = specialconseillerdatalist[specialconseillerdatalist.size-1]?.contact_name
                            }
                            if(specialconseillerdatalist[specialconseillerdatalist.size-1]?.contact_email?.trim() == ""){
                                requireView().findViewById<TextView>(R.id.tv_email1).setVisibility(View.GONE)
                            }
                            else{
                                requireView().findViewById<TextView>(R.id.tv_email1).setVisibility(View.VISIBLE)
                                requireView().findViewById<TextView>(R.id.tv_email1).text = specialconseillerdatalist[specialconseillerdatalist.size-1]?.contact_email
                            }
                            if(specialconseillerdatalist[specialconseillerdatalist.size-1]?.contact_designation?.trim() == ""){
                                requireView().findViewById<TextView>(R.id.tv_qual1).setVisibility(View.GONE)
                            }else{
                                requireView().findViewById<TextView>(R.id.tv_qual1).setVisibility(View.VISIBLE)
                                requireView().findViewById<TextView>(R.id.tv_qual1).text = specialconseillerdatalist[specialconseillerdatalist.size-1]?.contact_designation
                            }
                            if(specialconseillerdatalist[specialconseillerdatalist.size-1]?.contact_number?.trim() == ""){
                                requireView().findViewById<TextView>(R.id.btncall1).setVisibility(View.GONE)
                                requireView().findViewById<TextView>(R.id.tv_contact1).setVisibility(View.GONE)
                            }else{
                                requireView().findViewById<TextView>(R.id.tv_contact1).setVisibility(View.VISIBLE)
                                requireView().findViewById<TextView>(R.id.tv_contact1).text = specialconseillerdatalist[specialconseillerdatalist.size-1]?.contact_number
                            }
                            // Drops the entry already shown in the header, then attaches the
                            // adapter and shows the grid.
                            specialconseillerdatalist.removeAt(specialconseillerdatalist.size-1)
                            requireView().findViewById<RecyclerView>(R.id.recyclerfor_partnersless).adapter =
                                specialcontactadapter
                            requireView().findViewById<RecyclerView>(R.id.recyclerfor_partnersless).setVisibility(View.VISIBLE)
                        }
                    }

                }

                    }else{
                        // The server answered over HTTP, but with a code other than 101. Its
                        // message is shown only while a view exists, since requireContext would
                        // throw after detach.
                        if(view != null) {
                            Toast.makeText(requireContext(), msgstr, Toast.LENGTH_SHORT).show()
                        }
                    }
                } else {
                    // A non-2xx HTTP status gets a generic toast, and the body is not read.
                    if(view != null) {
                        Toast.makeText(requireContext(), "Erreur", Toast.LENGTH_LONG).show()
                    }
                }
            }
            // Retrofit calls this on network errors or when the response cannot be converted. The
            // toast is skipped when the view is already gone.
            override fun onFailure(call: Call<presidentModel>, t: Throwable) {
                if(view != null) {
                    Toast.makeText(requireContext(), "Quelque chose a mal tourné ...", Toast.LENGTH_SHORT)
                        .show()
                }
            }
        })
    }
    /**
     * Builds a compose dialog with no title, prefilled with the recipient. On send, it hands the
     * subject and body to email and dismisses. requestWindowFeature must run before
     * setContentView, otherwise the platform throws AndroidRuntimeException. The width is 300 dp,
     * and the window attributes are copied from the current ones so that only width and height
     * change.
     */
    fun dialogueforemail(toem : String){
        dialog2 = Dialog(requireContext())
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val layoutParams = WindowManager.LayoutParams()
        dialog2.setContentView(R.layout.dialogue_of_email)
        // Each cast throws if the dialog layout lacks the id, since findViewById then returns
        // null.
        val btn_send = dialog2?.findViewById(R.id.btnsend) as TextView
        val to = dialog2?.findViewById(R.id.edtto) as TextView
        val subject = dialog2?.findViewById(R.id.edt_subject) as TextView
        val msghere = dialog2?.findViewById(R.id.edt_msghere) as TextView
        to.setText(toem)

        btn_send.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                // The subject and body are read at click time, so they hold whatever the user
                // typed into the dialog.
                email(
                    requireContext(),
                    toem,//Send To
                    subject.text.toString(),//subject
                    msghere.text.toString()//body
                )
                dialog2.dismiss()
            }
        })



        val window = dialog2.window
        // A transparent window background lets the dialog layout's own shape and corners show
        // instead of the default frame.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        layoutParams.copyFrom(dialog2.window?.attributes)
        // Converted from dp, so at density 2.0 the dialog is 600 px wide regardless of screen
        // size.
        layoutParams.width = dpToPx(300)
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog2.show()
        // The new size is applied after show(), replacing the window attributes that were in place
        // when the dialog was shown.
        dialog2.getWindow()?.setAttributes(layoutParams)

    }
    /**
     * For DIP units, applyDimension multiplies by displayMetrics.density and Math.round rounds the
     * result. For example, 300 dp at density 2.625 gives 787.5, which rounds to 788 px. It reads
     * the fragment's resources, so it requires the fragment to be attached.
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
    /**
     * Builds a mailto URI with percent-encoded parts. For example, subject "Hi there" becomes
     * "?subject=Hi%20there". The body is appended after "&body=" so the query stays well formed.
     * ACTION_SENDTO with a mailto URI is only matched by email apps, and startActivity throws
     * ActivityNotFoundException when none is installed.
     */
    fun email(context: Context, to: String, subject: String?, body: String?) {
        val builder = StringBuilder("mailto:" + Uri.encode(to))
        // The body is only appended together with a subject
        if (subject != null) {
            builder.append("?subject=" + Uri.encode(subject))
            if (body != null) {
                builder.append("&body=" + Uri.encode(body))
            }
        }
        context.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse(builder.toString())))
    }
    /**
     * Reads the system Resources, a static instance that works without an attached context and is
     * not tied to this fragment's configuration.
     */
    fun getScreenWidth(): Int {
        return Resources.getSystem().displayMetrics.widthPixels
    }
    fun getScreenHeight(): Int {
        return Resources.getSystem().displayMetrics.heightPixels
    }
    /**
     * Stores the map, then drops a marker at fixed coordinates. moveCamera centers on them
     * instantly, and animateCamera then zooms to level 17 around that center.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        val currentlocation = LatLng(-1.67409, 29.22845)
        mMap!!.addMarker(
            MarkerOptions()
                .position(currentlocation)
                .title("Your Location")
        )
        mMap!!.moveCamera(CameraUpdateFactory.newLatLng(currentlocation))

        // Zoom in the Google Map
        mMap!!.animateCamera(CameraUpdateFactory.zoomTo(17f))

    }
    /**
     * Shows a full-screen image dialog. The cross closes it, and tapping the image opens weburl in
     * the in-app web view. It also closes itself after 5000 ms. The background resource is set
     * before requestWindowFeature, which still precedes setContentView as the platform requires.
     */
    fun dialogueaddforintersetial(addurl : String, weburl : String){
        dialog2 = Dialog(requireContext())
        dialog2.getWindow()?.setBackgroundDrawableResource(R.color.colorPrimary)
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val layoutParams = WindowManager.LayoutParams()
        dialog2.setContentView(R.layout.dialogueforadd)
        val btn_cross = dialog2?.findViewById(R.id.btn_cross) as ImageView
        val adimage = dialog2?.findViewById(R.id.adimage) as ImageView
        btn_cross.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                dialog2.dismiss()
            }
        })
        // With an empty addurl, nothing is loaded and the image stays blank but still clickable. A
        // non-empty URL follows the same base-address rule as the other pictures.
        if(addurl != ""){
            if(addurl.contains("http://rdc-info.net/")) {
                Glide.with(requireContext()).load(addurl).into(adimage)
            }else{
                Glide.with(requireContext()).load("http://rdc-info.net/"+addurl).into(adimage)
            }
        }
        adimage.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                val intent = Intent(requireActivity(), links_webviewMainActivity::class.java)
                intent.putExtra("linkurl", weburl)
                startActivity(intent)
            }
        })


        // MATCH_PARENT in both directions makes the dialog fill the screen. The attributes take
        // effect once set after show().
        layoutParams.copyFrom(dialog2.getWindow()?.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog2.show()
        dialog2.getWindow()?.setAttributes(layoutParams)
        // The no-argument Handler binds to the current thread's Looper, which here is the main
        // thread. The isShowing check skips a dialog that the cross already closed.
        Handler().postDelayed({
            if (dialog2.isShowing()) {
                dialog2.dismiss()
            }
        }, 5000)
    }
    /**
     * Adds a marker at the given point, keeping any earlier markers, and centers the camera at
     * zoom 17. It throws NullPointerException if onMapReady has not stored the map yet.
     */
    fun setmap_location(lat : Double, lng : Double){
        val currentlocation = LatLng(lat, lng)
        mMap!!.addMarker(
            MarkerOptions()
                .position(currentlocation)
                .title("Minister location")
        )
        mMap!!.moveCamera(CameraUpdateFactory.newLatLng(currentlocation))
        mMap!!.animateCamera(CameraUpdateFactory.zoomTo(17f))
    }
    /**
     * Opens the contacts app's insert screen with the name, phone and email prefilled through
     * ContactsContract extras. It does nothing when the name or the phone is null, and an empty
     * email is passed through as is.
     */
    fun Fragment.saveContact(name: String?, phone: String?, email: String?) {
        if (name != null && phone != null) {
            val addContactIntent = Intent(Intent.ACTION_INSERT)
            addContactIntent.type = ContactsContract.Contacts.CONTENT_TYPE
            addContactIntent.putExtra(ContactsContract.Intents.Insert.NAME, name)
            addContactIntent.putExtra(ContactsContract.Intents.Insert.PHONE, phone)
            addContactIntent.putExtra(ContactsContract.Intents.Insert.EMAIL, email)
            startActivity(addContactIntent)
        }
    }
    /**
     * Removes any pending mRunnable from mHandler so it cannot run after the fragment stops. Both
     * are touched only when check is true.
     */
    override fun onStop() {
        super.onStop()
        if (check) {
            mHandler.removeCallbacks(mRunnable)
        }
    }

}
