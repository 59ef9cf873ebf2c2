/*
 * Collects a free listing sign-up or change request and sends it to the server as a mail request.
 * onCreateView swaps the host activity's toolbars, locks the drawer and wires the send button. A
 * click checks that the required fields are filled and then calls subscribeemail, which shows a
 * blocking progress dialog, enqueues the Retrofit call and closes the dialog in every callback
 * branch. On response code 101 the screen pops itself with onBackPressed; any other outcome leaves
 * the form as typed and shows a toast.
 */
package com.zenvavik.rdcinfo.Activities.ui.fragments

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment

import com.google.gson.Gson
import com.zenvavik.rdcinfo.Activities.Datamodel15.HelpemailModel
import com.zenvavik.rdcinfo.Activities.Rest.ApiClient
import com.zenvavik.rdcinfo.Activities.Rest.ApiResponse
import com.zenvavik.rdcinfo.R

import java.util.regex.Matcher
import java.util.regex.Pattern

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class sendemail_Fragment : Fragment() {
    /**
     * Back and menu buttons belong to the host activity's toolbar_others bar, not to this
     * fragment's layout; they are bound in onCreateView.
     */
    lateinit var btn_back : ImageView
    lateinit var btn_menu : ImageView
    /**
     * Progress dialog reused for every send; it is created in onCreateView, so subscribeemail
     * cannot run before the view exists.
     */
    lateinit var dialog : ProgressDialog

    @SuppressLint("WrongConstant")
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_senemail, container, false)
        dialog = ProgressDialog(requireContext())
        // The home toolbar is hidden and the secondary bar is shown with this screen's title; the
        // safe calls skip any id the host activity lacks.
        activity?.findViewById<Toolbar>(R.id.toolbar_home)?.visibility = View.GONE
        activity?.findViewById<LinearLayout>(R.id.toolbar_others)?.visibility = View.VISIBLE
        activity?.findViewById<TextView>(R.id.txt_title)?.text = "Inscription/Modification Gratuite"
        // While locked closed the drawer cannot be swiped open, but openDrawer from the menu
        // button still opens it.
        activity?.findViewById<DrawerLayout>(R.id.drawer_layout)?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        // Lookups use safe calls, so a view missing from the layout yields a null reference here
        // instead of an exception.
        val btnsend =  view?.findViewById<TextView>(R.id.btnsend)
        val edtfrom = view?.findViewById<EditText>(R.id.edt_from)
        val edSociete = view?.findViewById<EditText>(R.id.edt_Société)
        val edActivité =view?.findViewById<EditText>(R.id.edt_Activité)
        val edtAdresse = view?.findViewById<EditText>(R.id.edt_Adresse)
        val edtTéléphone = view?.findViewById<EditText>(R.id.edt_Téléphone)
        val edtemail = view?.findViewById<EditText>(R.id.edt_email)
        val edtContact = view?.findViewById<EditText>(R.id.edt_Contact)
        val edt_Monsieur = view?.findViewById<EditText>(R.id.edt_Monsieur)
        val edt_Fonction = view?.findViewById<EditText>(R.id.edt_Fonction)
        val edt_message = view?.findViewById<EditText>(R.id.edt_message)
        btnsend?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val soc = edSociete?.text.toString()
                val act = edActivité?.text.toString()
                val adr = edtAdresse?.text.toString()
                val tel = edtTéléphone?.text.toString()
                val mail = edtemail?.text.toString()
                val contact = edtContact?.text.toString()
                val monsier = edt_Monsieur?.text.toString()
                val fonct = edt_Fonction?.text.toString()
                val msg = edt_message?.text.toString()
                // Eight fields must be non-blank after trimming; the message may be empty.
                // Example: a company name of three spaces trims to an empty string and shows the
                // toast instead of sending.
                if (soc.trim() != "" && act.trim() != "" && adr.trim() != "" && tel.trim() != "" && mail.trim() != "" && contact.trim() != ""
                        && monsier.trim() != "" && fonct.trim() != ""){
                    // Values are read again and trimmed before sending; the recipient is a fixed
                    // address and the subject repeats the screen title.
                    subscribeemail(edtemail?.text.toString().trim(),"contact@mail.example","Inscription/Modification Gratuite",
                        edSociete?.text.toString().trim(),edActivité?.text.toString().trim(),edtAdresse?.text.toString().trim(),
                        edtTéléphone?.text.toString().trim(),edtContact?.text.toString().trim(),edt_Monsieur?.text.toString().trim(),
                            edt_Fonction?.text.toString().trim(),edt_message?.text.toString().trim())
                    }else{
                    Toast.makeText(requireContext(),"Remplissez les champs d'abord!",Toast.LENGTH_SHORT).show()
                }
            }

        })
        // The !! makes a host activity without toolbar_others or its buttons fail here with a
        // NullPointerException.
        btn_back = activity?.findViewById<LinearLayout>(R.id.toolbar_others)?.findViewById<ImageView>(R.id.btn_back)!!
        btn_menu = activity?.findViewById<LinearLayout>(R.id.toolbar_others)?.findViewById<ImageView>(R.id.btn_menu)!!
        btn_menu.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Opens from the end edge, which works even while the drawer is locked closed.
                activity?.findViewById<DrawerLayout>(R.id.drawer_layout)?.openDrawer(Gravity.END)
            }

        })
        btn_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Delegates to the activity's back handling, which pops this fragment when it is
                // on the back stack.
                activity?.onBackPressed()
            }

        })
        return view
    }
    fun validateEmail(email: String): Boolean {
        val pattern: Pattern
        val matcher: Matcher
        val EMAIL_PATTERN = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$"
        pattern = Pattern.compile(EMAIL_PATTERN)
        matcher = pattern.matcher(email)
        return matcher.matches()
    }
    /**
     * Sends the request and reports the outcome; the caller passes values that are already
     * trimmed.
     */
    private fun subscribeemail(frm: String, to: String,sub:String,soc:String,act:String,adr:String,tel:String,
                               keps:String, monsier: String, fonction:String,mesage:String){
        // The dialog is non-cancelable, so the user cannot close it; every callback branch below
        // calls dismiss.
        dialog.setMessage(getString(R.string.labelloading))
        dialog.setCancelable(false)
        dialog.show()
        // Arguments go to subscribe in a different order from this method's parameters: recipient
        // before sender, and the message before the function field.
        ApiClient.GETCLIENT().create(ApiResponse::class.java)
                .subscribe(to,frm, sub,soc,act,adr,tel,keps,monsier,mesage,fonction).enqueue(object : Callback<HelpemailModel> {
                    override fun onResponse(
                            call: Call<HelpemailModel>,
                            response: Response<HelpemailModel>
                    ) {
                        // The body is serialized back to JSON and parsed into a new HelpemailModel
                        // before its fields are read.
                        val gson = Gson()
                        val jsonresponse = gson.toJson(response.body())
                        Log.d("check resp", "" + response)
                        // isSuccessful covers HTTP statuses 200 to 299; inside that, the body's
                        // response field decides success.
                        if (response.isSuccessful) {
                            val models = gson.fromJson(jsonresponse, HelpemailModel::class.java)
                            val responses = models.response
                            val msg = models.message
                            // Only code 101 counts as success: the dialog closes, a confirmation
                            // toast appears and the screen pops back.
                            if (responses != null && responses == 101) {
                                dialog.dismiss()
                                Toast.makeText(requireContext(),"Votre email s'est bien inscrit",Toast.LENGTH_SHORT).show()
                                requireActivity().onBackPressed()
                            } else {
                                // Any other code, including a missing one, shows the server's
                                // message text.
                                Toast.makeText(requireContext(),msg, Toast.LENGTH_SHORT).show()
                                dialog.dismiss()
                            }

                        } else {
                            // Status outside 200 to 299: the dialog closes and a generic error
                            // toast is shown for the long duration.
                            dialog.dismiss()
                            Toast.makeText(requireContext(),"Erreur",Toast.LENGTH_LONG).show()
                        }
                    }

                    // Reached on transport failures or when the body cannot be converted; closing
                    // the dialog makes the form usable again with its values intact.
                    override fun onFailure(call: Call<HelpemailModel>, t: Throwable) {
                        dialog.dismiss()
                        Toast.makeText(requireContext(),"Quelque chose a mal tourné ...",Toast.LENGTH_SHORT).show()
                    }

                })
    }

}
