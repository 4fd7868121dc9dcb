/*
 * Parcelable result holding a code, an optional PendingIntent, flags, extras and a raw payload.
 * These are written as fields 1 to 5, and the version is written under id 1000.
 */
package app.parcel.request

import android.app.PendingIntent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelableBase
import kotlin.jvm.internal.q_2

class PendingIntentResult(
    @JvmField val version: Int,
    @JvmField val resultCode: Int,
    @JvmField val pendingIntent: PendingIntent?,
    @JvmField val flags: Int,
    @JvmField val extras: Bundle?,
    @JvmField val payload: ByteArray?
) : ParcelableBase() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Fields are written by id between the object header and its end marker
        val headerPosition = q_2.v0(20293, parcel)
        q_2.j0(parcel, 1, resultCode)
        // The bare flags here are the parcel write flags passed to writeToParcel, not the stored
        // field.
        q_2.o0(parcel, 2, pendingIntent, flags, false)
        // this.flags is the stored field, written as its own int under id 3.
        q_2.j0(parcel, 3, this.flags)
        q_2.e0(parcel, 4, extras, false)
        q_2.f0(parcel, 5, payload, false)
        // The version goes last under id 1000, after fields 1 to 5.
        q_2.j0(parcel, 1000, version)
        q_2.D0(headerPosition, parcel)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PendingIntentResult> = ListenerFactory(1)
    }
}
