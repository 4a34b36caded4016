/*
 * Shows the thank-you screen. It registers a BackPressHandler through ActivityHooks before setting
 * the layout, then wires the back button and the primary action to ThankYouClickListener in modes
 * 0 and 1.
 */
package com.rallanix.gamatkafff.Activity

import app.update.BackPressHandler
import android.os.Bundle
import android.view.View

import com.rallanix.gamatkafff.R
import com.rallanix.gamatkafff.Utils.latobold
import com.rallanix.gamatkafff.Utils.latonormal

import androidx.appcompat.app.AppCompatActivity

import app.listeners.ThankYouClickListener

class ThankYou : AppCompatActivity() {
    var continueButton: latobold? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityHooks.register(this, BackPressHandler(this, 6))
        setContentView(R.layout.activity_thank_you)
        val body = findViewById<latonormal>(R.id.tv_body)
        continueButton = findViewById(R.id.primary_action)
        findViewById<View>(R.id.btn_back).setOnClickListener(ThankYouClickListener(this, 0))
        continueButton!!.setOnClickListener(ThankYouClickListener(this, 1))
    }
}
