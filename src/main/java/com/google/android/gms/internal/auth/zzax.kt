/*
 * Parcelable wrapping one string, zzb. The init block sets zza to 1 and calls x_2.r on zzb before
 * storing it. writeToParcel passes the two fields under ids 1 and 2, framed by v0 and D0.
 */
package com.google.android.gms.internal.auth

import android.os.Parcel
import android.os.Parcelable

import kotlin.jvm.internal.q_2

import okio.x_2

import q4.ParcelableBase

class zzax(i: Int, zzb: String) : ParcelableBase() {
    @JvmField
    internal val zza: Int
    @JvmField
    val zzb: String

    @JvmOverloads
    constructor(zzb: String) : this(1, zzb) {}

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val start: Int = q_2.v0(20293, parcel)
        q_2.j0(parcel, 1, this.zza)
        q_2.p0(parcel, 2, this.zzb, false)
        q_2.D0(start, parcel)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<zzax> = zzay()
    }

    init {
        this.zza = 1
        x_2.r(zzb)
        this.zzb = zzb
    }
}
