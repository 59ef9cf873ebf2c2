/*
 * Fetches the list of mairies from the server and shows it in a single-column RecyclerView,
 * opening a detail fragment for the tapped entry. onCreateView adjusts the host activity's
 * toolbars and drawer and creates the progress dialog, then starts get_mairies. The Retrofit
 * callback in get_mairies appends results to mairieslist, toggles the empty-state text and builds
 * a MairiesAdapter over that list. The adapter's click callback reads the same list by position,
 * so the list and the adapter must stay in step. A separate method shows a full-screen image
 * dialog that opens a web view when tapped and closes itself after five seconds.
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
import com.zenvavik.rdcinfo.Activities.Adapters.MairiesAdapter
import com.zenvavik.rdcinfo.Activities.Datamodel18.Data
import com.zenvavik.rdcinfo.Activities.Datamodel18.mairiesModel
import com.zenvavik.rdcinfo.Activities.Model.Album
import com.zenvavik.rdcinfo.Activities.Rest.ApiClient
import com.zenvavik.rdcinfo.Activities.Rest.ApiResponse
import com.zenvavik.rdcinfo.Activities.Utils.GridSpacingItemDecoration
import com.zenvavik.rdcinfo.Activities.ui.activities.links_webviewMainActivity
import com.zenvavik.rdcinfo.R

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class mairies_Fragment : Fragment() {
    /**
     * Only prepareAlbums adds to this list.
     */
    private var albumList: MutableList<Album>? = null
    internal lateinit var btn_back: ImageView
    private lateinit var btn_menu: ImageView
    var url = ""

    private var recyclerView: RecyclerView? = null
    /**
     * Shared by the network callback, which appends to it, and the item click handler, which
     * indexes into it by position. It is created empty in onCreateView before the request starts.
     */
    private var mairieslist: MutableList<Data>? = null

    private var adapter: MairiesAdapter? = null

    /**
     * Must be assigned before get_mairies runs, because get_mairies sets its message and may show
     * it straight away.
     */
    lateinit var dialog: ProgressDialog
    /**
     * Reassigned on every dialogueaddforintersetial call, and the delayed dismiss reads this field
     * when it fires.
     */
    lateinit var dialog2: Dialog
    /**
     * Guards onStop. mRunnable is lateinit and throws if read before it is assigned, so onStop
     * only touches it when this flag is true.
     */
    var check = false
    private lateinit var mHandler: Handler
    private lateinit var mRunnable: Runnable
    @SuppressLint("WrongConstant")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view: View = inflater.inflate(R.layout.fragment_ministers_, container, false)
        activity?.findViewById<Toolbar>(R.id.toolbar_home)?.visibility = View.GONE
        activity?.findViewById<LinearLayout>(R.id.toolbar_others)?.visibility = View.VISIBLE
        activity?.findViewById<TextView>(R.id.txt_title)?.text="Mairies"

        val arguments = arguments

        // Created before get_mairies is called, which depends on it being initialised.
        dialog = ProgressDialog(requireContext())

        // The title is optional, so without the titleoflist argument the layout's own text stays.
        if (arguments != null && arguments.containsKey("titleoflist")) {
            val list_title_txt = view.findViewById<TextView>(R.id.txttitleoflist)
            list_title_txt.text = arguments.getString("titleoflist")
        }

        activity?.findViewById<DrawerLayout>(R.id.drawer_layout)?.setDrawerLockMode(
            DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        recyclerView = view.findViewById<View>(R.id.recycler_view) as RecyclerView

        albumList = mutableListOf()
        mairieslist = mutableListOf()
        get_mairies()
        mHandler = Handler()


        //going back
        btn_back = activity?.findViewById<LinearLayout>(R.id.toolbar_others)?.findViewById(R.id.btn_back)!!
        // The !! on this line and the one above make toolbar_others with btn_back and btn_menu a
        // precondition. If any of them is missing, a NullPointerException is thrown.
        btn_menu = activity?.findViewById<LinearLayout>(R.id.toolbar_others)?.findViewById(R.id.btn_menu)!!

        btn_menu.setOnClickListener {
            // The lock set above only blocks user swipes, so this code call still opens the drawer
            // from the end edge.
            activity?.findViewById<DrawerLayout>(R.id.drawer_layout)?.openDrawer(GravityCompat.END)
        }

        btn_back.setOnClickListener {
            activity?.onBackPressed()
        }

        return view
    }
    override fun onStop() {
        super.onStop()
        if (check) {
            mHandler.removeCallbacks(mRunnable)
        }
    }
    /**
     * Builds a title-less dialog from dialogueforadd and loads addurl into its image with Glide.
     * Tapping the image opens links_webviewMainActivity with weburl passed under linkurl. An empty
     * addurl leaves the image unloaded but still clickable.
     */
    fun dialogueaddforintersetial(addurl: String, weburl: String) {
        dialog2 = Dialog(requireContext())
        dialog2.window!!.setBackgroundDrawableResource(R.color.colorPrimary)
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog2.setContentView(R.layout.dialogueforadd)
        val cancel: ImageView = dialog2.findViewById(R.id.btn_cross)
        val image: ImageView = dialog2.findViewById(R.id.adimage)
        cancel.setOnClickListener { dialog2.dismiss() }
        if (addurl!="") {
            // A relative addurl gets the portal's base address put in front, so "banner.png" loads
            // from the base followed by "banner.png". An address that already contains the base is
            // loaded as it is.
            if (addurl.contains("http://news-portal.example/")) {
                Glide.with(requireContext()).load(addurl)
                        .into(image)
            } else {
                Glide.with(requireContext()).load("http://news-portal.example/$addurl")
                        .into(image)
            }
        }
        image.setOnClickListener {
            val intent = Intent(requireActivity(), links_webviewMainActivity::class.java)
            intent.putExtra("linkurl", weburl)
            startActivity(intent)
        }
        // Copies the window's current attributes so that only width and height change. They are
        // applied once the dialog is shown, making it fill the screen.
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog2.window!!.attributes)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        dialog2.show()

        dialog2.window!!.attributes = lp
        // Close the ad automatically after five seconds
        Handler().postDelayed(Runnable {
            // The isShowing check skips the dismiss when the cross button has already closed the
            // dialog within the 5000 ms.
            if (dialog2.isShowing) {
                dialog2.dismiss()
            }
        }, 5000)
    }
    private fun get_mairies() {
        dialog.setMessage("Loading please wait...")
        dialog.setCancelable(false)

        // The spinner is only shown while the fragment is added, visible and marked user-visible.
        // The callbacks call dismiss, which has no effect on a dialog that never appeared.
        if (isAdded && isVisible && userVisibleHint) {
            dialog.show()
        }
        val retrofit = ApiClient.GETCLIENT()
        val apiResponse = retrofit.create(ApiResponse::class.java)
        val call = apiResponse.get_mairies()

        call.enqueue(object : Callback<mairiesModel> {
            override fun onResponse(call: Call<mairiesModel>, response: Response<mairiesModel>) {
                val gson = Gson()
                // Turning the body into JSON and parsing it back yields a fresh mairiesModel, so
                // usr is a separate object from response.body().
                val json = gson.toJson(response.body())
                Log.d("check resp", response.toString())
                if (response.isSuccessful) {
                    val usr = gson.fromJson(json, mairiesModel::class.java)
                    // Only a response field equal to 101 leads to the list branch. Any other value
                    // shows the server's message in a toast.
                    if (usr.response == 101) {
                        // view is null once the fragment's view is gone, so a late reply skips
                        // every list and view update.
                        if (view != null) {
                            val itemcount = usr.data.size


                            // Items are appended to the existing list, so each call to
                            // get_mairies adds to whatever is already there rather than
                            // replacing it.
                            for (q in 0 until itemcount) {
                                mairieslist?.add(usr.data[q])
                            }
                            // Visibility follows this response's count, not the list total. For
                            // example, 0 new items shows no_item and hides the list, while 3 items
                            // shows the list.
                            if (itemcount>0) {
                                view?.findViewById<TextView>(R.id.no_item)?.visibility=View.GONE
                                recyclerView?.visibility=View.VISIBLE
                            }else{
                                view?.findViewById<TextView>(R.id.no_item)?.visibility=View.VISIBLE
                                recyclerView?.visibility=View.GONE
                            }
                            dialog.dismiss()
                            adapter = MairiesAdapter(requireContext(), mairieslist, object : CustomListener {
                                override fun onItemClick(v: View?, catid: String?) {
                                    val mfragment: Fragment = mairies_detail_Fragment()
                                    val mBundle = Bundle()
                                    // catid holds the clicked position as a string, so "2" selects
                                    // the third entry of mairieslist. That entry's mairie_id goes
                                    // to the detail fragment under mairiesid. A non-numeric catid
                                    // would throw in toInt.
                                    var mairie_id= mairieslist?.get(catid?.toInt()!!)?.mairie_id
                                    mBundle.putString("mairiesid", mairie_id)
                                    mfragment.arguments = mBundle
                                    val fragmentManager = activity?.supportFragmentManager
                                    val fragmentTransaction = fragmentManager?.beginTransaction()
                                    // Replacing main_container and adding the transaction to the
                                    // back stack lets the back button return to this list.
                                    fragmentTransaction?.replace(R.id.main_container, mfragment)?.addToBackStack("")
                                    fragmentTransaction?.commit()
                                }

                                // The no-argument click callback needs no action here.
                                override fun onItemClick() {

                                }

                            })
                            // A span count of 1 gives a single column. The decoration uses the
                            // same span count, with 10 dp of spacing converted to pixels.
                            val mLayoutManager2 = GridLayoutManager(requireContext(), 1)
                            recyclerView!!.layoutManager = mLayoutManager2
                            recyclerView!!.isNestedScrollingEnabled = false
                            recyclerView!!.addItemDecoration(GridSpacingItemDecoration(1, dpToPx(10), true))
                            recyclerView!!.itemAnimator = DefaultItemAnimator()
                            recyclerView!!.adapter = adapter
                        }
                    } else {
                        dialog.dismiss()
                        if (view != null) {
                            Toast.makeText(requireContext(), usr.message, Toast.LENGTH_SHORT).show()
                        }
                    }

                } else {
                    // Reached for HTTP status codes outside 200 to 299.
                    dialog.dismiss()
                    if (view != null) {
                        Toast.makeText(requireContext(), "Erreur", Toast.LENGTH_LONG).show()
                    }
                }
            }

            // Covers network or conversion failures with the same dismiss-and-toast pattern as the
            // error branches.
            override fun onFailure(call: Call<mairiesModel>, t: Throwable) {
                dialog.dismiss()
                if (view != null) {
                    Toast.makeText(requireContext(), "Quelque chose a mal tourné ...", Toast.LENGTH_SHORT).show()
                }
            }
        })
    }


    /**
     * Adding a few sample albums
     */
    private fun prepareAlbums() {
        // All four slots hold the same drawable, so every album gets the same cover.
        val covers = intArrayOf(R.drawable.img_minsters, R.drawable.img_minsters,
            R.drawable.img_minsters, R.drawable.img_minsters)

        var album = Album("True Romance", 13, covers[0])
        albumList!!.add(album)
        album = Album("Xscpae", 8, covers[1])
        albumList!!.add(album)
        album = Album("Maroon 5", 11, covers[2])
        albumList!!.add(album)

        album = Album("Born to Die", 12, covers[3])
        albumList!!.add(album)

        album = Album("Born to Die", 13, covers[3])
        albumList!!.add(album)

        album = Album("Born to Die", 14, covers[3])
        albumList!!.add(album)
        album = Album("Born to Die", 15, covers[3])
        albumList!!.add(album)
        album = Album("Born to Die", 16, covers[3])
        albumList!!.add(album)
        album = Album("Maroon 5", 11, covers[2])
        albumList!!.add(album)

        album = Album("Born to Die", 12, covers[3])
        albumList!!.add(album)

        album = Album("Born to Die", 13, covers[3])
        albumList!!.add(album)

        album = Album("Born to Die", 14, covers[3])
        albumList!!.add(album)
        album = Album("Born to Die", 15, covers[3])
        albumList!!.add(album)
        album = Album("Born to Die", 16, covers[3])
        albumList!!.add(album)



        // adapter is only set after a successful response, so calling this before then throws at
        // the !!.
        adapter!!.notifyDataSetChanged()
    }


    /**
     * converting dp to pixel
     */
    private fun dpToPx(dp: Int): Int {
        // Scales by the display density and rounds to the nearest pixel. 10 dp at a density of 1.5
        // gives 15 px, and at 2.75 gives 27.5, which rounds to 28.
        val r = resources
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), r.displayMetrics))
    }

}
