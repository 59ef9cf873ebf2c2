/*
 * Robolectric tests for the home screen: the category grid, the exchange-rate lines, the banner
 * and interstitial ads, and the search dialog. Most tests use AppRun's default canned replies.
 * Others replace them with withAnswers, keyed by request path, and launch inside that block so the
 * replies are in place before the first calls. The search tests open dialog1 on home_Fragment
 * through the search field, type into it, and click the first hit. openSearch and search hold
 * those shared steps and wait for the list and its filter to fill.
 */
package com.zenvavik.rdcinfo

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvavik.rdcinfo.Activities.shared_class
import com.zenvavik.rdcinfo.Activities.ui.activities.MainDrawerActvity
import com.zenvavik.rdcinfo.Activities.ui.fragments.Embacy_detail_Fragment
import com.zenvavik.rdcinfo.Activities.ui.fragments.Sub_Fragment
import com.zenvavik.rdcinfo.Activities.ui.fragments.Subsub_Fragment
import com.zenvavik.rdcinfo.Activities.ui.fragments.bussinessdetail_Fragment
import com.zenvavik.rdcinfo.Activities.ui.fragments.governers_detail_Fragment
import com.zenvavik.rdcinfo.Activities.ui.fragments.home_Fragment
import com.zenvavik.rdcinfo.Activities.ui.fragments.mairies_detail_Fragment
import com.zenvavik.rdcinfo.Activities.ui.fragments.ministerdetail_Fragment
import com.zenvavik.rdcinfo.Activities.ui.fragments.presidentdetail_Fragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Jobs 7-10: the category grid, the exchange rates, the home ads and the search. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {

    // Replies still on their way are handled while this test's screens are there to take them.
    @After
    fun settle() = AppRun.settleCalls()

    @Test
    fun homeShowsTheCategoryGridAndTheRates() {
        val main = AppRun.launch()
        AppRun.waitForHome(main)
        val grid = main.findViewById<RecyclerView>(R.id.recycler_view)
        // The category grid lays out four columns.
        assertEquals(4, (grid.layoutManager as GridLayoutManager).spanCount)
        val texts = AppRun.texts(main)
        assertTrue(texts.containsAll(listOf("Hôtels et restaurants", "Banques", "Transport", "Artisanat")))
        // Each rate line reads "1 X = value Y", with the value as the server gave it.
        assertTrue(texts.containsAll(listOf("1 USD = 2850.0 CDF", "1 EUR = 655.957 XOF")))

        // Back from a category shows each category once again, however often it is done.
        repeat(2) {
            // Category row 1 is opened and left twice. After each return the count must still be
            // 4; categories added again would give 8.
            AppRun.clickRow(main.findViewById(R.id.recycler_view), 1, R.id.linearll)
            AppRun.settleCalls()
            main.onBackPressed()
            AppRun.waitForHome(main)
            assertEquals(4, main.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount)
        }
    }

    @Test
    fun categoryErrorShowsTheServerMessageAndStillLoadsTheRates() {
        // The category call fails with response 102 while the rates and ads calls succeed, to show
        // the failures are independent.
        val main = AppRun.withAnswers(mapOf(
            "api/category/get_all" to """{"response":102,"message":"Service en maintenance"}""",
            "v7/convert" to """{"USD_CDF":2000.5,"EUR_XOF":655.9}""",
            "api/ads" to """{"response":101,"data":{"banner":[],"interstitial":[]}}""")) {
            AppRun.launch().also { AppRun.settleCalls() }
        }
        assertEquals("Service en maintenance", ShadowToast.getTextOfLatestToast())
        // After the failure the grid may have no adapter at all, which counts as 0.
        assertEquals(0, main.findViewById<RecyclerView>(R.id.recycler_view).adapter?.itemCount ?: 0)
        assertTrue(AppRun.texts(main).contains("1 USD = 2000.5 CDF"))
    }

    @Test
    fun homeRotatesItsBannersAndShowsTheInterstitialOnce() {
        val main = AppRun.launch()
        // The bottom banner becomes visible once the ads have loaded.
        AppRun.waitUntil { main.findViewById<View>(R.id.adViewbottom).visibility == View.VISIBLE }
        assertTrue(shared_class.homeadd)
        // Exactly one shown dialog holds an adimage view: the interstitial.
        assertEquals(1, ShadowDialog.getShownDialogs().count { it.findViewById<View>(R.id.adimage) != null })

        // Drawer row 0 brings the home screen back, and the interstitial count stays at 1.
        AppRun.clickDrawerRow(main, 0)
        // The safe call allows for the banner view being missing while the screens change.
        AppRun.waitUntil { main.findViewById<View>(R.id.adViewbottom)?.visibility == View.VISIBLE }
        assertEquals(1, ShadowDialog.getShownDialogs().count { it.findViewById<View>(R.id.adimage) != null })
    }

    @Test
    fun loneBannerOpensItsOwnLink() {
        // With a single banner, clicking it starts an intent whose data is that banner's ad_url.
        val main = AppRun.withAnswers(mapOf(
            "api/category/get_all" to """{"response":101,"message":"","data":[]}""",
            "v7/convert" to """{"USD_CDF":2000.5,"EUR_XOF":655.9}""",
            "api/ads" to """{"response":101,"data":{"banner":[{"ad_id":"9","category_id":"","ad_image_url":"",
                "ad_url":"http://seul.example"}],"interstitial":[]}}""")) {
            AppRun.launch().also { AppRun.settleCalls() }
        }
        main.findViewById<View>(R.id.adViewbottom).performClick()
        assertEquals("http://seul.example", shadowOf(main).nextStartedActivity.dataString)
    }

    @Test
    fun searchFiltersAsTheUserTypesAndOpensTheHit() {
        val main = AppRun.launch()
        AppRun.waitForHome(main)
        val list = openSearch(main)
        // "fleuve" narrows the list to one hit, which opens business 101.
        search(main, "fleuve")
        assertEquals(1, list.adapter!!.itemCount)
        AppRun.clickRow(list, 0, R.id.layout_item)
        val detail = AppRun.current(main) as bussinessdetail_Fragment
        assertEquals("101", detail.bussiness_id)
        // The business screen's own call is settled before the test ends.
        AppRun.settleCalls()
    }

    @Test
    fun searchHitsOpenTheScreenOfTheirType() {
        val main = AppRun.launch()
        AppRun.waitForHome(main)
        // Each search title is paired with the screen class its hit must open.
        val cases = listOf(
            "Hôtels et restaurants" to Sub_Fragment::class.java,
            "Banques" to Subsub_Fragment::class.java,
            "Taxis-bus" to Subsub_Fragment::class.java,
            "Jean-Pierre Lukusa" to presidentdetail_Fragment::class.java,
            "Albert Nkulu" to governers_detail_Fragment::class.java,
            "Mairie de Goma" to mairies_detail_Fragment::class.java,
            "Ministère de la Santé" to ministerdetail_Fragment::class.java,
            "Ambassade de France en RDC" to Embacy_detail_Fragment::class.java)
        for ((title, screen) in cases) {
            val list = openSearch(main)
            search(main, title)
            AppRun.clickRow(list, 0, R.id.layout_item)
            // The title is used as the failure message, so a failing case names itself.
            assertTrue(title, screen.isInstance(AppRun.current(main)))
            AppRun.settleCalls()
            // Once settled, the hotel category opens Sub_Fragment with cat_id "1". Banques opens
            // Subsub_Fragment with an empty subcat_id, and Taxis-bus opens it with "32".
            when (val shown = AppRun.current(main)) {
                is Sub_Fragment -> assertEquals("1", shown.cat_id)
                is Subsub_Fragment -> assertEquals(if (title == "Banques") "" else "32", shown.subcat_id)
            }
            // Back returns to home, so the next case reopens the search from there.
            main.onBackPressed()
            AppRun.settleCalls()
        }
    }

    /**
     * Clicking txtsearch opens the search dialog. The wait lasts until its list holds rows, since
     * the items arrive by a call.
     */
    private fun openSearch(main: MainDrawerActvity): RecyclerView {
        main.findViewById<TextView>(R.id.txtsearch).performClick()
        val list = (AppRun.current(main) as home_Fragment).dialog1.findViewById<RecyclerView>(R.id.recyclerViewsearch)
        AppRun.waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        return list
    }

    /**
     * The text is typed into the dialog's field. idle runs the main looper so the filter can act
     * on it, and the filtered list must not be empty.
     */
    private fun search(main: MainDrawerActvity, text: String) {
        val home = AppRun.current(main) as home_Fragment
        home.dialog1.findViewById<EditText>(R.id.edtsearch).setText(text)
        AppRun.idle()
        assertTrue(home.listsearchitems!!.isNotEmpty())
    }
}
