package com.zenvavik.rdcinfo

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.SupportMapFragment
import com.sun.net.httpserver.HttpServer
import com.zenvavik.rdcinfo.Activities.Adapters.galleryAdapter
import com.zenvavik.rdcinfo.Activities.Adapters.videoadapterAdapter
import com.zenvavik.rdcinfo.Activities.Rest.ApiClient
import com.zenvavik.rdcinfo.Activities.shared_class
import com.zenvavik.rdcinfo.Activities.ui.activities.MainDrawerActvity
import com.zenvavik.rdcinfo.Activities.ui.activities.SplashActivity
import com.zenvavik.rdcinfo.Activities.ui.fragments.home_Fragment
import java.net.InetSocketAddress
import java.time.Duration
import okhttp3.OkHttpClient
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import rdcinfo.stub.ApiServer

/**
 * Runs the app in its Robolectric host against the stub server: the server is started once, on a
 * free port of 127.0.0.1, and the app's two server settings point at it.
 */
object AppRun {
    val server: ApiServer by lazy {
        // Port 0 lets the system pick a free port. Being lazy, the two properties are set on first
        // use of server.
        ApiServer.start(0).also {
            System.setProperty("rdcinfo.api.url", it.url())
            System.setProperty("rdcinfo.currency.url", it.url())
        }
    }

    /** Puts the process-wide flags back as a fresh process has them. */
    fun resetStatics() {
        shared_class.homeadd = false
        shared_class.sub_categoryadd = false
        shared_class.businessesadd = false
        shared_class.business_detailsadd = false
        shared_class.embassiesadd = false
        shared_class.embassy_detailsadd = false
        shared_class.ministersadd = false
        shared_class.minister_detailsadd = false
        shared_class.person_detailsadd = false
        shared_class.flash_infoadd = false
        shared_class.addsarraydisplayed = ","
        videoadapterAdapter.play = false
        galleryAdapter.gallerycheck = false
    }

    /** Starts the app as the launcher does: SplashActivity, then the main screen it opens. */
    fun launch(): MainDrawerActvity {
        // Touched first so the stub runs and the properties point at it before the app starts.
        server
        resetStatics()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The intent SplashActivity started, so the main screen gets the same extras the launcher
        // path gives it.
        val next = shadowOf(splash).nextStartedActivity
        return Robolectric.buildActivity(MainDrawerActvity::class.java, next).setup().get()
    }

    /** Runs the main looper until the condition holds, the stub server's replies arriving meanwhile. */
    fun waitUntil(timeoutMs: Long = 10000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            // Runs up to 10 ms of looper time; the sleep gives the HTTP threads real time to
            // reply. The timeout counts wall-clock time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            Thread.sleep(10)
        }
    }

    fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Lets this much time pass on the main looper, for delayed posts and animations. */
    fun idleFor(ms: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    }

    /**
     * Lets time pass while drawing the window, so that animations driven by drawing, such as the
     * drawer's slide, run to their end.
     */
    fun settle(activity: Activity) {
        val view = activity.window.decorView
        // The window must already be laid out: a zero width or height makes createBitmap throw.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        // 40 rounds of 20 ms, 800 ms of looper time in all.
        repeat(40) {
            idleFor(20)
            view.draw(Canvas(bitmap))
        }
    }

    /** Waits until every request the app has sent is answered and its reply handled. */
    fun settleCalls() {
        val dispatcher = (ApiClient.GETCLIENT().callFactory() as OkHttpClient).dispatcher
        var quiet = 0
        waitUntil {
            // Three quiet rounds in a row, because a reply's handler can send the next request
            // after the counts reach zero, as home does with categories, rates, then ads.
            quiet = if (dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0) quiet + 1 else 0
            quiet >= 3
        }
    }

    /**
     * Runs the block with the app pointed at a server that answers each path with the given JSON
     * (404 for any other path), for the branches that the stub server's data does not reach.
     */
    fun <T> withAnswers(answers: Map<String, String>, block: () -> T): T {
        val stub = server
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        http.createContext("/") { exchange ->
            val body = answers[exchange.requestURI.path.trimStart('/')]?.toByteArray()
            // A length of -1 sends no body at all, which suits the 404; the 200 sends the exact
            // byte count.
            exchange.sendResponseHeaders(if (body == null) 404 else 200, body?.size?.toLong() ?: -1)
            exchange.responseBody.use { if (body != null) it.write(body) }
        }
        http.start()
        // Ends with "/" so the app's relative paths resolve beneath it, as Retrofit requires of a
        // base address.
        val url = "http://127.0.0.1:" + http.address.port + "/"
        System.setProperty("rdcinfo.api.url", url)
        System.setProperty("rdcinfo.currency.url", url)
        try {
            return block()
        } finally {
            // Restored in finally so a failing block still leaves later tests pointed at the
            // shared stub.
            System.setProperty("rdcinfo.api.url", stub.url())
            System.setProperty("rdcinfo.currency.url", stub.url())
            http.stop(0)
        }
    }

    /** The screen shown in the activity's container. */
    fun current(activity: FragmentActivity): Fragment? =
        activity.supportFragmentManager.findFragmentById(R.id.main_container)

    /** Waits for the home grid and the last home request, the ads, which closes the loading dialog. */
    fun waitForHome(main: MainDrawerActvity) {
        waitUntil { (main.findViewById<RecyclerView>(R.id.recycler_view)?.adapter?.itemCount ?: 0) > 0 }
        settleCalls()
    }

    /** Taps the view with this id in the row of the list at this position, as a user would. */
    fun clickRow(list: RecyclerView, position: Int, id: Int) {
        list.scrollToPosition(position)
        idle()
        // Throws when the row is still not laid out after the scroll.
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        (if (row.id == id) row else row.findViewById<View>(id)).performClick()
        idle()
    }

    /** Opens drawer row N, as a user would, and waits for the screen's replies. */
    inline fun <reified F : Fragment> openRow(main: MainDrawerActvity, row: Int): F {
        // Home's request chain finishes first, so its late replies do not land after the screen
        // has changed.
        if (current(main) is home_Fragment) waitForHome(main)
        clickDrawerRow(main, row)
        settleCalls()
        idleFor(1500)
        // Throws ClassCastException when another screen is shown.
        return current(main) as F
    }

    /** Where the map of the screen is centred. */
    fun mapTarget(screen: Fragment): Pair<Double, Double>? {
        var target: Pair<Double, Double>? = null
        (screen.childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment)
            .getMapAsync { target = it.cameraTarget.latitude to it.cameraTarget.longitude }
        // Null when the map is not ready yet, since the callback then runs after this return.
        return target
    }

    fun text(view: View, id: Int): String = view.findViewById<TextView>(id).text.toString()

    /** Taps a row of the left drawer. */
    fun clickDrawerRow(main: MainDrawerActvity, position: Int) {
        clickRow(main.findViewById(R.id.list), position, R.id.move_next)
    }

    /** The texts of the visible text views under the view, in screen order. */
    fun texts(view: View): List<String> {
        val out = ArrayList<String>()
        // A hidden or invisible view drops its whole subtree.
        if (view.visibility != View.VISIBLE) return out
        if (view is TextView && view.text.isNotEmpty()) out.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) out.addAll(texts(view.getChildAt(i)))
        return out
    }

    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)
}
