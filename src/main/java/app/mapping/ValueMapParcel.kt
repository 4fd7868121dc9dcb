/*
 * A two-way map between names and integer ids. It is built from a list of NameIdEntry and written
 * back to a parcel as such a list.
 */
package app.mapping

import android.os.Parcel
import android.os.Parcelable
import android.util.SparseArray
import app.parcel.request.ParcelCreator
import converters.ValueMap
import kotlin.jvm.internal.q_2
import safeparcel.ParcelableBase

class ValueMapParcel : ParcelableBase, ValueMap {
	val nameToId = HashMap<String, Int>()
	val idToName = SparseArray<String>()
	val version: Int

	constructor(arrayList: ArrayList<NameIdEntry>, version: Int) {
		val size = arrayList.size
		for (i in 0 until size) {
			val entry = arrayList[i]
			val name = entry.name
			val id = entry.id
			// Later duplicates overwrite earlier ones: from [(a,1),(b,1)], nameToId keeps both
			// names, but idToName holds only 1→b.
			nameToId[name] = id
			idToName.put(id, name)
		}
		this.version = version
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		val header = q_2.v0(20293, parcel)
		q_2.j0(parcel, 1, version)

		// The map is written back as a list of name/id entries
		val entries = ArrayList<NameIdEntry>()
		// Entries follow HashMap key order, so their order in the parcel need not match the input
		// list, and each one gets version 1.
		for (name in nameToId.keys) {
			entries.add(NameIdEntry(name, nameToId.getValue(name)))
		}

		q_2.u0(parcel, 2, entries, false)
		q_2.D0(header, parcel)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<ValueMapParcel> = ParcelCreator(22)
	}
}
