package com.elmerio.views

import android.content.Context
import android.widget.TextView
import app.dispatch.SwitchLambda

/** The comment box's sign-in prompt; a click asks [onSignClick] to sign the user in. */
class SendCommentCell(context: Context) : TextView(context) {
    /**
     * Nullable, so the view may be shown with no handler set.
     */
    var onSignClick: (() -> Unit)? = null

    init {
        setOnClickListener(SwitchLambda(this, 23)::invoke)
    }
}

/** A tag; a click goes to [onTagItemClick]. */
class TagView(context: Context) : TextView(context) {
    /**
     * Nullable like onSignClick, so it may stay unset.
     */
    var onTagItemClick: (() -> Unit)? = null

    init {
        setOnClickListener(SwitchLambda(this, 24)::invoke)
    }
}
