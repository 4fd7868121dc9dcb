/*
 * Parcelable holding a string zzb and a byte array zzc, with zza set to 1. The init block calls
 * x_2.r on each argument before storing it. writeToParcel passes the fields under ids 1 to 3, with
 * the array going through f0, and frames them with v0 and D0.
 */
package com.google.android.gms.internal.auth

import android.os.Parcel
import android.os.Parcelable

import kotlin.jvm.internal.q_2

import okio.x_2

import q4.ParcelableBase

class zzaz(i: Int, zzb: String, zzc: ByteArray) : ParcelableBase() {
    @JvmField
    internal val zza: Int
    @JvmField
    val zzb: String
    @JvmField
    val zzc: ByteArray

    @JvmOverloads
    constructor(zzb: String, zzc: ByteArray) : this(1, zzb, zzc) {}

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val start: Int = q_2.v0(20293, parcel)
        q_2.j0(parcel, 1, this.zza)
        q_2.p0(parcel, 2, this.zzb, false)
        q_2.f0(parcel, 3, this.zzc, false)
        q_2.D0(start, parcel)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<zzaz> = zzba()
    }

    init {
        this.zza = 1
        x_2.r(zzb)
        this.zzb = zzb
        x_2.r(zzc)
        this.zzc = zzc
    }
}
