/*
 * Turns a click on a social login control into navigation from the login fragment to the social
 * info destination, passing socialType under the social_type key.
 */
package app.login.callbacks

import androidx.core.os.bundleOf
import com.elmerio.R
import com.elmerio.features.authentication.login.LoginFragment
import kotlin.jvm.internal.Lambda

class SocialLoginClick(
    val fragment: LoginFragment, val socialType: String, val kind: Int
) : Lambda<Unit>(1), Function1<android.view.View, Unit> {
    /**
     * The clicked view is never read; only fragment and socialType shape the navigation.
     */
    override fun invoke(view: android.view.View) {
        // Every kind opens the same screen with the chosen social type
        when (kind) {
            0 -> fragment.navigate(
                R.id.social_info_fragment, bundleOf(Pair("social_type", socialType)),
            )

            1 -> fragment.navigate(
                R.id.social_info_fragment, bundleOf(Pair("social_type", socialType)),
            )

            else -> fragment.navigate(
                R.id.social_info_fragment, bundleOf(Pair("social_type", socialType)),
            )
        }
    }
}
