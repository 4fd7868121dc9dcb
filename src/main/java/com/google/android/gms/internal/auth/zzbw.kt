/*
 * Parcelable with an int zza and a nullable, mutable string zzb. The no-argument constructor sets
 * zza to 1 and leaves zzb null. The two-argument constructor stores both values as given. Both
 * fields are written under ids 1 and 2.
 */
package com.google.android.gms.internal.auth

import android.os.Parcel
import android.os.Parcelable

import kotlin.jvm.internal.q_2

import q4.ParcelableBase

class zzbw : ParcelableBase {

    @JvmField
    internal val zza: Int
    @JvmField
    internal var zzb: String? = null

    constructor() {
        this.zza = 1
    }

    constructor(zza: Int, zzb: String?) {
        this.zza = zza
        this.zzb = zzb
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val start: Int = q_2.v0(20293, parcel)
        q_2.j0(parcel, 1, this.zza)
        q_2.p0(parcel, 2, this.zzb, false)
        q_2.D0(start, parcel)
    }

    /**
     * Sets zzb and returns this same instance, so calls can be chained. Passing null clears zzb.
     */
    fun zza(string: String?): zzbw {
        this.zzb = string
        return this
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<zzbw> = zzbx()
    }
}
