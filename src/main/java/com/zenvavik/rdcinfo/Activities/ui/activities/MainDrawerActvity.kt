/*
 * Runs the app's main screen: a drawer whose two lists of entries each open a fragment in
 * main_container, plus a dialog for a notification passed in the launch intent. onCreate asks for
 * location permissions and offers to turn location on. It builds the parallel nav_item and
 * nav_item_links lists and schedules one delayed read of GPSTracker into lat and lng. It then
 * shows home_Fragment. Every screen change goes through LoadFragment, which first empties the
 * container and the back stack, so Back handling relies on exitbutton and on static flags in the
 * video and gallery adapters. When online, the options menu alternates two flash-info icons on a
 * Handler loop that onDestroy cancels.
 */
package com.zenvavik.rdcinfo.Activities.ui.activities

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.core.app.ActivityCompat
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.navigation.NavigationView
import com.zenvavik.rdcinfo.Activities.Adapters.AlbumsAdapter
import com.zenvavik.rdcinfo.Activities.Adapters.CustomListenerbackpressed
import com.zenvavik.rdcinfo.Activities.Adapters.DrawerLocker
import com.zenvavik.rdcinfo.Activities.Adapters.galleryAdapter
import com.zenvavik.rdcinfo.Activities.Adapters.videoadapterAdapter
import com.zenvavik.rdcinfo.Activities.Datamodel.Datum
import com.zenvavik.rdcinfo.Activities.Model.Album
import com.zenvavik.rdcinfo.Activities.Service.GPSTracker
import com.zenvavik.rdcinfo.Activities.ui.fragments.assemblyFragment
import com.zenvavik.rdcinfo.Activities.ui.fragments.ministers_Fragment
import com.zenvavik.rdcinfo.Activities.ui.fragments.mairies_Fragment
import com.zenvavik.rdcinfo.Activities.ui.fragments.embacies_Fragment
import com.zenvavik.rdcinfo.Activities.ui.fragments.sendemail_Fragment
import com.zenvavik.rdcinfo.Activities.ui.fragments.fec_Fragment
import com.zenvavik.rdcinfo.Activities.ui.fragments.flashinfo_Fragment
import com.zenvavik.rdcinfo.Activities.ui.fragments.governers_Fragment
import com.zenvavik.rdcinfo.Activities.ui.fragments.home_Fragment
import com.zenvavik.rdcinfo.Activities.ui.fragments.maps_Fragment
import com.zenvavik.rdcinfo.Activities.ui.fragments.presidentdetail_Fragment
import com.zenvavik.rdcinfo.Activities.ui.fragments.aboutFragment
import com.zenvavik.rdcinfo.R

import org.json.JSONObject

import java.util.regex.Pattern

/**
 * Through DrawerLocker, setDrawerEnabled is the way to lock or unlock the drawer from outside this
 * class.
 */
class MainDrawerActvity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener, DrawerLocker {
    /**
     * Assigned in onCreate. Later in onCreate a local of the same name shadows it, but both are
     * looked up by the same id and so refer to the same view.
     */
    lateinit var drawer: DrawerLayout

    /**
     * Set to an empty list by setUiWidgets at the end of onCreate.
     */
    private var listcategories: List<Datum>? = null
    private lateinit var list: RecyclerView
    private lateinit var list1: RecyclerView
    /**
     * One instance serves both list and list1, so the two drawers show the same rows with the same
     * click behaviour.
     */
    private lateinit var recyclerAdapter: DrawerAdapter
    /**
     * Set to true when the user taps "Oui" in the location prompt, just before the system location
     * settings open.
     */
    var enabling_location = false
    /**
     * lat and lng stay 0.0 until the read scheduled in onCreate runs. That read is scheduled only
     * if both location permissions were already granted and location was on at that time.
     */
    var lat = 0.0
    var lng = 0.0
    lateinit var gpsTracker: GPSTracker


    lateinit var dialog: ProgressDialog
    /**
     * While true, Back on an empty back stack asks whether to quit. Opening flash info sets it to
     * false, so the next Back loads home and sets it to true again.
     */
    private var exitbutton = true

    private var recyclerView: RecyclerView? = null
    private val cbackpressed: CustomListenerbackpressed? = null
    lateinit var dialog2: Dialog
    lateinit var albumList: java.util.ArrayList<Album>
    var sizeofpersons = 0
    /**
     * nav_item and nav_item_links are parallel: index i of each describes drawer row i, and a link
     * is empty for rows that need none.
     */
    lateinit var nav_item: java.util.ArrayList<String>
    lateinit var nav_item_links: java.util.ArrayList<String>

    private val adapter: AlbumsAdapter? = null
    lateinit var menuItem: MenuItem
    lateinit var menuItem1: MenuItem
    /**
     * Records which flash-info icon was shown last; each repeatflashinfo run flips it.
     */
    var flashinfo = false
    /**
     * The empty string means no notification; otherwise it holds the JSON text from the
     * "dataofnoti" extra.
     */
    var dataofnoti = ""
    lateinit var toggle:ActionBarDrawerToggle
    /**
     * Disabling locks the drawer closed and hides the drawer indicator. toggle is lateinit and is
     * only assigned late in onCreate, so a call before that throws
     * UninitializedPropertyAccessException.
     */
    override fun setDrawerEnabled(enabled: Boolean) {
        drawer!!.setDrawerLockMode(if (enabled) DrawerLayout.LOCK_MODE_UNLOCKED else DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        val upArrow = enabled
        toggle!!.setDrawerIndicatorEnabled(upArrow)
    }
    @RequiresApi(api = Build.VERSION_CODES.M)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context=this

        gpsTracker = GPSTracker(context)

        setContentView(R.layout.activity_main_drawer_actvity)
        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar

        dialog = ProgressDialog(context)
        // Every toolbar menu item click runs the same Back logic as the hardware key. Returning
        // false reports the click as not consumed.
        toolbar.setOnMenuItemClickListener({ item ->

            onBackPressed()
            false
        })
        setSupportActionBar(toolbar)

        val fab = findViewById<View>(R.id.fab) as FloatingActionButton
        fab.setOnClickListener { }
        drawer = findViewById<View>(R.id.drawer_layout) as DrawerLayout
        list = findViewById<View>(R.id.list) as RecyclerView
        list1 = findViewById<View>(R.id.list1) as RecyclerView

        // Request code 1 is the one onRequestPermissionsResult matches. The request is made only
        // when neither location permission is held, and CALL_PHONE is asked for in the same
        // request.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CALL_PHONE), 1)
            }
        }

        // With the extra present and non-empty, the notification dialog is built before the rest
        // of the screen is set up.
        if (intent.hasExtra("dataofnoti")) {

            dataofnoti = intent.getStringExtra("dataofnoti")!!
        }

        if (dataofnoti != "") {
            dialoguefornoti(dataofnoti)
        }


        // Forcing left-to-right keeps the fragment container from mirroring under a right-to-left
        // locale on API 17 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {

            val layout = findViewById<FrameLayout>(R.id.main_container)
            layout.layoutDirection = View.LAYOUT_DIRECTION_LTR

        }

        nav_item_links = java.util.ArrayList()
        nav_item = java.util.ArrayList()
        albumList = java.util.ArrayList()




        // Thirteen rows, index 0 to 12. The when in DrawerAdapter's click handler relies on this
        // exact order.
        nav_item.add("ACCUEIL")
        nav_item_links.add("")
        nav_item.add("Présidence")
        nav_item_links.add("")
        nav_item.add("Ministères")
        nav_item_links.add("")
        nav_item.add("Assemblee nationale")
        nav_item_links.add("")
        nav_item.add("Ambassades de RDC dans le monde")
        nav_item_links.add("http://portal.example/api/embassies?embassy_type=of_congo")
        nav_item.add("Ambassades en RDC")
        nav_item_links.add("http://portal.example/api/embassies?embassy_type=of_congo")
        nav_item.add("Gouverneurs")
        nav_item_links.add("")
        nav_item.add("Mairies")
        nav_item_links.add("")

        nav_item.add("A Propos")
        nav_item_links.add("")
        nav_item.add("Plan de Kinshasa")
        nav_item_links.add("")

        nav_item.add("FEC")
        nav_item_links.add("")
        nav_item.add("Découvrez cette nouvelle application")
        nav_item_links.add("")
        nav_item.add("Inscription/Modification Gratuite")
        nav_item_links.add("")


        // Each RecyclerView needs its own LayoutManager; the framework rejects a LayoutManager
        // that is already attached to another RecyclerView.
        val layoutManager = LinearLayoutManager(context)
        list!!.layoutManager = layoutManager
        val layoutManager1 = LinearLayoutManager(context)
        list1!!.layoutManager = layoutManager1



        recyclerAdapter = DrawerAdapter(context, nav_item)
        list!!.adapter = recyclerAdapter
        list1!!.adapter = recyclerAdapter

        // The prompt depends only on the system location setting, not on whether permission was
        // granted.
        if (!isLocationEnabled(context)) {
            MyAlertMessageNoGps()
        }
        // requestPermissions above answers asynchronously. On a first launch this check therefore
        // still fails, and no position read is scheduled in this onCreate.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (isLocationEnabled(context)) {
                        gpsTracker = GPSTracker(context)
                        // Read the position once the tracker has had time to get a fix
                        val h = Handler()
                        // Runs once on the main thread after 5000 ms; later position changes are
                        // not copied into lat and lng.
                        h.postDelayed(object : Runnable {
                            override fun run() {
                                lat = gpsTracker!!.latitude
                                lng = gpsTracker!!.longitude
                            }
                        }, 5000)




            }
        }
      // Links the toolbar's navigation icon to the drawer. syncState below, after the listener and
      // lock mode are set, makes the indicator match the drawer's current state.
      toggle = ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close)
        drawer.addDrawerListener(toggle)
        val drawer = findViewById<View>(R.id.drawer_layout) as DrawerLayout
        // Locked closed, the drawer cannot be opened by a swipe, but openDrawer called from code
        // still opens it.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        toggle.syncState()


        // LoadFragment clears any fragments restored with the activity before home is placed.
        LoadFragment(home_Fragment())


                // This second toolbar's navigation click opens the left drawer from code, which
                // works despite the lock.
                findViewById<Toolbar>(R.id.toolbar_home).setNavigationOnClickListener {
            drawer.openDrawer(Gravity.LEFT)
        }
        // Both the left and right NavigationViews use this activity as their listener.
        // onNavigationItemSelected only closes the start drawer.
        var navigationView = findViewById<View>(R.id.nav_viewleft) as NavigationView
        navigationView.setNavigationItemSelectedListener(this)
        navigationView = findViewById<View>(R.id.nav_viewright) as NavigationView
        navigationView.setNavigationItemSelectedListener(this)
        setUiWidgets()
    }


    /**
     * Builds a new dialog2 on each call. If the data cannot be parsed or a key is missing, the
     * method returns before show, so nothing appears.
     */
    fun dialoguefornoti(data: String)
    {

            try {
                val json = JSONObject(data)
                dialog2 = Dialog(this)
                dialog2!!.window!!.setBackgroundDrawableResource(R.color.colorPrimary)
                dialog2 !!.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog2 !!.setContentView(R.layout.notification_dialogue)
                // Not cancelable, so only the OK button or the link closes the dialog.
                dialog2 !!.setCancelable(false)

                val btnOk = dialog2 !!.findViewById<View>(R.id.btnok) as TextView
                val textofnotification = dialog2 !!.findViewById<View>(R.id.text1) as TextView
                val description = dialog2 !!.findViewById<View>(R.id.textdescription) as TextView
                val link = dialog2 !!.findViewById<View>(R.id.textlink) as TextView
                // The keys are those MyFirebaseMessagingService writes: "link", then " title",
                // " message" and " image" with a leading space. A missing key throws, and the
                // exception is caught and logged below, with no dialog. A value of "#" means "no
                // link" or "no image", and that view is hidden.
                if (json.getString("link") != "#") {
                    link.setText(json.getString("link"))
                } else
                {
                    link.visibility=View.GONE
                }

                textofnotification.setText(json.getString(" title"))
                description.setText(json.getString(" message"))
                Log.d("json",json.toString())

                val newsbackgroundimage = dialog2 !!.findViewById<View>(R.id.notiimage) as ImageView
                if (json.getString(" image") != "#") {

                    // Glide loads the image URL asynchronously into the view after the dialog is
                    // built.
                    Glide.with(this).load(json.getString(" image")).into(newsbackgroundimage)
                }
                else
                {
                    newsbackgroundimage.visibility=View.GONE
                }

                btnOk.setOnClickListener(View.OnClickListener { dialog2.dismiss()
                })

                // The click dismisses the dialog, then opens links_webviewMainActivity with the
                // link under the extra "linkurl". The parsed json is captured by this lambda.
                link.setOnClickListener({
                    dialog2!!.dismiss()
                    val intent=Intent(this,links_webviewMainActivity::class.java)
                    intent.putExtra("linkurl",json.getString("link"))
                    startActivity(intent)
                })}catch (e:Exception)
        {
                    Log.e("jsonex",e.toString())
                    // No dialog for a notification it cannot read.
                    return

                 }


        // Width becomes 300 dp in pixels, for example 600 px at density 2.0, with wrap-content
        // height. The attributes are assigned after show(), once the dialog window has been laid
        // out, so they replace its default size.
        val layoutparams = WindowManager.LayoutParams()
        // This transparent background replaces the colorPrimary background set when the dialog was
        // created.
        dialog2 !!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        layoutparams.copyFrom(dialog2 !!.window!!.attributes)
        layoutparams.width = dpToPx(300)
        layoutparams.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog2 !!.show()
        dialog2 !!.window!!.attributes = layoutparams

    }


    /**
     * Only request code 1 is handled. grantResults[0] belongs to ACCESS_FINE_LOCATION, the first
     * entry of the request array. No position read is started from here; that happens only in
     * onCreate.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            1 -> if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.d("Permission", "Granted")
                val context = this
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return
                }
                Log.d("Permission", "Denied")
                Log.d("Permission", "Denied")
            }
        }
    }

    /**
     * Example: 212.0 gives (212 − 32) × 5 / 9 = 100.0.
     */
    private fun convertFahrenheitToCelcius(fahrenheit: Double): Double {
        return (fahrenheit - 32.0) * 5.0 / 9.0
    }

    /**
     * Example: 100.0 gives 100 × 9 / 5 + 32 = 212.0.
     */
    private fun convertCelciusToFahrenheit(celcius: Double): Double {
        return celcius * 9.0 / 5.0 + 32.0
    }

    /**
     * Checks run in order. While videoadapterAdapter.play is true, Back does nothing. An open
     * gallery is closed next, then an open start drawer. With an empty back stack, the quit prompt
     * or home is shown; otherwise the default Back runs.
     */
    override fun onBackPressed() {
        if (!videoadapterAdapter.play) {
            if (galleryAdapter.gallerycheck)
            {
                // Closing the gallery shows bussenserrcontainer again, hides recyclerforgallery
                // and clears the static flag, so the next Back goes on to the later checks.
                findViewById<ScrollView>(R.id.bussenserrcontainer).visibility=View.VISIBLE
                findViewById<RecyclerView>(R.id.recyclerforgallery).visibility=View.GONE
                galleryAdapter.gallerycheck=false
            }
            else
            {
                val mDrawerLayout = findViewById<View>(R.id.drawer_layout) as DrawerLayout
                // Only the START drawer is checked here.
                if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
                    mDrawerLayout.closeDrawer(GravityCompat.START)
                }
                else if (supportFragmentManager.backStackEntryCount == 0)
                {
                    if(exitbutton)
                    {
                        exitByBackKey()
                    }
                    else
                    {
                        // After flash info, the first Back returns to home and the second asks
                        // whether to quit.
                        LoadFragment(home_Fragment())
                        exitbutton=true
                    }
                }
                else
                {
                    super.onBackPressed()
                }
            }
        }
    }

    /**
     * This alternates the two flash-info icons every 2000 ms and reschedules itself until the
     * activity is destroyed; a menu built again replaces the pending run rather than adding one.
     * It needs menuItem and menuItem1, which are set only in the online branch of
     * onCreateOptionsMenu.
     */
    fun repeatflashinfo() {
        if (flashinfo) {
            menuItem.setVisible(true)
            menuItem1.setVisible(false)
            flashinfo = false
        } else {
            menuItem.setVisible(false)
            menuItem1.setVisible(true)
            flashinfo = true
        }
        // Removing before posting keeps at most one pending run. Example from flashinfo false:
        // menuItem1 shows, then 2000 ms later menuItem shows again.
        flashinfoHandler.removeCallbacks(flashinfoRunnable)
        flashinfoHandler.postDelayed(flashinfoRunnable, 2000)
    }

    /**
     * Created during construction on the main thread, so Handler() binds to the main looper and
     * the runnable can change menu items.
     */
    private val flashinfoHandler = Handler()
    private val flashinfoRunnable = Runnable { repeatflashinfo() }

    override fun onDestroy() {
        flashinfoHandler.removeCallbacks(flashinfoRunnable)
        super.onDestroy()
    }

    /**
     * True only when an active network exists and reports itself connected. It is read again on
     * every call.
     */
    private val isNetworkAvailable: Boolean
        get() {
            val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            return activeNetworkInfo != null && activeNetworkInfo.isConnected
        }

    /**
     * The menu resource is chosen from connectivity at the time the menu is created.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (!isNetworkAvailable) {
            menuInflater.inflate(R.menu.nointernetdrawer, menu)
        } else {
            menuInflater.inflate(R.menu.main_drawer_actvity, menu)

            menuItem = menu.findItem(R.id.action_flashinfo)
            menuItem1 = menu.findItem(R.id.action_flashinfo1)
            // Menu items with action views do not get item clicks themselves, so clicks on either
            // view are forwarded to onOptionsItemSelected. Both forward menuItem, so both take the
            // action_flashinfo branch.
            val rootView = menuItem.actionView
            val rootView1 = menuItem1.actionView

            rootView1!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    onOptionsItemSelected(menuItem)
                }
            })
            rootView!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    onOptionsItemSelected(menuItem)
                }
            })
            // Starts the icon loop. flashinfo starts false, so menuItem1 is shown first.
            repeatflashinfo()
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        val id = item.itemId
        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true
        }
        // Both flash-info ids open flashinfo_Fragment in the same way and set exitbutton to false,
        // so Back returns home before it offers to quit.
        if (id == R.id.action_flashinfo) {
            clearFragmentsFromContainer()
            exitbutton=false
            val fragement = flashinfo_Fragment()
            val transcation = supportFragmentManager.beginTransaction()
            transcation.replace(R.id.main_container, fragement)
            transcation.commit()
        } else if (id == R.id.action_flashinfo1) {
            clearFragmentsFromContainer()
            exitbutton=false
            val fragement = flashinfo_Fragment()
            val transcation = supportFragmentManager.beginTransaction()
            transcation.replace(R.id.main_container, fragement)
            transcation.commit()
        } else {
            return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * The item id is not used: any selection closes the start drawer and is reported as handled.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Handle navigation view item clicks here.
        val id = item.itemId
        val drawer = findViewById<View>(R.id.drawer_layout) as DrawerLayout
        drawer.closeDrawer(GravityCompat.START)
        return true
    }

    fun setUiWidgets() {
        listcategories = ArrayList()

    }

    /**
     * Inner, so row clicks can call the activity's LoadFragment, appshare_intent and findViewById,
     * and read nav_item and nav_item_links.
     */
    inner class DrawerAdapter(internal var context: Context,
                   internal var mData: List<String>) : RecyclerView.Adapter<DrawerAdapter.myViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): myViewHolder {

            val view = LayoutInflater.from(context).inflate(R.layout.navigationrecyclerview_adapter11, parent, false)
            return myViewHolder(view)
        }

        override fun onBindViewHolder(holder: myViewHolder, position: Int) {
            // The row text is the entry at the same index of the list passed in, which is
            // nav_item.
            holder.nav.text = mData[position]
            // The last row, position 12, gets the bg_itetm background.
            if (position == 12) {
                holder.move_next.setBackgroundResource(R.drawable.bg_itetm)
            }

            // A new listener is set on each bind, capturing that bind's position.
            holder.move_next.setOnClickListener{
                // The positions follow the order of nav_item in onCreate; adding, removing or
                // reordering an entry there moves which fragment each row opens. Row 11 shares the
                // app instead of opening a screen.
                when (position) {
                    0 ->
                {       LoadFragment(home_Fragment())
                     }
                    1 -> {

                        LoadFragment(presidentdetail_Fragment())

                    }
                    2 -> {


                        LoadFragment(ministers_Fragment())
                    }
                    3 ->
                    {
                        LoadFragment(assemblyFragment())
                    }
                    4 -> {


                        // The embassies fragment receives "link" and "titleofemb" from the same
                        // index of both parallel lists.
                        LoadFragment(embacies_Fragment().apply { arguments = Bundle().apply { putString("link", nav_item_links[position]); putString("titleofemb", nav_item[position]) } })
                    }
                    5 -> {


                        LoadFragment(embacies_Fragment().apply { arguments = Bundle().apply { putString("link", nav_item_links[position]); putString("titleofemb", nav_item[position]) } })
                    }
                    6 ->
                    {
                        LoadFragment(governers_Fragment())


                    }

                    7 ->
                    {


                        LoadFragment(mairies_Fragment())
                    }

                    8 ->

                    {
                        LoadFragment(aboutFragment())

                    }

                    9 ->

                    {
                        // The map fragment receives fixed coordinates as "lat" and "lng", with the
                        // row title as "titleofmap".
                        LoadFragment(maps_Fragment().apply { arguments = Bundle().apply { putDouble("lat", -4.3217); putDouble("lng", 15.3125); putString("titleofmap", nav_item[position]) } })

                    }
                    10 ->

                    {
                        LoadFragment(fec_Fragment())
                    }

                11 ->

                {
                    appshare_intent()
                }


                12 ->

                {
                    LoadFragment(sendemail_Fragment())
                }
                }

                // After any row, including the share row, the start drawer closes.
                findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START)

            }
        }

        /**
         * Equals the number of nav_item entries, 13.
         */
        override fun getItemCount(): Int {
            return mData.size
        }

        inner class myViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            internal var nav: TextView
            internal var move_next: LinearLayout




            /**
             * The row views are looked up once per holder and reused on each bind.
             */
            init {
                nav = itemView.findViewById<View>(R.id.nav) as TextView
                move_next = itemView.findViewById<View>(R.id.move_next) as LinearLayout


            }
        }
    }


    /**
     * On API 19 and above it reads LOCATION_MODE: any mode except off gives true, and a missing
     * setting gives false. Below that, any non-empty list of allowed providers gives true.
     */
    fun isLocationEnabled(context: Context): Boolean {
        var locationMode = 0
        val locationProviders: String

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                locationMode = Settings.Secure.getInt(context.contentResolver, Settings.Secure.LOCATION_MODE)
            } catch (e: Settings.SettingNotFoundException) {
                e.printStackTrace()
                return false
            }
            return locationMode != Settings.Secure.LOCATION_MODE_OFF
        } else {
            locationProviders = Settings.Secure.getString(context.contentResolver, Settings.Secure.LOCATION_PROVIDERS_ALLOWED)
            return !TextUtils.isEmpty(locationProviders)
        }
    }

    /**
     * A non-cancelable prompt. "Oui" sets enabling_location and opens the system location
     * settings; "Non" closes it and shows a toast. Exceptions are only printed.
     */
    private fun MyAlertMessageNoGps() {
        try {
            val builder = AlertDialog.Builder(this as Activity)
            builder.setMessage("GPS, l'activer? Pour la diffusion météo")
                    .setTitle("Location disponible")
                    .setCancelable(false)
                    .setPositiveButton("Oui",
                            { dialog, id ->
                                enabling_location = true
                                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                                startActivity(intent)
                            })
                    .setNegativeButton("Non",
                            { dialog, id ->
                                dialog.cancel()
                                Toast.makeText(this, "Sur votre GPS pour la diffusion météo!", Toast.LENGTH_SHORT)
                                        .show()
                            })
            val alert = builder.create()
            alert.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }


    /**
     * The recipient, subject and body are URI-encoded. The body is built as "Label : value"
     * lines, and a null argument appears as the text "null".
     */
    fun email(context: Context, to: String, subject: String, societe: String, activite: String?, adresse: String?, telephone: String, email: String?, contact: String?, monsieur: String?, fonction: String?) {
        // Each part is encoded separately, so a space in the subject becomes %20 and the "&" and
        // "?" separators stay intact. The accented labels are encoded as well.
        val uriText = "mailto:" + Uri.encode(to) + "?" + "subject=" + Uri.encode(subject) + "&body=" + Uri.encode("Société : " + societe + "\nActivité : " + activite + "\nAdresse : " + adresse + "\nTéléphone : " + telephone + "\nE-mail : " + email + "\nContact : " + contact + "\nMonsieur : " + monsieur + "\nFonction : " + fonction)

        val uri = Uri.parse(uriText)

        // ACTION_SENDTO with a mailto URI is answered only by mail apps. If none is installed,
        // startActivity throws ActivityNotFoundException.
        val sendIntent = Intent(Intent.ACTION_SENDTO)
        sendIntent.data = uri
        context.startActivity(sendIntent)

    }

    /**
     * "Oui" finishes the activity and moves the task to the back; "Non" just closes the dialog.
     */
    protected fun exitByBackKey() {


        val alertbox = AlertDialog.Builder(this)
                .setMessage("Voulez-vous quitter l'application?")

                .setPositiveButton("Oui") { arg0, arg1 -> this@MainDrawerActvity.finish()
                    moveTaskToBack(true)
                }
                .setNegativeButton("Non") { arg0, arg1 -> }

                .show()

    }


    fun validateEmail(email: String): Boolean {

        val pattern = Pattern.compile("^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})\$")
        val matcher = pattern.matcher(email)
        return matcher.matches()
    }

    /**
     * Converts with the screen density and rounds to the nearest pixel; for example 300 dp at
     * density 3.0 gives 900 px.
     */
    private fun dpToPx(dp: Int): Int {
        val displayMetrics = resources.displayMetrics
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), displayMetrics))
    }


    /**
     * Removes every fragment the manager holds, each in its own commit, then pops the whole back
     * stack. All of these run asynchronously, and transactions committed afterwards run after
     * them.
     */
    internal fun clearFragmentsFromContainer() {
        val fragments = supportFragmentManager.fragments
        for (fragment in fragments) {
            supportFragmentManager.beginTransaction().remove(fragment).commit()
        }
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    /**
     * Pops synchronously until the stack is empty. Fragments added without a back-stack entry stay
     * in place.
     */
    fun removeAllFragments(fragmentManager: FragmentManager) {
        while (fragmentManager.backStackEntryCount > 0) {
            fragmentManager.popBackStackImmediate()
        }
    }

    /**
     * The container and the back stack are emptied first, as for flash info, so no earlier screen
     * comes back on top of this one. This uses replace without addToBackStack, so the previous
     * fragment cannot be returned to with Back.
     */
    private fun LoadFragment(fragement: Fragment) {
        clearFragmentsFromContainer()
        val transcation = supportFragmentManager.beginTransaction()
        transcation.replace(R.id.main_container, fragement)
        // Runs after the removal commits queued by clearFragmentsFromContainer, so the new
        // fragment is the only one left in the container.
        transcation.commit()
    }


    /**
     * Opens a chooser to share a plain-text store link with a fixed subject.
     */
    internal fun appshare_intent() {
        val i = Intent(Intent.ACTION_SEND)
        i.type = "text/plain"
        // FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET marks the chosen app's activity to be cleared from
        // this task when the task is reset.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET)
        i.putExtra(Intent.EXTRA_SUBJECT, "RDC-info LINK")
        val sAux = "https://play.google.com/store/apps/details?id=com.zenvavik.rdcinfo"
        i.putExtra(Intent.EXTRA_TEXT, sAux)
        startActivity(Intent.createChooser(i, "Partager le lien RDC-info vers ..."))
    }

    override fun onResume() {
        super.onResume()

    }


    override fun onRestart() {
        super.onRestart()

    }





}
