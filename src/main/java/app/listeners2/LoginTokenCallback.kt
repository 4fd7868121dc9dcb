package app.listeners2

import android.content.Context
import android.content.Intent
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

/**
 * Completes the refresh-token login the splash screen starts for a stored user that is not a
 * guest: the twin of SplashGuestLoginCallback. On success the new credentials and the accepted
 * versions are stored and MainActivity opens; any failure leaves the splash screen open.
 */
class LoginTokenCallback(
    private val activity: SplashActivity,
    private val termsVersion: Int,
    private val privacyVersion: Int,
    private val authStore: SecurePrefs
) : Callback<TelmeLioProtobuf.UsersLoginTokenAPIResponse> {
    override fun onFailure(call: Call<TelmeLioProtobuf.UsersLoginTokenAPIResponse>, t: Throwable) {}

    override fun onResponse(
        call: Call<TelmeLioProtobuf.UsersLoginTokenAPIResponse>,
        response: Response<TelmeLioProtobuf.UsersLoginTokenAPIResponse>,
    ) {
        // A null body, an error status or success=false stops here with nothing saved.
        val body = response.body() ?: return
        if (!response.isSuccessful || !body.success) return
        authStore.saveRefreshToken(body.user.refreshToken)
        authStore.saveUserId(body.user.user.userId)
        // Takes the first profile. An empty list throws after the token and user id are already
        // saved.
        authStore.saveProfileId(body.user.user.profilesList[0].profileId)
        activity.applicationContext.getSharedPreferences(activity.getString(R.string.prefs_tag), Context.MODE_PRIVATE).edit {
            putInt(activity.getString(R.string.sp_terms_of_service_version_tag), termsVersion)
            putInt(activity.getString(R.string.sp_privacy_policy_version_tag), privacyVersion)
        }

        // AppState.user is filled only after the credentials are in the secure store.
        AppState.user.fromProto(body.user.user)
        if (AppState.user.isGoogleUser()) {
            AppState.user.configureRevenueCat(activity)
            AppState.user.refreshTier()
        }
        // Set before persist, so the stored state holds the new token.
        AppState.accessToken = body.user.accessToken
        AppState.persist(activity)
        activity.startActivity(Intent(activity, MainActivity::class.java))
        // finish removes the splash screen, so back from MainActivity does not return to it.
        activity.finish()
    }
}
