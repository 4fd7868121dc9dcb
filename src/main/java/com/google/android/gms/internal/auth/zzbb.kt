/*
 * Parcelable holding a string zzb and a PendingIntent zzc, with zza always 1. Each argument goes
 * through x_2.r before it is stored. In writeToParcel, the flags argument is passed on only with
 * zzc, under id 3, after zza and zzb under ids 1 and 2.
 */
package com.google.android.gms.internal.auth

import android.app.PendingIntent
import android.os.Parcel
import android.os.Parcelable

import kotlin.jvm.internal.q_2

import okio.x_2

import q4.ParcelableBase

class zzbb(i: Int, zzb: String, zzc: PendingIntent) : ParcelableBase() {
    @JvmField
    internal val zza: Int
    @JvmField
    val zzb: String
    @JvmField
    val zzc: PendingIntent

    @JvmOverloads
    constructor(zzb: String, zzc: PendingIntent) : this(1, zzb, zzc) {}

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val start: Int = q_2.v0(20293, parcel)
        q_2.j0(parcel, 1, this.zza)
        q_2.p0(parcel, 2, this.zzb, false)
        q_2.o0(parcel, 3, this.zzc, flags, false)
        q_2.D0(start, parcel)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<zzbb> = zzbc()
    }

    init {
        this.zza = 1
        x_2.r(zzb)
        this.zzb = zzb
        x_2.r(zzc)
        this.zzc = zzc
    }
}
