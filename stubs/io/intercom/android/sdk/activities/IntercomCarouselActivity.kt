// Stand-in for Intercom's carousel screen; its close click is a generated member.
package io.intercom.android.sdk.activities

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import app.ui.listeners.ClickDispatcher

class IntercomCarouselActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ImageButton(this).apply { setOnClickListener(ClickDispatcher(this@IntercomCarouselActivity, 15)) })
    }

    companion object {
        @JvmStatic fun g(activity: IntercomCarouselActivity, view: View) = activity.finish()
    }
}
