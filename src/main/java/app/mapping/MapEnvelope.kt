/*
 * A parcelable wrapper that carries a version and a ValueMapParcel, with the version defaulting to
 * 1. Serialization writes the version as field 1 and the map as field 2 inside a header-delimited
 * block.
 */
package app.mapping

import android.os.Parcel
import android.os.Parcelable
import app.parcel.request.ParcelCreator
import kotlin.jvm.internal.q_2
import safeparcel.ParcelableBase

class MapEnvelope(val version: Int, val map: ValueMapParcel) : ParcelableBase() {
	constructor(map: ValueMapParcel) : this(1, map)
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		val header = q_2.v0(20293, parcel)
		q_2.j0(parcel, 1, version)
		q_2.o0(parcel, 2, map, flags, false)
		q_2.D0(header, parcel)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<MapEnvelope> = ParcelCreator(21)
	}
}
