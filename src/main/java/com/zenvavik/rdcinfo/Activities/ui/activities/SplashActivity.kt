package com.zenvavik.rdcinfo.Activities.ui.activities

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

/**
 * The launcher. It opens the main screen at once, handing on "dataofnoti" when a notification
 * opened the app, and closes itself.
 */
class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val main = Intent(this, MainDrawerActvity::class.java)
        // The extra is copied only when present, so MainDrawerActvity never receives a null
        // "dataofnoti" entry.
        val dataofnoti = intent.getStringExtra("dataofnoti")
        if (dataofnoti != null) {
            main.putExtra("dataofnoti", dataofnoti)
        }
        startActivity(main)
        // Finishing here keeps the splash out of the back stack, so Back from the main screen does
        // not return to it.
        finish()
    }
}
