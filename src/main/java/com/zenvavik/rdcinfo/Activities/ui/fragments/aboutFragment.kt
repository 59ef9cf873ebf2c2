/*
 * Shows the static About screen and adapts the host activity's chrome for it: the home toolbar is
 * hidden, the secondary toolbar is shown with the "A Propos" title, the drawer is locked closed,
 * and its back and menu buttons are rewired to this screen.
 */
package com.zenvavik.rdcinfo.Activities.ui.fragments

import android.annotation.SuppressLint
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

class aboutFragment : Fragment() {

    internal lateinit var btn_back: ImageView

    internal lateinit var btn_menu: ImageView
    @SuppressLint("WrongConstant")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_about, container, false)

        activity?.findViewById<Toolbar>(R.id.toolbar_home)?.visibility=View.GONE

        activity?.findViewById<LinearLayout>(R.id.toolbar_others)?.visibility=View.VISIBLE

        activity?.findViewById<TextView>(R.id.txt_title)?.text="A Propos"
        // Locked closed, the drawer opens only through the menu button's openDrawer.
        activity?.findViewById<DrawerLayout>(R.id.drawer_layout)?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)


        // The buttons are found in the activity's toolbar_others, not in fragment_about; the !!
        // throws if either is absent.
        btn_back=activity?.findViewById<LinearLayout>(R.id.toolbar_others)?.findViewById<ImageView>(R.id.btn_back)!!
        btn_menu=activity?.findViewById<LinearLayout>(R.id.toolbar_others)?.findViewById<ImageView>(R.id.btn_menu)!!

        btn_menu.setOnClickListener {
            activity?.findViewById<DrawerLayout>(R.id.drawer_layout)?.openDrawer(Gravity.END)

        }
        btn_back.setOnClickListener {

            // Back goes through the activity, which pops this fragment when it is on the back
            // stack.
            activity?.onBackPressed()
        }


        return view
    }



}
