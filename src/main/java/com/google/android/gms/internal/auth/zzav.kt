/*
 * Parcelable holding a string zzb and an int zzc, with zza set to 1 by init whatever i is passed.
 * writeToParcel passes zza, zzb and zzc under ids 1, 2 and 3, in that order, between v0 and D0.
 * CREATOR rebuilds instances from a parcel.
 */
package com.google.android.gms.internal.auth

import android.os.Parcel
import android.os.Parcelable

import kotlin.jvm.internal.q_2

import okio.x_2

import q4.ParcelableBase

class zzav(i: Int, zzb: String, zzc: Int) : ParcelableBase() {
    @JvmField
    internal val zza: Int
    @JvmField
    val zzb: String
    @JvmField
    val zzc: Int

    @JvmOverloads
    constructor(zzb: String, zzc: Int) : this(1, zzb, zzc) {}

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val start: Int = q_2.v0(20293, parcel)
        q_2.j0(parcel, 1, this.zza)
        q_2.p0(parcel, 2, this.zzb, false)
        q_2.j0(parcel, 3, this.zzc)
        q_2.D0(start, parcel)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<zzav> = zzaw()
    }

    init {
        this.zza = 1
        x_2.r(zzb)
        this.zzb = zzb
        this.zzc = zzc
    }
}
