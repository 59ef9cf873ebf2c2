/*
 * Shows a single-column list of governors loaded from a REST service, and can show a full-screen
 * image dialog that opens a web view. onCreateView restyles the host activity's toolbar and
 * drawer, creates the shared lists and progress dialog, and then starts get_governers. The
 * Retrofit callback copies the returned entries into governerslist and builds a GovernersAdapter
 * over it. That adapter's click listener reads the same list to open governers_detail_Fragment. On
 * an empty result, an error code, an HTTP failure or a network failure, the list is hidden and the
 * no_item text is shown instead.
 */
package com.zenvavik.rdcinfo.Activities.ui.fragments

import android.annotation.SuppressLint
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.zenvavik.rdcinfo.Activities.Adapters.CustomListener
import com.zenvavik.rdcinfo.Activities.Adapters.GovernersAdapter
import com.zenvavik.rdcinfo.Activities.Datamodel16.Data
import com.zenvavik.rdcinfo.Activities.Datamodel16.governersModel
import com.zenvavik.rdcinfo.Activities.Model.Album
import com.zenvavik.rdcinfo.Activities.Rest.ApiClient
import com.zenvavik.rdcinfo.Activities.Rest.ApiResponse
import com.zenvavik.rdcinfo.Activities.Utils.GridSpacingItemDecoration
import com.zenvavik.rdcinfo.Activities.ui.activities.links_webviewMainActivity
import com.zenvavik.rdcinfo.R

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class governers_Fragment : Fragment() {
    /**
     * Created in onCreateView before get_governers runs, because get_governers configures it and
     * the callback dismisses it.
     */
    lateinit var dialog: ProgressDialog

    internal var recyclerView: RecyclerView? = null
    internal var adapter: GovernersAdapter? = null
    private var albumList: MutableList<Album>? = null
    /**
     * Filled by the network callback and read again by the item click listener, so both see the
     * same entries by index.
     */
    internal var governerslist: MutableList<Data>? = null
    internal lateinit var btn_back: ImageView
    lateinit var dialog2: Dialog

    private lateinit var btn_menu: ImageView
    var url = ""

    private lateinit var mHandler: Handler

    private lateinit var mRunnable: Runnable

    /**
     * Gates onStop's removeCallbacks on mHandler, so mRunnable is only touched when this flag is
     * true.
     */
    var check = false


    @SuppressLint("WrongConstant")
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_ministers_, container, false)


        // The fragment shares the activity's chrome, so it hides the home toolbar, shows the
        // secondary toolbar and puts its own title in it.
        activity?.findViewById<Toolbar>(R.id.toolbar_home)?.visibility = View.GONE
        activity?.findViewById<LinearLayout>(R.id.toolbar_others)?.visibility = View.VISIBLE
        activity?.findViewById<TextView>(R.id.txt_title)?.text = "Gouverneurs"


        val bundle = this.arguments
        dialog = ProgressDialog(requireContext())

        // A caller can override the list heading by passing "titleoflist" in the arguments;
        // without that key the layout's text is kept.
        if (bundle?.containsKey("titleoflist") == true) {
            view.findViewById<TextView>(R.id.txttitleoflist).text = bundle.getString("titleoflist")
        }
        // Locks the drawer closed so it cannot be swiped open here; the menu button below opens it
        // from code at the END edge instead.
        activity?.findViewById<DrawerLayout>(R.id.drawer_layout)?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

        recyclerView = view.findViewById<View>(R.id.recycler_view) as RecyclerView

        // Both lists must exist before get_governers, because the callback appends with a safe
        // call and would silently add nothing to a null list.
        albumList = ArrayList()
        governerslist = ArrayList()

        get_governers()

        mHandler = Handler()


        // The non-null assertions throw if there is no activity or if toolbar_others lacks
        // btn_back or btn_menu, so this layout is a precondition.
        btn_back = activity?.findViewById<LinearLayout>(R.id.toolbar_others)?.findViewById<ImageView>(R.id.btn_back)!!
        btn_menu = activity?.findViewById<LinearLayout>(R.id.toolbar_others)?.findViewById<ImageView>(R.id.btn_menu)!!


        btn_menu.setOnClickListener {
            activity?.findViewById<DrawerLayout>(R.id.drawer_layout)?.openDrawer(
                    GravityCompat.END
            )
        }

        btn_back.setOnClickListener {
            activity?.onBackPressed()
        }

        return view
    }


    /**
     * Builds a full-screen dialog holding one image, loaded with Glide from addurl. Tapping the
     * image starts links_webviewMainActivity with weburl as "linkurl", and the cross button closes
     * the dialog. A Handler closes it after 5000 ms if it is still showing.
     */
    fun dialogueaddforintersetial(addurl: String,weburl:String) {

        dialog2 = Dialog(requireContext())
        dialog2.getWindow()!!.setBackgroundDrawableResource(R.color.colorPrimary);
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog2.setContentView(R.layout.dialogueforadd)

        var btn_cross = dialog2.findViewById<ImageView>(R.id.btn_cross)
        var adimage = dialog2.findViewById<ImageView>(R.id.adimage)

        btn_cross.setOnClickListener {
            dialog2.dismiss()
        }

        // An empty addurl skips loading, so the image stays blank but still opens weburl when
        // tapped. A relative path gets the fixed host prefix, and a value that already contains
        // that host is loaded as given.
        if (addurl != "") {
            if (addurl.contains("http://media-host.example/")) {
                Glide.with(requireContext()).load(addurl).into(adimage)
            } else {
                Glide.with(requireContext()).load("http://media-host.example/" + addurl).into(adimage)
            }
        }
        adimage.setOnClickListener {
            val intent = Intent(requireActivity(), links_webviewMainActivity::class.java).apply {
                putExtra("linkurl", weburl)
            }
            startActivity(intent)
        }
        // The MATCH_PARENT size is copied from the window's attributes and applied after show(),
        // once the dialog window is in use.
        val params = WindowManager.LayoutParams()
        params.copyFrom(dialog2.window!!.attributes)
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        dialog2.show()
        dialog2.window!!.attributes = params

        var handler = Handler()
        handler.postDelayed({
            if (dialog2.isShowing) {
                dialog2.dismiss()
            }
        }, 5000)
    }



    /**
     * Configures the blocking progress dialog, enqueues the get_governers call, and does all UI
     * updates inside the asynchronous callback.
     */
    private fun get_governers() {


        dialog.setMessage("Loading please wait...")
        dialog.setCancelable(false)

        // The dialog is shown only while the fragment is added, visible and marked user-visible;
        // dismiss calls later in the callback are harmless when it was never shown.
        if (isAdded && isVisible && userVisibleHint) {
            dialog.show()
        }

        /** Create handle for the RetrofitInstance interface*/
        val service = ApiClient.GETCLIENT().create(ApiResponse::class.java)
        val call = service.get_governers()

        call.enqueue(object : Callback<governersModel> {
            override fun onResponse(
                    call: Call<governersModel>,
                    response: Response<governersModel>
            ) {

                val gson = Gson()

                // The body is serialised and parsed back with Gson, so the code below reads a
                // fresh governersModel rather than the Retrofit body object.
                val json = gson.toJson(response.body());
                Log.d("check resp", response.toString())
                if (response.isSuccessful) {
                    val jsonresponse = gson.fromJson(json, governersModel::class.java)

                    val respo = jsonresponse.response
                    val msg_error = jsonresponse.message

                    // Only the response code 101 is treated as a list result; any other code shows
                    // its message as a toast and falls back to no_item.
                    if (respo == 101) {

                        // The callback can arrive after the view is destroyed, so all view work is
                        // skipped when view is null.
                        if (view != null) {

                            // The non-null assertions throw if data is null or holds a null entry;
                            // every entry is appended in server order.
                            val size: Int = jsonresponse.data!!.size
                            for (i in 0 until size) {
                                governerslist?.add(jsonresponse.data!![i]!!)
                            }

                            dialog.dismiss()

                            // With zero entries the no_item text replaces the list, for example
                            // when the server returns 101 with an empty data array.
                            if (size > 0) {
                                view!!.findViewById<TextView>(R.id.no_item).visibility = View.GONE
                                recyclerView?.visibility = View.VISIBLE
                            } else {
                                view!!.findViewById<TextView>(R.id.no_item).visibility =
                                        View.VISIBLE
                                recyclerView?.visibility = View.GONE
                            }

                            adapter = GovernersAdapter(requireContext(), governerslist,
                                    object : CustomListener {
                                        override fun onItemClick(v: View?, catid: String?) {
                                            val descfrag = governers_detail_Fragment()
                                            val bundle = Bundle()
                                            bundle.putString(
                                                    "governerid",
                                                    governerslist?.get(catid!!.toInt())?.governor_id
                                            )
                                            descfrag.arguments = bundle
                                            val fm2 = activity?.supportFragmentManager?.beginTransaction()
                                            // Replacing main_container and adding to the back
                                            // stack lets the toolbar's back button, which calls
                                            // onBackPressed, return to this list.
                                            fm2?.replace(R.id.main_container, descfrag)?.addToBackStack("")
                                            fm2?.commit()
                                        }

                                        override fun onItemClick() {
                                        }
                                    }).apply {
                                // A GridLayoutManager with span count 1 gives one item per row,
                                // and the spacing decoration is given 10 dp converted to pixels.
                                recyclerView!!.layoutManager = GridLayoutManager(
                                        requireContext(),
                                        1
                                )
                                recyclerView!!.isNestedScrollingEnabled = false
                                recyclerView!!.addItemDecoration(
                                        GridSpacingItemDecoration(
                                                1,
                                                dpToPx(10),
                                                true
                                        )
                                )
                                recyclerView!!.itemAnimator = DefaultItemAnimator()
                                // Inside apply, this is the new adapter, so the field and the
                                // RecyclerView end up holding the same instance.
                                adapter = this
                                recyclerView!!.adapter = adapter


                            }

                        }


                    } else {
                        dialog.dismiss()

                        if (view != null) {
                            Toast.makeText(requireContext(), msg_error, Toast.LENGTH_SHORT)
                                    .show()
                            view!!.findViewById<TextView>(R.id.no_item).visibility = View.VISIBLE
                            recyclerView?.visibility = View.GONE
                        }
                    }

                } else {
                    dialog.dismiss()
                    if (view != null) {
                        Toast.makeText(requireContext(), "Erreur", Toast.LENGTH_LONG).show()
                        view!!.findViewById<TextView>(R.id.no_item).visibility = View.VISIBLE
                        recyclerView?.visibility = View.GONE

                    }

                }

            }

            // Network or conversion failures skip the body entirely and show the same fallback as
            // an error response.
            override fun onFailure(call: Call<governersModel>, t: Throwable) {


                dialog.dismiss()

                if (view != null) {
                    Toast.makeText(
                            requireContext(),
                            "Quelque chose a mal tourné ...",
                            Toast.LENGTH_SHORT
                    ).show()
                    view!!.findViewById<TextView>(R.id.no_item).visibility = View.VISIBLE
                    recyclerView?.visibility = View.GONE
                }
            }
        })


    }


    /**
     * Fills the album list with sample albums
     */
    private fun prepareAlbums() {
        val covers = intArrayOf(
                R.drawable.img_minsters,
                R.drawable.img_minsters,
                R.drawable.img_minsters,
                R.drawable.img_minsters
        )

        var a = Album("True Romance", 13, covers[0])
        albumList!!.add(a)

        a = Album("Xscpae", 8, covers[1])
        albumList!!.add(a)

        a = Album("Maroon 5", 11, covers[2])
        albumList!!.add(a)

        a = Album("Born to Die", 12, covers[3])
        albumList!!.add(a)

        a = Album("Born to Die", 13, covers[3])
        albumList!!.add(a)

        a = Album("Born to Die", 14, covers[3])
        albumList!!.add(a)

        a = Album("Born to Die", 15, covers[3])
        albumList!!.add(a)

        a = Album("Born to Die", 16, covers[3])
        albumList!!.add(a)

        a = Album("Maroon 5", 11, covers[2])
        albumList!!.add(a)

        a = Album("Born to Die", 12, covers[3])
        albumList!!.add(a)

        a = Album("Born to Die", 13, covers[3])
        albumList!!.add(a)

        a = Album("Born to Die", 14, covers[3])
        albumList!!.add(a)

        a = Album("Born to Die", 15, covers[3])
        albumList!!.add(a)

        a = Album("Born to Die", 16, covers[3])
        albumList!!.add(a)

        adapter!!.notifyDataSetChanged()
    }


    /**
     * Converting dp to pixel
     */
    fun dpToPx(dp: Int): Int {
        val r = resources
        return Math.round(
                TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        dp.toFloat(),
                        r.displayMetrics
                )
        )
    }

    override fun onStop() {
        super.onStop()
        if (check) {
            mHandler.removeCallbacks(mRunnable)
        }
    }
}
