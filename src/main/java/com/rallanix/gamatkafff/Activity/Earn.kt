package com.rallanix.gamatkafff.Activity

import android.os.Bundle
import android.view.View

import androidx.core.widget.NestedScrollView

import com.rallanix.gamatkafff.R
import com.rallanix.gamatkafff.Utils.latobold

import base.BaseActivity

class Earn: BaseActivity() {
    var codeText: latobold? = null
    var referButton: latobold? = null
    override fun onCreate(b: Bundle?) {
        super.onCreate(b)
        setContentView(R.layout.activity_earn)
        codeText = findViewById<View>(R.id.codeTxt) as latobold
        referButton = findViewById<View>(R.id.referBtn) as latobold
        val scrollView = findViewById<View>(R.id.earn) as NestedScrollView
        // The default is null, so the text is set to null when no code is stored.
        codeText!!.text = getSharedPreferences("matka", MODE_PRIVATE).getString("code", null)
        findViewById<View>(R.id.backImg).setOnClickListener { super.onBackPressed() }
        referButton!!.setOnClickListener { startIntentJson(this@Earn,"matka") }
    }
    companion object { const val INITIAL_VALUE = 0 }
}
