/*
 * Inflates the FEC layout and reconfigures the host activity's shared chrome. It hides the home
 * toolbar, shows the secondary toolbar with the title "FEC", and locks the drawer closed so that
 * it cannot be swiped open. The back and menu buttons belong to the activity, so each time this
 * view is created their listeners are rebound to this fragment.
 */
package com.zenvavik.rdcinfo.Activities.ui.fragments

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment

import com.zenvavik.rdcinfo.R

/**
 * The static FEC screen of the drawer, shown like the about screen.
 */
class fec_Fragment : Fragment() {

    internal lateinit var btn_back: ImageView

    internal lateinit var btn_menu: ImageView

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_fec, container, false)

        activity?.findViewById<Toolbar>(R.id.toolbar_home)?.visibility = View.GONE
        activity?.findViewById<LinearLayout>(R.id.toolbar_others)?.visibility = View.VISIBLE
        activity?.findViewById<TextView>(R.id.txt_title)?.text = "FEC"
        activity?.findViewById<DrawerLayout>(R.id.drawer_layout)?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

        // The `!!` throws when the fragment has no activity or the toolbar has no such button.
        btn_back = activity?.findViewById<LinearLayout>(R.id.toolbar_others)?.findViewById<ImageView>(R.id.btn_back)!!
        btn_menu = activity?.findViewById<LinearLayout>(R.id.toolbar_others)?.findViewById<ImageView>(R.id.btn_menu)!!

        btn_menu.setOnClickListener {
            // The locked mode only blocks swiping; openDrawer still slides the drawer in from the
            // end side.
            activity?.findViewById<DrawerLayout>(R.id.drawer_layout)?.openDrawer(Gravity.END)
        }
        btn_back.setOnClickListener {
            activity?.onBackPressed()
        }

        return view
    }
}
