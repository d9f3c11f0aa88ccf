package com.elmerio.features.mainActivity

import android.os.Bundle
import base.BaseActivity
import com.elmerio.App
import com.elmerio.R

class MainActivity : BaseActivity() {
    val graph get() = (application as App).graph

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    }
}
