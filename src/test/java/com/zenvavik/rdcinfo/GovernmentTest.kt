/*
 * Robolectric tests that launch the main activity and open government screens with AppRun.openRow:
 * index 1 gives the presidency, 2 the ministries, 3 the national assembly and 6 the governors. The
 * tests then check the text and lists shown, using canned server replies supplied through AppRun.
 * AppRun.settleCalls runs after each list click so the reply for the next screen arrives before
 * the checks. Clicks are checked through shadowOf(main).nextStartedActivity, which takes started
 * intents off a queue in order, so each check must follow its own click. Email forms are read from
 * the latest dialog that ShadowDialog recorded.
 */
package com.zenvavik.rdcinfo

import android.content.Intent
import android.provider.ContactsContract
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvavik.rdcinfo.Activities.ui.activities.links_webviewMainActivity
import com.zenvavik.rdcinfo.Activities.ui.fragments.assemblyFragment
import com.zenvavik.rdcinfo.Activities.ui.fragments.bussinessdetail_Fragment
import com.zenvavik.rdcinfo.Activities.ui.fragments.governers_Fragment
import com.zenvavik.rdcinfo.Activities.ui.fragments.governers_detail_Fragment
import com.zenvavik.rdcinfo.Activities.ui.fragments.ministerdetail_Fragment
import com.zenvavik.rdcinfo.Activities.ui.fragments.ministers_Fragment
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

/** Jobs 17-20: the presidency, the ministries, the national assembly and the governors. */
@RunWith(RobolectricTestRunner::class)
class GovernmentTest {

    // Replies still on their way are handled while this test's screens are there to take them.
    @After
    fun settle() = AppRun.settleCalls()

    @Test
    fun presidencyShowsThePresidentAndBothCircles() {
        val main = AppRun.launch()
        // openRow returns the opened screen already typed as presidentdetail_Fragment, so its view
        // can be read straight away.
        val page = AppRun.openRow<presidentdetail_Fragment>(main, 1).requireView()
        assertEquals("Présidence", main.findViewById<TextView>(R.id.txt_title).text.toString())
        assertEquals("Jean-Pierre Lukusa", AppRun.text(page, R.id.txt_name_minister))
        assertEquals("Président de la République", AppRun.text(page, R.id.txtmintitle))
        assertEquals("+243810000002", AppRun.text(page, R.id.txt_contact))
        // advisers: the first in the card, the others in the grid; special advisers: the last in the card
        assertEquals("Anne Mwamba", AppRun.text(page, R.id.tv_name))
        // The advisers list has two names: the first sits in the card, so the grid holds only one
        // row.
        assertEquals(1, page.findViewById<RecyclerView>(R.id.recyclerfor_partners).adapter!!.itemCount)
        assertEquals("David Tshibangu", AppRun.text(page, R.id.tv_name1))
        // The special advisers split the other way: the last name is in the card and one row stays
        // in the grid.
        assertEquals(1, page.findViewById<RecyclerView>(R.id.recyclerfor_partnersless).adapter!!.itemCount)
        // texts gathers every displayed string under the page, grid rows included, so the names
        // held only in the grids are found here.
        assertTrue(AppRun.texts(page).containsAll(listOf("Paul Ilunga", "Claire Mbuyi")))
    }

    @Test
    fun presidencyContactsEmailWebsiteAndSave() {
        val main = AppRun.launch()
        val page = AppRun.openRow<presidentdetail_Fragment>(main, 1).requireView()
        // Tapping the contact row dials the president's number as a tel: URI.
        page.findViewById<View>(R.id.layforcontact).performClick()
        assertEquals("tel:+243810000002", shadowOf(main).nextStartedActivity.dataString)
        // Save builds a contacts insert intent whose NAME extra is the president's name.
        page.findViewById<View>(R.id.btn_save).performClick()
        val save = shadowOf(main).nextStartedActivity
        assertEquals(ContactsContract.Intents.Insert.ACTION, save.action)
        assertEquals("Jean-Pierre Lukusa", save.getStringExtra(ContactsContract.Intents.Insert.NAME))
        // The website opens in the app's own web view: the URL travels in the "linkurl" extra, not
        // as intent data.
        page.findViewById<View>(R.id.layforwebsite).performClick()
        assertEquals("http://presidence.example", shadowOf(main).nextStartedActivity.getStringExtra("linkurl"))

        // The email row opens a form dialog with the address already filled in; sending builds a
        // SENDTO intent.
        page.findViewById<View>(R.id.layforemail).performClick()
        val email = ShadowDialog.getLatestDialog()
        assertEquals("cabinet@presidence.example", email.findViewById<TextView>(R.id.edtto).text.toString())
        email.findViewById<EditText>(R.id.edt_subject).setText("Audience")
        email.findViewById<View>(R.id.btnsend).performClick()
        val mail = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // The @ in the address is encoded as %40, and startsWith leaves out whatever body part
        // follows the subject.
        assertTrue(mail.dataString!!.startsWith("mailto:cabinet%40presidence.example?subject=Audience"))
    }

    @Test
    fun ministriesListOpensAMinisterWithItsDetails() {
        val main = AppRun.launch()
        // Index 2 shows the ministries list, and its rows appear among the activity's texts.
        AppRun.openRow<ministers_Fragment>(main, 2)
        assertTrue(AppRun.texts(main).containsAll(listOf("Ministère des Affaires étrangères", "Ministère de la Santé")))
        // clickRow clicks the listitemem view inside row 0, which opens that ministry's detail
        // screen.
        AppRun.clickRow(main.findViewById(R.id.recycler_view), 0, R.id.listitemem)
        // The detail data comes from a server call, so it must settle before the fields are read.
        AppRun.settleCalls()
        val minister = AppRun.current(main) as ministerdetail_Fragment
        val page = minister.requireView()
        assertEquals("Ministère des Affaires étrangères", AppRun.text(page, R.id.txt_name_minister))
        assertEquals("Place de l'Indépendance, Gombe, Kinshasa", AppRun.text(page, R.id.txtaddress))
        assertEquals("+243811110001", AppRun.text(page, R.id.txt_contact))
        // This ministry has a third director, so the third contact card is shown.
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.third_contact).visibility)
        assertEquals("Eric Lunda", AppRun.text(page, R.id.txt_director3_n))
        assertEquals(2, page.findViewById<RecyclerView>(R.id.recyclerfor_partners).adapter!!.itemCount)
        // mapTarget gives the map's latitude and longitude pair; the navigation intent in the next
        // test uses the same numbers.
        assertEquals(-4.3040 to 15.3100, AppRun.mapTarget(minister))
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.adViewbottom).visibility)
    }

    @Test
    fun ministerContactCardsDialSaveAndOpenPartners() {
        val main = AppRun.launch()
        AppRun.openRow<ministers_Fragment>(main, 2)
        AppRun.clickRow(main.findViewById(R.id.recycler_view), 0, R.id.listitemem)
        AppRun.settleCalls()
        val page = AppRun.current(main)!!.requireView()
        // btn_cal2 dials the second director's number.
        page.findViewById<View>(R.id.btn_cal2).performClick()
        assertEquals("tel:+243811110011", shadowOf(main).nextStartedActivity.dataString)
        page.findViewById<View>(R.id.txt_director3_c).performClick()
        // The third director's number is dialed exactly as given, with no plus sign.
        assertEquals("tel:243811110012", shadowOf(main).nextStartedActivity.dataString)
        page.findViewById<View>(R.id.btn_save).performClick()
        val save = shadowOf(main).nextStartedActivity
        // Unlike the presidency, which uses Insert.ACTION, this screen saves with
        // ACTION_INSERT_OR_EDIT and puts the number in the PHONE extra.
        assertEquals(Intent.ACTION_INSERT_OR_EDIT, save.action)
        assertEquals("243811110001", save.getStringExtra(ContactsContract.Intents.Insert.PHONE))
        page.findViewById<View>(R.id.btnopennavigation).performClick()
        // Navigation starts a geo: URI that begins with the coordinates checked in the previous
        // test.
        assertTrue(shadowOf(main).nextStartedActivity.dataString!!.startsWith("geo:-4.3040,15.3100"))

        // Tapping the thumbnail of partner row 1 opens the business detail for id 103, which loads
        // after its call settles.
        AppRun.clickRow(page.findViewById(R.id.recyclerfor_partners), 1, R.id.thumbnail)
        AppRun.settleCalls()
        val partner = AppRun.current(main) as bussinessdetail_Fragment
        assertEquals("103", partner.bussiness_id)
        assertEquals("Banque Commerciale du Kivu", AppRun.text(partner.requireView(), R.id.txt_bname))
    }

    @Test
    fun contactCardsShowOnlyTheNumbersPresent() {
        val main = AppRun.launch()
        AppRun.openRow<ministers_Fragment>(main, 2)
        // Ministry row 1 has only one number and no partners.
        AppRun.clickRow(main.findViewById(R.id.recycler_view), 1, R.id.listitemem)
        AppRun.settleCalls()
        val page = AppRun.current(main)!!.requireView()
        // Only the first contact card stays visible. The second card, the main contact row, the
        // partner label and the navigation button are all GONE.
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.first_contact).visibility)
        assertEquals(View.GONE, page.findViewById<View>(R.id.second_contact).visibility)
        assertEquals(View.GONE, page.findViewById<View>(R.id.layforcontact).visibility)
        assertEquals(View.GONE, page.findViewById<View>(R.id.labelofpartner).visibility)
        assertEquals(View.GONE, page.findViewById<View>(R.id.btnopennavigation).visibility)
    }

    @Test
    fun assemblyShowsItsPresidentThenTheMembers() {
        val main = AppRun.launch()
        // The assembly president fills the top card (tv_name), and the grid holds the other three
        // members.
        val page = AppRun.openRow<assemblyFragment>(main, 3).requireView()
        assertEquals("Bernard Mukeba", AppRun.text(page, R.id.tv_name))
        val grid = page.findViewById<RecyclerView>(R.id.recyclerfor_assemble)
        assertEquals(3, grid.adapter!!.itemCount)
        assertTrue(AppRun.texts(page).containsAll(listOf("Félix Ngoy", "Esther Lumbu")))
        // The call and email buttons act on grid row 1.
        AppRun.clickRow(grid, 1, R.id.btncall)
        assertEquals("tel:+243812220003", shadowOf(main).nextStartedActivity.dataString)
        AppRun.clickRow(grid, 1, R.id.tv_email)
        // Mail from a grid row carries an empty subject and an empty body.
        assertEquals("mailto:rapporteur%40assemblee.example?subject=&body=", shadowOf(main).nextStartedActivity.dataString)
        // a device without a mail app
        shadowOf(main.application).checkActivities(true)
        AppRun.clickRow(grid, 1, R.id.tv_email)
    }

    @Test
    fun governorsListOpensAGovernorWithItsDetails() {
        val main = AppRun.launch()
        // Index 6 shows the governors list; row 0 opens the Kinshasa governor.
        AppRun.openRow<governers_Fragment>(main, 6)
        assertTrue(AppRun.texts(main).containsAll(listOf("Albert Nkulu", "Hubert Kazadi")))
        AppRun.clickRow(main.findViewById(R.id.recycler_view), 0, R.id.listitemem)
        AppRun.settleCalls()
        val page = (AppRun.current(main) as governers_detail_Fragment).requireView()
        assertEquals("Albert Nkulu", AppRun.text(page, R.id.txt_name_minister))
        assertEquals("Gouverneur de Kinshasa", AppRun.text(page, R.id.txtmintitle))
        // This governor has a second contact but no third, so only the second card is shown.
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.second_contact).visibility)
        assertEquals(View.GONE, page.findViewById<View>(R.id.third_contact).visibility)
        assertEquals("Luc Mavungu", AppRun.text(page, R.id.txt_director2_n))

        page.findViewById<View>(R.id.layforwebsite).performClick()
        val web = shadowOf(main).nextStartedActivity
        // The website intent explicitly targets links_webviewMainActivity.
        assertEquals(links_webviewMainActivity::class.java.name, web.component!!.className)
        assertEquals("http://kinshasa.example", web.getStringExtra("linkurl"))
        page.findViewById<View>(R.id.btn_cal1).performClick()
        assertEquals("tel:+243813330010", shadowOf(main).nextStartedActivity.dataString)
        page.findViewById<View>(R.id.layforemail).performClick()
        val form = ShadowDialog.getLatestDialog()
        assertEquals("gouverneur@kinshasa.example", form.findViewById<TextView>(R.id.edtto).text.toString())
        // Subject and body are percent-encoded in the mailto URI: a space becomes %20, & becomes
        // %26 and # becomes %23.
        form.findViewById<TextView>(R.id.edt_subject).text = "Eau & gaz"
        form.findViewById<TextView>(R.id.edt_msghere).text = "Question #1"
        form.findViewById<View>(R.id.btnsend).performClick()
        assertEquals("mailto:gouverneur%40kinshasa.example?subject=Eau%20%26%20gaz&body=Question%20%231",
            shadowOf(main).nextStartedActivity.dataString)
    }

    @Test
    fun unknownGovernorShowsTheServerMessage() {
        val main = AppRun.launch()
        AppRun.waitForHome(main)
        // The screen is built by hand with governerid "99", so the server answers that it has no
        // data for this id.
        val page = governers_detail_Fragment()
        page.arguments = android.os.Bundle().apply { putString("governerid", "99") }
        main.supportFragmentManager.beginTransaction().replace(R.id.main_container, page).commit()
        // idle runs the fragment transaction; settleCalls then delivers the reply, whose message
        // is shown as a toast.
        AppRun.idle()
        AppRun.settleCalls()
        assertEquals("Aucune donnée pour governor_id 99", ShadowToast.getTextOfLatestToast())
    }
}
