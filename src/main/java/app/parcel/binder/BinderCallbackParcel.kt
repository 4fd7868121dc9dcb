/*
 * Parcelable that pairs a flag with two binders. The first binder is wrapped into a
 * CallbackInterface on construction and unwrapped again when the object is written.
 */
package app.parcel.binder

import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import app.binder.BinderInterfaceFactory
import app.binder.CallbackInterface
import app.listeners.ParcelCreatorFactory
import app.parcel.ParcelableBase
import kotlin.jvm.internal.q_2

class BinderCallbackParcel(
    @JvmField val enabled: Boolean,
    binder: IBinder?,
    @JvmField val otherBinder: IBinder?
) : ParcelableBase() {

    /**
     * Null whenever the incoming binder is null; otherwise it holds whatever
     * BinderInterfaceFactory.asInterface returns.
     */
    @JvmField
    val callback: CallbackInterface? =
        binder?.let(BinderInterfaceFactory::asInterface)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Fields are written by id between the object header and its end marker
        val headerPosition = q_2.v0(20293, parcel)
        q_2.c0(parcel, 1, enabled)
        // Field 2 writes the wrapper's binder rather than the constructor argument, so a null
        // callback writes a null binder.
        q_2.i0(parcel, 2, callback?.asBinder())
        q_2.i0(parcel, 3, otherBinder)
        q_2.D0(headerPosition, parcel)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BinderCallbackParcel> = ParcelCreatorFactory(15)
    }
}
