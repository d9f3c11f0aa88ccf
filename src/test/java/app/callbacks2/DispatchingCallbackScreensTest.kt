/*
 * End-to-end Robolectric tests that open screens in MainActivity against a test backend, then
 * drive permission refusals and child actions. They check dialogs, started activities, navigation
 * and fragment results. Each test gets its own backend, which is closed afterwards. refuse answers
 * the activity's last permission request by denying every permission it asked for.
 */
package app.callbacks2

import android.Manifest.permission.CALL_PHONE
import android.Manifest.permission.CAMERA
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.os.Bundle
import android.provider.MediaStore
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.elmerio.R
import com.elmerio.*
import com.elmerio.features.mainActivity.MainActivity
import com.elmerio.features.store.hostProfile.EditProfileActions.userInfoUpdated
import com.elmerio.features.store.hostProfile.HostEditProfileFragment
import com.elmerio.features.store.orderDetails.OrderDetailsFragment
import com.elmerio.features.store.orderDetails.subControllers.OrderProductOptionsSheetFragment
import com.elmerio.features.store.search.SearchFragment
import com.elmerio.models.LanguageWords
import com.elmerio.models.OrderProduct
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog

@RunWith(RobolectricTestRunner::class)
class DispatchingCallbackScreensTest {
    /**
     * Started when each test instance is built.
     */
    private val backend = startBackend()

    @After fun stop() = backend.close()

    @Suppress("UNCHECKED_CAST")
    private fun <F : Fragment> open(destination: Int, args: Bundle? = null): Pair<MainActivity, F> {
        val activity = startMain()
        return activity to activity.open<F>(destination, args)
    }

    /**
     * Reuses the last request's code and permissions, so the activity treats the denial as the
     * answer to that request.
     */
    private fun refuse(activity: MainActivity) = shadowOf(activity).lastRequestedPermission.run {
        activity.onRequestPermissionsResult(requestCode, requestedPermissions, IntArray(requestedPermissions.size) { PERMISSION_DENIED })
        idle()
    }

    @Test fun cameraRationaleThenCamera() {
        // Stores the rationale text in the language words so that the dialog message can be
        // matched exactly.
        graph.languageWordsRepo.insert(LanguageWords(mobileApp = LanguageWords.MobileApp(hashMapOf("get_camera_permission" to "Allow the camera"))))
        val (activity, search) = open<SearchFragment>(R.id.search_fragment)
        search.binding!!.btnAction.performClick()
        refuse(activity)
        assertEquals("Allow the camera", shadowOf(getLatestAlertDialog()).message)
        // The camera is granted before OK is pressed, so the retried request succeeds and the
        // image capture activity starts.
        shadowOf(activity.application).grantPermissions(CAMERA)
        getLatestAlertDialog().getButton(BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(activity).nextStartedActivity.action)
    }

    @Test fun grantedCallNeedsANumber() {
        listOf("555", null).forEach { number ->
            val (activity, order) = open<OrderDetailsFragment>(R.id.order_details_fragment, bundleOf("phone_number" to number))
            shadowOf(activity.application).grantPermissions(CALL_PHONE)
            order.binding!!.btnAction.performClick()
            idle()
            // Each case uses a fresh activity. With 555 the started intent's data is tel:555; with
            // no number nothing is started and the result is null.
            assertEquals(number?.let { "tel:$it" }, shadowOf(activity).nextStartedActivity?.dataString)
        }
    }

    @Test fun refusedCallRationale() {
        val (activity, order) = open<OrderDetailsFragment>(R.id.order_details_fragment, bundleOf("phone_number" to "555"))
        order.binding!!.btnAction.performClick()
        refuse(activity)
        val orderRationale = getLatestAlertDialog()
        assertEquals(activity.getString(R.string.call_permission_rationale), shadowOf(orderRationale).message)
        // A new activity: the first one still counts its permission request as open.
        val other = startMain()
        // One option has a value and one does not, and the first row must read "Size: L".
        val sheet = OrderProductOptionsSheetFragment().apply { arguments = bundleOf("phone_number" to "555", "options" to arrayListOf(OrderProduct.Option("Size", "L"), OrderProduct.Option("Gift"))) }
        sheet.show(other.supportFragmentManager, "options")
        idle()
        assertEquals("Size: L", (sheet.sheetBinding!!.contentLayout.getChildAt(0) as TextView).text)
        sheet.sheetBinding!!.btnAction.performClick()
        refuse(other)
        // The sheet's refusal must raise its own rationale dialog rather than leave the order
        // screen's dialog as the latest.
        assertNotSame(orderRationale, getLatestAlertDialog())
        assertEquals(activity.getString(R.string.call_permission_rationale), shadowOf(getLatestAlertDialog()).message)
    }

    @Test fun hostsHandleChildActions() {
        val (activity, host) = open<HostEditProfileFragment>(R.id.host_edit_profile_fragment)
        var updated = 0
        activity.supportFragmentManager.setFragmentResultListener("user_info_updated", activity) { _, _ -> updated++ }
        host.childFragmentManager.setFragmentResult("action", Bundle())
        idle()
        // An empty action bundle changes nothing: the host stays current and no result reaches the
        // activity.
        assertEquals(R.id.host_edit_profile_fragment to 0, activity.navController.currentDestination!!.id to updated)
        host.childFragmentManager.setFragmentResult("action", bundleOf("action" to userInfoUpdated))
        idle()
        // userInfoUpdated both navigates to cart_fragment and sends exactly one user_info_updated
        // result to the activity.
        assertEquals(R.id.cart_fragment to 1, activity.navController.currentDestination!!.id to updated)
    }
}
