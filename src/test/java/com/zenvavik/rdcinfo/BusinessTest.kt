/*
 * Robolectric tests that drive the app through AppRun against the stub server. Each test launches
 * the main activity and reaches a screen either by tapping rows, as a user would, or by committing
 * the fragment with string arguments through open. It then checks views, started intents, toasts
 * and dialogs. Branches that the stub data does not reach use withAnswers, which serves canned
 * JSON per path only for the length of its block.
 */
package com.zenvavik.rdcinfo

import android.content.Intent
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.daimajia.slider.library.SliderLayout
import com.google.android.gms.maps.SupportMapFragment
import com.google.gson.JsonParser
import com.zenvavik.rdcinfo.Activities.Adapters.galleryAdapter
import com.zenvavik.rdcinfo.Activities.ui.activities.MainDrawerActvity
import com.zenvavik.rdcinfo.Activities.ui.activities.links_webviewMainActivity
import com.zenvavik.rdcinfo.Activities.ui.fragments.Sub_Fragment
import com.zenvavik.rdcinfo.Activities.ui.fragments.Subsub_Fragment
import com.zenvavik.rdcinfo.Activities.ui.fragments.bussinessdetail_Fragment
import com.zenvavik.rdcinfo.Activities.ui.fragments.maps_Fragment
import com.zenvavik.rdcinfo.Activities.ui.fragments.sendemailbussinesinfo_Fragment
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Jobs 11-16: sub-categories, business lists, the business page and its actions, its email, the ads. */
@RunWith(RobolectricTestRunner::class)
class BusinessTest {

    // Replies still on their way are handled while this test's screens are there to take them.
    @After
    fun settle() = AppRun.settleCalls()

    /**
     * Walks from home to sub-categories, to businesses, to a business page by tapping first rows,
     * and checks the ids each screen received.
     */
    @Test
    fun categoryOpensItsSubCategoriesThenTheirBusinesses() {
        val main = AppRun.launch()
        AppRun.waitForHome(main)
        AppRun.clickRow(main.findViewById(R.id.recycler_view), 0, R.id.linearll)
        AppRun.settleCalls()
        assertTrue(AppRun.texts(main).containsAll(listOf("Hôtels et restaurants", "Hôtels", "Restaurants")))

        // The sub-category screen's list has the same recycler_view id, so the lookup on the
        // activity now finds the new list.
        AppRun.clickRow(main.findViewById(R.id.recycler_view), 0, R.id.layout_color)
        AppRun.settleCalls()
        val list = AppRun.current(main) as Subsub_Fragment
        assertEquals("11", list.subcat_id)
        assertTrue(AppRun.texts(main).containsAll(listOf("Hôtels", "HÔTEL DU FLEUVE")))
        // Two entries match the two screens opened from home, each added to the back stack.
        assertEquals(2, main.supportFragmentManager.backStackEntryCount)

        AppRun.clickRow(main.findViewById(R.id.recycler_view), 0, R.id.layout_color)
        AppRun.settleCalls()
        val page = AppRun.current(main) as bussinessdetail_Fragment
        assertEquals("101", page.bussiness_id)
        assertEquals("Hôtel du Fleuve", page.requireView().findViewById<TextView>(R.id.txt_bname).text.toString())
    }

    /**
     * Pads the reply so the list has to recycle row views, then scrolls and checks that each
     * visible row's text colour follows its position, not the view it reuses.
     */
    @Test
    fun subCategoryRowsKeepTheirTextColourWhenScrolled() {
        val main = AppRun.launch()
        AppRun.waitForHome(main)
        // Takes the stub's real sub-category reply and appends 28 rows, copies of the first two in
        // turn.
        val answer = JsonParser.parseString(URL(AppRun.server.url() + "api/sub_category/get_all?category_id=1").readText()).asJsonObject
        val rows = answer.getAsJsonArray("data")
        repeat(28) { rows.add(rows[it % 2]) }
        // Only these two paths are served inside the block; the ads reply has empty lists, and any
        // other path gets 404.
        val sub = AppRun.withAnswers(mapOf("api/sub_category/get_all" to answer.toString(),
            "api/ads" to """{"response":101,"data":{"banner":[],"interstitial":[]}}""")) {
            open(main, Sub_Fragment(), "cat_id" to "1", "titleofcat" to "Hôtels et restaurants")
        }
        val list = sub.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // Ten scrolls of 150 px, each followed by an idle, let the list lay out and rebind
        // recycled rows.
        repeat(10) {
            list.scrollBy(0, 150)
            AppRun.idle()
        }
        for (i in 0 until list.childCount) {
            val row = list.getChildAt(i)
            // Positions 2, 5, 8 and so on expect the dark text and the rest white; for example,
            // position 5 gives 5 % 3 = 2, which is dark.
            val dark = list.getChildAdapterPosition(row) % 3 == 2
            assertEquals(if (dark) Color.parseColor("#0F0E0E") else Color.WHITE,
                row.findViewById<TextView>(R.id.tv_item).currentTextColor)
        }
    }

    /**
     * The category in row 1 has no sub-categories, so the tap goes straight to its business list.
     */
    @Test
    fun categoryWithoutSubCategoriesListsItsBusinessesAndTheirCallButtonDials() {
        val main = AppRun.launch()
        AppRun.waitForHome(main)
        AppRun.clickRow(main.findViewById(R.id.recycler_view), 1, R.id.linearll)
        AppRun.settleCalls()
        assertTrue(AppRun.current(main) is Subsub_Fragment)
        assertTrue(AppRun.texts(main).contains("BANQUE COMMERCIALE DU KIVU"))
        AppRun.clickRow(main.findViewById(R.id.recycler_view), 0, R.id.btn_call)
        // The list's call button starts ACTION_DIAL at once, with no confirmation dialog in
        // between.
        val dial = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+243995550103", dial.dataString)
    }

    @Test
    fun emptyListsShowTheirNoItemText() {
        val main = AppRun.launch()
        AppRun.waitForHome(main)
        // a category without businesses
        AppRun.clickRow(main.findViewById(R.id.recycler_view), 3, R.id.linearll)
        AppRun.settleCalls()
        // Whatever screen the row opened is checked only through its no_item view.
        assertEquals(View.VISIBLE, AppRun.current(main)!!.requireView().findViewById<View>(R.id.no_item).visibility)
        // a category without sub-categories, whose list the server answers with an object
        val sub = open(main, Sub_Fragment(), "cat_id" to "2", "titleofcat" to "Banques")
        assertEquals(View.VISIBLE, sub.requireView().findViewById<View>(R.id.no_item).visibility)
        // The list itself is hidden, not just left empty.
        assertEquals(View.GONE, sub.requireView().findViewById<View>(R.id.recycler_view).visibility)
    }

    /**
     * Removing the active network makes the screen report being offline before any request is
     * made.
     */
    @Test
    fun offlineListsOfferARetryThatRestartsTheApp() {
        val main = AppRun.launch()
        AppRun.waitForHome(main)
        // Robolectric gives each test a fresh application, so this network change does not reach
        // other tests.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val sub = open(main, Sub_Fragment(), "cat_id" to "1", "titleofcat" to "Hôtels et restaurants")
        assertEquals(View.VISIBLE, sub.requireView().findViewById<View>(R.id.nointernetlayout).visibility)
        sub.requireView().findViewById<View>(R.id.btnretry).performClick()
        // Retry restarts MainDrawerActvity and finishes the current one rather than repeating the
        // request.
        assertEquals(MainDrawerActvity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertTrue(main.isFinishing)
    }

    @Test
    fun businessPageShowsTheBusiness() {
        val main = AppRun.launch()
        val page = openBusiness(main, "101", "1")
        val view = page.requireView()
        assertEquals("Hôtel du Fleuve", view.findViewById<TextView>(R.id.txt_bname).text.toString())
        assertEquals("12, boulevard du 30 Juin, Gombe, Kinshasa", view.findViewById<TextView>(R.id.txt_baddress).text.toString())
        // The shown description is trimmed before comparing, so surrounding whitespace in the view
        // does not matter.
        assertEquals("Hôtel 4 étoiles au bord du fleuve Congo.", view.findViewById<TextView>(R.id.txt_bdescription).text.toString().trim())
        assertEquals("+243815550101", view.findViewById<TextView>(R.id.txt_contact).text.toString())
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.social_view).visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.linkgallery).visibility)
        // The stub business has three gallery pictures, loaded into listimages.
        assertEquals(3, page.listimages!!.size)
        // This only holds if getMapAsync runs its callback before returning, which is what
        // mapTarget relies on.
        assertEquals(-4.3050 to 15.3010, AppRun.mapTarget(page))
        (page.childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync { map ->
            assertEquals("Business location", map.markers.last().title)
            // A delta of 0.0 means the marker must match the stub's latitude exactly.
            assertEquals(-4.3050, map.markers.last().position.latitude, 0.0)
        }
    }

    @Test
    fun businessWithoutALatitudeSaysItHasNoPlace() {
        val main = AppRun.launch()
        AppRun.waitForHome(main)
        // Fetches the stub's business reply and blanks location_lat with a regex, keeping every
        // other field.
        val business = URL(AppRun.server.url() + "api/businesses/single?business_id=101").readText()
            .replace(Regex("\"location_lat\":\"[^\"]*\""), "\"location_lat\":\"\"")
        // Only the business reply is replaced; the screen's other requests get 404 inside this
        // block.
        val view = AppRun.withAnswers(mapOf("api/businesses/single" to business)) { openBusiness(main, "101", "1") }.requireView()
        // With no latitude, the map icon shows a toast instead of opening the map.
        view.findViewById<View>(R.id.mapicon).performClick()
        assertEquals("L'emplacement n'existe pas!", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun unpaidBusinessHidesItsLinksAndMap() {
        val main = AppRun.launch()
        // Business 102 in the stub data hides its social links, map, contact name and picture
        // slider.
        val view = openBusiness(main, "102", "1").requireView()
        assertEquals(View.GONE, view.findViewById<View>(R.id.social_view).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.mapview).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.txt_contactname).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.sliderlayout).visibility)
    }

    @Test
    fun callButtonConfirmsThenDials() {
        val main = AppRun.launch()
        val view = openBusiness(main, "101", "1").requireView()
        // Unlike the list's call button, the page's call icon first shows a dialog with the name
        // and number.
        view.findViewById<ImageView>(R.id.btn_callicon).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Name : Marie Kabeya", dialog.findViewById<TextView>(R.id.txtname).text.toString())
        assertEquals("Contact : +243815550101", dialog.findViewById<TextView>(R.id.txtnumber).text.toString())
        // Only the dialog's OK button starts the dial intent.
        dialog.findViewById<View>(R.id.btnok).performClick()
        assertEquals("tel:+243815550101", shadowOf(main).nextStartedActivity.dataString)
    }

    @Test
    fun linksOpenInTheInAppWebViewOrSayThereIsNone() {
        val main = AppRun.launch()
        val view = openBusiness(main, "101", "1").requireView()
        val links = mapOf(R.id.fblink to "https://facebook.example/hotelfleuve", R.id.twitlink to "https://twitter.example/hotelfleuve",
            R.id.youtblink to "https://youtube.example/hotelfleuve", R.id.instalink to "https://instagram.example/hotelfleuve",
            R.id.llinkdinlink to "https://linkedin.example/hotelfleuve", R.id.layforb to "https://skype.example/hotelfleuve",
            R.id.infocardlink to "https://cards.example/hotelfleuve", R.id.layfortrvler to "https://cards.example/hotelfleuve")
        // Each link opens links_webviewMainActivity with its address as linkurl;
        // nextStartedActivity takes one intent per call, so each pass checks its own tap.
        for ((id, url) in links) {
            view.findViewById<View>(id).performClick()
            val open = shadowOf(main).nextStartedActivity
            assertEquals(links_webviewMainActivity::class.java.name, open.component!!.className)
            assertEquals(url, open.getStringExtra("linkurl"))
        }

        // without an app for the page, the website shows the no-link dialog; with one, it opens there
        view.findViewById<View>(R.id.weblink).performClick()
        // With no activity able to open the site, the website link shows the dialog that has
        // btnok.
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnok) != null)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnok).performClick()
        // Registers a resolver for the exact view intent of the site, so the second tap starts it
        // instead of showing the dialog.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_VIEW, Uri.parse("http://hotel-fleuve.example")), android.content.pm.ResolveInfo().apply {
                activityInfo = android.content.pm.ActivityInfo().apply { packageName = "browser"; name = "Browser" }
            })
        view.findViewById<View>(R.id.weblink).performClick()
        assertEquals("http://hotel-fleuve.example", shadowOf(main).nextStartedActivity.dataString)
    }

    @Test
    fun saveShareMapAndDirections() {
        val main = AppRun.launch()
        val page = openBusiness(main, "101", "1")
        val view = page.requireView()
        view.findViewById<View>(R.id.btn_save).performClick()
        // Save opens the contacts insert screen with the business's name, phone and email filled
        // in.
        val save = shadowOf(main).nextStartedActivity
        assertEquals(ContactsContract.Intents.Insert.ACTION, save.action)
        assertEquals("Hôtel du Fleuve", save.getStringExtra(ContactsContract.Intents.Insert.NAME))
        assertEquals("+243815550101", save.getStringExtra(ContactsContract.Intents.Insert.PHONE))
        assertEquals("contact@hotel-fleuve.example", save.getStringExtra(ContactsContract.Intents.Insert.EMAIL))

        view.findViewById<View>(R.id.btnsharebussiness).performClick()
        // Share goes through a chooser, so the actual send intent is read from the chooser's
        // EXTRA_INTENT.
        val share = shadowOf(main).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Nom de l'entreprise : Hôtel du Fleuve"))

        // no position yet: the first tap only asks for the GPS
        view.findViewById<View>(R.id.btngps).performClick()
        assertEquals("Sur votre GPS pour la navigation!", ShadowToast.getTextOfLatestToast())
        // Giving the fragment a current position lets the second tap build a directions address
        // from there to the business.
        page.lat = -4.32
        page.lng = 15.31
        view.findViewById<View>(R.id.btngps).performClick()
        // The business latitude -4.3050 appears as -4.305 because the double is printed without
        // trailing zeros.
        assertEquals("http://maps.google.com/maps?saddr=-4.32,15.31&daddr=-4.305,15.301",
            shadowOf(main).nextStartedActivity.dataString)

        view.findViewById<View>(R.id.mapicon).performClick()
        AppRun.idle()
        // The map icon opens maps_Fragment with the business's position in its arguments.
        val map = AppRun.current(main) as maps_Fragment
        assertEquals(-4.305, map.requireArguments().getDouble("lat"), 0.0)
        assertEquals(15.301, map.requireArguments().getDouble("lng"), 0.0)
    }

    @Test
    fun galleryOpensPicturesAndBackClosesIt() {
        val main = AppRun.launch()
        val page = openBusiness(main, "101", "1")
        val view = page.requireView()
        // The gallery link sets galleryAdapter.gallerycheck and swaps the business page for the
        // picture grid.
        view.findViewById<View>(R.id.linkgallery).performClick()
        AppRun.idle()
        val grid = view.findViewById<RecyclerView>(R.id.recyclerforgallery)
        assertEquals(View.VISIBLE, grid.visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.bussenserrcontainer).visibility)
        assertEquals(3, grid.adapter!!.itemCount)
        // Tapping a picture opens it in a dialog that holds adimage.
        AppRun.clickRow(grid, 1, R.id.imgitem)
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(R.id.adimage) != null)
        ShadowDialog.getLatestDialog().dismiss()

        // With gallerycheck set, Back only closes the grid, clears the flag and stays on the
        // business page.
        main.onBackPressed()
        assertEquals(View.GONE, grid.visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.bussenserrcontainer).visibility)
        assertFalse(galleryAdapter.gallerycheck)
        assertTrue(AppRun.current(main) is bussinessdetail_Fragment)

        val slider = view.findViewById<SliderLayout>(R.id.sliderlayout)
        val first = slider.currentPosition
        view.findViewById<View>(R.id.btnforrwordslide).performClick()
        // With three pictures the slider wraps, so stepping forward from position 2 gives (2 + 1)
        // % 3 = 0.
        assertEquals((first + 1) % 3, slider.currentPosition)
        view.findViewById<View>(R.id.btn_backslide).performClick()
        assertEquals(first, slider.currentPosition)
    }

    @Test
    fun emailingABusinessSendsItThroughTheServer() {
        val main = AppRun.launch()
        val view = openBusiness(main, "101", "1").requireView()
        view.findViewById<View>(R.id.maillink).performClick()
        AppRun.idle()
        val form = (AppRun.current(main) as sendemailbussinesinfo_Fragment).requireView()
        // An empty form is refused with a toast.
        form.findViewById<View>(R.id.btnsend).performClick()
        assertEquals("Remplissez les champs d'abord!", ShadowToast.getTextOfLatestToast())

        form.findViewById<EditText>(R.id.edt_name).setText("Paul")
        form.findViewById<EditText>(R.id.edt_telephone).setText("243990000001")
        form.findViewById<EditText>(R.id.edt_email).setText("paul@mail.example")
        form.findViewById<EditText>(R.id.edt_message).setText("Une chambre pour deux nuits")
        // The server's email count taken before sending picks out the new message, whatever
        // earlier tests sent.
        val before = AppRun.server.emails().size
        form.findViewById<View>(R.id.btnsend).performClick()
        AppRun.settleCalls()
        assertEquals("Votre email s'est bien inscrit", ShadowToast.getTextOfLatestToast())
        val sent = AppRun.server.emails()[before]
        // The recipient is the business's own address, while the sender and the message come from
        // the form.
        assertEquals("contact@hotel-fleuve.example", sent["to_email"])
        assertEquals("paul@mail.example", sent["from_email"])
        assertEquals("Une chambre pour deux nuits", sent["message"])
    }

    @Test
    fun categoryScreensShowOnlyTheAdsOfTheirCategory() {
        val main = AppRun.launch()
        AppRun.waitForHome(main)
        val hotels = open(main, Sub_Fragment(), "cat_id" to "1", "titleofcat" to "Hôtels et restaurants")
        // In the stub data, category 1 has a matching banner and category 3 does not.
        assertEquals(View.VISIBLE, hotels.requireView().findViewById<View>(R.id.adViewbottom).visibility)
        val transport = open(main, Sub_Fragment(), "cat_id" to "3", "titleofcat" to "Transport")
        assertEquals(View.GONE, transport.requireView().findViewById<View>(R.id.adViewbottom).visibility)

        // Counts shown dialogs that hold an ad image, which is how interstitials are told apart.
        val interstitials = { ShadowDialog.getShownDialogs().count { it.findViewById<View>(R.id.adimage) != null } }
        val shown = interstitials()
        val page = openBusiness(main, "101", "1").requireView().findViewById<View>(R.id.adViewbottom)
        assertEquals(View.VISIBLE, page.visibility)
        assertEquals(shown, interstitials())
        page.performClick()
        // Tapping the banner opens the in-app page with the ad's link.
        assertEquals("http://hotel-fleuve.example/reserver", shadowOf(main).nextStartedActivity.getStringExtra("linkurl"))
        // Business 104 in category 3 shows no banner but one interstitial; launch reset
        // business_detailsadd, so this is its first showing in the process.
        assertEquals(View.GONE, openBusiness(main, "104", "3").requireView().findViewById<View>(R.id.adViewbottom).visibility)
        assertEquals(shown + 1, interstitials())
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.adimage).performClick()
        // Tapping the interstitial image opens its link the same way.
        assertEquals("http://airkasai.example/promo", shadowOf(main).nextStartedActivity.getStringExtra("linkurl"))
    }

    /** Opens the screen as the app's lists do, with these arguments, and waits for its replies. */
    private fun <F : Fragment> open(main: MainDrawerActvity, fragment: F, vararg args: Pair<String, String>): F {
        // Arguments are put in as strings, and replace plus addToBackStack match the app's own
        // navigation, so Back behaves as it does in use.
        fragment.arguments = Bundle().apply { args.forEach { putString(it.first, it.second) } }
        main.supportFragmentManager.beginTransaction().replace(R.id.main_container, fragment).addToBackStack("").commit()
        // idle commits the transaction and creates the view, and settleCalls waits out its
        // requests. The extra 1.5 s runs delayed posts such as an ad rotation first posted one
        // second later.
        AppRun.idle()
        AppRun.settleCalls()
        AppRun.idleFor(1500)
        return fragment
    }

    /**
     * The category passed here decides which of the business page's ads count.
     */
    private fun openBusiness(main: MainDrawerActvity, id: String, category: String): bussinessdetail_Fragment =
        open(main, bussinessdetail_Fragment(), "bussiness_id" to id, "cat_id" to category)
}
