/*
 * Lets a user send a contact message to one business, whose address arrives in the fragment
 * arguments. onCreateView reads that address into email_address, configures the shared toolbar and
 * drawer, and wires the send button. A click checks name, telephone and email in that order and
 * then calls sendemail, which blocks with a progress dialog until the Retrofit callback closes it.
 * A successful send only shows a toast and keeps the screen open.
 */
package com.zenvavik.rdcinfo.Activities.ui.fragments

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment

import com.google.gson.Gson
import com.zenvavik.rdcinfo.Activities.Datamodel15.HelpemailModel
import com.zenvavik.rdcinfo.Activities.Rest.ApiClient
import com.zenvavik.rdcinfo.Activities.Rest.ApiResponse
import com.zenvavik.rdcinfo.R

import java.util.regex.Pattern

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class sendemailbussinesinfo_Fragment : Fragment() {
    /**
     * Recipient address from the "bussiness_email" argument; stays empty when the key is absent.
     */
    private var email_address: String = ""
    internal lateinit var btn_menu: ImageView
    internal lateinit var btn_back: ImageView
    /**
     * Non-cancelable progress dialog shown for the duration of one request.
     */
    lateinit var dialog: ProgressDialog
    @SuppressLint("WrongConstant")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_senemailbinfo, container, false)
        dialog = ProgressDialog(requireContext())
        activity?.findViewById<Toolbar?>(R.id.toolbar_home)?.visibility = View.GONE
        activity?.findViewById<LinearLayout?>(R.id.toolbar_others)?.visibility = View.VISIBLE
        activity?.findViewById<TextView?>(R.id.txt_title)?.text = "Contact"
        activity?.findViewById<DrawerLayout?>(R.id.drawer_layout)?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        // Arguments must be set: with a null bundle the !! after containsKey throws before any
        // view is wired.
        val bundle = arguments
        if (bundle?.containsKey("bussiness_email")!!) {
            email_address = bundle?.getString("bussiness_email")!!
        }
        val btnsend: TextView? = root.findViewById(R.id.btnsend)
        val edt_name: EditText? = root.findViewById(R.id.edt_name)
        val edt_telephone: EditText? = root.findViewById(R.id.edt_telephone)
        val edt_email: EditText? = root.findViewById(R.id.edt_email)
        val edt_message: EditText? = root.findViewById(R.id.edt_message)
        // Checks run one field at a time and stop at the first blank one, each with the same
        // toast. The message is sent even when empty.
        btnsend?.setOnClickListener {
            val name = edt_name?.text.toString().trim()
            if (name != "") {
                val telephone = edt_telephone?.text.toString().trim()
                if (telephone != "") {
                    val email = edt_email?.text.toString().trim()
                    if (email != "") {
                        val message = edt_message?.text.toString().trim()
                        // The user's email is the sender and email_address is the recipient.
                        sendemail(email, email_address, name, telephone, message)
                    } else {
                        Toast.makeText(requireContext(), "Remplissez les champs d'abord!", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(requireContext(), "Remplissez les champs d'abord!", Toast.LENGTH_SHORT).show()
                }
            } else {
                Toast.makeText(requireContext(), "Remplissez les champs d'abord!", Toast.LENGTH_SHORT).show()
            }
        }
        // Both toolbar buttons belong to the host activity; the !! requires them to exist there.
        btn_back = activity?.findViewById<LinearLayout>(R.id.toolbar_others)?.findViewById<ImageView>(R.id.btn_back)!!
        btn_menu = activity?.findViewById<LinearLayout>(R.id.toolbar_others)?.findViewById<ImageView>(R.id.btn_menu)!!
        btn_menu.setOnClickListener {
            // GravityCompat.END opens the drawer from the trailing edge, the same side the other
            // screens use.
            activity?.findViewById<DrawerLayout>(R.id.drawer_layout)?.openDrawer(GravityCompat.END)
        }

        btn_back.setOnClickListener {
            activity?.onBackPressed()
        }
        return root
    }


    /**
     * Whole-string match with the same pattern as the sign-up form; the domain must end with a dot
     * and at least two letters.
     */
    fun validateEmail(email: String): Boolean {
        val pattern: Pattern
        val REGEX_FOR_EMAIL_IDS =
                "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$"

        pattern = Pattern.compile(REGEX_FOR_EMAIL_IDS)
        val matcher = pattern.matcher(email)

        return matcher.matches()
    }


    /**
     * bemail is the business recipient and email the sender; the service method takes the
     * recipient first.
     */
    private fun sendemail(email: String?, bemail: String, name: String, telephone: String, message: String) {

        // The dialog is shown and made non-cancelable before enqueueing, so each callback branch
        // has to dismiss it.
        dialog.setMessage(getString(R.string.labelloading))
        dialog.setCancelable(false)
        dialog.show()
        val apiService = ApiClient.GETCLIENT().create(ApiResponse::class.java)
        val call = apiService.bussines_email(bemail,email,name,telephone,message)
        call.enqueue(object : Callback<HelpemailModel?> {
            override fun onResponse(
                call: Call<HelpemailModel?>,
                response: Response<HelpemailModel?>
            ) {
                val gson = Gson()
                // The body is re-serialized and parsed into a fresh HelpemailModel before response
                // and message are read.
                val json = gson.toJson(response.body())
                Log.d("check resp", response.toString())
                if (response.isSuccessful) {
                    val model = gson.fromJson(json, HelpemailModel::class.java)
                    val errorResponse = model.response
                    val message = model.message
                    // Any code other than 101, null included, shows the server message; only 101
                    // reports success. Example: code 102 with a message shows that message and
                    // keeps the form.
                    if (errorResponse != 101) {
                        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
                        dialog.dismiss()
                    } else {
                        dialog.dismiss()
                        // Success leaves the fields filled and the screen open.
                        Toast.makeText(requireContext(), "Votre email s'est bien inscrit", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    // HTTP status outside 200 to 299.
                    dialog.dismiss()
                    Toast.makeText(requireContext(), "Erreur", Toast.LENGTH_LONG).show()
                }
            }

            override fun onFailure(call: Call<HelpemailModel?>, t: Throwable) {
                // Transport or conversion failure; only the dialog is closed and the entered
                // values remain.
                dialog.dismiss()
                Toast.makeText(requireContext(), "Quelque chose a mal tourn\u00e9 ...", Toast.LENGTH_SHORT).show()
            }
        })
    }
}
