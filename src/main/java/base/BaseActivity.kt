/*
 * An open FragmentActivity subclass that activities can extend, and it adds no members.
 */
package base

import androidx.fragment.app.FragmentActivity

open class BaseActivity : FragmentActivity()
