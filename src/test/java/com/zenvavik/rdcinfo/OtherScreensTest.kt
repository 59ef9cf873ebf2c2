/*
 * Opens the drawer's other screens through AppRun: embassy lists and pages, town halls, flash info
 * with its PDF and video tabs, the Kinshasa map, about, FEC and the registration form. It checks
 * their texts, visibilities and map targets, and the intents, dialogs and toasts their buttons
 * produce. The stub server behind AppRun.server answers by default, and AppRun.withAnswers
 * replaces the replies of the paths named in its map while its block runs, then returns the
 * block's value; this lets tests feed empty, refused or late answers. Tests settle pending calls
 * after each navigation, so that a reply reaches the screen that asked for it.
 */
package com.zenvavik.rdcinfo

import android.Manifest
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.material.tabs.TabLayout
import com.zenvavik.rdcinfo.Activities.ui.activities.MainDrawerActvity
import com.zenvavik.rdcinfo.Activities.ui.fragments.Embacy_detail_Fragment
import com.zenvavik.rdcinfo.Activities.ui.fragments.aboutFragment
import com.zenvavik.rdcinfo.Activities.ui.fragments.embacies_Fragment
import com.zenvavik.rdcinfo.Activities.ui.fragments.fec_Fragment
import com.zenvavik.rdcinfo.Activities.ui.fragments.flashinfo_Fragment
import com.zenvavik.rdcinfo.Activities.ui.fragments.mairies_Fragment
import com.zenvavik.rdcinfo.Activities.ui.fragments.mairies_detail_Fragment
import com.zenvavik.rdcinfo.Activities.ui.fragments.maps_Fragment
import com.zenvavik.rdcinfo.Activities.ui.fragments.sendemail_Fragment
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Jobs 21-26: embassies, town halls, flash info, the Kinshasa map, about, FEC and the registration form. */
@RunWith(RobolectricTestRunner::class)
class OtherScreensTest {

    // Replies still on their way are handled while this test's screens are there to take them.
    @After
    fun settle() = AppRun.settleCalls()

    /**
     * Rows 4 and 5 open the same embacies_Fragment with different titles, and both are expected to
     * list the same two embassies under their own title, with the bottom banner shown.
     */
    @Test
    fun embassyRowsListTheEmbassiesOfTheirTypeUnderTheirTitle() {
        val main = AppRun.launch()
        for (row in listOf(4, 5)) {
            // openRow returns the screen typed as the type argument, so requireView reads the
            // list's own views.
            val list = AppRun.openRow<embacies_Fragment>(main, row).requireView()
            assertEquals(if (row == 4) "Ambassades de RDC dans le monde" else "Ambassades en RDC",
                list.findViewById<TextView>(R.id.textofembtitle).text.toString())
            assertEquals(2, list.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount)
            assertTrue(AppRun.texts(list).containsAll(listOf("Ambassade de la RDC en France", "Ambassade de la RDC en Belgique")))
            assertEquals(View.VISIBLE, list.findViewById<View>(R.id.adViewbottom).visibility)
        }
    }

    /**
     * The first embassy of row 4 opens its page with the head of mission, contacts, description,
     * address and map.
     */
    @Test
    fun embassyPageShowsTheEmbassy() {
        val main = AppRun.launch()
        AppRun.openRow<embacies_Fragment>(main, 4)
        AppRun.clickRow(main.findViewById(R.id.recycler_view), 0, R.id.listitemem)
        AppRun.settleCalls()
        val embassy = AppRun.current(main) as Embacy_detail_Fragment
        val page = embassy.requireView()
        assertEquals("Ambassade de la RDC en France", AppRun.text(page, R.id.txttitle_embacy))
        assertEquals("S.E. Léa Mutombo", AppRun.text(page, R.id.nameofcheifa))
        // The number is shown as +33142250001 but dialled as tel:33142250001, so the plus sign is
        // dropped from what is dialled.
        assertEquals("+33142250001", AppRun.text(page, R.id.linkofcontact))
        assertEquals("Services consulaires : passeports, visas et état civil.", AppRun.text(page, R.id.txt_embacydesc).trim())
        assertEquals("32, cours Albert Ier, Paris", AppRun.text(page, R.id.txt_emb_address))
        assertEquals("Nadine Bola", AppRun.text(page, R.id.txt_director2_n))
        assertEquals(View.GONE, page.findViewById<View>(R.id.third_contact).visibility)
        // The map is centred on the embassy's coordinates, and the navigation button builds
        // google.navigation:q=lat,lng from the same pair, here 48.8650,2.3050.
        assertEquals(48.8650 to 2.3050, AppRun.mapTarget(embassy))

        page.findViewById<View>(R.id.btnopennavigation).performClick()
        assertEquals("google.navigation:q=48.8650,2.3050", shadowOf(main).nextStartedActivity.dataString)
        page.findViewById<View>(R.id.crd_pcont).performClick()
        assertEquals("tel:33142250001", shadowOf(main).nextStartedActivity.dataString)
        page.findViewById<View>(R.id.btn_cal1).performClick()
        val call = shadowOf(main).nextStartedActivity
        assertEquals("tel:33142250010", call.dataString)
        // without the CALL_PHONE permission the dialer opens
        assertEquals(Intent.ACTION_DIAL, call.action)
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.adViewbottom).visibility)
    }

    /**
     * Each screen is left soon after it opens, and the last one, about, is followed by 1500 ms of
     * idling, more than a second, so any step a rotation started earlier still had to run comes
     * due; the test passes only if the about screen is still in front.
     */
    @Test
    fun screensLeftWithinASecondOfStartingTheirBannerRotationStopIt() {
        val main = AppRun.launch()
        AppRun.waitForHome(main)
        // Every answer except the ads is read once from the stub itself, so only the ads reply
        // differs from the default.
        val stub = AppRun.server.url()
        // The ads answer holds the same banner twice, which gives each screen a list of two to
        // rotate through.
        val banner = """{"ad_id":"1","category_id":"","ad_image_url":"","ad_url":"http://pub.example"}"""
        val answers = mapOf(
            "api/embassies" to URL(stub + "api/embassies?embassy_type=of_congo").readText(),
            "api/embassies/single" to URL(stub + "api/embassies/single?embassy_id=1").readText(),
            "api/ministers" to URL(stub + "api/ministers").readText(),
            "api/flash_info" to URL(stub + "api/flash_info").readText(),
            "api/ads" to """{"response":101,"data":{"banner":[$banner,$banner],"interstitial":[]}}""")
        AppRun.withAnswers(answers) {
            AppRun.clickDrawerRow(main, 4)
            AppRun.settleCalls()
            AppRun.clickRow(main.findViewById(R.id.recycler_view), 0, R.id.listitemem)
            AppRun.settleCalls()
            assertTrue(AppRun.current(main) is Embacy_detail_Fragment)
            AppRun.clickDrawerRow(main, 2)
            AppRun.settleCalls()
            // The menu item is passed straight to onOptionsItemSelected, which opens flash info
            // without a click on its view.
            main.onOptionsItemSelected(main.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu.findItem(R.id.action_flashinfo))
            AppRun.idle()
            AppRun.settleCalls()
            AppRun.clickDrawerRow(main, 8)
            AppRun.idleFor(1500)
            AppRun.settleCalls()
        }
        assertTrue(AppRun.current(main) is aboutFragment)
    }

    /**
     * The second embassy in the list has no website or contacts, so its contact card, its title
     * and its first contact are all gone.
     */
    @Test
    fun embassyWithoutWebsiteOrContactsHidesThem() {
        val main = AppRun.launch()
        AppRun.openRow<embacies_Fragment>(main, 4)
        AppRun.clickRow(main.findViewById(R.id.recycler_view), 1, R.id.listitemem)
        AppRun.settleCalls()
        val page = AppRun.current(main)!!.requireView()
        assertEquals(View.GONE, page.findViewById<View>(R.id.crd_contact).visibility)
        assertEquals(View.GONE, page.findViewById<View>(R.id.txttitle_contact).visibility)
        assertEquals(View.GONE, page.findViewById<View>(R.id.first_contact).visibility)
    }

    /**
     * Row 7 lists town halls, and the first one opens a page with its name, mayor line, director,
     * coordinates and links; the second contact is gone.
     */
    @Test
    fun townHallsListOpensATownHallWithItsDetails() {
        val main = AppRun.launch()
        AppRun.openRow<mairies_Fragment>(main, 7)
        assertTrue(AppRun.texts(main).containsAll(listOf("Mairie de Lubumbashi", "Mairie de Goma")))
        AppRun.clickRow(main.findViewById(R.id.recycler_view), 0, R.id.listitemem)
        AppRun.settleCalls()
        val mairie = AppRun.current(main) as mairies_detail_Fragment
        val page = mairie.requireView()
        assertEquals("Mairie de Lubumbashi", AppRun.text(page, R.id.txt_name_minister))
        assertEquals("Bourgmestre : Ange Kabeji", AppRun.text(page, R.id.txtmintitle))
        assertEquals("Odile Kasongo", AppRun.text(page, R.id.txt_director1_n))
        assertEquals(View.GONE, page.findViewById<View>(R.id.second_contact).visibility)
        assertEquals(-11.6640 to 27.4820, AppRun.mapTarget(mairie))

        // The website opens in the in-app web screen as linkurl, while the email row opens a
        // dialog whose recipient field is filled with the town hall's address.
        page.findViewById<View>(R.id.layforwebsite).performClick()
        assertEquals("http://lubumbashi.example", shadowOf(main).nextStartedActivity.getStringExtra("linkurl"))
        page.findViewById<View>(R.id.layforemail).performClick()
        assertEquals("mairie@lubumbashi.example", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.edtto).text.toString())
        // No position has been given in this test, and the navigation button then only shows a
        // toast.
        page.findViewById<View>(R.id.btnopennavigation).performClick()
        assertEquals("Sur votre GPS pour la navigation!", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun flashInfoShowsThePdfAndTheVideos() {
        val main = AppRun.launch()
        AppRun.waitForHome(main)
        main.onOptionsItemSelected(main.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu.findItem(R.id.action_flashinfo))
        AppRun.idle()
        AppRun.settleCalls()
        val flash = (AppRun.current(main) as flashinfo_Fragment).requireView()
        assertEquals("Flash Info.", main.findViewById<TextView>(R.id.txt_title).text.toString())
        assertEquals("http://docs.google.com/gview?embedded=true&url=http://newsdesk.example/uploads/flash/journal.pdf",
            shadowOf(flash.findViewById<WebView>(R.id.pdfwebview)).lastLoadedUrl)

        val tabs = flash.findViewById<TabLayout>(R.id.tablayoutforflashinfo)
        tabs.getTabAt(1)!!.select()
        // 100 ms lets the tab switch and the list's first layout run, so the row holders exist.
        AppRun.idleFor(100)
        assertEquals(View.GONE, flash.findViewById<View>(R.id.layoutforpdf).visibility)
        assertEquals(View.VISIBLE, flash.findViewById<View>(R.id.layoutofvideos).visibility)
        val videos = flash.findViewById<RecyclerView>(R.id.videoViewrv)
        assertEquals(2, videos.adapter!!.itemCount)
        // The VideoView is the first child of each row's videoa group, and its path starts with
        // the row's media URL.
        val player = videos.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.ViewGroup>(R.id.videoa)
        assertTrue(shadowOf(player.getChildAt(0) as android.widget.VideoView).videoPath.startsWith("http://media.example/uploads/flash/journal"))
        assertEquals(View.VISIBLE, flash.findViewById<View>(R.id.adViewbottom).visibility)
        // Going back to the first tab shows the PDF again at once, with no idling needed.
        tabs.getTabAt(0)!!.select()
        assertEquals(View.VISIBLE, flash.findViewById<View>(R.id.layoutforpdf).visibility)
    }

    /**
     * About is opened first; then the permission and a GPS fix at -4.4000, 15.2500 are set before
     * row 9 opens the map, so the map starts with them. The camera must still target Kinshasa at
     * -4.3217, 15.3125, while the current-location marker stands at the fix.
     */
    @Test
    fun kinshasaMapIsCentredOnKinshasa() {
        val main = AppRun.launch()
        AppRun.openRow<aboutFragment>(main, 8)
        // the device has a position
        shadowOf(main.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locations = shadowOf(main.getSystemService(LocationManager::class.java))
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = -4.4000
            longitude = 15.2500
        })
        val map = AppRun.openRow<maps_Fragment>(main, 9)
        assertEquals(-4.3217 to 15.3125, AppRun.mapTarget(map))
        assertEquals("Plan de Kinshasa", main.findViewById<TextView>(R.id.txt_title).text.toString())
        (map.childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync { google ->
            val here = google.markers.single { it.title == "Your current location" }.position
            assertEquals(-4.4000 to 15.2500, here.latitude to here.longitude)
        }
    }

    /**
     * Three runs follow in turn: the first overrides only the ads, the second adds a 102 answer
     * for flash_info, and the third a 101 answer whose one PDF has an empty URL. After each run
     * the fragment's loading dialog must be closed. Going to about between runs makes the next
     * open build a new flash info screen.
     */
    @Test
    fun flashInfoClosesItsLoadingDialogOnEveryAnswerAndIgnoresALateOne() {
        val main = AppRun.launch()
        AppRun.waitForHome(main)
        val noAds = """{"response":101,"data":{"banner":[],"interstitial":[]}}"""
        val answers = listOf(
            mapOf("api/ads" to noAds),
            mapOf("api/ads" to noAds, "api/flash_info" to """{"response":102,"message":"Rien"}"""),
            mapOf("api/ads" to noAds, "api/flash_info" to
                """{"response":101,"data":{"pdfs":[{"flash_info_id":"1","flash_info_url":""}],"videos":[]}}"""))
        for (answer in answers) {
            // withAnswers returns the fragment found inside the block, so it can be checked after
            // the replies are handled.
            val flash = AppRun.withAnswers(answer) {
                openFlashInfo(main)
                AppRun.settleCalls()
                AppRun.current(main) as flashinfo_Fragment
            }
            assertFalse(flash.dialog.isShowing)
            AppRun.clickDrawerRow(main, 8)
            AppRun.settleCalls()
        }
        // left before its reply arrives
        openFlashInfo(main)
        // About is opened without settling first, so the flash reply arrives after its screen is
        // gone; about must still be in front.
        AppRun.clickDrawerRow(main, 8)
        AppRun.settleCalls()
        assertTrue(AppRun.current(main) is aboutFragment)
    }

    @Test
    fun flashInfoVideosPlayInTheirOwnRowsWhileScrolling() {
        val main = AppRun.launch()
        AppRun.waitForHome(main)
        val urls = listOf("a.mp4", "b.mp4", "c.mp4", "", "e.mp4", "f.mp4", "g.mp4", "h.mp4")
        val videos = urls.joinToString(",") { """{"flash_info_id":"1","flash_info_url":"$it"}""" }
        val flash = AppRun.withAnswers(mapOf("api/ads" to """{"response":101,"data":{"banner":[],"interstitial":[]}}""",
            "api/flash_info" to """{"response":101,"data":{"pdfs":[],"videos":[$videos]}}""")) {
            openFlashInfo(main)
            AppRun.settleCalls()
            AppRun.current(main)!!.requireView()
        }
        flash.findViewById<TabLayout>(R.id.tablayoutforflashinfo).getTabAt(1)!!.select()
        AppRun.idleFor(100)
        val list = flash.findViewById<RecyclerView>(R.id.videoViewrv)
        // down to the end and back, so that rows reuse the players of others
        for (step in 0 until 24) {
            for (i in 0 until list.childCount) {
                val row = list.getChildAt(i)
                // The row's adapter position indexes urls, which is in the same order as the
                // videos in the answer.
                val url = urls[list.getChildAdapterPosition(row)]
                val player = row.findViewById<android.view.ViewGroup>(R.id.videoa).getChildAt(0) as android.widget.VideoView
                assertEquals(if (url == "") "" else "http://media.example/$url", shadowOf(player).videoPath)
            }
            // Steps 0 to 11 scroll down and steps 12 to 23 scroll back up by the same distance.
            list.scrollBy(0, if (step < 12) 150 else -150)
            AppRun.idle()
        }
    }

    /**
     * Opens flash info through its menu item and idles so that the fragment transaction commits;
     * callers settle its calls themselves.
     */
    private fun openFlashInfo(main: MainDrawerActvity) {
        main.onOptionsItemSelected(main.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu.findItem(R.id.action_flashinfo))
        AppRun.idle()
    }

    @Test
    fun aboutAndFecShowTheirTitleAndButtons() {
        val main = AppRun.launch()
        // Row 8 must give aboutFragment and row 10 fec_Fragment, each with its title and the other
        // toolbar; that toolbar's menu button opens the drawer on the END side, not START.
        for ((row, title) in listOf(8 to "A Propos", 10 to "FEC")) {
            val screen = AppRun.openRow<Fragment>(main, row)
            assertTrue(if (row == 8) screen is aboutFragment else screen is fec_Fragment)
            assertEquals(title, main.findViewById<TextView>(R.id.txt_title).text.toString())
            assertEquals(View.VISIBLE, main.findViewById<View>(R.id.toolbar_others).visibility)
            main.findViewById<View>(R.id.btn_menu).performClick()
            AppRun.settle(main)
            val drawer = main.findViewById<DrawerLayout>(R.id.drawer_layout)
            assertTrue(drawer.isDrawerOpen(GravityCompat.END))
            drawer.closeDrawer(GravityCompat.END)
            AppRun.settle(main)
        }
        // The back button on the last drawer screen, FEC, raises the same quit question that back
        // raises on home.
        main.findViewById<View>(R.id.btn_back).performClick()
        assertEquals("Voulez-vous quitter l'application?",
            shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).message.toString())
    }

    /**
     * Empty fields only give a toast. Once the form is filled, the count taken before the click
     * indexes the email this click added, so emails from earlier tests do not shift the check.
     * to_email is fixed, while from_email and society come from the form.
     */
    @Test
    fun registrationFormIsSentThroughTheServer() {
        val main = AppRun.launch()
        val form = AppRun.openRow<sendemail_Fragment>(main, 12).requireView()
        form.findViewById<View>(R.id.btnsend).performClick()
        assertEquals("Remplissez les champs d'abord!", ShadowToast.getTextOfLatestToast())

        fill(form)
        val before = AppRun.server.emails().size
        form.findViewById<View>(R.id.btnsend).performClick()
        AppRun.settleCalls()
        assertEquals("Votre email s'est bien inscrit", ShadowToast.getTextOfLatestToast())
        val sent = AppRun.server.emails()[before]
        assertEquals("contact@mail.example", sent["to_email"])
        assertEquals("ets@mail.example", sent["from_email"])
        assertEquals("Ets Kasongo", sent["society"])
        assertEquals("Inscription/Modification Gratuite", sent["subject"])
    }

    /**
     * A 102 answer shows the server's message as a toast and leaves the form in front.
     */
    @Test
    fun refusedRegistrationShowsTheServerMessageAndStays() {
        val main = AppRun.launch()
        val form = AppRun.openRow<sendemail_Fragment>(main, 12).requireView()
        fill(form)
        AppRun.withAnswers(mapOf("api/emails/send_help_email" to """{"response":102,"message":"Adresse refusée"}""")) {
            form.findViewById<View>(R.id.btnsend).performClick()
            AppRun.settleCalls()
        }
        assertEquals("Adresse refusée", ShadowToast.getTextOfLatestToast())
        assertTrue(AppRun.current(main) is sendemail_Fragment)
    }

    /**
     * Fills all nine form fields by id with fixed values; the email field becomes the sender
     * checked as from_email.
     */
    private fun fill(form: View) {
        val fields = mapOf(R.id.edt_Société to "Ets Kasongo", R.id.edt_Activité to "Commerce", R.id.edt_Adresse to "Kinshasa",
            R.id.edt_Téléphone to "243990000002", R.id.edt_email to "ets@mail.example", R.id.edt_Contact to "Jean",
            R.id.edt_Monsieur to "M. Kasongo", R.id.edt_Fonction to "Gérant", R.id.edt_message to "Inscription")
        fields.forEach { (id, value) -> form.findViewById<EditText>(id).setText(value) }
    }
}
