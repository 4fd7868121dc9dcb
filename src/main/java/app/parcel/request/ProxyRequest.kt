/*
 * Parcelable request with a URL, a method code, a timeout, a body and extras. These are written as
 * fields 1 to 5, with the version under id 1000.
 */
package app.parcel.request

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelableBase
import kotlin.jvm.internal.q_2

class ProxyRequest(
    @JvmField val version: Int,
    @JvmField val url: String?,
    @JvmField val method: Int,
    @JvmField val timeoutMillis: Long,
    @JvmField val body: ByteArray?,
    @JvmField val extras: Bundle?
) : ParcelableBase() {

    /**
     * Only url and method appear, so the body and extras stay out of the text.
     */
    override fun toString(): String {
        return "ProxyRequest[ url: $url, method: $method ]"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Fields are written by id between the object header and its end marker
        val headerPosition = q_2.v0(20293, parcel)
        q_2.p0(parcel, 1, url, false)
        q_2.j0(parcel, 2, method)
        // The timeout goes through a separate writer from the int fields because it is a Long.
        q_2.m0(parcel, 3, timeoutMillis)
        q_2.f0(parcel, 4, body, false)
        q_2.e0(parcel, 5, extras, false)
        q_2.j0(parcel, 1000, version)
        q_2.D0(headerPosition, parcel)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProxyRequest> = ListenerFactory(0)
    }
}
