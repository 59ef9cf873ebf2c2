/*
 * Shows the details of one mairie. It reads the id from the "mairiesid" argument, fetches the
 * record through Retrofit and fills in the name, title, HTML description, address, phone, email,
 * website, picture, partners section, up to three staff contacts and a map place. Each block is
 * hidden when its field is empty. onCreateView switches the host toolbar, starts the async map and
 * sends the request. The network callback and onMapReady can arrive in either order, so
 * setmap_location holds the place in mapLocation until the map exists. Taps open the dialer, the
 * contacts insert screen, an email dialog or the in-app web view.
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
import androidx.cardview.widget.CardView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.gson.Gson
import com.zenvavik.rdcinfo.Activities.Adapters.partenersAdapter
import com.zenvavik.rdcinfo.Activities.Datamodel20.mairiesdetailModel
import com.zenvavik.rdcinfo.Activities.Rest.ApiClient
import com.zenvavik.rdcinfo.Activities.Rest.ApiResponse
import com.zenvavik.rdcinfo.Activities.Service.GPSTracker
import com.zenvavik.rdcinfo.Activities.ui.activities.links_webviewMainActivity
import com.zenvavik.rdcinfo.R

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Serves as both the detail screen and its own map callback. getMapAsync(this) in onCreateView
 * leads to onMapReady, which sets mMap, and mMap decides whether setmap_location draws at once or
 * waits.
 */
class mairies_detail_Fragment : Fragment(), OnMapReadyCallback {
    private var partneradaapter: partenersAdapter? = null
    /**
     * Stays null until onMapReady runs. setmap_location tests it to choose between drawing now and
     * keeping the place in mapLocation.
     */
    private var mMap: GoogleMap? = null
    /** The place given to setmap_location before the map was ready. */
    private var mapLocation: LatLng? = null
    /**
     * Sent as-is to get_mairies_data. It stays the empty string when the fragment has no
     * arguments, and the request is still sent with that value.
     */
    var mairies_id: String = ""
    /**
     * Both buttons live in the host activity's toolbar_others bar, not in this fragment's layout.
     * onCreateView looks them up through the activity.
     */
    internal lateinit var btn_back: ImageView
    private lateinit var btn_menu: ImageView
    /**
     * Replaced with a new GPSTracker each time onResponse or the navigation tap reads a position.
     * No reading taken from one instance is reused by another.
     */
    lateinit var gpsTracker: GPSTracker
    /**
     * Device position used as the route start for navigation. A latitude of exactly 0.0 is taken
     * to mean there is no fix yet, and the navigation tap then re-reads instead of routing.
     */
    var lat: Double = 0.0
    var lng: Double = 0.0
    /**
     * onStop touches mHandler and mRunnable only when this is true. Both are lateinit, so they
     * must be assigned before check becomes true, or onStop throws
     * UninitializedPropertyAccessException.
     */
    var check: Boolean = false
    private lateinit var mHandler: Handler
    private lateinit var mRunnable: Runnable
    /**
     * Shared by dialogueforemail and dialogueaddforintersetial. Each call replaces it. Listeners
     * and the delayed close read the field when they fire, so they act on whichever dialog was
     * built last.
     */
    lateinit var dialog2: Dialog
    @SuppressLint("WrongConstant")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view =
            inflater.inflate(R.layout.fragment_ministerdetail_, container, false)

        // These views belong to the host activity. The ?. calls skip them when no activity is
        // attached; otherwise they swap to the secondary toolbar and set its title.
        activity?.findViewById<Toolbar>(R.id.toolbar_home)?.visibility = View.GONE
        activity?.findViewById<LinearLayout>(R.id.toolbar_others)?.visibility =
            View.VISIBLE
        activity?.findViewById<TextView>(R.id.txt_title)?.setText("Mairies")

        // The cast throws if the layout has no fragment with id map, or if it is not a
        // SupportMapFragment. getMapAsync returns at once, and onMapReady runs later on the main
        // thread.
        val mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)

        gpsTracker = GPSTracker(activity)

        // The !! throws when arguments exist but hold no "mairiesid" string. Without arguments,
        // mairies_id keeps its empty default.
        if (arguments != null) {
            mairies_id = requireArguments().getString("mairiesid")!!
        }
        // Retrofit delivers Android callbacks on the main thread, so onResponse cannot run before
        // this method returns, and view is already set by then.
        get_mairiedata()

        // The !! throws if the activity has no toolbar_others bar or it lacks the button.
        // setOnClickListener replaces any listener already on these shared activity buttons.
        btn_back = activity?.findViewById<LinearLayout>(R.id.toolbar_others)
            ?.findViewById(R.id.btn_back)!!
        btn_menu = activity?.findViewById<LinearLayout>(R.id.toolbar_others)
            ?.findViewById(R.id.btn_menu)!!

        // Opens the activity's drawer from the end edge.
        btn_menu.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                activity?.findViewById<DrawerLayout>(R.id.drawer_layout)
                    ?.openDrawer(Gravity.END)
            }
        })

        // Delegates to the host activity's back handling.
        btn_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                activity?.onBackPressed()
            }

        })

        return view
    }

    /**
     * Builds the Retrofit service and queues the detail request for mairies_id. The call returns
     * immediately; all view binding happens in onResponse, and errors are shown in onResponse and
     * onFailure.
     */
    private fun get_mairiedata() {
        val apiResponse = ApiClient.GETCLIENT().create(ApiResponse::class.java)
        val callbackcall = apiResponse.get_mairies_data(mairies_id)
        callbackcall.enqueue(object : Callback<mairiesdetailModel> {

            // Html.fromHtml with a flags argument exists only from API 24, which these annotations
            // declare.
            @RequiresApi(Build.VERSION_CODES.N)
            @TargetApi(Build.VERSION_CODES.N)
            override fun onResponse(
                call: Call<mairiesdetailModel>,
                response: Response<mairiesdetailModel>
            ) {
                // The body is serialized to JSON and parsed back, so data is a new
                // mairiesdetailModel built from that JSON rather than the body object itself.
                val gson = Gson()
                val json = gson.toJson(response.body())
                Log.d("check resp", response.toString())
                // isSuccessful means an HTTP 2xx status. Any other status skips binding and shows
                // the generic "Erreur" toast.
                if (response.isSuccessful) {
                    val data = gson.fromJson(json, mairiesdetailModel::class.java)

                    val resposecode = data.response
                    val message = data.message

                    // Only a response value of 101 leads to binding. Any other value shows the
                    // server's message as a toast.
                    if (resposecode == 101) {
                        // The fragment's view may already be gone when the response arrives
                        if (view == null) return

                        view?.findViewById<TextView>(R.id.txt_name_minister)
                            ?.setText(data.data.details.mairie_name)

                        val titleofmairie = data.data.details.mairie_title

                        // trim() makes a whitespace-only title count as empty. For example, "  "
                        // hides the title and its separator, while the address, contact, email and
                        // website checks below compare the raw string with "" and would show "  ".
                        if (titleofmairie.trim().toString().equals("")) {
                            view?.findViewById<TextView>(R.id.txtmintitle)?.visibility = View.GONE
                            view?.findViewById<View>(R.id.spofmintitle)?.visibility = View.GONE
                        } else {
                            view?.findViewById<TextView>(R.id.txtmintitle)?.visibility = View.VISIBLE
                            view?.findViewById<View>(R.id.spofmintitle)?.visibility = View.VISIBLE
                            view?.findViewById<TextView>(R.id.txtmintitle)
                                ?.setText(data.data.details.mairie_title)
                        }
                        val desc = data.data.details.info

                        // Same trimmed emptiness test as the title. A blank description hides both
                        // the text and its separator.
                        if (desc.trim().toString().equals("")) {
                            view?.findViewById<TextView>(R.id.txt_ministerdesc)?.visibility =
                                View.GONE
                            view?.findViewById<View>(R.id.spofdesc)?.visibility = View.GONE
                        } else {
                            view?.findViewById<TextView>(R.id.txt_ministerdesc)?.visibility =
                                View.VISIBLE
                            view?.findViewById<View>(R.id.spofdesc)?.visibility = View.VISIBLE
                            // FROM_HTML_MODE_COMPACT turns the markup into styled text with single
                            // line breaks between blocks. For example, "<b>Ouvert</b>" is shown as
                            // a bold "Ouvert".
                            val result = Html.fromHtml(
                                data.data.details.info,
                                Html.FROM_HTML_MODE_COMPACT
                            )
                            view?.findViewById<TextView>(R.id.txt_ministerdesc)?.setText(result)
                        }

                        // Exact comparison with "": only a truly empty address hides the address
                        // row and its separator.
                        if (data.data.details.address.equals("")) {
                            view?.findViewById<LinearLayout>(R.id.layforaddr)?.visibility =
                                View.GONE
                            view?.findViewById<View>(R.id.spofaddres)?.visibility = View.GONE
                        } else {
                            view?.findViewById<LinearLayout>(R.id.layforaddr)?.visibility =
                                View.VISIBLE
                            view?.findViewById<View>(R.id.spofaddres)?.visibility = View.VISIBLE
                            view?.findViewById<TextView>(R.id.txtaddress)
                                ?.setText(data.data.details.address)
                        }

                        // An empty contact string hides the contact row. In that case the tap and
                        // save listeners below are never attached.
                        if (data.data.details.contact_numbers.equals("")) {
                            view?.findViewById<LinearLayout>(R.id.layforcontact)?.visibility =
                                View.GONE
                            view?.findViewById<View>(R.id.spofweb)?.visibility = View.GONE
                        } else {
                            view?.findViewById<LinearLayout>(R.id.layforcontact)?.visibility =
                                View.VISIBLE

                            // "+" is prepended only when the string contains no "+" anywhere.
                            // "12345" becomes "+12345", while "+12345" and "12+345" stay as they
                            // are. Every dial and save handler below repeats this rule.
                            var contactNumber = ""
                            if (!data.data.details.contact_numbers.contains("+")) {
                                contactNumber = "+" + data.data.details.contact_numbers
                            } else {
                                contactNumber = data.data.details.contact_numbers
                            }

                            view?.findViewById<TextView>(R.id.txt_contact)?.setText(contactNumber)
                            // The !! throws if the layout lacks layforcontact. ACTION_DIAL only
                            // prefills the dialer with the tel: URI, and the user still places the
                            // call.
                            view?.findViewById<LinearLayout>(R.id.layforcontact)!!
                                .setOnClickListener(object : View.OnClickListener {
                                    override fun onClick(v: View?) {
                                        if (!data.data.details.contact_numbers.equals("")) {
                                            var number = ""
                                            if (!data.data.details.contact_numbers.contains("+")) {
                                                number = "+" + data.data.details.contact_numbers
                                            } else {
                                                number = data.data.details.contact_numbers
                                            }

                                            val intent = Intent(Intent.ACTION_DIAL)
                                            intent.data = Uri.parse("tel:$number")
                                            startActivity(intent)
                                        }
                                    }
                                })

                            // Saves the mairie's name, the prefixed number and its email, which
                            // may be "", through saveContact.
                            view?.findViewById<ImageView>(R.id.btn_save)?.setOnClickListener {
                                var number = ""
                                if (!data.data.details.contact_numbers.contains("+")) {
                                    number = "+" + data.data.details.contact_numbers
                                } else {
                                    number = data.data.details.contact_numbers
                                }

                                saveContact(
                                    data.data.details.mairie_name,
                                    number,
                                    data.data.details.email
                                )
                            }
                        }
                        // An empty email hides the row and separator. A non-empty one is shown and
                        // opens the compose dialog on tap.
                        if (data.data.details.email.equals("")) {
                            view?.findViewById<LinearLayout>(R.id.layforemail)?.visibility =
                                View.GONE
                            view?.findViewById<View>(R.id.spofemail)?.visibility = View.GONE
                        } else {
                            view?.findViewById<LinearLayout>(R.id.layforemail)?.visibility =
                                View.VISIBLE
                            view?.findViewById<TextView>(R.id.txt_email)
                                ?.setText(data.data.details.email)

                            // dialogueforemail receives the address from the response, so the
                            // dialog's To field starts with it.
                            view?.findViewById<LinearLayout>(R.id.layforemail)
                                ?.setOnClickListener(object : View.OnClickListener {
                                    override fun onClick(v: View?) {
                                        if (!data.data.details.email.equals("")) {
                                            dialogueforemail(data.data.details.email)
                                        }
                                    }
                                })
                        }

                        if (data.data.details.website.equals("")) {
                            view?.findViewById<LinearLayout>(R.id.layforwebsite)?.visibility =
                                View.GONE
                            view?.findViewById<View>(R.id.spofweb)?.visibility = View.GONE
                        } else {
                            view?.findViewById<LinearLayout>(R.id.layforwebsite)?.visibility =
                                View.VISIBLE
                            view?.findViewById<TextView>(R.id.txt_website)
                                ?.setText(data.data.details.website)

                            // Opens the in-app web view, passing the raw website string under
                            // "linkurl" with no scheme or prefix added.
                            view?.findViewById<LinearLayout>(R.id.layforwebsite)
                                ?.setOnClickListener(object : View.OnClickListener {
                                    override fun onClick(v: View?) {
                                        val intent = Intent(
                                            requireActivity(),
                                            links_webviewMainActivity::class.java
                                        )
                                        intent.putExtra("linkurl", data.data.details.website)
                                        startActivity(intent)
                                    }
                                })
                        }
                        // An empty picture path loads the bundled no_image drawable. The !! throws
                        // if img_minister is missing from the layout.
                        if (data.data.details.mairie_picture_url.equals("")) {
                            Glide.with(requireContext())
                                .load(R.drawable.no_image)
                                .into(view?.findViewById(R.id.img_minister)!!)
                        } else {
                            // A value that already contains the portal prefix is loaded as is. Any
                            // other value is treated as a relative path: "img/a.png" becomes the
                            // prefix followed by "img/a.png". Contact images and the ad image
                            // follow the same rule.
                            if (data.data.details.mairie_picture_url.contains("http://portal.example/")) {
                                Glide.with(requireContext())
                                    .load(data.data.details.mairie_picture_url)
                                    .into(view?.findViewById(R.id.img_minister)!!)
                            } else {
                                Glide.with(requireContext())
                                    .load("http://portal.example/" + data.data.details.mairie_picture_url)
                                    .into(view?.findViewById(R.id.img_minister)!!)
                            }
                        }


                        // An empty partners list hides the label, the separator and the list. A
                        // non-empty one shows all three.
                        if (data.data.partners.size == 0) {
                            view?.findViewById<TextView>(R.id.labelofpartner)?.visibility =
                                View.GONE
                            view?.findViewById<View>(R.id.spofpartners)?.visibility = View.GONE
                            view?.findViewById<RecyclerView>(R.id.recyclerfor_partners)?.visibility =
                                View.GONE
                        } else {
                            view?.findViewById<TextView>(R.id.labelofpartner)?.visibility =
                                View.VISIBLE
                            view?.findViewById<View>(R.id.spofpartners)?.visibility = View.VISIBLE
                            view?.findViewById<RecyclerView>(R.id.recyclerfor_partners)?.visibility =
                                View.VISIBLE
                        }
                        if (data.data.partners.size == 0) {
                            view?.findViewById<RecyclerView>(R.id.recyclerfor_partners)?.visibility =
                                View.GONE
                        }


                        // With no phone_numbers, the whole contacts card and its title are hidden.
                        // The per-person rows are only ever made visible in the loop below, one
                        // per entry.
                        if (data.data.phone_numbers.size == 0) {
                            view?.findViewById<CardView>(R.id.layoutofcontacts)?.visibility =
                                View.GONE
                            view?.findViewById<TextView>(R.id.titleofcontacts)?.visibility =
                                View.GONE
                            view?.findViewById<View>(R.id.spcontactbr)?.visibility = View.GONE
                        } else {
                            view?.findViewById<CardView>(R.id.layoutofcontacts)?.visibility =
                                View.VISIBLE
                            view?.findViewById<TextView>(R.id.titleofcontacts)?.visibility =
                                View.VISIBLE
                            view?.findViewById<View>(R.id.spcontactbr)?.visibility = View.VISIBLE
                        }

                        if (data.data.details.location_lat != null) {
                            if (data.data.details.location_lng.equals("")) {
                                view?.findViewById<ImageView>(R.id.btnopennavigation)?.visibility =
                                    View.GONE
                            } else {
                                view?.findViewById<ImageView>(R.id.btnopennavigation)?.visibility =
                                    View.VISIBLE
                                // The device position is read once, when this block is bound, and
                                // stored in lat and lng for the button below.
                                gpsTracker = GPSTracker(activity)
                                lat = gpsTracker!!.latitude
                                lng = gpsTracker!!.longitude

                                // The button captures data, so the route always ends at this
                                // response's location even after the fields change.
                                view?.findViewById<ImageView>(R.id.btnopennavigation)?.setOnClickListener(object : View.OnClickListener{
                                    override fun onClick(v: View?) {
                                        // Without a fix, the tap only re-reads the position and
                                        // asks for GPS in a toast. The user has to tap again to
                                        // start navigation.
                                        if (lat == 0.0) {
                                            gpsTracker = GPSTracker(activity)
                                            lat = gpsTracker!!.latitude
                                            lng = gpsTracker!!.longitude

                                            Toast.makeText(
                                                activity,
                                                "Sur votre GPS pour la navigation!",
                                                Toast.LENGTH_SHORT
                                            ).show()

                                        } else {
                                            val gmmIntentUri =
                                                Uri.parse(
                                                    "http://maps.google.com/maps?saddr=" + lat + "," + lng + "&daddr=" + data.data.details.location_lat.toDouble() + "," + data.data.details.location_lng.toDouble()
                                                )
                                            val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                                            // The explicit class sends the intent only to the
                                            // Google Maps app. startActivity throws
                                            // ActivityNotFoundException when that activity is not
                                            // installed.
                                            mapIntent.setClassName(
                                                "com.google.android.apps.maps",
                                                "com.google.android.maps.MapsActivity"
                                            )
                                            startActivity(mapIntent)
                                        }
                                    }

                                })

                                // Before onMapReady the place waits for the map. It runs only
                                // when navigation is available.
                                setmap_location(
                                    data.data.details.location_lat.toDouble(),
                                    data.data.details.location_lng.toDouble()
                                )

                            }
                        }


                        // Only indices 0, 1 and 2 are bound, to three fixed rows, and entries past
                        // the third are ignored. Inside each branch, the handlers index
                        // phone_numbers with a constant equal to that branch's index.
                        for (index in 0 until data.data.phone_numbers.size) {
                            if (index == 0) {
                                view?.findViewById<LinearLayout>(R.id.first_contact)?.visibility =
                                    View.VISIBLE
                                // An empty image hides the first row's picture. A non-empty one
                                // uses the same portal-prefix rule as the mairie picture.
                                if (data.data.phone_numbers[index].contact_image.equals("")) {
                                    view?.findViewById<ImageView>(R.id.img_contact1_d)?.visibility =
                                        View.GONE
                                } else {
                                    if (data.data.phone_numbers[index].contact_image.contains("http://portal.example/")) {
                                        Glide.with(requireContext())
                                            .load(data.data.phone_numbers[index].contact_image)
                                            .into(view?.findViewById(R.id.img_contact1_d)!!)
                                    } else {
                                        Glide.with(requireContext())
                                            .load(
                                                "http://portal.example/" + data.data.phone_numbers[index].contact_image
                                            )
                                            .into(view?.findViewById(R.id.img_contact1_d)!!)
                                    }
                                }

                                // An empty designation or name hides its text view. Otherwise the
                                // field is shown as given.
                                if (data.data.phone_numbers[index].contact_designation.equals("")) {
                                    view?.findViewById<TextView>(R.id.txt_director1_d)?.visibility =
                                        View.GONE
                                } else {
                                    view?.findViewById<TextView>(R.id.txt_director1_d)
                                        ?.setText(data.data.phone_numbers[index].contact_designation)
                                }

                                if (data.data.phone_numbers[index].contact_name.equals("")) {
                                    view?.findViewById<TextView>(R.id.txt_director1_n)?.visibility =
                                        View.GONE
                                } else {
                                    view?.findViewById<TextView>(R.id.txt_director1_n)
                                        ?.setText(data.data.phone_numbers[index].contact_name)
                                }

                                // Uses the same "+" prefix rule as the mairie's number before the
                                // number is displayed.
                                var contactNumber = ""
                                if (!data.data.phone_numbers[index].contact_number.contains("+")) {
                                    contactNumber =
                                        "+" + data.data.phone_numbers[index].contact_number
                                } else {
                                    contactNumber = data.data.phone_numbers[index].contact_number
                                }

                                view?.findViewById<TextView>(R.id.txt_director1_c)
                                    ?.setText(contactNumber)

                                // The contact is saved under the mairie's name, not this person's
                                // contact_name, and with an empty email.
                                view?.findViewById<ImageView>(R.id.btn_save1)
                                    ?.setOnClickListener {
                                        var number = ""
                                        if (!data.data.phone_numbers[0].contact_number.contains("+")) {
                                            number =
                                                "+" + data.data.phone_numbers[0].contact_number
                                        } else {
                                            number = data.data.phone_numbers[0].contact_number
                                        }

                                        saveContact(data.data.details.mairie_name, number, "")
                                    }

                                // The number text and the call button beside it both open the
                                // dialer with the same prefixed number.
                                view?.findViewById<TextView>(R.id.txt_director1_c)!!
                                    .setOnClickListener(object : View.OnClickListener {
                                        override fun onClick(v: View?) {
                                            val intent = Intent(Intent.ACTION_DIAL)
                                            var number = ""
                                            if (!data.data.phone_numbers[0].contact_number.contains("+")) {
                                                number =
                                                    "+" + data.data.phone_numbers[0].contact_number
                                            } else {
                                                number = data.data.phone_numbers[0].contact_number
                                            }
                                            intent.data = Uri.parse("tel:$number")
                                            startActivity(intent)
                                        }
                                    })

                                view?.findViewById<ImageView>(R.id.btn_cal1)?.setOnClickListener(object : View.OnClickListener{
                                    override fun onClick(p0: View?) {
                                        val intent = Intent(Intent.ACTION_DIAL)
                                        var number = ""
                                        if (!data.data.phone_numbers[0].contact_number.contains("+")) {
                                            number =
                                                "+" + data.data.phone_numbers[0].contact_number
                                        } else {
                                            number = data.data.phone_numbers[0].contact_number
                                        }
                                        intent.data = Uri.parse("tel:$number")
                                        startActivity(intent)
                                    }

                                })
                            } else if (index == 1) {
                                // The second row is bound exactly like the first, reading entry 1
                                // and using the views with suffix 2.
                                view?.findViewById<LinearLayout>(R.id.second_contact)?.visibility =
                                    View.VISIBLE

                                // Same empty-hides and portal-prefix rules for the second person's
                                // picture.
                                if (data.data.phone_numbers[index].contact_image.equals("")) {
                                    view?.findViewById<ImageView>(R.id.img_contact2_d)?.visibility =
                                        View.GONE
                                } else {
                                    if (data.data.phone_numbers[index].contact_image.contains("http://portal.example/")) {
                                        Glide.with(requireContext())
                                            .load(data.data.phone_numbers[index].contact_image)
                                            .into(view?.findViewById(R.id.img_contact2_d)!!)
                                    } else {
                                        Glide.with(requireContext())
                                            .load(
                                                "http://portal.example/" + data.data.phone_numbers[index].contact_image
                                            )
                                            .into(view?.findViewById(R.id.img_contact2_d)!!)
                                    }
                                }

                                if (data.data.phone_numbers[index].contact_designation.equals("")) {
                                    view?.findViewById<TextView>(R.id.txt_director2_d)?.visibility =
                                        View.GONE
                                } else {
                                    view?.findViewById<TextView>(R.id.txt_director2_d)
                                        ?.setText(data.data.phone_numbers[index].contact_designation)
                                }

                                if (data.data.phone_numbers[index].contact_name.equals("")) {
                                    view?.findViewById<TextView>(R.id.txt_director2_n)?.visibility =
                                        View.GONE
                                } else {
                                    view?.findViewById<TextView>(R.id.txt_director2_n)
                                        ?.setText(data.data.phone_numbers[index].contact_name)
                                }

                                var contactNumber = ""
                                if (!data.data.phone_numbers[index].contact_number.contains("+")) {
                                    contactNumber =
                                        "+" + data.data.phone_numbers[index].contact_number
                                } else {
                                    contactNumber = data.data.phone_numbers[index].contact_number
                                }

                                view?.findViewById<TextView>(R.id.txt_director2_c)
                                    ?.setText(contactNumber)

                                // As in the first row, the save button stores the mairie's name
                                // with this person's number and no email.
                                view?.findViewById<ImageView>(R.id.btn_save2)
                                    ?.setOnClickListener {
                                        var number = ""
                                        if (!data.data.phone_numbers[1].contact_number.contains("+")) {
                                            number =
                                                "+" + data.data.phone_numbers[1].contact_number
                                        } else {
                                            number = data.data.phone_numbers[1].contact_number
                                        }
                                        saveContact(data.data.details.mairie_name, number, "")
                                    }

                                view?.findViewById<TextView>(R.id.txt_director2_c)!!
                                    .setOnClickListener(object : View.OnClickListener {
                                        override fun onClick(v: View?) {
                                            val intent = Intent(Intent.ACTION_DIAL)
                                            var number = ""
                                            if (!data.data.phone_numbers[1].contact_number.contains("+")) {
                                                number =
                                                    "+" + data.data.phone_numbers[1].contact_number
                                            } else {
                                                number = data.data.phone_numbers[1].contact_number
                                            }
                                            intent.data = Uri.parse("tel:$number")
                                            startActivity(intent)
                                        }
                                    })

                                view?.findViewById<ImageView>(R.id.btn_cal2)?.setOnClickListener(object : View.OnClickListener{
                                    override fun onClick(p0: View?) {
                                        val intent = Intent(Intent.ACTION_DIAL)
                                        var number = ""
                                        if (!data.data.phone_numbers[1].contact_number.contains("+")) {
                                            number =
                                                "+" + data.data.phone_numbers[1].contact_number
                                        } else {
                                            number = data.data.phone_numbers[1].contact_number
                                        }
                                        intent.data = Uri.parse("tel:$number")
                                        startActivity(intent)
                                    }

                                })
                            } else if (index == 2) {
                                // The third row repeats the same binding for entry 2 and the views
                                // with suffix 3.
                                view?.findViewById<LinearLayout>(R.id.third_contact)?.visibility =
                                    View.VISIBLE

                                if (data.data.phone_numbers[index].contact_image.equals("")) {
                                    view?.findViewById<ImageView>(R.id.img_contact3_d)?.visibility =
                                        View.GONE
                                } else {
                                    if (data.data.phone_numbers[index].contact_image.contains("http://portal.example/")) {
                                        Glide.with(requireContext())
                                            .load(data.data.phone_numbers[index].contact_image)
                                            .into(view?.findViewById(R.id.img_contact3_d)!!)
                                    } else {
                                        Glide.with(requireContext())
                                            .load(
                                                "http://portal.example/" + data.data.phone_numbers[index].contact_image

                                            )
                                            .into(view?.findViewById(R.id.img_contact3_d)!!)
                                    }
                                }

                                if (data.data.phone_numbers[index].contact_designation.equals("")) {
                                    view?.findViewById<TextView>(R.id.txt_director3_d)?.visibility =
                                        View.GONE
                                } else {
                                    view?.findViewById<TextView>(R.id.txt_director3_d)
                                        ?.setText(data.data.phone_numbers[index].contact_designation)
                                }

                                if (data.data.phone_numbers[index].contact_name.equals("")) {
                                    view?.findViewById<TextView>(R.id.txt_director3_n)?.visibility =
                                        View.GONE
                                } else {
                                    view?.findViewById<TextView>(R.id.txt_director3_n)
                                        ?.setText(data.data.phone_numbers[index].contact_name)
                                }
                                // Same "+" prefix rule for the third person's number shown in
                                // txt_director3_c.
                                var contactNumber = ""
                                if (!data.data.phone_numbers[index].contact_number.contains("+")) {
                                    contactNumber =
                                        "+" + data.data.phone_numbers[index].contact_number
                                } else {
                                    contactNumber = data.data.phone_numbers[index].contact_number
                                }

                                // Saves the mairie's name with entry 2's prefixed number and an
                                // empty email.
                                view?.findViewById<ImageView>(R.id.btn_save3)
                                    ?.setOnClickListener {
                                        var number = ""
                                        if (!data.data.phone_numbers[2].contact_number.contains("+")) {
                                            number =
                                                "+" + data.data.phone_numbers[2].contact_number
                                        } else {
                                            number = data.data.phone_numbers[2].contact_number
                                        }
                                        saveContact(data.data.details.mairie_name, number, "")
                                    }

                                view?.findViewById<TextView>(R.id.txt_director3_c)
                                    ?.setText(contactNumber)


                                view?.findViewById<TextView>(R.id.txt_director3_c)!!
                                    .setOnClickListener(object : View.OnClickListener {
                                        override fun onClick(v: View?) {
                                            val intent = Intent(Intent.ACTION_DIAL)
                                            var number = ""
                                            if (!data.data.phone_numbers[2].contact_number.contains("+")) {
                                                number =
                                                    "+" + data.data.phone_numbers[2].contact_number
                                            } else {
                                                number = data.data.phone_numbers[2].contact_number
                                            }
                                            intent.data = Uri.parse("tel:$number")
                                            startActivity(intent)
                                        }
                                    })

                                view?.findViewById<ImageView>(R.id.btn_cal3)?.setOnClickListener(object : View.OnClickListener{
                                    override fun onClick(p0: View?) {
                                        val intent = Intent(Intent.ACTION_DIAL)
                                        var number = ""
                                        if (!data.data.phone_numbers[2].contact_number.contains("+")) {
                                            number =
                                                "+" + data.data.phone_numbers[2].contact_number
                                        } else {
                                            number = data.data.phone_numbers[2].contact_number
                                        }
                                        intent.data = Uri.parse("tel:$number")
                                        startActivity(intent)
                                    }

                                })
                            }
                        }
                    } else {
                        // The toast is shown only while the fragment still has a view.
                        // requireContext would throw once the fragment is detached.
                        view?.let {
                            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
                        }
                    }
                } else {
                    // Reached for non-2xx HTTP statuses, again only while the view exists.
                    view?.let {
                        Toast.makeText(requireContext(), "Erreur", Toast.LENGTH_LONG).show()
                    }
                }
            }

            // Retrofit calls this for network errors and for bodies that cannot be converted. The
            // view check keeps requireContext from throwing after the fragment is gone.
            override fun onFailure(call: Call<mairiesdetailModel>, t: Throwable) {
                view?.let {
                    Toast.makeText(requireContext(), "Quelque chose a mal tourné ...", Toast.LENGTH_SHORT)
                        .show()
                }
            }
        })
    }

   /**
    * Declared as a Fragment extension inside the class, and called on this fragment. A null name
    * or phone returns silently. Otherwise the contacts insert screen opens prefilled, and the user
    * confirms the save there.
    */
   fun Fragment.saveContact(name: String?,phone: String?,email: String?) {
        if (name == null || phone == null) {
            return
        }

        // The insert screen receives every extra as given, including an empty email string.
        val intent = Intent(ContactsContract.Intents.Insert.ACTION)
        intent.type = ContactsContract.Contacts.CONTENT_TYPE
        intent.putExtra(ContactsContract.Intents.Insert.NAME, name)
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, phone)
        intent.putExtra(ContactsContract.Intents.Insert.EMAIL, email)
        startActivity(intent)
    }

    /**
     * Builds the compose dialog, prefills the To field and sends through email(). The address sent
     * is always toem, so edits the user makes to the To field are not used.
     */
    fun dialogueforemail(toem: String) {
        dialog2 = Dialog(requireContext())
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog2.setContentView(R.layout.dialogue_of_email)

        val btnsend = dialog2.findViewById(R.id.btnsend) as TextView
        val edtto = dialog2.findViewById(R.id.edtto) as TextView
        val edt_subject = dialog2.findViewById(R.id.edt_subject) as TextView
        val edt_msghere = dialog2.findViewById(R.id.edt_msghere) as TextView

        // Only shows the address; the send listener reads toem, not this field.
        edtto.setText(toem)

        // Sends the subject and body text as typed, even when empty, then closes the dialog in
        // dialog2.
        btnsend.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                email(
                    requireContext(),
                    toem,
                    edt_subject.text.toString(),
                    edt_msghere.text.toString()
                )
                dialog2.dismiss()
            }
        })
        // The parameters are copied from the window before show(), and assigned after it so they
        // apply to the visible window. The transparent background lets the layout draw its own
        // shape.
        val lp = WindowManager.LayoutParams()
        dialog2.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        lp.copyFrom(dialog2.window!!.attributes)
        lp.width = dpToPx(300)
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog2.show()
        // Applies the 300dp width and wrap-content height to the dialog that is already showing.
        dialog2.window!!.attributes = lp
    }

    /**
     * applyDimension multiplies by the screen density. 300 dp at density 2.0 gives 600.0, rounded
     * to 600 px; at density 1.5, 7 dp gives 10.5, which Math.round turns into 11.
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

    /*opens the default mail client with a prefilled message*/
    fun email(context: Context, to: String, subject: String?, body: String?) {
        // Uri.encode percent-encodes each part, for example "Bonjour à tous" becomes
        // "Bonjour%20%C3%A0%20tous". The address is encoded as well.
        val mailto = StringBuilder("mailto:")
            .append(Uri.encode(to))
        // A null subject leaves out both subject and body. An empty subject still adds
        // "?subject=". The body is appended only after a subject.
        if (subject != null) {
            mailto.append("?subject=").append(Uri.encode(subject))
            if (body != null) {
                mailto.append("&body=").append(Uri.encode(body))
            }
        }
        // ACTION_SENDTO with a mailto: URI is handled only by email apps. startActivity throws
        // ActivityNotFoundException when none is installed.
        val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.parse(mailto.toString()))
        context.startActivity(emailIntent)
    }

    /*screen width and height*/
    fun getScreenWidth(): Int {
        // Resources.getSystem() gives the system display metrics, not those of this fragment's
        // window or configuration.
        return Resources.getSystem().displayMetrics.widthPixels
    }


    fun getScreenHeight(): Int {
        return Resources.getSystem().displayMetrics.heightPixels
    }

    /**
     * Marks the device position at zoom 17 when there is a fix (GPSTracker gives 0.0 without
     * one), then the mairie place if it came before the map. Any later marker is added.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        // Stored first, so the setmap_location replay below and every later call draw directly
        // instead of waiting.
        mMap = googleMap

        // A fresh reading; the fix test passes when either coordinate is non-zero.
        val here = GPSTracker(activity)
        if (here.latitude != 0.0 || here.longitude != 0.0) {
            val latLng = LatLng(here.latitude, here.longitude)
            mMap!!.addMarker(MarkerOptions().position(latLng).title("Your Location"))
            mMap!!.moveCamera(CameraUpdateFactory.newLatLng(latLng))
            mMap!!.animateCamera(CameraUpdateFactory.zoomTo(17f))
        }
        // mapLocation is not cleared after this replay.
        mapLocation?.let { setmap_location(it.latitude, it.longitude) }
    }


    /**
     * Shows a full-screen image dialog. The image comes from addurl under the portal-prefix rule,
     * a tap opens weburl in the in-app web view, and the dialog closes itself after 5 seconds
     * unless the cross closes it first.
     */
    fun dialogueaddforintersetial(addurl: String, weburl: String) {
        dialog2 = Dialog(requireContext())
        // requestWindowFeature has to come before setContentView, or Android throws.
        dialog2.window!!.setBackgroundDrawableResource(R.color.colorPrimary)
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog2.setContentView(R.layout.dialogueforadd)

        val btn_cross = dialog2.findViewById<ImageView>(R.id.btn_cross)
        val adimage = dialog2.findViewById<ImageView>(R.id.adimage)

        btn_cross.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dialog2.dismiss()
            }
        })

        // An empty addurl loads nothing, leaving adimage as the layout defines it.
        if (!addurl.equals("")) {
            if (addurl.contains("http://portal.example/")) {
                Glide.with(requireContext()).load(addurl).into(adimage)
            } else {
                Glide.with(requireContext()).load("http://portal.example/" + addurl).into(adimage)
            }
        }

        // Passes weburl unchanged under "linkurl", the same extra the website row uses.
        adimage.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(requireActivity(), links_webviewMainActivity::class.java)
                intent.putExtra("linkurl", weburl)
                startActivity(intent)
            }
        })

        // The size is copied and set before show(), then applied after it, as in dialogueforemail,
        // here to fill the screen.
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog2.window!!.attributes)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        dialog2.show()
        dialog2.window!!.attributes = lp

        // The no-argument Handler uses the calling thread's looper, the main thread here. The
        // isShowing check skips dismissing a dialog the user already closed.
        val handler = Handler()
        handler.postDelayed({
            if (dialog2.isShowing) {
                dialog2.dismiss()
            }
        }, 5000)
    }

    /**
     * Adds a marker and centres the map at zoom 17. Before onMapReady it keeps the place for
     * onMapReady.
     */
    fun setmap_location(lat: Double, lng: Double) {
        val latLng = LatLng(lat, lng)
        // A second call before the map is ready overwrites the stored place, so only the last one
        // is drawn.
        if (mMap == null) {
            mapLocation = latLng
            return
        }
        // Every call adds a new marker; earlier markers stay on the map.
        mMap!!.addMarker(MarkerOptions().position(latLng).title("Minister location"))
        mMap!!.moveCamera(CameraUpdateFactory.newLatLng(latLng))
        mMap!!.animateCamera(CameraUpdateFactory.zoomTo(17f))
    }

    /**
     * The runnable is removed only when check is true, so nothing posted through mHandler keeps
     * running after the fragment stops.
     */
    override fun onStop() {
        super.onStop()
        if (check) {
            mHandler.removeCallbacks(mRunnable)
        }
    }

}
