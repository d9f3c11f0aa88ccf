/*
 * Gathers several small behaviours behind one class, where the kind value chosen at construction
 * switches the few methods that vary. It implements many interfaces with fixed answers: an
 * identity value function, an always-empty check, a 0-to-1 progress range and a no-op digest
 * update, while the media-output and keyframe calls throw. The companion holds stateless helpers
 * for class-file path checks, tab indicator geometry, navigation back stack entries and path
 * rebasing. updateIndicatorBounds builds on tabContentBounds to move a tab indicator between two
 * tabs.
 */
package app.util.compat

import android.content.Context
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.q0_2
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavViewModelStoreProvider
import androidx.navigation.NavDestination
import androidx.preference.ListPreference
import androidx.preference.Preference
import animation.Interpolation
import animation.KeyframeSource
import cache.CacheKeyWriter
import collections.EmptyCheck
import com.airbnb.lottie.value.a_2
import com.google.android.material.tabs.TabLayout
import com.google.gson.internal.ObjectConstructor
import display.DisplayUtils
import okio.ByteString
import files.FilePath
import fragments.FragmentOwner
import io.sentry.android.core.G_2
import mapping.Converter
import mapping.ValueFunction
import media.MediaOutput
import media.SeekPoints
import media.TrackSink
import paths.BACKSLASH
import paths.ResourcePaths
import paths.SLASH
import support.Dependency
import tabs.TabItemView
import java.security.MessageDigest
import java.util.TreeMap
import java.util.TreeSet
import java.util.UUID

open class FallbackHelper(@JvmField val kind: Int) : CacheKeyWriter, ValueFunction, KeyframeSource, Preference.SummaryProvider<Preference>,
    MediaOutput, ObjectConstructor<Any>, EmptyCheck, G_2, Converter {

    /**
     * Neither secondary constructor keeps its arguments; each only fixes the kind.
     */
    constructor(owner: FragmentOwner, fragment: q0_2) : this(9)

    constructor(dependency: Dependency) : this(1)

    companion object {
        @JvmField
        var defaultInstance: FallbackHelper? = null

        // Volatile so a value written on one thread is seen by reads on other threads.
        @Volatile
        @JvmField
        var sharedInstance: FallbackHelper? = null

        @JvmStatic
        fun isNotClassFile(path: FilePath): Boolean {
            // Only the last path segment is tested: the text after the last '/', or after the last
            // '\\' when there is no '/'.
            var name = path.bytes
            var index = name.lastIndexOf(SLASH)
            if (index == -1) {
                index = name.lastIndexOf(BACKSLASH)
            }
            if (index != -1) {
                name = name.substring(index + 1)
            } else if (path.volumeLetter() != null && name.size == 2) {
                name = ByteString.EMPTY
            }
            // Case-insensitive, so "a/B.CLASS" yields false.
            return !name.utf8().endsWith(".class", ignoreCase = true)
        }

        @JvmStatic
        fun tabContentBounds(layout: TabLayout, view: View?): RectF {
            if (view == null) {
                return RectF()
            }
            // Centers a box on the view that is at least 24dp wide and as tall as the tab content;
            // with left 100, right 300, top 0, bottom 100, contentWidth 40, contentHeight 20 and
            // 48px for 24dp this gives 176, 40, 224, 60.
            if (!layout.P && view is TabItemView) {
                val contentWidth = view.contentWidth
                val contentHeight = view.contentHeight
                val minWidth = DisplayUtils.dpToPx(view.context, 24).toInt()
                val width = if (contentWidth < minWidth) minWidth else contentWidth
                val centerX = (view.right + view.left) / 2
                val centerY = (view.bottom + view.top) / 2
                val halfWidth = width / 2
                val contentTop = centerY - contentHeight / 2
                val contentBottom = contentHeight / 2 + centerY
                return RectF(
                    (centerX - halfWidth).toFloat(),
                    contentTop.toFloat(),
                    (halfWidth + centerX).toFloat(),
                    contentBottom.toFloat()
                )
            }
            // All other views use their full layout bounds.
            return RectF(view.left.toFloat(), view.top.toFloat(), view.right.toFloat(), view.bottom.toFloat())
        }

        @JvmStatic
        fun createBackStackEntry(
            context: Context?,
            destination: NavDestination,
            arguments: Bundle?,
            hostLifecycleState: Lifecycle.State,
            viewModel: NavViewModelStoreProvider?
        ): NavBackStackEntry {
            // A random UUID per call gives each entry its own id, even for the same destination
            // and arguments.
            return NavBackStackEntry.create(context, destination, arguments, hostLifecycleState, viewModel, UUID.randomUUID().toString(), null)
        }

        @JvmStatic
        fun FilePath.relativeToBase(base: FilePath): FilePath {
            // The base is removed as plain text, so a path not starting with base passes through
            // whole; backslashes become '/' before resolving under ROOT.
            return ResourcePaths.ROOT.resolve(bytes.utf8().removePrefix(base.bytes.utf8()).replace('\\', '/'))
        }
    }

    override fun construct(): Any {
        return when (kind) {
            // Both results are sorted collections, so their elements or keys must be mutually
            // comparable.
            21 -> TreeSet<Any>()
            else -> TreeMap<Any, Any>()
        }
    }

    override fun update(bytes: ByteArray, value: Any?, digest: MessageDigest) {}

    /**
     * Returns its input unchanged; toString names kind 11 "IdentityFunction".
     */
    override fun apply(value: Any?): Any? {
        return value
    }

    override fun provideSummary(preference: Preference): CharSequence? {
        // Any preference that is not a ListPreference fails this cast; an empty or null entry
        // shows the not_set string.
        val listPreference = preference as ListPreference
        return if (TextUtils.isEmpty(listPreference.entry)) listPreference.context.getString(com.elmerio.R.string.not_set) else listPreference.entry
    }

    override fun isCachedValueEnabled(progress: Float): Boolean {
        throw IllegalStateException("not implemented")
    }

    override fun getCurrentKeyframe(): a_2 {
        throw IllegalStateException("not implemented")
    }

    override fun isValueChanged(progress: Float): Boolean {
        return false
    }

    /**
     * Together with the start value and isValueChanged, this reports a fixed 0-to-1 range that
     * never changes.
     */
    override fun getEndProgress(): Float {
        return 1.0f
    }

    override fun getStartDelayProgress(): Float {
        return 0.0f
    }

    /**
     * Every track-output call throws, so this object must not be passed to code that delivers
     * media tracks.
     */
    override fun seekMap(seekMap: SeekPoints) {
        throw UnsupportedOperationException()
    }

    override fun endTracks() {
        throw UnsupportedOperationException()
    }

    /**
     * Always empty, whatever kind was chosen.
     */
    override fun isEmpty(): Boolean {
        return true
    }

    fun updateIndicatorBounds(layout: TabLayout, startView: View?, endView: View?, fraction: Float, drawable: Drawable) {
        val startBounds = tabContentBounds(layout, startView)
        val endBounds = tabContentBounds(layout, endView)
        // Only left and right move between the two tabs by fraction; top and bottom keep the
        // drawable's current values, and blended bounds are truncated to whole pixels.
        drawable.setBounds(
            Interpolation.lerp(startBounds.left.toInt(), fraction, endBounds.left.toInt()),
            drawable.bounds.top,
            Interpolation.lerp(startBounds.right.toInt(), fraction, endBounds.right.toInt()),
            drawable.bounds.bottom
        )
    }

    override fun track(id: Int, type: Int): TrackSink {
        throw UnsupportedOperationException()
    }

    override fun toString(): String {
        return when (kind) {
            11 -> "IdentityFunction"
            else -> super.toString()
        }
    }
}
