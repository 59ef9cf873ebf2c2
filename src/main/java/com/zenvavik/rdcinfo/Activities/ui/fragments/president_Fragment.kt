/*
 * Shows one person's name and photo, fetched from a web service using an id taken from the "link"
 * argument. When the view is created, get_ministerdata sends an asynchronous request. Its callback
 * first checks that the view still exists. It then parses the reply, and on response code 101 it
 * fills the name and loads the image; otherwise it shows a toast. dialogueaddforintersetial
 * separately shows a full-screen image dialog that opens a web page when tapped and closes itself
 * after five seconds.
 */
package com.zenvavik.rdcinfo.Activities.ui.fragments

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.zenvavik.rdcinfo.Activities.Datamodel10.PersondetailModel
import com.zenvavik.rdcinfo.Activities.Rest.ApiClient
import com.zenvavik.rdcinfo.Activities.Rest.ApiResponse
import com.zenvavik.rdcinfo.Activities.ui.activities.links_webviewMainActivity
import com.zenvavik.rdcinfo.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class president_Fragment : Fragment() {

    /**
     * Set from url before the request; a link ending "?id=42" gives "42", while a link with no '='
     * makes the whole link the id.
     */
    var personid=""
    /**
     * onStop reads mRunnable only when this is true, since reading a lateinit property before it
     * is assigned throws.
     */
    var check=false
    private lateinit var mHandler: Handler
    private lateinit var mRunnable: Runnable
var url=""
    lateinit var dialog2:Dialog
    override fun onCreateView(

        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_president_detail_, container, false)

        arguments?.let {
            // The !! makes a bundle without a "link" entry throw here; with no arguments at all,
            // url stays empty.
            url = it.getString("link")!!
        }
        // the person id is the value after the first '=' of the link
        personid=url.substringAfter("=")

        get_ministerdata()

        mHandler = Handler();
(activity?.findViewById<View>(R.id.drawer_layout) as DrawerLayout?)?.setDrawerLockMode(
    DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

        return root
    }
    /**
     * Each call builds a new dialog and stores it in dialog2; the delayed close reads dialog2 when
     * it runs, so it acts on the most recent dialog.
     */
    fun dialogueaddforintersetial(addurl:String,weburl:String){
        dialog2 = Dialog(requireContext())
        dialog2.window.setBackgroundDrawableResource(R.color.colorPrimary)
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog2.setContentView(R.layout.dialogueforadd)
        val btn = dialog2.findViewById<ImageView>(R.id.btn_cross)
        val addimg = dialog2.findViewById<ImageView>(R.id.adimage)

        btn.setOnClickListener{
            dialog2.dismiss()
        }

        // An empty addurl leaves the image as the layout set it; a URL already holding the site
        // prefix loads as is, and any other value, such as "img/a.png", gets the prefix added.
        if(addurl!=""){
            if (addurl.contains("http://news-portal.example/")){
                Glide.with(requireContext()).load(addurl).into(addimg)
            }
            else Glide.with(requireContext()).load("http://news-portal.example/"+addurl).into(addimg)
        }


        addimg.setOnClickListener {
            val intent = Intent(requireActivity(), links_webviewMainActivity::class.java)
            intent.putExtra("linkurl",weburl)
            startActivity(intent)
        }
        var params = WindowManager.LayoutParams()
        // Copying the current attributes keeps the window's other settings, and only the size is
        // changed to fill the screen.
        params.copyFrom(dialog2.window.attributes)
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        dialog2.show()
        dialog2.window.attributes = params

        // close the ad dialog automatically after five seconds
        Handler().postDelayed({
            if (dialog2.isShowing) {
                dialog2.dismiss()
            }
        }, 5000)
    }
    private fun get_ministerdata() {
        val apiService = ApiClient.GETCLIENT().create(ApiResponse::class.java)

        val call = apiService.get_persondata(personid)
        call.enqueue(object : Callback<PersondetailModel> {
            override fun onResponse(
                call: Call<PersondetailModel>,
                response: Response<PersondetailModel>
            ) {
                // The reply can come after the screen was left, when its views are gone.
                if (view == null) return
                // The body is turned into JSON and parsed back, so status_con is a separate
                // PersondetailModel with the same field values.
                val json = Gson().toJson(response.body())
                Log.d("check resp", response.toString())
                if (response.isSuccessful) {


                    val status_con = Gson().fromJson(json, PersondetailModel::class.java)
                    val res=status_con.response
                    val msg=status_con.message

                    // Only code 101 fills the screen; any other code, or none, shows the server's
                    // message.
                    if (res!=null&&res== 101) {
                        requireView().findViewById<TextView>(R.id.txt_name_minister).text=status_con.data.details.personName
                        // An empty personImageUrl ends with the no_image drawable, a URL holding
                        // the site prefix loads as is, and anything else gets the prefix.
                        if (status_con.data.details.personImageUrl!=""){
                            Glide.with(requireContext()).load(status_con.data.details.personImageUrl).into(requireView().findViewById<ImageView>(R.id.img_minister))
                        }
                        if (status_con.data.details.personImageUrl == "") {
                            Glide.with(requireContext()).load(R.drawable.no_image).into(requireView().findViewById<ImageView>(R.id.img_minister))
                        } else {
                            if (status_con.data.details.personImageUrl.contains("http://news-portal.example/")){
                                Glide.with(requireContext()).load(status_con.data.details.personImageUrl).into(requireView().findViewById<ImageView>(R.id.img_minister))

                            }
                            else  Glide.with(requireContext()).load("http://news-portal.example/"+status_con.data.details.personImageUrl).into(requireView().findViewById<ImageView>(R.id.img_minister))
                        }

                    } else {
                        Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
                    }
                }
                else {
                    // Reached for HTTP statuses outside the success range.
                    Toast.makeText(requireContext(), "Erreur", Toast.LENGTH_LONG).show()
                }
            }

            override fun onFailure(call: Call<PersondetailModel>, t: Throwable) {
                if (view != null) Toast.makeText(requireContext(), "Quelque chose a mal tourné ...", Toast.LENGTH_SHORT).show()
            }
        })
    }
    /**
     * The pending runnable is removed when the screen stops, so it cannot run after the fragment
     * is no longer visible.
     */
    override fun onStop() {
        super.onStop()
        if(check)
            mHandler.removeCallbacks(mRunnable)
    }
}
