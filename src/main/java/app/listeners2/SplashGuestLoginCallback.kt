/*
 * Finishes a guest sign-in started by the splash screen. When the response is successful and its
 * body reports success, it stores the refresh token, the user id and the first profile's id, and
 * records the given terms and privacy versions. It then loads the user into AppState, saves it and
 * opens the main screen. Transport failures, unsuccessful responses and bodies without success
 * return without navigating.
 */
package app.listeners2

import android.content.Intent
import android.content.SharedPreferences
import androidx.core.content.edit
import app.crypto.SecurePrefs
import app.state.AppState
import com.renvirex.telmelio.R
import com.renvirex.telmelio.activities.MainActivity
import com.renvirex.telmelio.activities.SplashActivity
import com.renvirex.flymegoprotos.TelmeLioProtobuf
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SplashGuestLoginCallback(
    private val authStore: SecurePrefs,
    private val prefs: SharedPreferences,
    private val activity: SplashActivity,
    private val termsVersion: Int,
    private val privacyVersion: Int
) : Callback<TelmeLioProtobuf.UsersLoginGuestAPIResponse> {
    override fun onFailure(call: Call<TelmeLioProtobuf.UsersLoginGuestAPIResponse>, t: Throwable) {}

    override fun onResponse(
        call: Call<TelmeLioProtobuf.UsersLoginGuestAPIResponse>,
        response: Response<TelmeLioProtobuf.UsersLoginGuestAPIResponse>,
    ) {
        if (response.isSuccessful){
            val body = response.body() ?: return
            if (!body.success) return
            authStore.saveRefreshToken(body.user.refreshToken)
            authStore.saveUserId(body.user.user.userId)
            authStore.saveProfileId(body.user.user.profilesList[0].profileId)

            // The startup callback compares these keys with the server's versions, so matching
            // values let the next startup skip the login screen.
            prefs.edit {
                putInt(activity.getString(R.string.sp_terms_of_service_version_tag), termsVersion)
                putInt(activity.getString(R.string.sp_privacy_policy_version_tag), privacyVersion)
            }

            AppState.user.fromProto(body.user.user)
            // RevenueCat setup and the tier refresh run only for Google-linked users.
            if (AppState.user.isGoogleUser()){
                AppState.user.configureRevenueCat(activity)
                AppState.user.refreshTier()
            }

            val intent = Intent(activity, MainActivity::class.java)
            AppState.accessToken = body.user.accessToken
            AppState.persist(activity)
            activity.startActivity(intent)
            activity.finish()
        }
    }
}
