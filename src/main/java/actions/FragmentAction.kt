package actions

import android.os.Parcel
import android.os.Parcelable

/** An action a child screen hands its host screen under "action" in a fragment result. */
interface FragmentAction : BaseAction, Parcelable {
    override fun describeContents() = 0
    /**
     * Writes nothing by default, so an action with fields must override this.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {}
}
