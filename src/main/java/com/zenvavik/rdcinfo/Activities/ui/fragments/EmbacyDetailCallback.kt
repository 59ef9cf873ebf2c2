/*
 * Handles the Retrofit reply for an embassy detail request and fills the views of an
 * Embacy_detail_Fragment with it. When the HTTP call succeeds and the body carries response code
 * 101, it dismisses the fragment's dialog and works through each section in turn: flag, main
 * contact number, description, website, email, name, chief ambassador, address, location and up to
 * three contact people. A section whose field is empty has its views hidden. Otherwise its views
 * are filled and given click listeners that start dial, contact-insert, browser, mail or
 * navigation intents. Any other response code, an HTTP error or a network failure dismisses the
 * dialog and shows a Toast. View work only runs while the fragment still has a view, because the
 * reply can arrive after that view is gone.
 */
package com.zenvavik.rdcinfo.Activities.ui.fragments

import android.annotation.TargetApi
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.ContactsContract
import android.text.Html
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.RequiresApi

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.zenvavik.rdcinfo.Activities.Datamodel9.EmacydetaildataModel
import com.zenvavik.rdcinfo.Activities.Service.GPSTracker
import com.zenvavik.rdcinfo.R

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Keeps a reference to the fragment for the whole call, so onResponse and onFailure can reach its
 * dialog, its views and the fields it exposes (gpsTracker, lat, lng) whenever Retrofit delivers
 * the result.
 */
class EmbacyDetailCallback(val fragment: Embacy_detail_Fragment) : Callback<EmacydetaildataModel?> {
    /**
     * API 24 is required because the description is rendered with Html.fromHtml and
     * FROM_HTML_MODE_COMPACT, and that overload only exists from Android N.
     */
    @TargetApi(Build.VERSION_CODES.N)
    @RequiresApi(Build.VERSION_CODES.N)
    override fun onResponse(call: Call<EmacydetaildataModel?>, response: Response<EmacydetaildataModel?>) {
        // The body is serialized with Gson and parsed back into a new EmacydetaildataModel, and
        // the rest of the method reads only that parsed copy.
        val gson = Gson()
        val jsonString = gson.toJson(response.body())
        // Logs the Response object itself, not the body, under the tag "check resp".
        Log.d("check resp", response.toString())
        // isSuccessful covers HTTP codes 200 to 299. Any other status goes to the generic "Erreur"
        // branch further down.
        if (response.isSuccessful) {
            val dataModel = gson.fromJson(jsonString,
                    EmacydetaildataModel::class.java)
            val resp = dataModel.response
            val message = dataModel.message
            // The server marks success with response code 101 inside the body. A null or different
            // code shows the server's message instead, even when the HTTP status was 2xx.
            if (resp != null && resp == 101) {
                // requireView() throws IllegalStateException when the fragment has no view. Every
                // UI step below sits inside this check, and so does the dialog dismissal on this
                // path.
                if (fragment.view != null) {
                    fragment.dialog.dismiss()
                    val data = dataModel.data
                    val details = data.details
                    // The country field holds the flag image path. It is trimmed before the
                    // emptiness test, so a value of only spaces also hides the flag.
                    if (details.country
                                    .trim().equals("")) {
                        fragment.requireView().findViewById<View>(R.id.flagimage).visibility = View.GONE
                    } else {
                        // Relative image paths are resolved against the server base URL
                        if (!dataModel.data.details.country.contains("http://media-host.example/")) {
                            // Example: a country value of "flags/cd.png" has no media host prefix,
                            // so Glide loads the prefix followed by "flags/cd.png".
                            Glide.with(fragment.requireContext()).load("http://media-host.example/" + dataModel.data.details.country)
                                    .into(fragment.requireView().findViewById<ImageView>(R.id.flagimage))
                        } else {
                            // A value that already contains the media host prefix is treated as a
                            // full URL and loaded unchanged.
                            Glide.with(fragment.requireContext()).load(dataModel.data.details.country)
                                    .into(fragment.requireView().findViewById<ImageView>(R.id.flagimage))
                        }
                    }
                    // An empty main number hides both the contact card and its spacer view. Unlike
                    // the country field, this value is not trimmed first.
                    if (dataModel.data.details.contactNumbers.equals("")) {
                        fragment.requireView().findViewById<View>(R.id.crd_pcont).visibility = View.GONE
                        fragment.requireView().findViewById<View>(R.id.spofpcot).visibility = View.GONE
                    } else {
                        fragment.requireView().findViewById<View>(R.id.crd_pcont).visibility = View.VISIBLE
                        // Numbers are shown with a leading "+"
                        var numb = dataModel.data.details.contactNumbers
                        // The test looks for a "+" anywhere in the string. For example
                        // "243810000000" is displayed as "+243810000000", while a value that
                        // already contains "+" is shown as is.
                        if (!numb.contains("+")) {
                            numb = "+" + dataModel.data.details.contactNumbers
                        } else {
                            numb = dataModel.data.details.contactNumbers
                        }
                        (fragment.requireView().findViewById<View>(R.id.linkofcontact) as TextView).text = numb
                        // The dial intent uses the raw contactNumbers value, not the "+"-prefixed
                        // display text. ACTION_DIAL only opens the dialer with the number filled
                        // in and needs no permission.
                        fragment.requireView().findViewById<View>(R.id.crd_pcont).setOnClickListener {
                            val contact = Intent(Intent.ACTION_DIAL)
                            contact.data = Uri.parse("tel:" + dataModel.data.details.contactNumbers)
                            fragment.startActivity(contact)
                        }
                        // The save button listener is attached only when a number exists. The
                        // Insert intent opens the system contact editor with the embassy name and
                        // raw number already filled in.
                        fragment.requireView().findViewById<View>(R.id.btn_save).setOnClickListener {
                            val i = Intent(
                                    ContactsContract.Intents.Insert.ACTION)
                            i.type = ContactsContract.RawContacts.CONTENT_TYPE
                            i.putExtra(ContactsContract.Intents.Insert.NAME,
                                    dataModel.data.details.name)
                            i.putExtra(ContactsContract.Intents.Insert.PHONE,
                                    dataModel.data.details.contactNumbers)
                            fragment.startActivity(i)
                        }
                    }
                    // Only the first description entry is used. An empty list leaves the
                    // description views as the layout defines them.
                    if (dataModel.data.description.size > 0) {
                        if (dataModel.data.description[0].description.equals("")) {
                            fragment.requireView().findViewById<View>(R.id.txt_embacydesc).visibility = View.GONE
                            fragment.requireView().findViewById<View>(R.id.spofdesc).visibility = View.GONE
                        } else {
                            fragment.requireView().findViewById<View>(R.id.txt_embacydesc).visibility = View.VISIBLE
                            fragment.requireView().findViewById<View>(R.id.spofdesc).visibility = View.VISIBLE
                            // HTML from the server is converted to styled text. COMPACT mode
                            // separates block elements with single line breaks.
                            val desc = Html.fromHtml(dataModel.data.description[0].description,
                                    Html.FROM_HTML_MODE_COMPACT)
                            (fragment.requireView().findViewById<View>(R.id.txt_embacydesc) as TextView).text = desc
                        }
                    }
                    // An empty website hides the website card and its spacer. Otherwise the link
                    // text is shown and a tap opens it.
                    if (dataModel.data.details.website.equals("")) {
                        fragment.requireView().findViewById<View>(R.id.crd_contact).visibility = View.GONE
                        fragment.requireView().findViewById<View>(R.id.spofweb).visibility = View.GONE
                    } else {
                        fragment.requireView().findViewById<View>(R.id.crd_contact).visibility = View.VISIBLE
                        (fragment.requireView().findViewById<View>(R.id.linkofembacy) as TextView).text = dataModel.data.details.website
                        fragment.requireView().findViewById<View>(R.id.crd_contact).setOnClickListener {
                            val web = Intent(Intent.ACTION_VIEW)
                            // The website string is parsed as it is, so which app handles
                            // ACTION_VIEW depends on the scheme in that string.
                            web.data = Uri.parse(dataModel.data.details.website)
                            fragment.startActivity(web)
                        }
                    }
                    // An empty email hides the email card and its spacer. Otherwise tapping the
                    // card offers a chooser of apps that can send plain text.
                    if (dataModel.data.details.email.equals("")) {
                        fragment.requireView().findViewById<View>(R.id.crd_email).visibility = View.GONE
                        fragment.requireView().findViewById<View>(R.id.spofemail).visibility = View.GONE
                    } else {
                        fragment.requireView().findViewById<View>(R.id.crd_email).visibility = View.VISIBLE
                        (fragment.requireView().findViewById<View>(R.id.linkofembacyemail) as TextView).text = dataModel.data.details.email
                        fragment.requireView().findViewById<View>(R.id.crd_email).setOnClickListener {
                            val emailIntent = Intent(Intent.ACTION_SEND)
                            /* Fill it with Data */emailIntent.type = "text/plain"
                            // EXTRA_EMAIL takes an array of recipient addresses, so the single
                            // address is wrapped in a one-element array.
                            emailIntent.putExtra(
                                    Intent.EXTRA_EMAIL, arrayOf(dataModel.data.details.email))

                            /* Send it off to the Activity-Chooser */fragment.startActivity(
                                    Intent.createChooser(emailIntent, "Send mail..."))
                        }
                    }
                    // Only the title view depends on the name; the name is also reused as the
                    // contact name by the save button.
                    if (dataModel.data.details.name.equals("")) {
                        fragment.requireView().findViewById<View>(R.id.txttitle_embacy).visibility = View.GONE
                    } else {
                        fragment.requireView().findViewById<View>(R.id.txttitle_embacy).visibility = View.VISIBLE
                        (fragment.requireView().findViewById<View>(R.id.txttitle_embacy) as TextView).text = dataModel.data.details.name
                    }
                    // An empty chief ambassador hides the section title, the card and the spacer.
                    // The filled branch sets the title and the card back to visible and writes the
                    // name.
                    if (dataModel.data.details.chiefAmbassador.equals("")) {
                        fragment.requireView().findViewById<View>(R.id.txttitlename).visibility = View.GONE
                        fragment.requireView().findViewById<View>(R.id.crd_nameambass).visibility = View.GONE
                        fragment.requireView().findViewById<View>(R.id.spofambass).visibility = View.GONE
                    } else {
                        fragment.requireView().findViewById<View>(R.id.txttitlename).visibility = View.VISIBLE
                        fragment.requireView().findViewById<View>(R.id.crd_nameambass).visibility = View.VISIBLE
                        (fragment.requireView().findViewById<View>(R.id.nameofcheifa) as TextView).text = dataModel.data.details.chiefAmbassador
                    }
                    // An empty address hides the address layout and its spacer. Otherwise the
                    // address text is written into the layout.
                    if (dataModel.data.details.address.equals("")) {
                        fragment.requireView().findViewById<View>(R.id.layforaddr).visibility = View.GONE
                        fragment.requireView().findViewById<View>(R.id.spofaddr).visibility = View.GONE
                    } else {
                        fragment.requireView().findViewById<View>(R.id.layforaddr).visibility = View.VISIBLE
                        (fragment.requireView().findViewById<View>(R.id.txt_emb_address) as TextView).text = dataModel.data.details.address
                    }
                    // The phone list size decides whether the contact heading is shown, and it
                    // also bounds the contact loop below.
                    val size = dataModel.data.phoneNumbers.size
                    if (size > 0) {
                        fragment.requireView().findViewById<View>(R.id.txttitle_contact).visibility = View.VISIBLE
                    } else {
                        fragment.requireView().findViewById<View>(R.id.spcontact).visibility = View.GONE
                        fragment.requireView().findViewById<View>(R.id.txttitle_contact).visibility = View.GONE
                    }

                    /*Location*/if (!dataModel.data.details.location_lat.isNullOrEmpty() && !dataModel.data.details.location_lng.isNullOrEmpty()) {
                        // The navigation button and the map appear only when both coordinates are
                        // non-null and non-empty. If either is missing, the button keeps its
                        // layout visibility.
                        fragment.requireView().findViewById<View>(R.id.btnopennavigation).visibility = View.VISIBLE
                        // A new GPSTracker is created on every successful reply, and the device
                        // position it reports is stored on the fragment's lat and lng fields.
                        fragment.gpsTracker = GPSTracker(fragment.activity)
                        fragment.lat = fragment.gpsTracker.getLatitude()
                        fragment.lng = fragment.gpsTracker.getLongitude()
                        fragment.requireView().findViewById<View>(R.id.btnopennavigation).setOnClickListener {
                            // Example: with location_lat "-4.32" and location_lng "15.31", the URI
                            // becomes "google.navigation:q=-4.32,15.31". This URI is used by the
                            // Google Maps navigation handler.
                            val intent = Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("google.navigation:q=" + dataModel.data.details.location_lat + "," + dataModel.data.details.location_lng))
                            fragment.startActivity(intent)
                        }
                        // Both strings must be numeric text here, because parseDouble throws
                        // NumberFormatException on anything else.
                        fragment.setmap_location(java.lang.Double.parseDouble(dataModel.data.details.location_lat),
                                java.lang.Double.parseDouble(dataModel.data.details.location_lng))
                    }

                    /*Contact*/for (i in 0 until size) {
                        // The index selects a fixed slot in the layout, and only indexes 0, 1 and
                        // 2 have views. A fourth or later entry is counted in size but changes
                        // nothing. Each listener captures its own i, because a Kotlin for-loop
                        // variable is a new value on every pass.
                        if (i == 0) {
                            fragment.requireView().findViewById<View>(R.id.first_contact).visibility = View.VISIBLE
                            // An empty image path hides the first contact's photo. Otherwise the
                            // same media host prefix rule as the flag decides the URL.
                            if (dataModel.data.phoneNumbers[i].contactImage.equals("")) {
                                fragment.requireView().findViewById<View>(R.id.img_contact1_d).visibility = View.GONE
                            } else {
                                // The check here is reversed compared with the flag: a path that
                                // contains the host is loaded as is, and a bare path gets the
                                // prefix.
                                if (dataModel.data.phoneNumbers[i].contactImage.contains("http://media-host.example/")) {
                                    Glide.with(fragment.requireContext()).load(dataModel.data.phoneNumbers[i].contactImage)
                                            .into(fragment.requireView().findViewById<ImageView>(R.id.img_contact1_d))
                                } else {
                                    Glide.with(fragment.requireContext()).load("http://media-host.example/" + dataModel.data.phoneNumbers[i].contactImage)
                                            .into(fragment.requireView().findViewById<ImageView>(R.id.img_contact1_d))
                                }
                            }
                            // The designation is trimmed before the test, so whitespace hides the
                            // view. The name below is compared without trimming.
                            if (dataModel.data.phoneNumbers[i].contactDesignation.trim().equals("")) {
                                fragment.requireView().findViewById<View>(R.id.txt_director1_d).visibility = View.GONE
                            } else {
                                (fragment.requireView().findViewById<View>(R.id.txt_director1_d) as TextView).text = dataModel.data.phoneNumbers[i].contactDesignation
                            }
                            if (dataModel.data.phoneNumbers[i].contactName.equals("")) {
                                fragment.requireView().findViewById<View>(R.id.txt_director1_n).visibility = View.GONE
                            } else {
                                (fragment.requireView().findViewById<View>(R.id.txt_director1_n) as TextView).text = dataModel.data.phoneNumbers[i].contactName
                            }
                            // The "+" is added for display only. The save, dial and call intents
                            // below all use the raw contactNumber.
                            var number1 = dataModel.data.phoneNumbers[i].contactNumber
                            if (!number1.contains("+")) {
                                number1 = "+" + dataModel.data.phoneNumbers[i].contactNumber
                            } else {
                                number1 = dataModel.data.phoneNumbers[i].contactNumber
                            }
                            (fragment.requireView().findViewById<View>(R.id.txt_director1_c) as TextView).text = number1
                            // Opens the system contact editor with this contact's name and raw
                            // number filled in.
                            fragment.requireView().findViewById<View>(R.id.btn_save1).setOnClickListener {
                                val saveIntent = Intent(
                                        ContactsContract.Intents.Insert.ACTION)
                                saveIntent.type = ContactsContract.RawContacts.CONTENT_TYPE
                                saveIntent.putExtra(ContactsContract.Intents.Insert.NAME, dataModel.data.phoneNumbers[i].contactName)
                                saveIntent.putExtra(ContactsContract.Intents.Insert.PHONE,
                                        dataModel.data.phoneNumbers[i].contactNumber)
                                fragment.startActivity(saveIntent)
                            }
                            // Tapping the number text opens the dialer, while the call button
                            // below may use a different action.
                            fragment.requireView().findViewById<View>(R.id.txt_director1_c).setOnClickListener {
                                val contact = Intent(Intent.ACTION_DIAL)
                                contact.data = Uri.parse("tel:" +
                                        dataModel.data.phoneNumbers[i].contactNumber)
                                fragment.startActivity(contact)
                            }
                            // ACTION_CALL places the call directly when CALL_PHONE is granted;
                            // without it the dialer opens with the number.
                            fragment.requireView().findViewById<View>(R.id.btn_cal1).setOnClickListener {
                                // The intent action comes from the fragment's callAction(), and
                                // the number is attached as a tel: URI.
                                val callIntent = Intent(
                                        fragment.callAction())
                                callIntent.data = Uri.parse("tel:" +
                                        dataModel.data.phoneNumbers[i].contactNumber)
                                fragment.startActivity(callIntent)
                            }
                        } else if (i == 1) {
                            // Slot two repeats the steps of slot one, writing into the views with
                            // suffix 2 (second_contact, img_contact2_d, txt_director2_*,
                            // btn_save2, btn_cal2).
                            fragment.requireView().findViewById<View>(R.id.second_contact).visibility = View.VISIBLE
                            if (dataModel.data.phoneNumbers[i].contactImage.equals("")) {
                                fragment.requireView().findViewById<View>(R.id.img_contact2_d).visibility = View.GONE
                            } else {
                                if (dataModel.data.phoneNumbers[i].contactImage.contains("http://media-host.example/")) {
                                    Glide.with(fragment.requireContext()).load(dataModel.data.phoneNumbers[i].contactImage)
                                            .into(fragment.requireView().findViewById<ImageView>(R.id.img_contact2_d))
                                } else {
                                    Glide.with(fragment.requireContext()).load("http://media-host.example/" + dataModel.data.phoneNumbers[i].contactImage)
                                            .into(fragment.requireView().findViewById<ImageView>(R.id.img_contact2_d))
                                }
                            }
                            if (dataModel.data.phoneNumbers[i].contactDesignation.trim().equals("")) {
                                fragment.requireView().findViewById<View>(R.id.txt_director2_d).visibility = View.GONE
                            } else {
                                (fragment.requireView().findViewById<View>(R.id.txt_director2_d) as TextView).text = dataModel.data.phoneNumbers[i].contactDesignation
                            }
                            if (dataModel.data.phoneNumbers[i].contactName.equals("")) {
                                fragment.requireView().findViewById<View>(R.id.txt_director2_n).visibility = View.GONE
                            } else {
                                (fragment.requireView().findViewById<View>(R.id.txt_director2_n) as TextView).text = dataModel.data.phoneNumbers[i].contactName
                            }
                            var number2 = dataModel.data.phoneNumbers[i].contactNumber
                            // Same display rule as the first slot: "+" is prepended only when no
                            // "+" appears anywhere in the number.
                            if (!number2.contains("+")) {
                                number2 = "+" + dataModel.data.phoneNumbers[i].contactNumber
                            } else {
                                number2 = dataModel.data.phoneNumbers[i].contactNumber
                            }
                            (fragment.requireView().findViewById<View>(R.id.txt_director2_c) as TextView).text = number2
                            fragment.requireView().findViewById<View>(R.id.btn_save2).setOnClickListener {
                                val saveIntent = Intent(
                                        ContactsContract.Intents.Insert.ACTION)
                                saveIntent.type = ContactsContract.RawContacts.CONTENT_TYPE
                                saveIntent.putExtra(ContactsContract.Intents.Insert.NAME, dataModel.data.phoneNumbers[i].contactName)
                                saveIntent.putExtra(ContactsContract.Intents.Insert.PHONE,
                                        dataModel.data.phoneNumbers[i].contactNumber)
                                fragment.startActivity(saveIntent)
                            }
                            fragment.requireView().findViewById<View>(R.id.txt_director2_c).setOnClickListener {
                                val contact = Intent(Intent.ACTION_DIAL)
                                contact.data = Uri.parse("tel:" +
                                        dataModel.data.phoneNumbers[i].contactNumber)
                                fragment.startActivity(contact)
                            }
                            fragment.requireView().findViewById<View>(R.id.btn_cal2).setOnClickListener {
                                val callIntent = Intent(
                                        fragment.callAction())
                                callIntent.data = Uri.parse("tel:" +
                                        dataModel.data.phoneNumbers[i].contactNumber)
                                fragment.startActivity(callIntent)
                            }
                        } else if (i == 2) {
                            // Slot three repeats the same steps, writing into the views with
                            // suffix 3.
                            fragment.requireView().findViewById<View>(R.id.third_contact).visibility = View.VISIBLE
                            if (dataModel.data.phoneNumbers[i].contactImage.equals("")) {
                                fragment.requireView().findViewById<View>(R.id.img_contact3_d).visibility = View.GONE
                            } else {
                                if (dataModel.data.phoneNumbers[i].contactImage.contains("http://media-host.example/")) {
                                    Glide.with(fragment.requireContext()).load(dataModel.data.phoneNumbers[i].contactImage)
                                            .into(fragment.requireView().findViewById<ImageView>(R.id.img_contact3_d))
                                } else {
                                    Glide.with(fragment.requireContext()).load("http://media-host.example/" + dataModel.data.phoneNumbers[i].contactImage)
                                            .into(fragment.requireView().findViewById<ImageView>(R.id.img_contact3_d))
                                }
                            }
                            if (dataModel.data.phoneNumbers[i].contactDesignation.trim().equals("")) {
                                fragment.requireView().findViewById<View>(R.id.txt_director3_d).visibility = View.GONE
                            } else {
                                (fragment.requireView().findViewById<View>(R.id.txt_director3_d) as TextView).text = dataModel.data.phoneNumbers[i].contactDesignation
                            }
                            if (dataModel.data.phoneNumbers[i].contactName.equals("")) {
                                fragment.requireView().findViewById<View>(R.id.txt_director3_n).visibility = View.GONE
                            } else {
                                (fragment.requireView().findViewById<View>(R.id.txt_director3_n) as TextView).text = dataModel.data.phoneNumbers[i].contactName
                            }
                            var number3 = dataModel.data.phoneNumbers[i].contactNumber
                            // Same display rule again; the intents for this slot also use the
                            // unmodified number.
                            if (!number3.contains("+")) {
                                number3 = "+" + dataModel.data.phoneNumbers[i].contactNumber
                            } else {
                                number3 = dataModel.data.phoneNumbers[i].contactNumber
                            }
                            (fragment.requireView().findViewById<View>(R.id.txt_director3_c) as TextView).text = number3
                            fragment.requireView().findViewById<View>(R.id.btn_save3).setOnClickListener {
                                val saveIntent = Intent(
                                        ContactsContract.Intents.Insert.ACTION)
                                saveIntent.type = ContactsContract.RawContacts.CONTENT_TYPE
                                saveIntent.putExtra(ContactsContract.Intents.Insert.NAME, dataModel.data.phoneNumbers[i].contactName)
                                saveIntent.putExtra(ContactsContract.Intents.Insert.PHONE,
                                        dataModel.data.phoneNumbers[i].contactNumber)
                                fragment.startActivity(saveIntent)
                            }
                            fragment.requireView().findViewById<View>(R.id.txt_director3_c).setOnClickListener {
                                val contact = Intent(Intent.ACTION_DIAL)
                                contact.data = Uri.parse("tel:" +
                                        dataModel.data.phoneNumbers[i].contactNumber)
                                fragment.startActivity(contact)
                            }
                            fragment.requireView().findViewById<View>(R.id.btn_cal3).setOnClickListener {
                                val callIntent = Intent(
                                        fragment.callAction())
                                callIntent.data = Uri.parse("tel:" +
                                        dataModel.data.phoneNumbers[i].contactNumber)
                                fragment.startActivity(callIntent)
                            }
                        }
                    }
                }
            } else {
                // The isShowing check keeps dismiss from running on a dialog that is already
                // closed. This branch covers a 2xx reply whose body code is not 101.
                if (fragment.dialog.isShowing) {
                    fragment.dialog.dismiss()
                }
                // The Toast shows the server's own message text, and only while the fragment still
                // has a view to supply a context.
                if (fragment.view != null) {
                    Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
                }
            }
        } else {
            // HTTP status outside 200 to 299: the dialog is closed and a generic "Erreur" Toast is
            // shown for the long duration.
            if (fragment.dialog.isShowing) {
                fragment.dialog.dismiss()
            }
            if (fragment.view != null) {
                Toast.makeText(fragment.requireContext(), "Erreur", Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Retrofit calls this when no HTTP response was obtained or the body could not be converted.
     * The dialog is closed the same way, and a generic message appears only if the fragment view
     * still exists.
     */
    override fun onFailure(call: Call<EmacydetaildataModel?>, t: Throwable) {
        if (fragment.dialog.isShowing) {
            fragment.dialog.dismiss()
        }
        if (fragment.view != null) {
            Toast.makeText(fragment.requireContext(), "Quelque chose a mal tourné ...", Toast.LENGTH_SHORT).show()
        }
    }
}
