/*
 * A parcelable error record holding a message and an integer code, written as fields 1 and 2. The
 * message is never null, because a null message becomes an empty string.
 */
package app.prefs

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.ads.zzffr
import com.google.android.gms.internal.ads.zzfun
import kotlin.jvm.internal.q_2
import safeparcel.ParcelableBase

class ErrorStatus : ParcelableBase {
	val message: String
	val code: Int
	constructor(message: String?, code: Int) {
		this.message = message ?: ""
		this.code = code
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		val header = q_2.v0(20293, parcel)
		q_2.p0(parcel, 1, message, false)
		q_2.j0(parcel, 2, code)
		q_2.D0(header, parcel)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<ErrorStatus> = ErrorStatusCreator(0)
		@JvmStatic
		fun fromThrowable(throwable: Throwable): ErrorStatus {
			// The code always comes from the mapped error info, whatever the throwable's own
			// message is.
			val errorInfo = zzffr.zza(throwable)
			// Falls back to the mapped error's message when the throwable has none
			return ErrorStatus(
				if (zzfun.zzd(throwable.message)) errorInfo.message else throwable.message,
				errorInfo.code
			)
		}
	}
}
