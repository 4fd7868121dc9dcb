/*
 * A parcelable pair of a name and an integer id, plus a version that defaults to 1. ValueMapParcel
 * builds one of these for each map entry. Fields go out as version 1, name 2 and id 3 inside a
 * header-delimited block.
 */
package app.mapping

import android.os.Parcel
import android.os.Parcelable
import app.parcel.request.ParcelCreator
import kotlin.jvm.internal.q_2
import safeparcel.ParcelableBase

class NameIdEntry(val version: Int, val name: String, val id: Int) : ParcelableBase() {
	constructor(name: String, id: Int) : this(1, name, id)

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		val header = q_2.v0(20293, parcel)
		q_2.j0(parcel, 1, version)
		q_2.p0(parcel, 2, name, false)
		q_2.j0(parcel, 3, id)
		q_2.D0(header, parcel)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<NameIdEntry> = ParcelCreator(23)
	}
}
