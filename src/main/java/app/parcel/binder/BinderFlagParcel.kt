/*
 * Parcelable carrying a flag and one binder, written as fields 1 and 2 of a single object.
 * Instances are rebuilt through ParcelCreatorFactory(14).
 */
package app.parcel.binder

import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import app.listeners.ParcelCreatorFactory
import app.parcel.ParcelableBase
import kotlin.jvm.internal.q_2

class BinderFlagParcel(
    @JvmField val enabled: Boolean,
    @JvmField val binder: IBinder?
) : ParcelableBase() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Fields are written by id between the object header and its end marker
        val headerPosition = q_2.v0(20293, parcel)
        q_2.c0(parcel, 1, enabled)
        // A null binder is passed to the writer as it is.
        q_2.i0(parcel, 2, binder)
        q_2.D0(headerPosition, parcel)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BinderFlagParcel> = ParcelCreatorFactory(14)
    }
}
