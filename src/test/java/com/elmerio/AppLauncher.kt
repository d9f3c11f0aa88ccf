/*
 * Boots the app under Robolectric and captures the first screen it settles on. launch seeds the
 * backend from JSON files and takes the package's launcher intent, turning it into a VIEW intent
 * when a link is given. It then builds activities one after another, following each one's next
 * started intent until an activity starts no other. The backend is then closed. The last
 * activity's visible view tree is printed through dumpTree, and the same decor view is drawn into
 * a PNG under target/launch.
 */
package com.elmerio

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.seed
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Not part of the normal suite (name does not match surefire's includes).
 * Run: mvn -q test -Dtest=AppLauncher [-Dlaunch.url=https://elmerio.com/...] [-Dlaunch.seed=stubs/backend/menu.json]
 * Starts the backend stand-in from stubs/backend/seed.json (and the launch.seed data over it) and the manifest's LAUNCHER activity (with the link),
 * prints the view tree and writes target/launch/screen.png (Robolectric native graphics).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppLauncher {
    @Test
    fun launch() {
        val ctx = RuntimeEnvironment.getApplication()
        val backend = startBackend().seed(File("stubs/backend/seed.json").readText())
        // The optional seed file is applied after seed.json, on the same backend.
        System.getProperty("launch.seed")?.let { backend.seed(File(it).readText()) }
        var intent = ctx.packageManager.getLaunchIntentForPackage(ctx.packageName)!!
        // The intent keeps its launcher component and only gains the action and the URI, so the
        // first activity gets the link as its data.
        System.getProperty("launch.url")?.let { intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(it)) }
        var activity: Activity
        do { // the start step hands on to the next activity
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(intent.component!!.className) as Class<out Activity>
            activity = Robolectric.buildActivity(cls, intent).setup().get()
            // 600 rounds of draining the main looper with a 5 ms sleep each, at least 3 s in all,
            // let work on other threads post its results before the next intent is read.
            repeat(600) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
            // An activity that started nothing ends the loop and becomes the one dumped and drawn.
            intent = shadowOf(activity).nextStartedActivity ?: break
        } while (true)
        backend.close()

        val root = activity.window.decorView
        val dump = StringBuilder()
        dumpTree(root, 0, dump)
        println(dump)

        // createBitmap throws on a zero width or height, so the decor view must already be laid
        // out by setup() and the idling above.
        val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        File("target/launch").mkdirs()
        File("target/launch/screen.png").outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * Writes one line per visible view, indented two spaces per depth level: class name, #entry
     * name, quoted text, then [left,top widthxheight]. A view that is not VISIBLE is skipped
     * together with its whole subtree. Example: a TextView at depth 2 showing Hi at 0,48, sized
     * 720x96, gives '    TextView "Hi" [0,48 720x96]'.
     */
    private fun dumpTree(v: View, depth: Int, out: StringBuilder) {
        if (v.visibility != View.VISIBLE) return
        // Only positive ids are looked up. runCatching turns an id with no resource entry into
        // null, so that line just has no #name.
        val id = if (v.id > 0) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null
        out.append("  ".repeat(depth)).append(v.javaClass.simpleName)
        if (id != null) out.append(" #").append(id)
        if (v is TextView && v.text.isNotEmpty()) out.append(" \"").append(v.text.toString().replace("\n", "\\n")).append('"')
        out.append(" [").append(v.left).append(',').append(v.top).append(' ').append(v.width).append('x').append(v.height).append("]\n")
        if (v is ViewGroup) for (i in 0 until v.childCount) dumpTree(v.getChildAt(i), depth + 1, out)
    }
}
