/*
 * Drives the app's start and its main drawer screen under Robolectric: each test builds or
 * launches activities, pushes clicks, menu rebuilds or back presses through them, then checks the
 * fragment in front, the toolbars, the drawer, dialogs, toasts and the intents the screens start.
 * Calls to AppRun's idle, settle, settleCalls and waitUntil sit between each action and its
 * assertions, so posted work and replies are handled before anything is read. Dialogs and toasts
 * are read from Robolectric's shadow records, so tests pick the one they need by its message or
 * its views rather than by count. The settle step after each test runs last.
 */
package com.zenvavik.rdcinfo

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import android.location.LocationManager
import android.net.ConnectivityManager
import android.provider.Settings
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.core.view.GravityCompat
import org.robolectric.RuntimeEnvironment
import com.google.firebase.messaging.RemoteMessage
import com.zenvavik.rdcinfo.Activities.Adapters.videoadapterAdapter
import com.zenvavik.rdcinfo.Activities.Service.MyFirebaseMessagingService
import com.zenvavik.rdcinfo.Activities.ui.activities.MainDrawerActvity
import com.zenvavik.rdcinfo.Activities.ui.activities.SplashActivity
import com.zenvavik.rdcinfo.Activities.ui.activities.links_webviewMainActivity
import com.zenvavik.rdcinfo.Activities.ui.fragments.Sub_Fragment
import com.zenvavik.rdcinfo.Activities.ui.fragments.flashinfo_Fragment
import com.zenvavik.rdcinfo.Activities.ui.fragments.home_Fragment
import com.zenvavik.rdcinfo.Activities.ui.fragments.ministers_Fragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Jobs 1-6 and 27: the start, the main screen's own parts, and the in-app web page. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    // Replies still on their way are handled while this test's screens are there to take them.
    @After
    fun settle() = AppRun.settleCalls()

    /**
     * The splash must start the drawer activity and finish itself; the intent it started is then
     * passed to a real build of that activity, so the main screen receives exactly what the splash
     * handed on.
     */
    @Test
    fun startOpensTheMainScreenOnHome() {
        // Evaluated only for whatever its getter does, before any activity is built.
        AppRun.server
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // nextStartedActivity takes the first intent the splash started; it is null if the splash
        // started none, and the !! below then fails the test.
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainDrawerActvity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)

        val main = Robolectric.buildActivity(MainDrawerActvity::class.java, next).setup().get()
        // Idling lets the pending fragment transaction commit, so the fragment in front is home
        // and not empty.
        AppRun.idle()
        assertTrue(AppRun.current(main) is home_Fragment)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.toolbar_home).visibility)
        assertEquals(View.GONE, main.findViewById<View>(R.id.toolbar_others).visibility)
        val drawer = main.findViewById<DrawerLayout>(R.id.drawer_layout)
        // On home the drawer is locked closed, so swiping cannot open it; the toolbar button
        // opened below still does.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(GravityCompat.START))
        val toolbarHome = main.findViewById<Toolbar>(R.id.toolbar_home)
        val buttons = ArrayList<View>()
        // The navigation button has no id, so it is found by its content description; single()
        // fails the test if zero or several views carry that text.
        toolbarHome.findViewsWithText(buttons, toolbarHome.navigationContentDescription, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        buttons.single().performClick()
        // Settling lets the drawer's opening run to its end, so isDrawerOpen reads the final
        // state.
        AppRun.settle(main)
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))
    }

    /**
     * Location is switched off before launch so that the GPS prompt is raised; only containsAll is
     * checked, so the request may hold more permissions than these three, and its code must be 1.
     */
    @Test
    fun firstStartAsksForPermissionsAndOffersTheLocationSettings() {
        val context = RuntimeEnvironment.getApplication()
        shadowOf(context.getSystemService(LocationManager::class.java)).setLocationEnabled(false)
        val main = AppRun.launch()
        val request = shadowOf(main).lastRequestedPermission
        assertEquals(1, request.requestCode)
        assertTrue(request.requestedPermissions.toList().containsAll(listOf(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CALL_PHONE)))

        // Intents started during launch are cleared, so the nextStartedActivity read below is the
        // one the positive button starts.
        shadowOf(main).clearNextStartedActivities()
        // Several dialogs can be up after launch, so the GPS one is picked by the start of its
        // message; first throws if none matches.
        val gps = ShadowAlertDialog.getShownDialogs().map { it as android.app.AlertDialog }
            .first { shadowOf(it).message.toString().startsWith("GPS, l'activer?") }
        gps.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        AppRun.idle()
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(main).nextStartedActivity.action)

        // The same dialog is shown again to try its other button; the negative choice starts
        // nothing and only shows a toast.
        gps.show()
        gps.getButton(android.app.AlertDialog.BUTTON_NEGATIVE).performClick()
        AppRun.idle()
        assertEquals("Sur votre GPS pour la diffusion météo!", ShadowToast.getTextOfLatestToast())
    }

    /**
     * A message with title, message, link and image yields exactly one notification whose content
     * intent opens the splash; that intent is then carried through the splash into the main
     * screen, which must show the push dialog.
     */
    @Test
    fun pushMessageOpensTheAppOnItsDialog() {
        AppRun.server
        val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)
        service.onMessageReceived(RemoteMessage(mapOf("title" to "Alerte", "message" to "Route fermée",
            "link" to "http://news.example/route", "image" to "#")))
        val context = RuntimeEnvironment.getApplication()
        val notification = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single()
        val opened = shadowOf(notification.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, opened.component!!.className)

        // Static state is reset between the service run and the new start, so the splash and the
        // main screen begin from the reset values.
        AppRun.resetStatics()
        val splash = Robolectric.buildActivity(SplashActivity::class.java, opened).setup().get()
        val main = Robolectric.buildActivity(MainDrawerActvity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        // The push dialog is told apart from other shown dialogs by holding a text1 view; single
        // fails if none or several do.
        val dialog = ShadowDialog.getShownDialogs().single { it.findViewById<View>(R.id.text1) != null }
        assertEquals("Alerte", dialog.findViewById<TextView>(R.id.text1).text.toString())
        assertEquals("Route fermée", dialog.findViewById<TextView>(R.id.textdescription).text.toString())
        // With image set to "#", the dialog's image view is expected to be gone.
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.notiimage).visibility)
        // The link opens the in-app web screen with the link as linkurl, and the dialog must
        // close.
        dialog.findViewById<TextView>(R.id.textlink).performClick()
        val web = shadowOf(main).nextStartedActivity
        assertEquals(links_webviewMainActivity::class.java.name, web.component!!.className)
        assertEquals("http://news.example/route", web.getStringExtra("linkurl"))
        assertFalse(dialog.isShowing)
    }

    /**
     * Without link and image the service posts no notification. Then an opening intent whose
     * dataofnoti extra is not JSON must still reach the main screen, raise no push dialog and load
     * home.
     */
    @Test
    fun unreadablePushMessagesShowNothing() {
        AppRun.server
        val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)
        service.onMessageReceived(RemoteMessage(mapOf("title" to "Alerte", "message" to "Route fermée")))
        val context = RuntimeEnvironment.getApplication()
        assertTrue(shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.isEmpty())

        AppRun.resetStatics()
        // A new intent is built by hand because no notification exists to take one from.
        val opened = Intent(context, SplashActivity::class.java).putExtra("dataofnoti", "pas du JSON")
        val splash = Robolectric.buildActivity(SplashActivity::class.java, opened).setup().get()
        val main = Robolectric.buildActivity(MainDrawerActvity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        assertTrue(ShadowDialog.getShownDialogs().none { it.findViewById<View>(R.id.text1) != null })
        AppRun.waitForHome(main)
    }

    /**
     * invalidateOptionsMenu rebuilds the menu, and 16 ms of idling lets that rebuild run; the
     * item's visibility is then sampled and must be flipped 2000 ms later, e.g. visible at 16 ms
     * and hidden at 2016 ms.
     */
    @Test
    fun flashInfoIconsAlternateEveryTwoSecondsWhenTheMenuIsBuiltAgain() {
        val main = AppRun.launch()
        AppRun.waitForHome(main)
        main.invalidateOptionsMenu()
        AppRun.idleFor(16)
        val item = main.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_flashinfo)
        val shown = item.isVisible
        AppRun.idleFor(2000)
        assertEquals(!shown, item.isVisible)
    }

    /**
     * The first home row pushes a Sub_Fragment; one back press pops it to home, and the next, with
     * nothing left to pop, raises the quit dialog, whose positive button finishes the activity.
     */
    @Test
    fun backPopsTheStackThenAsksToQuit() {
        val main = AppRun.launch()
        AppRun.waitForHome(main)
        AppRun.clickRow(main.findViewById(R.id.recycler_view), 0, R.id.linearll)
        assertTrue(AppRun.current(main) is Sub_Fragment)
        // Pending replies of the sub screen are handled before back removes it.
        AppRun.settleCalls()

        main.onBackPressed()
        AppRun.idle()
        assertTrue(AppRun.current(main) is home_Fragment)

        main.onBackPressed()
        val quit = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Voulez-vous quitter l'application?", shadowOf(quit).message.toString())
        quit.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        AppRun.idle()
        assertTrue(main.isFinishing)
    }

    /**
     * Back first closes an open drawer instead of leaving the screen. With
     * videoadapterAdapter.play set true, back must neither add an alert dialog, which is checked
     * by comparing the dialog count before and after, nor finish the activity.
     */
    @Test
    fun backClosesTheDrawerAndWaitsForFullScreenVideo() {
        val main = AppRun.launch()
        AppRun.idle()
        val drawer = main.findViewById<DrawerLayout>(R.id.drawer_layout)
        drawer.openDrawer(GravityCompat.START)
        AppRun.settle(main)
        main.onBackPressed()
        AppRun.settle(main)
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))

        val before = ShadowAlertDialog.getShownDialogs().size
        videoadapterAdapter.play = true
        main.onBackPressed()
        assertEquals(before, ShadowAlertDialog.getShownDialogs().size)
        assertFalse(main.isFinishing)
    }

    /**
     * The action_flashinfo1 item is clicked through its action view rather than
     * onOptionsItemSelected; back from flash info must return to home, not raise the quit dialog.
     */
    @Test
    fun flashInfoOpensFromTheToolbarAndBackReturnsHome() {
        val main = AppRun.launch()
        AppRun.idle()
        val toolbar = main.findViewById<Toolbar>(R.id.toolbar)
        toolbar.menu.findItem(R.id.action_flashinfo1).actionView!!.performClick()
        AppRun.idle()
        assertTrue(AppRun.current(main) is flashinfo_Fragment)
        // its last request, the ads, answered
        AppRun.waitUntil { AppRun.current(main)!!.requireView().findViewById<View>(R.id.adViewbottom).visibility == View.VISIBLE }

        main.onBackPressed()
        AppRun.idle()
        assertTrue(AppRun.current(main) is home_Fragment)
    }

    @Test
    fun offlineMenuHasNoFlashInfo() {
        val context = RuntimeEnvironment.getApplication()
        // A null active network is read as offline, and the menu is then built without
        // action_flashinfo, so findItem returns null.
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val main = AppRun.launch()
        AppRun.idle()
        assertNull(main.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_flashinfo))
    }

    /**
     * Drawer row 11 starts a chooser; the ACTION_SEND intent inside it is read from EXTRA_INTENT
     * and must carry the store link as its text.
     */
    @Test
    fun shareRowSendsTheStoreLink() {
        val main = AppRun.launch()
        AppRun.idle()
        AppRun.clickDrawerRow(main, 11)
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("https://play.google.com/store/apps/details?id=com.zenvavik.rdcinfo",
            send.getStringExtra(Intent.EXTRA_TEXT))
    }

    /**
     * A drawer row must replace the screens opened from home rather than stack on them: after a
     * home row, a row inside it and drawer row 2, the back stack must be empty and no dialog may
     * still be showing.
     */
    @Test
    fun drawerRowReplacesTheScreenWithoutLeavingTheOldOneBehind() {
        val main = AppRun.launch()
        AppRun.waitForHome(main)
        AppRun.clickRow(main.findViewById(R.id.recycler_view), 0, R.id.linearll)
        AppRun.settleCalls()
        AppRun.clickRow(main.findViewById(R.id.recycler_view), 0, R.id.layout_color)
        AppRun.settleCalls()
        AppRun.clickDrawerRow(main, 2)
        AppRun.settleCalls()
        assertTrue(AppRun.current(main) is ministers_Fragment)
        assertEquals(0, main.supportFragmentManager.backStackEntryCount)
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })

        // a drawer screen with a screen opened from it, left the same way
        AppRun.clickRow(main.findViewById(R.id.recycler_view), 0, R.id.listitemem)
        AppRun.settleCalls()
        AppRun.clickDrawerRow(main, 3)
        AppRun.settleCalls()
        main.onBackPressed()
        AppRun.idle()
        // Exactly one added fragment may sit in main_container; a count of 2 would mean the
        // replaced screen is still attached under the new one.
        assertEquals(1, main.supportFragmentManager.fragments.count { it.isAdded && it.id == R.id.main_container })
    }

    @Test
    fun bannerOpensItsPageInTheInAppWebView() {
        val main = AppRun.launch()
        // The banner is clicked only once it is visible.
        AppRun.waitUntil { main.findViewById<View>(R.id.adViewbottom)?.visibility == View.VISIBLE }
        main.findViewById<View>(R.id.adViewbottom).performClick()
        val open = shadowOf(main).nextStartedActivity
        val url = open.getStringExtra("linkurl")
        // Which of the two banner pages opens is not fixed, so either URL passes.
        assertTrue(url == "http://tourisme-rdc.example" || url == "http://airkasai.example")

        // Building the web activity from that intent must load exactly the URL the banner passed
        // as linkurl.
        val web = Robolectric.buildActivity(links_webviewMainActivity::class.java, open).setup().get()
        assertEquals(url, shadowOf(web.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
    }
}
