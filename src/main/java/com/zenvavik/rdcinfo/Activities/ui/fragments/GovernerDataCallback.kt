/*
 * Fills the governor detail screen from the result of a Retrofit call that returns a
 * governerdetailModel. onResponse turns the body back into JSON with Gson and parses it again. It
 * writes to the views only when the HTTP call succeeded, the payload's response field is 101 and
 * the fragment still has a view. It puts each detail field into its view, hides the label and
 * separator pairs for empty fields, and attaches click handlers for dialing, saving a contact,
 * composing email, opening the website and starting navigation. The first three phone entries fill
 * three fixed layout slots. Any other outcome, and a failed call, only shows a toast. The callback
 * also overwrites the fragment's gpsTracker, lat and lng, which the fragment's own code reads too.
 */
package com.zenvavik.rdcinfo.Activities.ui.fragments

import android.annotation.TargetApi
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.Html
import android.util.Log
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.zenvavik.rdcinfo.Activities.Datamodel17.governerdetailModel
import com.zenvavik.rdcinfo.Activities.Service.GPSTracker
import com.zenvavik.rdcinfo.Activities.ui.activities.links_webviewMainActivity
import com.zenvavik.rdcinfo.R

import org.sufficientlysecure.htmltextview.HtmlFormatter
import org.sufficientlysecure.htmltextview.HtmlFormatterBuilder
import org.sufficientlysecure.htmltextview.HtmlResImageGetter

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Keeps the fragment whose view it fills, and calls that fragment's saveContact, dialogueforemail
 * and startActivity from the click handlers it attaches. The fragment's get_governerdata creates
 * one instance for each request.
 */
internal class GovernerDataCallback(private val fragment: governers_detail_Fragment) : Callback<governerdetailModel?> {
    /**
     * Both annotations limit onResponse to API 24 and above. The reason is the Html.fromHtml
     * overload that takes a flags argument, which is called below and only exists from that level.
     */
    @TargetApi(Build.VERSION_CODES.N)
    @RequiresApi(Build.VERSION_CODES.N)
    override fun onResponse(call: Call<governerdetailModel?>, response: Response<governerdetailModel?>) {
        // The body is serialized before success is checked, so this also runs for error responses.
        // The string is parsed again below into a new governerdetailModel.
        val jsonStr = Gson().toJson(response.body())
        Log.d("check resp", response.toString())
        // isSuccessful means an HTTP status in the 200 to 299 range. Any other status goes to the
        // "Erreur" toast at the bottom.
        if (response.isSuccessful) {
            val gson = Gson()
            // This Gson round trip gives a separate object of the same type. Every handler below
            // reads that object, not the Retrofit body.
            val governerdetailModel = gson.fromJson(jsonStr, governerdetailModel::class.java)
            val response1 = governerdetailModel.response
            val message = governerdetailModel.message
            // The screen is filled only when the payload's response code equals 101. Any other
            // code shows the server's message text as a toast in the else branch.
            if (response1 == 101) {
                // this is for name ,designation ,photo and information .
                val view = fragment.view
                // fragment.view is null once the fragment's view has been destroyed. In that case
                // the whole response is dropped without touching the UI.
                if (view != null) {
                    view.findViewById<TextView>(R.id.txt_name_minister)
                            .setText(governerdetailModel.data.details.governor_name)
                    val title = governerdetailModel.data.details.governor_title
                    // Trimming first means a title of only spaces is treated as empty. For
                    // example, "  " hides both the title text and its separator, and "Dr" shows
                    // both.
                    if (title.trim().toString() == "") {
                        view.findViewById<TextView>(R.id.txtmintitle).visibility =
                                View.GONE
                        view.findViewById<View>(R.id.spofmintitle).visibility =
                                View.GONE
                    } else {
                        view.findViewById<TextView>(R.id.txtmintitle).visibility =
                                View.VISIBLE
                        view.findViewById<View>(R.id.spofmintitle).visibility =
                                View.VISIBLE
                        view.findViewById<TextView>(R.id.txtmintitle)
                                .setText(governerdetailModel.data.details.governor_title)
                    }
                    val info = governerdetailModel.data.details.info
                    // The same trim rule applies to info. If info is blank, the WebView and its
                    // separator are hidden; otherwise it is loaded as HTML.
                    if (info.trim().toString() == "") {
                        view.findViewById<WebView>(R.id.txt_ministerdesc)
                                .visibility = View.GONE
                        view.findViewById<View>(R.id.spofdesc).visibility = View.GONE
                    } else {
                        view.findViewById<WebView>(R.id.txt_ministerdesc)
                                .visibility = View.VISIBLE
                        view.findViewById<View>(R.id.spofdesc).visibility = View.VISIBLE
                        val webView = view.findViewById<WebView>(R.id.txt_ministerdesc)
                        val settings: WebSettings = webView.getSettings()
                        // JavaScript is switched off before the untrusted info HTML is loaded.
                        // formattedhtml and spannedText are computed but never displayed; the
                        // WebView gets the raw info.
                        settings.setJavaScriptEnabled(false)
                        val formattedhtml = HtmlFormatter.formatHtml(
                                HtmlFormatterBuilder().setHtml(governerdetailModel.data.details.info)
                                        .setImageGetter(HtmlResImageGetter(webView.context))
                        )
                        // With a null base URL, relative links and image paths in info have no
                        // host to resolve against. The content is read as UTF-8 text/html.
                        webView.loadDataWithBaseURL(null, governerdetailModel.data.details.info, "text/html", "utf-8", null)
                        val spannedText = Html.fromHtml(governerdetailModel.data.details.info, Html.FROM_HTML_MODE_COMPACT)
                    }
                    // Unlike title and info, the address is compared without trimming, so an
                    // address of only spaces is still shown. The else branch sets only the text
                    // and leaves the row at its layout visibility.
                    if (governerdetailModel.data.details.address == "") {
                        view.findViewById<LinearLayout>(R.id.layforaddr).visibility = View.GONE
                        view.findViewById<View>(R.id.spofaddres).visibility = View.GONE
                    } else {
                        view.findViewById<TextView>(R.id.txtaddress)
                                .setText(governerdetailModel.data.details.address)
                    }
                    // An empty contact number hides the contact row, its separator and also the
                    // website separator spofweb.
                    if (governerdetailModel.data.details.contact_numbers == "") {
                        view.findViewById<View>(R.id.spofcontact).visibility = View.GONE
                        view.findViewById<LinearLayout>(R.id.layforcontact).visibility =
                                View.GONE
                        view.findViewById<View>(R.id.spofweb).visibility = View.GONE
                    } else {
                        view.findViewById<LinearLayout>(R.id.layforcontact).visibility =
                                View.VISIBLE
                        // A "+" is added only if the number has none anywhere. For example, "8123"
                        // becomes "+8123", while "+8123" and "81+23" stay as they are.
                        var contactnum: String = governerdetailModel.data.details.contact_numbers
                        if (!contactnum.contains("+")) {
                            contactnum = "+$contactnum"
                        }
                        view.findViewById<TextView>(R.id.txt_contact)
                                .setText(contactnum)
                        // The click handler reads the number from the model again and checks again
                        // that it is not empty. ACTION_DIAL only opens the dialer with the number
                        // filled in, so the call is never placed directly.
                        view.findViewById<LinearLayout>(R.id.layforcontact).setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                if (governerdetailModel.data.details.contact_numbers != "") {
                                    var contactnum = governerdetailModel.data.details.contact_numbers
                                    if (!contactnum.contains("+")) {
                                        contactnum = "+$contactnum"
                                    }
                                    val intent = Intent(Intent.ACTION_DIAL)
                                    intent.data = Uri.parse("tel:$contactnum")
                                    fragment.startActivity(intent)
                                }
                            }
                        })
                        // The save button passes the governor's name, the "+"-prefixed number and
                        // the email (which can be empty) to fragment.saveContact. That method
                        // opens the system screen for inserting a contact.
                        view.findViewById<ImageView>(R.id.btn_save).setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                var contactnum1 = governerdetailModel.data.details.contact_numbers
                                if (!contactnum1.contains("+")) {
                                    contactnum1 = "+$contactnum1"
                                }
                                fragment.saveContact(
                                        fragment,
                                        governerdetailModel.data.details.governor_name,
                                        contactnum1,
                                        governerdetailModel.data.details.email
                                )
                            }
                        })
                    }
                    // An empty email hides the email row and its separator. Otherwise the row is
                    // shown and opens the fragment's compose dialog with the address filled in.
                    if (governerdetailModel.data.details.email == "") {
                        view.findViewById<LinearLayout>(R.id.layforemail).visibility = View.GONE
                        view.findViewById<View>(R.id.spofemail).visibility = View.GONE
                    } else {
                        view.findViewById<LinearLayout>(R.id.layforemail).visibility = View.VISIBLE
                        view.findViewById<TextView>(R.id.txt_email)
                                .setText(governerdetailModel.data.details.email)
                        view.findViewById<LinearLayout>(R.id.layforemail).setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                if (governerdetailModel.data.details.email != "") {
                                    // This extra empty check repeats the outer condition. It uses
                                    // the same model object the outer check used.
                                    fragment.dialogueforemail(governerdetailModel.data.details.email)
                                }
                            }
                        })
                    }
                    if (governerdetailModel.data.details.website == "") {
                        view.findViewById<LinearLayout>(R.id.layforwebsite).visibility = View.GONE
                        view.findViewById<View>(R.id.spofweb).visibility = View.GONE
                    } else {
                        view.findViewById<LinearLayout>(R.id.layforwebsite).visibility = View.VISIBLE
                        view.findViewById<TextView>(R.id.txt_website)
                                .setText(governerdetailModel.data.details.website)
                        // The website string is passed unchanged as the "linkurl" extra to
                        // links_webviewMainActivity. The code does not check or complete the URL.
                        view.findViewById<LinearLayout>(R.id.layforwebsite).setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                val intent = Intent(fragment.requireActivity(), links_webviewMainActivity::class.java)
                                intent.putExtra("linkurl", governerdetailModel.data.details.website)
                                fragment.startActivity(intent)
                            }
                        })
                    }
                    // The picture is chosen in three cases. An empty URL loads the no_image
                    // drawable. A URL that already contains the media prefix is loaded as given.
                    // Anything else is treated as a path and the prefix is put in front, so
                    // "gov/1.jpg" becomes the prefix followed by "gov/1.jpg".
                    if (governerdetailModel.data.details.governor_picture_url == "") {
                        Glide.with(fragment.requireContext()).load(R.drawable.no_image)
                                .into(view.findViewById<ImageView>(R.id.img_minister))
                    } else if (governerdetailModel.data.details.governor_picture_url.contains(
                                    "http://media-server.example/"
                            )
                    ) {
                        Glide.with(fragment.requireContext())
                                .load(governerdetailModel.data.details.governor_picture_url)
                                .into(view.findViewById<ImageView>(R.id.img_minister))
                    } else {
                        Glide.with(fragment.requireContext())
                                .load("http://media-server.example/" + governerdetailModel.data.details.governor_picture_url)
                                .into(view.findViewById<ImageView>(R.id.img_minister))
                    }

                    // this is for the parters .
                    if (governerdetailModel.data.partners.size == 0) {
                        // With no partners, the partner label, its separator and the partner
                        // RecyclerView are all hidden. Otherwise all three are shown. Only their
                        // visibility is set here.
                        view.findViewById<TextView>(R.id.labelofpartner).visibility = View.GONE
                        view.findViewById<View>(R.id.spofpartners).visibility = View.GONE
                        view.findViewById<RecyclerView>(R.id.recyclerfor_partners).visibility = View.GONE
                    } else {
                        view.findViewById<TextView>(R.id.labelofpartner).visibility = View.VISIBLE
                        view.findViewById<View>(R.id.spofpartners).visibility = View.VISIBLE
                        view.findViewById<RecyclerView>(R.id.recyclerfor_partners).visibility = View.VISIBLE
                    }

                    if (governerdetailModel.data.partners.size == 0) {
                        view.findViewById<RecyclerView>(R.id.recyclerfor_partners).visibility = View.GONE
                    }
                    /////// this is for the contacts . ///////
                    val direct_phones = governerdetailModel.data.phone_numbers
                    // phonesize controls both the visibility of the contacts card and how many
                    // times the slot loop below runs.
                    val phonesize = direct_phones.size
                    // With no phone entries, the contacts card, its title and its separator are
                    // hidden. Otherwise all three are shown.
                    if (phonesize == 0) {
                        view.findViewById<CardView>(R.id.layoutofcontacts).visibility = View.GONE
                        view.findViewById<TextView>(R.id.titleofcontacts).visibility = View.GONE
                        view.findViewById<View>(R.id.spcontactbr).visibility = View.GONE
                    } else {
                        view.findViewById<CardView>(R.id.layoutofcontacts).visibility = View.VISIBLE
                        view.findViewById<TextView>(R.id.titleofcontacts).visibility = View.VISIBLE
                        view.findViewById<View>(R.id.spcontactbr).visibility = View.VISIBLE
                    }



                    // set latitude and  longitude
                    if (governerdetailModel.data.details.location_lat != null) {
                        // The navigation button is hidden when the longitude string is empty. It
                        // is shown and wired only when location_lat is non-null and location_lng
                        // is non-empty.
                        if (governerdetailModel.data.details.location_lng == "") {
                            view.findViewById<ImageView>(R.id.btnopennavigation).visibility = View.GONE
                        } else {
                            view.findViewById<ImageView>(R.id.btnopennavigation).visibility = View.VISIBLE
                            // A new GPSTracker replaces the one the fragment created in
                            // onCreateView. The position it reports now is stored in fragment.lat
                            // and fragment.lng for the click handler to use.
                            fragment.gpsTracker = GPSTracker(fragment.activity)
                            fragment.lat = fragment.gpsTracker.getLatitude()
                            fragment.lng = fragment.gpsTracker.getLongitude()
                            view.findViewById<ImageView>(R.id.btnopennavigation)
                                    .setOnClickListener(object : View.OnClickListener {
                                        override fun onClick(v: View) {
                                            // A latitude of exactly 0.0 is treated as having no
                                            // position yet. The tracker is created again, the
                                            // position is read again, and a toast asks the user to
                                            // turn on GPS. The user has to tap again to start
                                            // navigation. Only lat is checked here.
                                            if (fragment.lat == 0.0) {
                                                fragment.gpsTracker = GPSTracker(fragment.activity)
                                                fragment.lat = fragment.gpsTracker.getLatitude()
                                                fragment.lng = fragment.gpsTracker.getLongitude()
                                                Toast.makeText(
                                                        fragment.activity,
                                                        "Sur votre GPS pour la navigation!",
                                                        Toast.LENGTH_SHORT
                                                ).show()
                                            } else {
                                                val captialuri = Uri.parse(
                                                        "http://maps.google.com/maps?saddr=" + fragment.lat + "," + fragment.lng + "" + "" + "&daddr=" +
                                                                governerdetailModel.data.details.location_lat.toDouble() + "," + governerdetailModel.data.details.location_lng.toDouble()
                                                )
                                                val browseIntent = Intent(
                                                        Intent.ACTION_VIEW,
                                                        captialuri
                                                )
                                                // The intent names the Google Maps package and
                                                // activity explicitly. startActivity throws
                                                // ActivityNotFoundException when that activity is
                                                // not installed.
                                                browseIntent.setClassName(
                                                        "com.google.android.apps.maps",
                                                        "com.google.android.maps.MapsActivity"
                                                )
                                                fragment.startActivity(browseIntent)
                                            }
                                        }
                                    })
                        }
                    }
                    // Each index has its own hard-wired layout slot: index 0 uses first_contact,
                    // index 1 second_contact and index 2 third_contact, each with its own image,
                    // text and button IDs. Entries from index 3 on match no branch and are not
                    // shown.
                    for (i in 0 until phonesize) {
                        if (i == 0) {
                            // The slot is made visible here. Its image follows the same rule as
                            // the governor picture, except that an empty image hides the ImageView
                            // instead of loading a placeholder.
                            view.findViewById<LinearLayout>(R.id.first_contact).visibility = View.VISIBLE
                            if (governerdetailModel.data.phone_numbers[i].contact_image == "") {
                                view.findViewById<ImageView>(R.id.img_contact1_d)
                                        .visibility = View.GONE
                            } else if (governerdetailModel.data.phone_numbers[i].contact_image.contains(
                                            "http://media-server.example/"
                                    )
                            ) {
                                Glide.with(fragment.requireContext())
                                        .load(governerdetailModel.data.phone_numbers[i].contact_image).into(
                                                view.findViewById<ImageView>(R.id.img_contact1_d)
                                        )
                            } else {
                                Glide.with(fragment.requireContext())
                                        .load("http://media-server.example/" + governerdetailModel.data.phone_numbers[i].contact_image)
                                        .into(
                                                view.findViewById<ImageView>(R.id.img_contact1_d)
                                        )
                            }
                            val phone_designation =
                                    governerdetailModel.data.phone_numbers[i].contact_designation
                            // An empty designation or name hides that TextView, but only in the
                            // slot where the value is empty.
                            if (phone_designation == "") {
                                view.findViewById<TextView>(R.id.txt_director1_d).visibility = View.GONE
                            } else {
                                view.findViewById<TextView>(R.id.txt_director1_d)
                                        .setText(governerdetailModel.data.phone_numbers[i].contact_designation)
                            }
                            val conatct_name = governerdetailModel.data.phone_numbers[i].contact_name
                            if (conatct_name == "") {
                                view.findViewById<TextView>(R.id.txt_director1_n).visibility = View.GONE
                            } else {
                                view.findViewById<TextView>(R.id.txt_director1_n)
                                        .setText(governerdetailModel.data.phone_numbers[i].contact_name)
                            }
                            // The number shown in the slot gets the same "+" prefix rule as the
                            // governor's number.
                            var contact_no: String =
                                    governerdetailModel.data.phone_numbers[i].contact_number
                            if (!contact_no.contains("+")) {
                                contact_no = "+$contact_no"
                            }
                            view.findViewById<TextView>(R.id.txt_director1_c).setText(contact_no)
                            // Saving this entry passes its name and "+"-prefixed number with an
                            // empty email, so the inserted contact has no email address.
                            view.findViewById<ImageView>(R.id.btn_save1).setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    var contactnum1: String
                                    // The click handlers use fixed indices (0, 1, 2) that match
                                    // the slot they were set up for.
                                    contactnum1 = governerdetailModel.data.phone_numbers[0].contact_number
                                    if (!contactnum1.contains("+")) {
                                        contactnum1 = "+$contactnum1"
                                    }
                                    fragment.saveContact(fragment, governerdetailModel.data.phone_numbers[0].contact_name, contactnum1, "")
                                }
                            })
                            // Tapping the number text and tapping the call button do the same
                            // thing: both open the dialer with entry 0's "+"-prefixed number.
                            view.findViewById<TextView>(R.id.txt_director1_c)
                                    .setOnClickListener(object : View.OnClickListener {
                                        override fun onClick(v: View?) {
                                            var con = governerdetailModel.data.phone_numbers[0].contact_number
                                            if (!con.contains("+")) {
                                                con = "+$con"
                                            }
                                            val intent = Intent(Intent.ACTION_DIAL)
                                            intent.data = Uri.parse("tel:$con")
                                            fragment.startActivity(intent)
                                        }
                                    })
                            view.findViewById<ImageView>(R.id.btn_cal1).setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    var con = governerdetailModel.data.phone_numbers[0].contact_number
                                    if (!con.contains("+")) {
                                        con = "+$con"
                                    }
                                    val intent = Intent(Intent.ACTION_DIAL)
                                    intent.data = Uri.parse("tel:$con")
                                    fragment.startActivity(intent)
                                }
                            })
                        } else if (i == 1) {
                            // The second slot repeats the first slot's steps with entry 1 and the
                            // views whose IDs end in 2.
                            view.findViewById<LinearLayout>(R.id.second_contact).visibility = View.VISIBLE
                            if (governerdetailModel.data.phone_numbers[i].contact_image == "") {
                                view.findViewById<ImageView>(R.id.img_contact2_d)
                                        .visibility = View.GONE
                            } else if (governerdetailModel.data.phone_numbers[i].contact_image.contains(
                                            "http://media-server.example/"
                                    )
                            ) {
                                Glide.with(fragment.requireContext())
                                        .load(governerdetailModel.data.phone_numbers[i].contact_image).into(
                                                view.findViewById<ImageView>(R.id.img_contact2_d)
                                        )
                            } else {
                                Glide.with(fragment.requireContext())
                                        .load("http://media-server.example/" + governerdetailModel.data.phone_numbers[i].contact_image)
                                        .into(
                                                view.findViewById<ImageView>(R.id.img_contact2_d)
                                        )
                            }
                            val phone_designation =
                                    governerdetailModel.data.phone_numbers[i].contact_designation
                            if (phone_designation == "") {
                                view.findViewById<TextView>(R.id.txt_director2_d).visibility =
                                        View.GONE
                            } else {
                                view.findViewById<TextView>(R.id.txt_director2_d)
                                        .setText(governerdetailModel.data.phone_numbers[i].contact_designation)
                            }
                            val conatct_name = governerdetailModel.data.phone_numbers[i].contact_name
                            if (conatct_name == "") {
                                view.findViewById<TextView>(R.id.txt_director2_n).visibility = View.GONE
                            } else {
                                view.findViewById<TextView>(R.id.txt_director2_n)
                                        .setText(governerdetailModel.data.phone_numbers[i].contact_name)
                            }
                            var contact_no: String =
                                    governerdetailModel.data.phone_numbers[i].contact_number
                            if (!contact_no.contains("+")) {
                                contact_no = "+$contact_no"
                            }
                            view.findViewById<TextView>(R.id.txt_director2_c).setText(contact_no)
                            view.findViewById<ImageView>(R.id.btn_save2).setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    var contactnum1 = governerdetailModel.data.phone_numbers[1].contact_number
                                    if (!contactnum1.contains("+")) {
                                        contactnum1 = "+$contactnum1"
                                    }
                                    fragment.saveContact(fragment, governerdetailModel.data.phone_numbers[1].contact_name, contactnum1, "")
                                }
                            })
                            view.findViewById<TextView>(R.id.txt_director2_c)
                                    .setOnClickListener(object : View.OnClickListener {
                                        override fun onClick(v: View?) {
                                            var con = governerdetailModel.data.phone_numbers[1].contact_number
                                            if (!con.contains("+")) {
                                                con = "+$con"
                                            }
                                            val intent = Intent(Intent.ACTION_DIAL)
                                            intent.data = Uri.parse("tel:$con")
                                            fragment.startActivity(intent)
                                        }
                                    })
                            view.findViewById<ImageView>(R.id.btn_cal2).setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    var con = governerdetailModel.data.phone_numbers[1].contact_number
                                    if (!con.contains("+")) {
                                        con = "+$con"
                                    }
                                    val intent = Intent(Intent.ACTION_DIAL)
                                    intent.data = Uri.parse("tel:$con")
                                    fragment.startActivity(intent)
                                }
                            })
                        } else if (i == 2) {
                            // The third slot repeats the same steps with entry 2 and the views
                            // whose IDs end in 3. Here the save handler is attached before the
                            // number text is set, which does not change the result.
                            view.findViewById<LinearLayout>(R.id.third_contact).visibility = View.VISIBLE
                            if (governerdetailModel.data.phone_numbers[i].contact_image == "") {
                                view.findViewById<ImageView>(R.id.img_contact3_d)
                                        .visibility = View.GONE
                            } else if (governerdetailModel.data.phone_numbers[i].contact_image.contains(
                                            "http://media-server.example/"
                                    )
                            ) {
                                Glide.with(fragment.requireContext())
                                        .load(governerdetailModel.data.phone_numbers[i].contact_image).into(
                                                view.findViewById<ImageView>(R.id.img_contact3_d)
                                        )
                            } else {
                                Glide.with(fragment.requireContext())
                                        .load("http://media-server.example/" + governerdetailModel.data.phone_numbers[i].contact_image)
                                        .into(
                                                view.findViewById<ImageView>(R.id.img_contact3_d)
                                        )
                            }
                            val phone_designation =
                                    governerdetailModel.data.phone_numbers[i].contact_designation
                            if (phone_designation == "") {
                                view.findViewById<TextView>(R.id.txt_director3_d).visibility =
                                        View.GONE
                            } else {
                                view.findViewById<TextView>(R.id.txt_director3_d)
                                        .setText(governerdetailModel.data.phone_numbers[i].contact_designation)
                            }
                            val conatct_name = governerdetailModel.data.phone_numbers[i].contact_name
                            if (conatct_name == "") {
                                view.findViewById<TextView>(R.id.txt_director3_n).visibility = View.GONE
                            } else {
                                view.findViewById<TextView>(R.id.txt_director3_n)
                                        .setText(governerdetailModel.data.phone_numbers[i].contact_name)
                            }
                            var contact_no: String =
                                    governerdetailModel.data.phone_numbers[i].contact_number
                            if (!contact_no.contains("+")) {
                                contact_no = "+$contact_no"
                            }
                            view.findViewById<ImageView>(R.id.btn_save3).setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    var contactnum1 = governerdetailModel.data.phone_numbers[2].contact_number
                                    if (!contactnum1.contains("+")) {
                                        contactnum1 = "+$contactnum1"
                                    }
                                    fragment.saveContact(fragment, governerdetailModel.data.phone_numbers[2].contact_name, contactnum1, "")
                                }
                            })
                            view.findViewById<TextView>(R.id.txt_director3_c).setText(contact_no)
                            view.findViewById<TextView>(R.id.txt_director3_c)
                                    .setOnClickListener(object : View.OnClickListener {
                                        override fun onClick(v: View?) {
                                            var con = governerdetailModel.data.phone_numbers[2].contact_number
                                            if (!con.contains("+")) {
                                                con = "+$con"
                                            }
                                            val intent = Intent(Intent.ACTION_DIAL)
                                            intent.data = Uri.parse("tel:$con")
                                            fragment.startActivity(intent)
                                        }
                                    })
                            view.findViewById<ImageView>(R.id.btn_cal3).setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    var con = governerdetailModel.data.phone_numbers[2].contact_number
                                    if (!con.contains("+")) {
                                        con = "+$con"
                                    }
                                    val intent = Intent(Intent.ACTION_DIAL)
                                    intent.data = Uri.parse("tel:$con")
                                    fragment.startActivity(intent)
                                }
                            })
                        }
                    }
                }
            } else {
                // A payload code other than 101 is shown through its message text. The view check
                // returns early when the fragment's view has already been torn down.
                if (fragment.view == null) return
                Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
            }
        } else {
            // An HTTP error status shows a generic long toast, with the same early return when
            // there is no view.
            if (fragment.view == null) return
            Toast.makeText(fragment.requireContext(), "Erreur", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Retrofit calls onFailure when the request could not be completed or its response could not
     * be converted. The user only sees a short toast and nothing on the screen changes.
     */
    override fun onFailure(call: Call<governerdetailModel?>, t: Throwable) {
        if (fragment.view == null) return
        Toast.makeText(fragment.requireContext(), "Quelque chose a mal tourné ...", Toast.LENGTH_SHORT)
                .show()
    }
}
