// Stand-in for the preference library's shrunk summary provider.
package preferences

import androidx.preference.Preference

interface PreferenceSummary {
    fun provideSummary(preference: Preference): CharSequence?
}
