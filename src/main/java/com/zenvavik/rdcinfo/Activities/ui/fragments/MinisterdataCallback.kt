/*
 * Fills a minister detail screen from one Retrofit response. The callback is built around a
 * ministerdetail_Fragment and writes every result into that fragment's current view. A successful
 * reply is copied through Gson into a MinisterdataModel. When its status code is 101, the code
 * shows or hides each section (title, description, address, contact, email, website, photo,
 * partners, location, up to three contact people) based on whether its field is empty, and
 * attaches dial, save-contact, mail, browser and map listeners. It also stores the partner
 * adapter, a GPSTracker and the current coordinates on the fragment, and it calls the fragment's
 * setmap_location. Errors and failures only show a toast, and only while the fragment still has a
 * view.
 */
package com.zenvavik.rdcinfo.Activities.ui.fragments

import android.annotation.TargetApi
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.ContactsContract
import android.text.Html
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.zenvavik.rdcinfo.Activities.Adapters.CustomListener
import com.zenvavik.rdcinfo.Activities.Adapters.partenersAdapter
import com.zenvavik.rdcinfo.Activities.Datamodel8.MinisterdataModel
import com.zenvavik.rdcinfo.Activities.Service.GPSTracker
import com.zenvavik.rdcinfo.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The Retrofit callback for the minister-detail request. It holds no state of its own beyond the
 * fragment passed in. Every UI change goes through owner.requireView(), so each branch that
 * touches views first checks that owner.view is non-null.
 */
class MinisterdataCallback(
    val owner: ministerdetail_Fragment
) : Callback<MinisterdataModel> {

    // The click listeners of the contact slots reach the fragment under this name.
    val fragment get() = owner

    /**
     * Html.fromHtml with FROM_HTML_MODE_COMPACT exists only from API 24, which is why the whole
     * method is limited to Android N and later.
     */
    @TargetApi(Build.VERSION_CODES.N)
    @RequiresApi(Build.VERSION_CODES.N)
    override fun onResponse(
        call: Call<MinisterdataModel>,
        response: Response<MinisterdataModel>
    ) {
        // The body is turned back into JSON and parsed again, so the code below works on a
        // separately parsed MinisterdataModel, not on the object Retrofit returned.
        val gson = Gson()
        val json = gson.toJson(response.body())
        // Logs the raw Retrofit response (code, message, URL) before any branching, so HTTP errors
        // are also logged.
        Log.d("check resp", response.toString())

        // isSuccessful only covers the HTTP status (200–299). The payload's own status field is
        // checked separately below.
        if (response.isSuccessful) {
            val jsonObject: MinisterdataModel =
                gson.fromJson(json, MinisterdataModel::class.java)
            val status =
                jsonObject.response
            val msg = jsonObject.message
            // Only the payload status 101 fills the screen. Any other value shows the server's
            // message as a short toast and leaves the views as they were.
            if (status == 101) {
                // The response can arrive after the fragment's view is destroyed. requireView()
                // would then throw, so every view update is skipped in that case.
                if (owner.view != null){
                    // The details chain is forced with !!, so a reply without data or details
                    // throws here instead of showing a partial screen.
                    owner.requireView().findViewById<TextView>(R.id.txt_name_minister).setText(jsonObject!!.data!!.details!!.ministerName)
                    // The title and description are tested with trim(), so a value of only spaces
                    // counts as empty and hides its row. The address, contact, email and website
                    // checks below compare with "" exactly, so a single space still shows those
                    // rows.
                    if (jsonObject!!.data!!.details!!.ministryTitle!!.trim().isEmpty()) {
                        // Each optional row is paired with a separator view, and both are toggled
                        // together so that no stray divider remains when the row is hidden.
                        owner.requireView().findViewById<TextView>(R.id.txtmintitle).visibility = View.GONE
                        owner.requireView().findViewById<View>(R.id.spofmintitle).visibility = View.GONE
                    } else {
                        owner.requireView().findViewById<TextView>(R.id.txtmintitle).visibility = View.VISIBLE
                        owner.requireView().findViewById<View>(R.id.spofmintitle).visibility = View.VISIBLE
                        owner.requireView().findViewById<TextView>(R.id.txtmintitle)
                            .setText(jsonObject!!.data!!.details!!.ministryTitle)
                    }
                    if (jsonObject!!.data!!.details!!.info!!.trim().isEmpty())
                    {
                        owner.requireView().findViewById<TextView>(R.id.txt_ministerdesc).visibility = View.GONE
                        owner.requireView().findViewById<View>(R.id.spofdesc).visibility = View.GONE
                    }
                    else{
                        owner.requireView().findViewById<TextView>(R.id.txt_ministerdesc).visibility = View.VISIBLE
                        owner.requireView().findViewById<View>(R.id.spofdesc).visibility = View.VISIBLE
                        // The description is treated as HTML, so tags from the server are rendered
                        // as formatting instead of shown as text.
                        val str = Html.fromHtml(jsonObject!!.data!!.details!!.info, Html.FROM_HTML_MODE_COMPACT)
                        owner.requireView().findViewById<TextView>(R.id.txt_ministerdesc).setText(str)
                    }
                    // Calling equals on a forced !! value means a null address throws. Only an
                    // empty string hides the row.
                    if(jsonObject!!.data!!.details!!.address!!.equals("")){
                        owner.requireView().findViewById<LinearLayout>(R.id.layforaddr).visibility = View.GONE
                        owner.requireView().findViewById<View>(R.id.spofaddres).visibility = View.GONE
                    }
                    else{
                        owner.requireView().findViewById<LinearLayout>(R.id.layforaddr).visibility = View.VISIBLE
                        owner.requireView().findViewById<View>(R.id.spofaddres).visibility = View.VISIBLE

                        owner.requireView().findViewById<TextView>(R.id.txtaddress).setText(jsonObject!!.data!!.details!!.address)
                    }
                    // An empty contact number also hides spofweb, the separator that the website
                    // row uses. The branch for a non-empty number never makes it visible again.
                    if(jsonObject!!.data!!.details!!.contactNumbers!!.equals("")){
                        owner.requireView().findViewById<LinearLayout>(R.id.layforcontact).visibility = View.GONE
                        owner.requireView().findViewById<View>(R.id.spofweb).visibility = View.GONE
                    }
                    else{
                        owner.requireView().findViewById<LinearLayout>(R.id.layforcontact).visibility = View.VISIBLE
                        // The "+" is added only for display. The check looks for "+" anywhere in
                        // the string, not only at the start. For example, "12345" is shown as
                        // "+12345", while the dial and save actions below still use "12345".
                        if(jsonObject!!.data!!.details!!.contactNumbers!!.contains("+")){
                            owner.requireView().findViewById<TextView>(R.id.txt_contact).setText(jsonObject!!.data!!.details!!.contactNumbers)
                        }
                        else{
                            owner.requireView().findViewById<TextView>(R.id.txt_contact).setText("+"+jsonObject!!.data!!.details!!.contactNumbers)
                        }
                        // The listener reads the number from the captured jsonObject at tap time,
                        // so it always uses this response's value.
                        owner.requireView().findViewById<LinearLayout>(R.id.layforcontact).setOnClickListener{
                            val intent = Intent(Intent.ACTION_DIAL)
                            // ACTION_DIAL only opens the dialer with the number filled in. It
                            // places no call, so no call permission is needed.
                            intent.data = Uri.parse("tel:" + jsonObject!!.data!!.details!!.contactNumbers)
                            // The fragment's context is used to start the dialer, and NEW_TASK
                            // lets the intent start even if that context is not an Activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            owner.requireContext().startActivity(intent)
                        }
                        // The save button is wired only when a contact number exists, so its
                        // listener is never set for an empty number.
                        owner.requireView().findViewById<ImageView>(R.id.btn_save).setOnClickListener{
                            val intent = Intent(Intent.ACTION_INSERT_OR_EDIT).apply {
                                type = ContactsContract.Contacts.CONTENT_ITEM_TYPE
                                // Pre-fills the contacts editor with the phone, address, email and
                                // name. INSERT_OR_EDIT lets the user choose a new or existing
                                // contact.
                                putExtra(ContactsContract.Intents.Insert.PHONE, jsonObject!!.data!!.details!!.contactNumbers)
                                putExtra(ContactsContract.Intents.Insert.POSTAL, jsonObject!!.data!!.details!!.address)
                                putExtra(ContactsContract.Intents.Insert.EMAIL, jsonObject!!.data!!.details!!.email)
                                putExtra(ContactsContract.Intents.Insert.PHONE_TYPE,
                                    ContactsContract.CommonDataKinds.Phone.TYPE_WORK)
                                putExtra(ContactsContract.Intents.Insert.NAME, jsonObject!!.data!!.details!!.ministerName)
                            }
                            owner.requireActivity().startActivity(intent)
                        }

                    }



                    // The email row is shown only for a non-empty address. It has no separator
                    // view of its own to toggle.
                    if(jsonObject!!.data!!.details!!.email!!.equals("")){
                        owner.requireView().findViewById<LinearLayout>(R.id.layforemail).visibility = View.GONE
                        owner.requireView().findViewById<View>(R.id.spofemail).visibility = View.GONE
                    }
                    else{
                        owner.requireView().findViewById<LinearLayout>(R.id.layforemail).visibility = View.VISIBLE
                        owner.requireView().findViewById<TextView>(R.id.txt_email).setText(jsonObject!!.data!!.details!!.email)
                        owner.requireView().findViewById<LinearLayout>(R.id.layforemail).setOnClickListener{
                            try {
                                // Builds a plain-text share intent with the address in
                                // EXTRA_EMAIL, so the chooser lists apps that accept text/plain,
                                // with the address as the chooser title.
                                val emailIntent = Intent(
                                    Intent.ACTION_SEND)
                                emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(jsonObject!!.data!!.details!!.email))
                                emailIntent.type = "text/plain"
                                // If no activity can handle the intent, the exception is caught
                                // and the tap does nothing.
                                owner.requireContext().startActivity(Intent.createChooser(emailIntent, jsonObject!!.data!!.details!!.email))
                            } catch (ex: ActivityNotFoundException) {
                                // cannot send email for some reason
                            }
                        }
                    }
                    // An empty website hides the website row and its separator spofweb, the same
                    // view that an empty contact number hides.
                    if(jsonObject!!.data!!.details!!.website!!.equals("")){
                        owner.requireView().findViewById<LinearLayout>(R.id.layforwebsite).visibility = View.GONE
                        owner.requireView().findViewById<View>(R.id.spofweb).visibility = View.GONE
                    }
                    else{
                        owner.requireView().findViewById<LinearLayout>(R.id.layforwebsite).visibility = View.VISIBLE
                        owner.requireView().findViewById<TextView>(R.id.txt_website).setText(jsonObject!!.data!!.details!!.website)
                        owner.requireView().findViewById<LinearLayout>(R.id.layforwebsite).setOnClickListener{
                            // The website string is parsed exactly as given. No scheme is added,
                            // so the browser is reached only if the server includes one.
                            val webpage: Uri = Uri.parse(jsonObject!!.data!!.details!!.website)
                            val webIntent = Intent(Intent.ACTION_VIEW, webpage)
                            // The page opens only if some installed app resolves the VIEW intent.
                            // Otherwise the tap does nothing.
                            if (webIntent.resolveActivity(owner.requireActivity().getPackageManager()) != null) {
                                owner.requireContext().startActivity(webIntent)
                            }
                        }
                    }
                    // An empty picture URL loads the bundled no_image drawable, so the image view
                    // never keeps a picture from an earlier load.
                    if(jsonObject!!.data!!.details!!.ministerPictureUrl!!.equals("")){
                        Glide.with(owner.requireContext()).load(R.drawable.no_image).into(owner.requireView().findViewById<ImageView>(R.id.img_minister))
                    }
                    else{
                        // relative picture paths are resolved against the server base URL
                        if (jsonObject!!.data!!.details!!.ministerPictureUrl!!.contains("http://cabinet-directory.example/")) {
                            // The test is contains, not startsWith. For example, a path
                            // "img/a.jpg" has the base prefix added in front, while a full URL
                            // that already includes the prefix anywhere is loaded unchanged.
                            Glide.with(owner.requireContext()).load(jsonObject!!.data!!.details!!.ministerPictureUrl)
                                .into(owner.requireView().findViewById<ImageView>(R.id.img_minister))
                        }
                        else {
                            Glide.with(owner.requireContext()).load("http://cabinet-directory.example/" + jsonObject!!.data!!.details!!.ministerPictureUrl)
                                .into(owner.requireView().findViewById<ImageView>(R.id.img_minister))
                        }
                    }
                    // The partner label, separator and list are shown only when the partners list
                    // has at least one entry.
                    if (jsonObject.data!!.partners.size == 0){
                        owner.requireView().findViewById<TextView>(R.id.labelofpartner).visibility = View.GONE
                        owner.requireView().findViewById<View>(R.id.spofpartners).visibility = View.GONE
                        owner.requireView().findViewById<RecyclerView>(R.id.recyclerfor_partners).visibility = View.GONE
                    }
                    else{
                        owner.requireView().findViewById<TextView>(R.id.labelofpartner).visibility = View.VISIBLE
                        owner.requireView().findViewById<View>(R.id.spofpartners).visibility = View.VISIBLE
                        owner.requireView().findViewById<RecyclerView>(R.id.recyclerfor_partners).visibility = View.VISIBLE
                    }
                    // This repeats the empty check so that an empty list creates no adapter. The
                    // list was already hidden above in that case.
                    if (jsonObject.data!!.partners.size == 0){
                        owner.requireView().findViewById<RecyclerView>(R.id.recyclerfor_partners).visibility = View.GONE
                    }
                    else {
                        // The adapter is stored on the owner fragment, so later code there can
                        // reach the same list. A tap on a partner opens its business page.
                        owner.partneradaapter = partenersAdapter(
                            owner.requireContext(),
                            jsonObject.data!!.partners,
                            PartnerItemClickListener(this, jsonObject))
                        // A horizontal, non-reversed layout, so partners scroll side to side in
                        // list order.
                        val mLayoutManager = LinearLayoutManager(
                            owner.requireContext(),
                            RecyclerView.HORIZONTAL,
                            false
                        )
                        // The layout manager, animator and adapter are each set through a fresh
                        // findViewById on the same RecyclerView.
                        owner.requireView().findViewById<RecyclerView>(R.id.recyclerfor_partners)
                            ?.setLayoutManager(mLayoutManager)
                        owner.requireView().findViewById<RecyclerView>(R.id.recyclerfor_partners)
                            ?.setItemAnimator(DefaultItemAnimator())
                        owner.requireView().findViewById<RecyclerView>(R.id.recyclerfor_partners)
                            ?.setAdapter(owner.partneradaapter)
                        // The adapter has just been attached with its full list, so this refresh
                        // changes no data and only triggers a redraw.
                        owner.partneradaapter?.notifyDataSetChanged()

                    }
                    // The contacts card, title and separator depend only on whether phoneNumbers
                    // is empty. The three slots inside the card are filled by the loop at the end.
                    val listsize = jsonObject!!.data!!.phoneNumbers.size
                    if(listsize == 0)
                    {
                        owner.requireView().findViewById<CardView>(R.id.layoutofcontacts).visibility = View.GONE
                        owner.requireView().findViewById<TextView>(R.id.titleofcontacts).visibility = View.GONE
                        owner.requireView().findViewById<View>(R.id.spcontactbr).visibility = View.GONE
                    }
                    else {
                        owner.requireView().findViewById<CardView>(R.id.layoutofcontacts).visibility = View.VISIBLE
                        owner.requireView().findViewById<TextView>(R.id.titleofcontacts).visibility = View.VISIBLE
                        owner.requireView().findViewById<View>(R.id.spcontactbr).visibility = View.VISIBLE
                    }
                    // The navigation button is changed only when the latitude is non-null. If it
                    // is null, the button keeps its layout visibility and no listener is attached.
                    if (jsonObject!!.data!!.details!!.location_lat != null){
                        if (jsonObject!!.data!!.details!!.location_lng!!.equals("")) {
                            owner.requireView().findViewById<ImageView>(R.id.btnopennavigation).visibility = View.GONE
                        }
                        else {
                            owner.requireView().findViewById<ImageView>(R.id.btnopennavigation).visibility = View.VISIBLE
                            // A new GPSTracker is created on each successful response. Its
                            // coordinates are read once into owner.lat and owner.lng and are not
                            // updated later from this code.
                            owner.gpsTracker =GPSTracker(owner.activity)
                            owner.lat = owner.gpsTracker.latitude
                            owner.lng = owner.gpsTracker.longitude
                            owner.requireView().findViewById<ImageView>(R.id.btnopennavigation).setOnClickListener{
                                // Builds a geo URI that centres on the point and drops a labelled
                                // pin there. For example, lat "1.5", lng "2.5" and name "A" give
                                // geo:1.5,2.5?q=1.5,2.5(A).
                                val uri = "geo:${jsonObject!!.data!!.details!!.location_lat},${jsonObject!!.data!!.details!!.location_lng}?q=${jsonObject!!.data!!.details!!.location_lat},${jsonObject!!.data!!.details!!.location_lng}(${jsonObject!!.data!!.details!!.ministerName})"
                                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                                // setPackage limits the intent to the Google Maps app instead of
                                // letting the user pick another map app.
                                intent.setPackage("com.google.android.apps.maps")
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                owner.requireActivity().startActivity(intent)
                            }
                            owner.setmap_location(jsonObject!!.data!!.details!!.location_lat!!.toDouble(),jsonObject!!.data!!.details!!.location_lng!!.toDouble())
                        }
                    }

                    // There are only three fixed contact slots. Entries at index 3 and above are
                    // skipped, and a slot's layout is made visible only when an entry exists at
                    // its index.
                    for (n in jsonObject!!.data!!.phoneNumbers.indices) {
                        // n is a fresh val on each pass, so each listener in this slot captures
                        // index 0 and keeps reading the first entry.
                        if (n==0){
                            owner.requireView().findViewById<LinearLayout>(R.id.first_contact).visibility = View.VISIBLE
                            // An empty contact image hides the photo instead of loading a
                            // placeholder. A non-empty image is resolved with the same base-prefix
                            // rule as the minister picture.
                            if(jsonObject!!.data!!.phoneNumbers[n]!!.contactImage!!.equals("")){
                                owner.requireView().findViewById<ImageView>(R.id.img_contact1_d).visibility = View.GONE
                            }
                            else{
                                if (jsonObject!!.data!!.phoneNumbers[n]!!.contactImage!!.contains("http://cabinet-directory.example/")) {
                                    Glide.with(owner.requireContext()).load(jsonObject!!.data!!.phoneNumbers[n]!!.contactImage)
                                        .into(owner.requireView().findViewById<ImageView>(R.id.img_contact1_d))
                                }
                                else {
                                    Glide.with(owner.requireContext()).load("http://cabinet-directory.example/" + jsonObject!!.data!!.phoneNumbers[n]!!.contactImage)
                                        .into(owner.requireView().findViewById<ImageView>(R.id.img_contact1_d))
                                }
                            }
                            // The designation is trimmed before the empty test, but the name is
                            // compared with "" exactly. So a name of spaces stays visible while a
                            // designation of spaces is hidden.
                            if (jsonObject!!.data!!.phoneNumbers[n]!!.contactDesignation!!.trim().isEmpty()) {
                                owner.requireView().findViewById<TextView>(R.id.txt_director1_d).visibility = View.GONE

                            } else {

                                owner.requireView().findViewById<TextView>(R.id.txt_director1_d).setText(jsonObject!!.data!!.phoneNumbers[n]!!.contactDesignation)
                            }
                            if(jsonObject!!.data!!.phoneNumbers[n]!!.contactName!!.equals("")){
                                owner.requireView().findViewById<TextView>(R.id.txt_director1_n).visibility = View.GONE
                            }
                            else{
                                owner.requireView().findViewById<TextView>(R.id.txt_director1_n).setText(jsonObject!!.data!!.phoneNumbers[n]!!.contactName)
                            }
                            // As for the main number, a "+" is shown only when none appears
                            // anywhere in the string. The raw value is kept for dialing and
                            // saving.
                            if(jsonObject!!.data!!.phoneNumbers[n]!!.contactNumber!!.contains("+")){
                                owner.requireView().findViewById<TextView>(R.id.txt_director1_c).setText(jsonObject!!.data!!.phoneNumbers[n]!!.contactNumber)
                            }
                            else{
                                owner.requireView().findViewById<TextView>(R.id.txt_director1_c).setText("+"+jsonObject!!.data!!.phoneNumbers[n]!!.contactNumber)
                            }

                            // The designation goes into both the company and job-title fields of
                            // the new contact.
                            owner.requireView().findViewById<ImageView>(R.id.btn_save1).setOnClickListener{
                                val intent = Intent(Intent.ACTION_INSERT_OR_EDIT).apply {
                                    type = ContactsContract.Contacts.CONTENT_ITEM_TYPE
                                    putExtra(ContactsContract.Intents.Insert.PHONE, jsonObject!!.data!!.phoneNumbers[n]!!.contactNumber)
                                    putExtra(ContactsContract.Intents.Insert.NAME, jsonObject!!.data!!.phoneNumbers[n]!!.contactName)
                                    putExtra(ContactsContract.Intents.Insert.PHONE_TYPE,
                                        ContactsContract.CommonDataKinds.Phone.TYPE_WORK)
                                    putExtra(ContactsContract.Intents.Insert.COMPANY, jsonObject!!.data!!.phoneNumbers[n]!!.contactDesignation)
                                    putExtra(ContactsContract.Intents.Insert.JOB_TITLE, jsonObject!!.data!!.phoneNumbers[n]!!.contactDesignation)
                                    // Adds a non-standard "job" extra with an empty value
                                    // alongside the standard ContactsContract fields.
                                    putExtra("job", "")
                                }
                                owner.requireActivity().startActivity(intent)
                            }
                            // Tapping the number text opens the dialer, while the separate call
                            // button gets the listener object on the next line.
                            owner.requireView().findViewById<TextView>(R.id.txt_director1_c).setOnClickListener{
                                val intent = Intent(Intent.ACTION_DIAL)
                                intent.data = Uri.parse("tel:" + jsonObject!!.data!!.phoneNumbers[n]!!.contactNumber)
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                owner.requireContext().startActivity(intent)
                            }
                            // The call button gets a listener object built from this callback and
                            // the parsed model, not an inline lambda like the other actions.
                            owner.requireView().findViewById<ImageView>(R.id.btn_cal1).setOnClickListener(DialPhoneSecondClickListener(this, jsonObject))


                        }
                        else if (n==1){
                            // The second slot repeats the first slot's steps with its own view
                            // ids, reading phoneNumbers[1].
                            owner.requireView().findViewById<LinearLayout>(R.id.second_contact).visibility = View.VISIBLE
                            if(jsonObject!!.data!!.phoneNumbers[n]!!.contactImage!!.equals("")){
                                owner.requireView().findViewById<ImageView>(R.id.img_contact2_d).visibility = View.GONE
                            }
                            else{
                                if (jsonObject!!.data!!.phoneNumbers[n]!!.contactImage!!.contains("http://cabinet-directory.example/")) {
                                    Glide.with(owner.requireContext()).load(jsonObject!!.data!!.phoneNumbers[n]!!.contactImage)
                                        .into(owner.requireView().findViewById<ImageView>(R.id.img_contact2_d))
                                }
                                else {
                                    Glide.with(owner.requireContext()).load("http://cabinet-directory.example/" + jsonObject!!.data!!.phoneNumbers[n]!!.contactImage)
                                        .into(owner.requireView().findViewById<ImageView>(R.id.img_contact2_d))
                                }
                            }
                            if (jsonObject!!.data!!.phoneNumbers[n]!!.contactDesignation!!.trim().isEmpty()) {
                                owner.requireView().findViewById<TextView>(R.id.txt_director2_d).visibility = View.GONE

                            } else {

                                owner.requireView().findViewById<TextView>(R.id.txt_director2_d).setText(jsonObject!!.data!!.phoneNumbers[n]!!.contactDesignation)
                            }
                            if(jsonObject!!.data!!.phoneNumbers[n]!!.contactName!!.equals("")){
                                owner.requireView().findViewById<TextView>(R.id.txt_director2_n).visibility = View.GONE
                            }
                            else{
                                owner.requireView().findViewById<TextView>(R.id.txt_director2_n).setText(jsonObject!!.data!!.phoneNumbers[n]!!.contactName)
                            }
                            if(jsonObject!!.data!!.phoneNumbers[n]!!.contactNumber!!.contains("+")){
                                owner.requireView().findViewById<TextView>(R.id.txt_director2_c).setText(jsonObject!!.data!!.phoneNumbers[n]!!.contactNumber)
                            }
                            else{
                                owner.requireView().findViewById<TextView>(R.id.txt_director2_c).setText("+"+jsonObject!!.data!!.phoneNumbers[n]!!.contactNumber)
                            }

                            owner.requireView().findViewById<ImageView>(R.id.btn_save2).setOnClickListener{
                                val intent = Intent(Intent.ACTION_INSERT_OR_EDIT).apply {
                                    type = ContactsContract.Contacts.CONTENT_ITEM_TYPE
                                    putExtra(ContactsContract.Intents.Insert.PHONE, jsonObject!!.data!!.phoneNumbers[n]!!.contactNumber)
                                    putExtra(ContactsContract.Intents.Insert.NAME, jsonObject!!.data!!.phoneNumbers[n]!!.contactName)
                                    putExtra(ContactsContract.Intents.Insert.PHONE_TYPE,
                                        ContactsContract.CommonDataKinds.Phone.TYPE_WORK)
                                    putExtra(ContactsContract.Intents.Insert.COMPANY, jsonObject!!.data!!.phoneNumbers[n]!!.contactDesignation)
                                    putExtra(ContactsContract.Intents.Insert.JOB_TITLE, jsonObject!!.data!!.phoneNumbers[n]!!.contactDesignation)
                                    putExtra("job", "")
                                }
                                owner.requireActivity().startActivity(intent)
                            }
                            owner.requireView().findViewById<TextView>(R.id.txt_director2_c).setOnClickListener{
                                val intent = Intent(Intent.ACTION_DIAL)
                                intent.data = Uri.parse("tel:" + jsonObject!!.data!!.phoneNumbers[n]!!.contactNumber)
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                owner.requireContext().startActivity(intent)
                            }
                            // The second slot's call button also gets a listener object built from
                            // this callback and the parsed model.
                            owner.requireView().findViewById<ImageView>(R.id.btn_cal2).setOnClickListener(DialPhoneIndex1AgainListener(this, jsonObject))

                        }
                        else if (n==2){
                            // The third slot repeats the same steps with its own view ids, reading
                            // phoneNumbers[2]. It is the last entry the screen can show.
                            owner.requireView().findViewById<LinearLayout>(R.id.third_contact).visibility = View.VISIBLE
                            if(jsonObject!!.data!!.phoneNumbers[n]!!.contactImage!!.equals("")){
                                owner.requireView().findViewById<ImageView>(R.id.img_contact3_d).visibility = View.GONE
                            }
                            else{
                                if (jsonObject!!.data!!.phoneNumbers[n]!!.contactImage!!.contains("http://cabinet-directory.example/")) {
                                    Glide.with(owner.requireContext()).load(jsonObject!!.data!!.phoneNumbers[n]!!.contactImage)
                                        .into(owner.requireView().findViewById<ImageView>(R.id.img_contact3_d))
                                }
                                else {
                                    Glide.with(owner.requireContext()).load("http://cabinet-directory.example/" + jsonObject!!.data!!.phoneNumbers[n]!!.contactImage)
                                        .into(owner.requireView().findViewById<ImageView>(R.id.img_contact3_d))
                                }
                            }
                            if (jsonObject!!.data!!.phoneNumbers[n]!!.contactDesignation!!.trim().isEmpty()) {
                                owner.requireView().findViewById<TextView>(R.id.txt_director3_d).visibility = View.GONE

                            } else {

                                owner.requireView().findViewById<TextView>(R.id.txt_director3_d).setText(jsonObject!!.data!!.phoneNumbers[n]!!.contactDesignation)
                            }
                            if(jsonObject!!.data!!.phoneNumbers[n]!!.contactName!!.equals("")){
                                owner.requireView().findViewById<TextView>(R.id.txt_director3_n).visibility = View.GONE
                            }
                            else{
                                owner.requireView().findViewById<TextView>(R.id.txt_director3_n).setText(jsonObject!!.data!!.phoneNumbers[n]!!.contactName)
                            }
                            if(jsonObject!!.data!!.phoneNumbers[n]!!.contactNumber!!.contains("+")){
                                owner.requireView().findViewById<TextView>(R.id.txt_director3_c).setText(jsonObject!!.data!!.phoneNumbers[n]!!.contactNumber)
                            }
                            else{
                                owner.requireView().findViewById<TextView>(R.id.txt_director3_c).setText("+"+jsonObject!!.data!!.phoneNumbers[n]!!.contactNumber)
                            }

                            owner.requireView().findViewById<ImageView>(R.id.btn_save3).setOnClickListener{
                                val intent = Intent(Intent.ACTION_INSERT_OR_EDIT).apply {
                                    type = ContactsContract.Contacts.CONTENT_ITEM_TYPE
                                    putExtra(ContactsContract.Intents.Insert.PHONE, jsonObject!!.data!!.phoneNumbers[n]!!.contactNumber)
                                    putExtra(ContactsContract.Intents.Insert.NAME, jsonObject!!.data!!.phoneNumbers[n]!!.contactName)
                                    putExtra(ContactsContract.Intents.Insert.PHONE_TYPE,
                                        ContactsContract.CommonDataKinds.Phone.TYPE_WORK)
                                    putExtra(ContactsContract.Intents.Insert.COMPANY, jsonObject!!.data!!.phoneNumbers[n]!!.contactDesignation)
                                    putExtra(ContactsContract.Intents.Insert.JOB_TITLE, jsonObject!!.data!!.phoneNumbers[n]!!.contactDesignation)
                                    putExtra("job", "")
                                }
                                owner.requireActivity().startActivity(intent)
                            }
                            owner.requireView().findViewById<TextView>(R.id.txt_director3_c).setOnClickListener{
                                val intent = Intent(Intent.ACTION_DIAL)
                                intent.data = Uri.parse("tel:" + jsonObject!!.data!!.phoneNumbers[n]!!.contactNumber)
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                owner.requireContext().startActivity(intent)
                            }
                            // The third slot's call button gets its own listener class, built the
                            // same way as the other two.
                            owner.requireView().findViewById<ImageView>(R.id.btn_cal3).setOnClickListener(DialPhoneIndex2AgainListener(this, jsonObject))
                        }
                    }



                }
            }
            else {
                // This toast shows the payload's message field for any status other than 101. It
                // is skipped when the fragment has no view.
                if (owner.view != null){
                    Toast.makeText(owner.requireContext(), msg, Toast.LENGTH_SHORT).show()
                }
            }
        }
        else {
            // A non-2xx HTTP status shows a generic long toast instead of the server message,
            // since the body was not parsed on this path.
            if (owner.view != null){
                Toast.makeText(owner.requireContext(), "Erreur", Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Retrofit calls this when the request could not complete or the response could not be
     * converted. It leaves the screen unchanged.
     */
    override fun onFailure(call: Call<MinisterdataModel>, t: Throwable) {

        // The toast needs a context, so, as in onResponse, it is shown only while the fragment
        // still has a view.
        if (owner.view != null){
            Toast.makeText(owner.requireContext(), "Quelque chose a mal tourné ...", Toast.LENGTH_SHORT).show()
        }


    }

}
