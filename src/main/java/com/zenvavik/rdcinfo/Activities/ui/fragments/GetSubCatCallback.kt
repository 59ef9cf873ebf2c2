/*
 * Fills the business detail screen of bussinessdetail_Fragment from a Retrofit reply carrying a
 * BussinessdetailModel. onResponse loads the logo and builds the picture slider and gallery list.
 * For each contact or social field it either wires a click listener or hides that field's row,
 * then fills the text fields and applies the paid or unpaid layout. It writes shared state back
 * into the fragment (listimages, rgalleryAdapter, gpsTracker, lat, lng) and dismisses the
 * fragment's progress dialog in the early return, in each result branch and in onFailure.
 */
package com.zenvavik.rdcinfo.Activities.ui.fragments

import android.os.Build
import android.text.Html
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.daimajia.slider.library.SliderLayout
import com.daimajia.slider.library.SliderTypes.BaseSliderView
import com.daimajia.slider.library.SliderTypes.TextSliderView
import com.google.gson.Gson
import com.zenvavik.rdcinfo.Activities.Adapters.galleryAdapter
import com.zenvavik.rdcinfo.Activities.Datamodel3.BussinessdetailModel
import com.zenvavik.rdcinfo.Activities.Service.GPSTracker
import com.zenvavik.rdcinfo.R

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Each click listener created below is given this callback, and some also the parsed model, so
 * every listener is tied to the same fragment instance.
 */
class GetSubCatCallback (
        val fragment: bussinessdetail_Fragment //cross reference to the containing Fragment
) : Callback<BussinessdetailModel> {


    /**
     * The two-argument Html.fromHtml with FROM_HTML_MODE_COMPACT, used for the description, needs
     * API 24 (Nokia-free Android N), hence the annotation.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    override fun onResponse(call: Call<BussinessdetailModel>, response: Response<BussinessdetailModel>) {
        // The reply can come after the screen was left, when its views are gone.
        if (fragment.view == null) {
            // The dialog is still dismissed so it does not stay on screen, and the return keeps
            // requireView from throwing IllegalStateException on a detached fragment.
            fragment.dialog.dismiss()
            return
        }

        val gson = Gson()
        // The body is serialized back to JSON and parsed again below. If the body is null this
        // yields the JSON text "null", fromJson then returns null, and reading .response throws.
        val json = gson.toJson(response.body())
        // This logs the Retrofit Response wrapper (status line and URL), not the JSON body built
        // above.
        Log.d("check resp",response.toString())

        // isSuccessful means an HTTP 2xx status; any other status goes to the generic error toast
        // at the end.
        if(response.isSuccessful) {

            val businessDetail = gson.fromJson(json, BussinessdetailModel::class.java)
            // response is an application-level code inside the body: only 101 is treated as "data
            // present", every other value shows the server's message instead.
            val responcode = businessDetail.response
            val responmessage = businessDetail.message

            if (responcode == 101) {

                fragment.dialog.dismiss()
                // details is only used for the empty-logo check; the rest of the method reads
                // through businessDetail again.
                var details = businessDetail!!.data.businessDetails

                // Logo choice: an empty URL falls back to the bundled splash_logoo drawable, a URL
                // already containing the portal prefix is loaded as is, and anything else is
                // treated as a relative path. For example "img/logo.png" becomes the prefix
                // followed by "img/logo.png". The test is contains, so the prefix may appear
                // anywhere in the string.
                if(details.businessLogoUrl != ""){

                    if(businessDetail!!.data.businessDetails.businessLogoUrl.contains("http://portal.example/")){

                        Glide.with(fragment.requireContext()).load(businessDetail!!.data.businessDetails.businessLogoUrl ).into(fragment.requireView().findViewById<ImageView>(R.id.bussineslogo))

                    }else{

                        Glide.with(fragment.requireContext()).load("http://portal.example/" + businessDetail!!.data.businessDetails.businessLogoUrl ).into(fragment.requireView().findViewById<ImageView>(R.id.bussineslogo))

                    }

                }else{

                    Glide.with(fragment.requireContext()).load(R.drawable.splash_logoo).into(fragment.requireView().findViewById<ImageView>(R.id.bussineslogo))
                }

                var listcount = businessDetail!!.data.businessPictures.size

                // Keys are the picture indexes as strings, for example "0", "1", "2". A
                // LinkedHashMap keeps insertion order, so the slider shows the server order.
                val url_maps = LinkedHashMap<String?, String>()

                var get_url: String = ""


                var i = 0
                // Each picture URL is made absolute with the same rule as the logo, then stored
                // twice: in url_maps for the slider and in fragment.listimages for the gallery.
                // The list is appended to, not cleared, here.
                while (i < listcount) {
                    if(businessDetail!!.data.businessPictures[i].businessPictureUrl.contains("http://portal.example/")){

                         get_url = businessDetail!!.data.businessPictures[i].businessPictureUrl

                    }else{

                         get_url = "http://portal.example/" + businessDetail!!.data.businessPictures[i].businessPictureUrl

                    }

                    url_maps[i.toString() + ""] = get_url

                    // When fragment.listimages is null the gallery list is skipped, but the slider
                    // still gets the URL.
                    if(fragment.listimages != null){

                        fragment.listimages!!.add(get_url)

                    }

                    i++
                }

                // After the loop i equals listcount, so i > 0 means at least one picture arrived.
                // With three pictures i is 3 and the slider, its buttons and the gallery link are
                // shown.
                if(i > 0){


                    fragment.requireView().findViewById<LinearLayout>(R.id.sliderbuttons).visibility = View.VISIBLE
                    fragment.requireView().findViewById<SliderLayout>(R.id.sliderlayout).visibility = View.VISIBLE

                    fragment.requireView().findViewById<ImageView>(R.id.linkgallery).visibility = View.VISIBLE
                    fragment.requireView().findViewById<ImageView>(R.id.linkgallery).setOnClickListener(OpenGalleryClick(this))
                    // The adapter wraps the same fragment.listimages list filled above, so the
                    // gallery shows the same URLs in the same order as the slider.
                    fragment.rgalleryAdapter = galleryAdapter(fragment.requireContext(), fragment.listimages, ImageItemClickListener(this@GetSubCatCallback))
                    var recyler  = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerforgallery)
                    recyler.adapter = fragment.rgalleryAdapter

                }else{

                    fragment.requireView().findViewById<LinearLayout>(R.id.sliderbuttons).visibility = View.GONE
                    fragment.requireView().findViewById<SliderLayout>(R.id.sliderlayout).visibility = View.GONE

                }

                // One TextSliderView per stored URL, scaled to Fit. The duration and the
                // previous/next listeners are set again on every pass with the same values. With
                // no pictures the loop does not run and those buttons get no listeners, but they
                // were hidden above.
                for (nm in url_maps.keys) {

                    val textSliderView = TextSliderView(fragment.requireContext())

                    textSliderView
                            .image(url_maps[nm]!!)
                            .setScaleType(BaseSliderView.ScaleType.Fit)
                    fragment.requireView().findViewById<SliderLayout>(R.id.sliderlayout).addSlider(textSliderView)
                    // The slider duration is 400 ms.
                    fragment.requireView().findViewById<SliderLayout>(R.id.sliderlayout).setDuration(400L)

                    fragment.requireView().findViewById<ImageView>(R.id.btn_backslide).setOnClickListener(SubCatPrevClickListener(this))

                    fragment.requireView().findViewById<ImageView>(R.id.btnforrwordslide).setOnClickListener(SubCatNextClickListener(this))

                }

                // An empty phone hides both the call row and layout_item. The item listener set
                // further down is still attached to the hidden layout.
                if(businessDetail!!.data.businessDetails.businessPhone != ""){

                    // Save-contact and call are wired only when a phone number exists; otherwise
                    // their rows are hidden below.
                    fragment.requireView().findViewById<ImageView>(R.id.btn_save).setOnClickListener(SubCatSaveContactClickListener(this, businessDetail))

                    fragment.requireView().findViewById<ImageView>(R.id.btn_callicon).setOnClickListener(SubCatCallClickListener(this, businessDetail))

                }else{

                    fragment.requireView().findViewById<LinearLayout>(R.id.layforcall).visibility = View.GONE

                    fragment.requireView().findViewById<LinearLayout>(R.id.layout_item).visibility = View.GONE

                }

                // Share stays visible when either the name or the description is non-empty; the
                // row is hidden only when both are empty.
                if(businessDetail!!.data.businessDetails.businessName != "" || businessDetail!!.data.businessDetails.businessDescription != ""){

                    fragment.requireView().findViewById<ImageView>(R.id.btnsharebussiness).setOnClickListener(SubCatShareClickListener(this, businessDetail))

                }else{

                    fragment.requireView().findViewById<LinearLayout>(R.id.layforshare).visibility = View.GONE

                }

                if(businessDetail!!.data.businessDetails.businessFbPage != ""){

                    fragment.requireView().findViewById<ImageView>(R.id.fblink).setOnClickListener(SubCatFacebookClickListener(this, businessDetail))

                }else{

                    fragment.requireView().findViewById<LinearLayout>(R.id.layforfb).visibility = View.GONE

                }
                if(businessDetail!!.data.businessDetails.businessTwitterAccount != ""){

                    fragment.requireView().findViewById<ImageView>(R.id.twitlink).setOnClickListener(SubCatTwitterClickListener(this, businessDetail))

                }else{

                    fragment.requireView().findViewById<LinearLayout>(R.id.layfortw).visibility = View.GONE

                }
                if(businessDetail!!.data.businessDetails.businessYoutubeChannel != ""){

                    fragment.requireView().findViewById<ImageView>(R.id.youtblink).setOnClickListener(YoutubeClick(this, businessDetail))

                }else{

                    fragment.requireView().findViewById<LinearLayout>(R.id.layforytube).visibility = View.GONE

                }
                if(businessDetail!!.data.businessDetails.businessWebsite != ""){

                    fragment.requireView().findViewById<ImageView>(R.id.weblink).setOnClickListener(WebsiteClick(this, businessDetail))

                }else{

                    fragment.requireView().findViewById<LinearLayout>(R.id.layforweb).visibility = View.GONE

                }
                if(businessDetail!!.data.businessDetails.businessEmail != ""){

                    fragment.requireView().findViewById<ImageView>(R.id.maillink).setOnClickListener(EmailClickListener(this, businessDetail))

                }else{

                    fragment.requireView().findViewById<LinearLayout>(R.id.layformail).visibility = View.GONE

                }
                // The info card link value controls two controls: the info card icon here and the
                // traveler row below.
                if(businessDetail!!.data.businessDetails.businessInfoCardLink != ""){

                    fragment.requireView().findViewById<ImageView>(R.id.infocardlink).setOnClickListener(InfoCardLinkClickListener(this, businessDetail))

                }else{

                    // On an empty link only the icon is hidden, whereas the traveler row below
                    // hides its whole layout.
                    fragment.requireView().findViewById<ImageView>(R.id.infocardlink).visibility = View.GONE

                }
                if(businessDetail!!.data.businessDetails.businessInstagramAccount != ""){

                    fragment.requireView().findViewById<ImageView>(R.id.instalink).setOnClickListener(InstagramClickListener(this, businessDetail))

                }else{

                    fragment.requireView().findViewById<LinearLayout>(R.id.layforinsta).visibility = View.GONE

                }
                if(businessDetail!!.data.businessDetails.businessLinkedinPage != ""){

                    fragment.requireView().findViewById<ImageView>(R.id.llinkdinlink).setOnClickListener(LinkedinClickListener(this, businessDetail))

                }else{

                    fragment.requireView().findViewById<LinearLayout>(R.id.layforlinkin).visibility = View.GONE

                }
                if(businessDetail!!.data.businessDetails.businessSkypeAccount != ""){

                    // The Skype listener is attached to the row layout itself, not to an icon
                    // inside it.
                    fragment.requireView().findViewById<LinearLayout>(R.id.layforb).setOnClickListener(SkypeClickListener(this, businessDetail))

                }else{

                    fragment.requireView().findViewById<LinearLayout>(R.id.layforb).visibility = View.GONE

                }
                if(businessDetail!!.data.businessDetails.businessInfoCardLink != ""){

                    // The traveler row uses InfoCardLinkClickListener2, a different listener from
                    // the info card icon, for the same link.
                    fragment.requireView().findViewById<LinearLayout>(R.id.layfortrvler).setOnClickListener(InfoCardLinkClickListener2(this, businessDetail))

                }else{

                    fragment.requireView().findViewById<LinearLayout>(R.id.layfortrvler).visibility = View.GONE

                }

                // Both coordinates must be non-null and non-empty. Otherwise the GPS button gets
                // no listener, the fragment's lat/lng stay as they were and no map location is
                // set.
                if(!businessDetail!!.data.businessDetails.location_lat.isNullOrEmpty() && !businessDetail!!.data.businessDetails.location_lng.isNullOrEmpty()){

                    // The device position is read here, before the GPS button is wired, so
                    // NavigateClickListener can use fragment.lat and fragment.lng.
                    fragment.gpsTracker = GPSTracker(fragment.getActivity())
                    fragment.lat = fragment.gpsTracker.getLatitude()
                    fragment.lng = fragment.gpsTracker.getLongitude()
                    fragment.requireView().findViewById<ImageView>(R.id.btngps).setOnClickListener(NavigateClickListener(this, businessDetail))

                    fragment.setmap_location(businessDetail!!.data.businessDetails.location_lat.toDouble(), businessDetail!!.data.businessDetails.location_lng.toDouble())

                }

                fragment.requireView().findViewById<LinearLayout>(R.id.layout_item).setOnClickListener(PhoneClickListener(this, businessDetail))

                // Map link click //

                if(businessDetail!!.data.businessDetails.location_lng != ""){

                    // The map icon depends on the longitude alone, compared with "" rather than
                    // with isNullOrEmpty as in the GPS block above.
                    fragment.requireView().findViewById<ImageView>(R.id.mapicon).setOnClickListener(SubCatMapClickListener(this, businessDetail))

                }else{

                    fragment.requireView().findViewById<LinearLayout>(R.id.layformap).visibility = View.GONE

                }

                fragment.requireView().findViewById<TextView>(R.id.txt_bname).text = businessDetail!!.data.businessDetails.businessName
                fragment.requireView().findViewById<TextView>(R.id.txt_baddress).text = businessDetail!!.data.businessDetails.businessAddress


                // The description may hold HTML markup; fromHtml turns it into styled text.
                // Compact mode separates block elements with single line breaks.
                var decription = Html.fromHtml(businessDetail!!.data.businessDetails.businessDescription, Html.FROM_HTML_MODE_COMPACT)

                fragment.requireView().findViewById<TextView>(R.id.txt_bdescription).text = decription

                if(businessDetail!!.data.businessDetails.contactName != ""){

                    fragment.requireView().findViewById<TextView>(R.id.txt_contactname).text = businessDetail!!.data.businessDetails.contactName

                }else{

                    fragment.requireView().findViewById<TextView>(R.id.txt_contactname).visibility = View.GONE

                }

                // A "+" is prepended when the number has none, so "243812345" is shown as
                // "+243812345". An empty phone is shown as just "+".
                if(!businessDetail!!.data.businessDetails.businessPhone.contains("+")){

                    fragment.requireView().findViewById<TextView>(R.id.txt_contact).text = "+" + businessDetail!!.data.businessDetails.businessPhone

                }else{

                    fragment.requireView().findViewById<TextView>(R.id.txt_contact).text = businessDetail!!.data.businessDetails.businessPhone

                }
                var ispaid:String = businessDetail!!.data.businessDetails.isPaid

                // A trimmed value of "0" marks an unpaid listing and hides the social bar,
                // heading, map view and separator. Any other value, including an empty string,
                // only makes social_view visible and leaves the other three as they are.
                if(ispaid.trim().toString() == "0"){

                    fragment.requireView().findViewById<LinearLayout>(R.id.social_view).visibility = View.GONE
                    fragment.requireView().findViewById<TextView>(R.id.txt_bheading).visibility = View.GONE
                    fragment.requireView().findViewById<LinearLayout>(R.id.mapview).visibility = View.GONE
                    fragment.requireView().findViewById<View>(R.id.viewsepheading).visibility = View.GONE

                }else{

                    fragment.requireView().findViewById<LinearLayout>(R.id.social_view).visibility = View.VISIBLE

                }

            } else {

                // responmessage is the server's own text for a non-101 code and is shown
                // unchanged.
                Toast.makeText(fragment.requireContext(), responmessage, Toast.LENGTH_SHORT).show()
                fragment.dialog.dismiss()
            }
        } else {

            fragment.dialog.dismiss()
            // Reached for HTTP statuses outside 2xx. The toast text is fixed and does not include
            // the status code.
            Toast.makeText(fragment.requireContext(), "Erreur", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Called by Retrofit when the request could not be made or the reply could not be converted.
     * The dialog is dismissed before the view check so it closes even after the screen was left.
     */
    override fun onFailure(call: Call<BussinessdetailModel>, t: Throwable) {

        fragment.dialog.dismiss()
        // requireContext throws when the fragment is detached, so the toast is shown only while a
        // view exists.
        if (fragment.view != null) Toast.makeText(fragment.requireContext(), "Quelque chose a mal tourné ...", Toast.LENGTH_SHORT).show()
    }
}
