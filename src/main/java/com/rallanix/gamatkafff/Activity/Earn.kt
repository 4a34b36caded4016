package com.rallanix.gamatkafff.Activity

import android.os.Bundle
import app.listeners.EarnClickListener
import android.view.View

import androidx.core.widget.NestedScrollView

import com.rallanix.gamatkafff.R
import com.rallanix.gamatkafff.Utils.latobold

import androidx.appcompat.app.AppCompatActivity

class Earn: AppCompatActivity() {
    var codeText: latobold? = null
    var referButton: latobold? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_earn)
        codeText = findViewById<latobold>(R.id.codeTxt)
        referButton = findViewById<latobold>(R.id.referBtn)
        val scrollView = findViewById<NestedScrollView>(R.id.earn)
        // The default is null, so the text is set to null when no code is stored.
        codeText!!.text = getSharedPreferences("matka", MODE_PRIVATE).getString("code", null)
        findViewById<View>(R.id.backImg).setOnClickListener { super.onBackPressed() }
        referButton!!.setOnClickListener { startIntentJson(this@Earn,"matka") }
    }
    // The refer button shares the referral code (EarnClickListener's share action).
    fun startIntentJson(earn: Earn, prefsName: String) {
        EarnClickListener(earn, 1).onClick(referButton)
    }

    companion object { const val INITIAL_VALUE = 0 }
}
