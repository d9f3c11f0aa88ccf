package com.elmerio.views

import android.content.Context
import android.widget.TextView
import app.dispatch.SwitchLambda

/** The comment box's sign-in prompt; a click asks [onSignClick] to sign the user in. */
class SendCommentCell(context: Context) : TextView(context) {
    var onSignClick: (() -> Unit)? = null

    init {
        val onClick = SwitchLambda(this, 23)
        setOnClickListener { onClick(it) }
    }
}

/** A tag; a click goes to [onTagItemClick]. */
class TagView(context: Context) : TextView(context) {
    var onTagItemClick: (() -> Unit)? = null

    init {
        val onClick = SwitchLambda(this, 24)
        setOnClickListener { onClick(it) }
    }
}
