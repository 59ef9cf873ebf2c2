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

    lateinit var dialog2: Dialog
    var ministerid="";
    var check = false;
    lateinit var gpsTracker:GPSTracker
    var lat:Double=0.0;
    var lng:Double=0.0;
    private lateinit var partneradaapter: partenersAdapter;
    private lateinit var mHandler: Handler
    private lateinit var mRunnable: Runnable
    internal lateinit var btn_back:ImageView;
    private lateinit var btn_menu: ImageView
    @SuppressLint("WrongConstant", "SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val root = inflater.inflate(R.layout.fragment_ministerdetail_, container, false)
        activity?.findViewById<Toolbar>(R.id.toolbar_home)?.visibility=View.GONE
        activity?.findViewById<LinearLayout>(R.id.toolbar_others)?.visibility=View.VISIBLE
        activity?.findViewById<TextView>(R.id.txt_title)?.setText("Ministères");
        // The map is a child fragment declared in this layout. getMapAsync calls back into
        // onMapReady once the map is ready.
        val mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)
        gpsTracker=GPSTracker(activity)
        if(arguments!=null){
            // The "ministerid" argument is required once any arguments are present. A missing key
            // throws here through !!.
            ministerid=requireArguments().getString("ministerid")!!
        }
        get_ministerdata()
        get_adds()
        // These buttons live in the host activity's toolbar_others bar, not in this fragment's
        // layout. The !! fails if that bar is absent.
        btn_back=activity?.findViewById<LinearLayout>(R.id.toolbar_others)?.findViewById<ImageView>(R.id.btn_back)!!
        btn_menu=activity?.findViewById<LinearLayout>(R.id.toolbar_others)?.findViewById<ImageView>(R.id.btn_menu)!!
        btn_menu.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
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
        var call: Call<ResponseBody> = ApiClient.GETCLIENT().create(ApiResponse::class.java)
            .get_ministerdata(ministerid)
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                // The fragment's view can be gone by the time the network reply arrives. Returning
                // here keeps findViewById calls from running against a destroyed view.
                val root = view ?: return
                val resp = response.body()
                try {
                    if (resp != null) {
                        val response: JSONObject = JSONObject(resp.string())
                        val jsonarray = response.getJSONArray("ministerdata")
                        for (i in 0..jsonarray.length() - 1) {
                            val minister_inner_obj = jsonarray.getJSONObject(i);
                            val avatar: String = minister_inner_obj.getString("avatar")
                            val name: String = minister_inner_obj.getString("name")
                            val spciality: String = minister_inner_obj.getString("spciality")
                            val email: String = minister_inner_obj.getString("email")
                            val phone: String = minister_inner_obj.getString("phone")
                            val address: String = minister_inner_obj.getString("address")
                            val facebookid: String = minister_inner_obj.getString("facebookid")
                            val whatsappid: String = minister_inner_obj.getString("whatsappid")
                            val twitterid: String = minister_inner_obj.getString("twitterid")
                            val youtubeid: String = minister_inner_obj.getString("youtubeid")
                            val instagramid: String = minister_inner_obj.getString("instagramid")
                            val wikiurl: String = minister_inner_obj.getString("wikiurl")
                            // partinindata is read from the top-level response, not from the
                            // minister object. Every minister entry gets the same partner list.
                            val partenersarray: JSONArray = response.getJSONArray("partinindata")
                            val latvalue: String = minister_inner_obj.getString("lat")
                            val lngvalue: String = minister_inner_obj.getString("lng")
                            val receivedList: MutableList<String> = ArrayList<String>()
                            for (i in 0..partenersarray.length() - 1) {
                                val partnername: String = partenersarray[i].toString()
                                receivedList.add(partnername)
                            }

                            var nameoftxt:TextView=root.findViewById(R.id.txt_nameofminister)
                            nameoftxt.text=name;
                            var spcialityoftxt:TextView=root.findViewById(R.id.txt_specialiy)
                            spcialityoftxt.text=spciality;
                            var emailandnooftxt:TextView=root.findViewById(R.id.txt_emailandnoofinister)
                            var phoneofphone:TextView=root.findViewById(R.id.txt_phone1_detail)
                            phoneofphone.text=phone.toString()
                            emailandnooftxt.text="$email | $phone"
                            var addressuofoftxt:TextView=root.findViewById(R.id.txt_addressofminister)
                            addressuofoftxt.text=address;
                            lat=latvalue.toDouble();
                            lng=lngvalue.toDouble();
                            // A coordinate of exactly 0.0 on either axis is treated as "no
                            // location". The map then keeps the default marker placed in
                            // onMapReady.
                            if(!lat.equals(0.0)&&!lng.equals(0.0)){
                                // setmap_location dereferences mMap with !!. It needs onMapReady
                                // to have run before this response arrives.
                                setmap_location(lat,lng);
                            }

                            var simageview:ImageView=root.findViewById(R.id.imagview_icon_02)
                            Glide.with(requireContext())
                                .load(avatar)
                                .placeholder(R.drawable.invalid_url)
                                .error(R.drawable.invalid_url)
                                .into(simageview)
                            var fb:ImageView=root.findViewById(R.id.f_cb)
                            var whatsapp:ImageView=root.findViewById(R.id.w_e_bb)
                            var twitter:ImageView=root.findViewById(R.id.t_wt)
                            var instagram:ImageView=root.findViewById(R.id.i_niv)
                            var youtube:ImageView=root.findViewById(R.id.yv)
                            var gmail:ImageView=root.findViewById(R.id.g_mv)
                            var wiki:ImageView=root.findViewById(R.id.w_kiv)
                            setsocial_icon_click(fb, facebookid)
                            setsocial_icon_click(whatsapp, whatsappid)
                            setsocial_icon_click(twitter, twitterid)
                            setsocial_icon_click(instagram, instagramid)
                            setsocial_icon_click(youtube, youtubeid)
                            setsocial_icon_click(wiki, wikiurl)
                            // This replaces the listener that setsocial_icon_click just set on the
                            // same view. Only the phone handler stays active.
                            whatsapp.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(p0: View?) {
                                    call_or_sms_number_phone(phone)
                                }

                            })
                            gmail.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(p0: View?) {
                                    dialogueforemail(email);
                                }

                            })
                            partneradaapter =
                                partenersAdapter(requireActivity(), receivedList)
                            root.findViewById<RecyclerView>(R.id.partenersrecyclerview).adapter = partneradaapter
                            root.findViewById<Button>(R.id.addphonebttn_detail).setOnClickListener(object :View.OnClickListener{
                                override fun onClick(p0: View?) {
                                    root.findViewById<Button>(R.id.addphonebttn_detail).setBackgroundColor(getResources().getColor(R.color.black))
                                    root.findViewById<Button>(R.id.addphonebttn_detail).setTextColor(getResources().getColor(R.color.white))
                                    // The touch listener is only attached after the first click.
                                    // From then on it returns true, which consumes the events, so
                                    // later taps change the colours but no longer reach this click
                                    // handler.
                                    root.findViewById<Button>(R.id.addphonebttn_detail).setOnTouchListener(object :View.OnTouchListener{
                                        override fun onTouch(p0: View?, p1: MotionEvent?): Boolean {
                                            if (p1!!.action == MotionEvent.ACTION_DOWN) {
                                                root.findViewById<Button>(R.id.addphonebttn_detail).setBackgroundColor(getResources().getColor(R.color.black))
                                                root.findViewById<Button>(R.id.addphonebttn_detail).setTextColor(getResources().getColor(R.color.white))
                                            }
                                            else if(p1!!.action == MotionEvent.ACTION_UP){
                                                root.findViewById<Button>(R.id.addphonebttn_detail).setBackgroundColor(getResources().getColor(R.color.parnersbackground))
                                                root.findViewById<Button>(R.id.addphonebttn_detail).setTextColor(getResources().getColor(R.color.black_semi_transparent))
                                            }
                                            return true
                                        }

                                    })
                                    // The name comes from the TextView that was filled above, so
                                    // it matches what is on screen.
                                    saveContact(nameoftxt.text.toString(),phone,email)
                                }

                            })
                        }

                    }
                } catch (e: JSONException) {

                } catch (e: IOException) {

                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            }

            // A null or empty link still gets parsed. When no activity can handle the resulting
            // intent, a toast is shown instead of crashing.
            private fun setsocial_icon_click(img: ImageView, link: String?) {
                img.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(p0: View?) {
                        val openURL = Intent(Intent.ACTION_VIEW)
                        // NO_HISTORY keeps the opened app out of the back stack once the user
                        // leaves it. MULTIPLE_TASK together with the new-task style launch lets it
                        // open as a separate task.
                        openURL.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
                        openURL.data = Uri.parse(link)

                        try {
                            startActivity(openURL)
                        } catch (e: ActivityNotFoundException) {
                            Toast.makeText(requireActivity(),
                                "Erreur",
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }

                })
            }
        })
    }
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
        dialog2.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
        params.copyFrom(dialog2.window!!.attributes);
        // On a 2.0 density screen, 300 dp becomes 600 px.
        val widthInDp = 300;
        val widthInPixels = dpToPx(widthInDp);
        params.width = widthInPixels;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The window attributes are applied after show(), so the 300 dp width overrides the size
        // the dialog picked when it was shown.
        dialog2.show()
        dialog2.window!!.attributes = params;
    }
    private fun dpToPx(dp: Int): Int {
        val displayMetrics = resources.displayMetrics
        // This rounds to the nearest pixel. For example, 300 dp at density 1.5 gives 450 px.
        return Math.round( TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(),displayMetrics));
    }
    fun email(context: Context, to: String, subject: String?, body: String?) {
        // Subject and body are URI-encoded, so spaces and "&" in user text do not break the mailto
        // query. The body is only added when a subject is present.
        val mailTo = StringBuilder("mailto:" + Uri.encode(to))
        if (subject != null) {
            mailTo.append("?subject=" + Uri.encode(subject))
            if (body != null) {
                mailTo.append("&body=" + Uri.encode(body))
            }
        }
        // ACTION_SENDTO with a mailto URI limits the choice of handlers to email apps.
        // startActivity throws ActivityNotFoundException if none is installed, and that is not
        // caught here.
        val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.parse(mailTo.toString()))
        context.startActivity(emailIntent)
    }
    fun getScreenWidth(): Int {
        return Resources.getSystem().getDisplayMetrics().widthPixels
    }

    fun getScreenHeight(): Int {
        return Resources.getSystem().displayMetrics.heightPixels
    }
    private var mMap: GoogleMap? = null
    override fun onMapReady(googleMap: GoogleMap) {

        mMap = googleMap
        // This fixed marker is shown until a minister location with non-zero coordinates replaces
        // the camera position.
        val milan = LatLng(-1.67409, 29.22845)
        mMap!!.addMarker(MarkerOptions().position(milan).title("Your Location"))
        mMap!!.moveCamera(CameraUpdateFactory.newLatLng(milan))
        mMap!!.animateCamera(CameraUpdateFactory.zoomTo(17.toFloat()))
    }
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
        // An empty addurl leaves the image unloaded. The dialog still opens and is closed only by
        // the cross button or the scheduled close runnable.
        if(addurl!=""){
            // A full URL on the media host is loaded as given. Anything else is treated as a path
            // relative to that host.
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
                            // A failed image load closes the dialog right away, so an empty ad is
                            // never left on screen.
                            if (dialog2.isShowing()) {
                                dialog2.dismiss()
                            }
                            // Returning false lets Glide continue its normal handling, so the
                            // error or resource still reaches the target.
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable?,
                            model: Any?,
                            target: Target<Drawable?>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            // This is a second auto-close, 5 s after the image is ready. It runs
                            // alongside the close posted in get_adds, and the isShowing check
                            // keeps a double dismiss harmless.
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
                it.putExtra("linkurl", weburl)
                startActivity(it)
            }

        })
        val params = WindowManager.LayoutParams()
        // Copying the current attributes first keeps the window's other settings. Only the size is
        // then changed, to fill the screen.
        params.copyFrom(dialog2.getWindow()!!.getAttributes())
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        dialog2.getWindow()!!.setAttributes(params)
        dialog2.show()
    }

    fun setmap_location(lat:Double, lng:Double) {
        val miland = LatLng(lat, lng)
        mMap!!.addMarker(MarkerOptions().position(miland).title("Minister location"))
        mMap!!.moveCamera(CameraUpdateFactory.newLatLng(miland))
        mMap!!.animateCamera(CameraUpdateFactory.zoomTo(17.toFloat()))
    }
    private fun get_adds(){
        var call: Call<ResponseBody> = ApiClient.GETCLIENT().create(ApiResponse::class.java)
            .get_adds("minister_details")
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                val resp = response.body()
                var closeDialog: Runnable? = null
                try {
                    if (resp != null) {
                        val response: JSONObject = JSONObject(resp.string())

                        val adsarry=response.getJSONArray("get_ads")

                        if (adsarry.length()>0){
                            val inner_obj_adds:JSONObject=adsarry.getJSONObject(0);
                            // The image URL is built by joining org_name and ad_pics with no
                            // separator. Only the first entry of get_ads is ever shown.
                            val url= inner_obj_adds.getString("org_name")+inner_obj_adds.getString("ad_pics")
                            val webaddress=inner_obj_adds.getString("ad_link")
                            val time: String =inner_obj_adds.getString("time")
                            // check is only true once an earlier posted block has run, so mHandler
                            // and mRunnable are only read when they have been assigned.
                            // closeDialog is always null at this point in the same call.
                            if(check){
                                if (closeDialog != null) {
                                    mHandler.removeCallbacks(mRunnable)
                                }
                            }
                            // The ad dialog opens 5000 ms after the response arrives, and its
                            // close runnable fires 5000 ms after that, so an ad first appears
                            // about 10 s after the request returns and stays about 5 s more.
                            // Setting check to true here is what later lets onStop cancel
                            // mRunnable.
                            Handler().postDelayed(Runnable {
                                check=true;
                                dialogueaddforintersetial(url,webaddress)
                                closeDialog = Runnable {
                                    // dialog2 is shared with the email dialog. If the email dialog
                                    // was opened later, this dismisses it instead of the ad.
                                    dialog2.dismiss()
                                    if(check){
                                        if (closeDialog != null) {
                                            mHandler.removeCallbacks(mRunnable)
                                        }
                                    }
                                }
                                // mHandler and mRunnable are replaced on each run, so onStop can
                                // only cancel the close runnable posted by the latest ad.
                                mHandler = Handler(Looper.getMainLooper())
                                mHandler.postDelayed(closeDialog!!, 5000)
                                mRunnable = closeDialog!!

                            }, 5000)

                        }
                    }
                } catch (ex: JSONException) {

                } catch (e: IOException) {

                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            }

        })
    }
    override fun onStop() {
        super.onStop()
        // mHandler and mRunnable are lateinit and are only assigned inside the delayed ad block.
        // The check flag keeps onStop from reading them before that block has run.
        if(check){
            mHandler.removeCallbacks(mRunnable)
        }
    }
    fun Fragment.saveContact(name: String?, phone: String?, email:String?) {
        // The contact insert is skipped when name or phone is null. The email may be null and is
        // passed through as is.
        if (name != null && phone != null){
            val contact = Intent(ContactsContract.Intents.Insert.ACTION)
            // Setting this MIME type sends the insert intent to the contacts app's new-contact
            // screen, with the extras filled in.
            contact.type = ContactsContract.Contacts.CONTENT_TYPE
            contact.putExtra(ContactsContract.Intents.Insert.NAME, name)
            contact.putExtra(ContactsContract.Intents.Insert.PHONE,phone)
            contact.putExtra(ContactsContract.Intents.Insert.EMAIL,email)
            startActivity(contact)
        }
    }
}
