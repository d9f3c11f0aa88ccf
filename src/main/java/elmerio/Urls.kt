package elmerio

import com.elmerio.App
import com.elmerio.R

/** The store's web login page. */
val loginURl: String get() = App.instance.getString(R.string.login_url)
