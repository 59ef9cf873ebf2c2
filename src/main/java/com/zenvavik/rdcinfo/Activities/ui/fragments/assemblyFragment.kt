/*
 * Fetches the national assembly member list from the REST service and shows it, with the first
 * member in a header card and the rest in a two-column grid. onCreateView inflates the layout and
 * switches the host activity's chrome to the secondary toolbar. It then starts the request and
 * wires that toolbar's back and menu buttons. The asynchronous callback fills arrayofassemble,
 * writes the header from element 0, removes that element and attaches the adapter. Every UI step
 * in the callback sits behind view?.let, so a response that arrives after the view is gone changes
 * nothing.
 */
package com.zenvavik.rdcinfo.Activities.ui.fragments

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.zenvavik.rdcinfo.Activities.Adapters.CustomListener
import com.zenvavik.rdcinfo.Activities.Adapters.assemblemembersAdapter
import com.zenvavik.rdcinfo.Activities.Datamodel21.Assemblemembers
import com.zenvavik.rdcinfo.Activities.Datamodel21.Datum
import com.zenvavik.rdcinfo.Activities.Rest.ApiClient
import com.zenvavik.rdcinfo.Activities.Rest.ApiResponse
import com.zenvavik.rdcinfo.R

import de.hdodenhof.circleimageview.CircleImageView

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class assemblyFragment: Fragment() {


    /**
     * Shared between onCreateView, which resets it to empty, and the response callback, which
     * fills it; the reset means a recreated view starts from an empty list.
     */
    private lateinit var arrayofassemble: ArrayList<Datum>
    /**
     * Both buttons belong to the activity's toolbar_others bar, not to this fragment's layout, and
     * are assigned in onCreateView.
     */
    internal lateinit var btn_back : ImageView
    internal lateinit var btn_menu : ImageView
    /**
     * Suppresses lint's WrongConstant check for this method, which passes Gravity.END and a
     * DrawerLayout lock mode.
     */
    @SuppressLint("WrongConstant")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root=inflater.inflate(R.layout.fragment_assembly,container,false)
        // Hides the home toolbar, shows the secondary bar with this screen's title and locks the
        // drawer closed, so swiping cannot open it; only the menu button below opens it, from
        // code.
        activity?.findViewById<Toolbar>(R.id.toolbar_home)?.visibility=View.GONE
        activity?.findViewById<LinearLayout>(R.id.toolbar_others)?.visibility=View.VISIBLE
        activity?.findViewById<TextView>(R.id.txt_title)?.text="Assemblee nationale"
        activity?.findViewById<DrawerLayout>(R.id.drawer_layout)?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        arrayofassemble=ArrayList()
        // The request is only enqueued here, so the button wiring below still runs before any
        // result is handled.
        get_asseblemembers()


        // The !! throws NullPointerException if the fragment has no activity or the activity lacks
        // toolbar_others or its buttons.
        btn_back= activity?.findViewById<LinearLayout>(R.id.toolbar_others)?.findViewById(R.id.btn_back)!!
        btn_menu= activity?.findViewById<LinearLayout>(R.id.toolbar_others)?.findViewById(R.id.btn_menu)!!
        btn_menu.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View) {
                activity?.let {
                    // Opens the end-side drawer even though it is locked, because a lock only
                    // blocks user gestures.
                    activity?.findViewById<DrawerLayout>(R.id.drawer_layout)?.openDrawer(Gravity.END)
                }

            }

        })
        btn_back.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                // Hands back navigation to the host activity.
                activity?.onBackPressed()

            }

        })
        return root
    }

    private fun get_asseblemembers() {

        // Builds the service from ApiClient's Retrofit instance and enqueues get_members, so the
        // result arrives later in onResponse or onFailure.
        val apiInterface= ApiClient.GETCLIENT().create(ApiResponse::class.java)
        apiInterface.get_members().enqueue(object : Callback<Assemblemembers>{
            @TargetApi(Build.VERSION_CODES.N)
            @RequiresApi(Build.VERSION_CODES.N)
            override fun onResponse(
                call: Call<Assemblemembers>,
                response: Response<Assemblemembers>
            ) {
                // The body is written to JSON here and parsed back into an Assemblemembers at the
                // success branch.
                val gson= Gson()
                val jsonelement=gson.toJson(response.body())
                Log.d("check resp",response.toString())

                // A non-2xx HTTP status skips all parsing and shows the generic "Erreur" toast.
                if(response.isSuccessful)
                {
                    val assemblemembers=gson.fromJson(jsonelement, Assemblemembers::class.java)
                    val status=assemblemembers.response
                    val message=assemblemembers.message

                    // Only a response code of 101 renders the list; any other code shows the
                    // server's message as a toast.
                    if(status==101)
                    {
                        view?.let {

                            // An empty data list shows the no-data text and hides both the grid
                            // and the header card.
                            if (assemblemembers.data.size==0)
                            {
                                view?.findViewById<TextView>(R.id.txtnoassemble)?.visibility=View.VISIBLE
                                view?.findViewById<RecyclerView>(R.id.recyclerfor_assemble)?.visibility=View.GONE
                                view?.findViewById<LinearLayout>(R.id.layoutforfirstgen)?.visibility=View.GONE
                            }
                            else
                            {
                                // Copies every member into the shared list, which is passed to the
                                // adapter before its first element is removed.
                                for (i in 0 until assemblemembers.data.size) {
                                    arrayofassemble.add(assemblemembers.data.get(i))
                                }
                                view?.findViewById<TextView>(R.id.txtnoassemble)?.visibility=View.GONE
                                view?.findViewById<LinearLayout>(R.id.layoutforfirstgen)?.visibility=View.VISIBLE
                                view?.findViewById<RecyclerView>(R.id.recyclerfor_assemble)?.visibility=View.VISIBLE
                                // Grid of two columns.
                                val layoutManager = GridLayoutManager(requireContext(),2)
                                view?.findViewById<RecyclerView>(R.id.recyclerfor_assemble)?.layoutManager = layoutManager
                                view?.findViewById<RecyclerView>(R.id.recyclerfor_assemble)?.itemAnimator = DefaultItemAnimator()
                                val adapter = assemblemembersAdapter(
                                    requireContext(),
                                    arrayofassemble,
                                    object :
                                        CustomListener {
                                        override fun onItemClick(v: View?, catid: String?) {

                                        }

                                        override fun onItemClick() {

                                        }

                                    })
                                // The first member is shown in the header, the others in the grid
                                if(arrayofassemble.get(0).memberPictureUrl.equals(""))
                                {
                                    view?.findViewById<CircleImageView>(R.id.ministerimage)?.visibility=View.GONE
                                    view?.findViewById<ProgressBar>(R.id.loaderprogressbar)?.visibility=View.GONE
                                }
                                else
                                {
                                    // A path that already contains the media host prefix is loaded
                                    // as is; any other path gets the prefix added, so
                                    // "photos/a.jpg" becomes the prefix followed by
                                    // "photos/a.jpg". In both branches the progress bar is hidden
                                    // as soon as the load is started.
                                    if(arrayofassemble.get(0).memberPictureUrl.contains("http://media-portal.example/")) {
                                        Glide.with(requireContext()).load(arrayofassemble.get(0).memberPictureUrl)
                                            .into(view?.findViewById<CircleImageView>(R.id.ministerimage)!!)
                                        view?.findViewById<ProgressBar>(R.id.loaderprogressbar)?.visibility=View.GONE
                                    }
                                    else
                                    {
                                        Glide.with(requireContext()).load("http://media-portal.example/"+arrayofassemble.get(0).memberPictureUrl)
                                            .into(view?.findViewById<CircleImageView>(R.id.ministerimage)!!)
                                        view?.findViewById<ProgressBar>(R.id.loaderprogressbar)?.visibility=View.GONE
                                    }
                                }
                                // The name is compared without trimming, so a name of " " is still
                                // shown.
                                if(arrayofassemble.get(0).memberName.equals(""))
                                {
                                    view?.findViewById<TextView>(R.id.tv_name)?.visibility=View.GONE
                                }
                                else
                                {
                                    view?.findViewById<TextView>(R.id.tv_name)?.visibility=View.VISIBLE
                                    view?.findViewById<TextView>(R.id.tv_name)?.text=arrayofassemble.get(0).memberName
                                }
                                // Email is trimmed before the empty check, so a value of "  "
                                // hides the field.
                                if(arrayofassemble.get(0).memberEmail.trim().toString().equals(""))
                                {
                                    view?.findViewById<TextView>(R.id.tv_email)?.visibility=View.GONE
                                }
                                else
                                {
                                    view?.findViewById<TextView>(R.id.tv_email)?.visibility=View.VISIBLE
                                    view?.findViewById<TextView>(R.id.tv_email)?.text=arrayofassemble.get(0).memberEmail
                                }
                                // The designation fills tv_qual, hidden when it is blank after
                                // trimming.
                                if(arrayofassemble.get(0).memberDesignation.trim().toString().equals(""))
                                {
                                    view?.findViewById<TextView>(R.id.tv_qual)?.visibility=View.GONE
                                }
                                else
                                {
                                    view?.findViewById<TextView>(R.id.tv_qual)?.visibility=View.VISIBLE
                                    view?.findViewById<TextView>(R.id.tv_qual)?.text=arrayofassemble.get(0).memberDesignation
                                }
                                // A blank phone hides both the call button and the number; a
                                // non-blank phone shows the number and leaves btncall's visibility
                                // as the layout set it.
                                if(arrayofassemble.get(0).memberPhone.trim().toString().equals(""))
                                {
                                    view?.findViewById<TextView>(R.id.btncall)?.visibility=View.GONE
                                    view?.findViewById<TextView>(R.id.tv_contact)?.visibility=View.GONE
                                }
                                else
                                {
                                    view?.findViewById<TextView>(R.id.tv_contact)?.visibility=View.VISIBLE
                                    view?.findViewById<TextView>(R.id.tv_contact)?.text=arrayofassemble.get(0).memberPhone
                                }
                                // Runs only after every header field has been read from element 0,
                                // so the grid gets the remaining members; five members give one
                                // header and four grid cells, one member gives an empty grid.
                                arrayofassemble.removeAt(0)
                                // Attaching the adapter is the last step of a successful load.
                                view?.findViewById<RecyclerView>(R.id.recyclerfor_assemble)?.adapter = adapter

                            }
                        }

                    }
                    else
                    {
                        view?.let {

                            // Shows the message field from the response body.
                            Toast.makeText(requireContext(),message,Toast.LENGTH_SHORT).show()
                        }

                    }
                }
                else
                {
                    view?.let {

                        // Reached for any unsuccessful HTTP status.
                        Toast.makeText(requireContext(),"Erreur", Toast.LENGTH_LONG).show()
                    }

                }

            }

            // Called on network or conversion errors; like the other branches, it shows a toast
            // only while the fragment still has a view.
            override fun onFailure(call: Call<Assemblemembers>, t: Throwable) {
                view?.let {
                    Toast.makeText(requireContext(),"Quelque chose a mal tourné ...",Toast.LENGTH_SHORT).show()
                }

            }

        })


    }

}
