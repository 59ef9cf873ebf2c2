package com.zenvavik.rdcinfo.Activities.ui.fragments

import android.annotation.SuppressLint
import android.app.Dialog
import android.app.ProgressDialog
import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.zenvavik.rdcinfo.Activities.Adapters.galleryAdapter
import com.zenvavik.rdcinfo.Activities.Service.GPSTracker
import com.zenvavik.rdcinfo.R

class maps_Fragment : Fragment(), OnMapReadyCallback {


    var lat = 0.0
    var lng = 0.0
    var check = false
    lateinit var dialog: ProgressDialog
    internal lateinit var btn_back: ImageView// declare the toolbar widget
    private lateinit var btn_menu: ImageView// declare the toolbar widget
    lateinit var dialog2: Dialog
    private var mMap: GoogleMap? = null
    private lateinit var mHandler: Handler
    private lateinit var mRunnable: Runnable
    private var rgalleryAdapter: galleryAdapter? = null
    private var listimages: MutableList<String>? = null


    @SuppressLint("WrongConstant")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_maps, container, false)
        dialog = ProgressDialog(requireContext())
        // Swaps the activity's toolbars; this fragment never restores them, so the next screen
        // must set them again.
        activity?.findViewById<Toolbar>(R.id.toolbar_home)?.visibility = View.GONE
        activity?.findViewById<LinearLayout>(R.id.toolbar_others)?.visibility = View.VISIBLE


        arguments?.let { args ->
            if (args.containsKey("lat")) lat = args.getDouble("lat")
            if (args.containsKey("lng")) lng = args.getDouble("lng")
            // The drawer's row names the screen; from a business page the business's title stays.
            if (args.containsKey("titleofmap")) activity?.findViewById<TextView>(R.id.txt_title)?.text = args.getString("titleofmap")
        }

        // Throws if the layout has no SupportMapFragment with this id; onMapReady is called later,
        // on the main thread.
        val map = (childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?)!!
        map.getMapAsync(this)

// here, disable the drawer
        val drawerLayout = activity?.findViewById<DrawerLayout>(R.id.drawer_layout)
        // The drawer stays locked closed after this fragment leaves unless another screen unlocks
        // it; btn_menu still opens it by call.
        drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        // Throws if the activity has no toolbar_others layout holding btn_back, or if the fragment
        // is detached.
        btn_back = activity?.findViewById<LinearLayout>(R.id.toolbar_others)?.findViewById<ImageView>(R.id.btn_back)!!
        btn_menu = activity?.findViewById<LinearLayout>(R.id.toolbar_others)?.findViewById<ImageView>(R.id.btn_menu)!!
        btn_menu.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(view: View?) {
                    activity?.findViewById<DrawerLayout>(R.id.drawer_layout)?.openDrawer(GravityCompat.END)

                }

            }
        )

        btn_back.setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View?) {
                activity?.onBackPressed()
            }

        })


        return root
    }

    /**
     * Rounds to the nearest pixel, e.g. 10 dp at density 2.625 gives 26.25, which becomes 26.
     */
    private fun dpToPx(dp: Int): Int {
        val displayMetrics: DisplayMetrics =
            this.getResources().displayMetrics

        return Math.round(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp.toFloat(), displayMetrics
            )
        )

    }

    /**
     * mMap is null until onMapReady has run, so calling this earlier throws on the first mMap!!.
     */
    fun setmap_location(latitude: Double, longitude: Double) {

        // Add a marker at the business location and move the camera to the marker
// Set the position to the given latitude and longitude
        val currentPosition = LatLng(latitude, longitude)

// Add a marker at the current position
        mMap!!.addMarker(
            MarkerOptions()
                .position(currentPosition)
                .title("Business location")
        )

// Move the camera to the current position
        mMap!!.moveCamera(CameraUpdateFactory.newLatLng(currentPosition))

// Set the zoom level of the map
        mMap!!.animateCamera(CameraUpdateFactory.zoomTo(17f))
    }


    /**
     * Called once the map is ready; mMap is set here and is the only place it becomes non-null.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap

        // The device position, when there is a fix (GPSTracker gives 0.0 without one).
        val here = GPSTracker(activity)
        if (here.latitude != 0.0 || here.longitude != 0.0) {
            val currentPosition = LatLng(here.latitude, here.longitude)

// Add a marker at the current position
            mMap!!.addMarker(
                MarkerOptions()
                    .position(currentPosition)
                    .title("Your current location")
            )

// Move the camera to the current position
            mMap!!.moveCamera(CameraUpdateFactory.newLatLng(currentPosition))

// Set the zoom level of the map
            mMap!!.animateCamera(CameraUpdateFactory.zoomTo(17f))
        }

        // Runs after the device marker, so this marker is added second and its camera move and
        // zoom to 17 replace the first; both markers stay on the map.
        setmap_location(lat, lng)

    }

}
