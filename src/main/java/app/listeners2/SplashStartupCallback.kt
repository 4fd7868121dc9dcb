/*
 * Handles the splash screen's startup response and decides which screen opens next. A transport
 * failure, an unsuccessful HTTP response or a non-OK status opens ErrorActivity (UpdateActivity
 * for a new version) and finishes the splash. On OK, it caches localizations, stores a newer
 * gamemaster and the costume list, and compares the saved terms and privacy versions with the
 * server's. A version mismatch or missing credentials leads to LoginActivity. Otherwise it queues
 * a guest or token login and returns without navigating.
 */
package app.listeners2

import android.content.Context
import android.content.Intent
import androidx.core.content.edit
import com.renvirex.telmelio.R
import com.renvirex.telmelio.activities.ErrorActivity
import com.renvirex.telmelio.activities.LoginActivity
import com.renvirex.telmelio.activities.SplashActivity
import com.renvirex.telmelio.activities.UpdateActivity
import com.renvirex.telmelio.api.ApiService
import com.renvirex.flymegoprotos.TelmeLioProtobuf
import com.renvirex.flymegoprotos.TelmeLioProtobuf.TelmeLioStartupAPIResponse
import app.cache.GamemasterStore
import app.models.Defaults
import app.models.GmPokemonForm
import app.models.Gamemaster
import kotlinx.serialization.encodeToString
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.crypto.SecurePrefs
import java.util.UUID

class SplashStartupCallback(
    private val activity: SplashActivity,
    private val knownBatchId: Long
) : Callback<TelmeLioStartupAPIResponse> {
    override fun onFailure(call: Call<TelmeLioStartupAPIResponse>, t: Throwable) {
        t.printStackTrace()
        activity.startActivity(Intent(activity, ErrorActivity::class.java))
        activity.finish()
    }

    override fun onResponse(call: Call<TelmeLioStartupAPIResponse>, response: Response<TelmeLioStartupAPIResponse>) {
        if (response.isSuccessful){
            // A successful response with an empty body returns without starting any screen.
            val br = response.body() ?: return
            val intent = when (br.status){
                TelmeLioStartupAPIResponse.Status.OK -> {
                    val locale = br.localizations.locale
                    val localizations = br.localizations.localizationsList.associate {
                        it.key to it.value
                    }
                    val localizationsTimestamp = br.localizations.localeTimestamp

                    // The localized strings and their timestamp are written through one editor,
                    // and only when the server sent at least one entry. apply() saves them
                    // asynchronously.
                    if (localizations.isNotEmpty()) {
                        val editor = activity.prefs.edit()
                        localizations.forEach { (key, value) ->
                            editor.putString(LocalizedBaseActivity.localeKey(locale, key), value)
                        }
                        editor.putLong(LocalizedBaseActivity.timestampKey(locale), localizationsTimestamp)
                        editor.apply()
                    }


                    // The gamemaster is replaced only when its batch id is strictly newer. With
                    // knownBatchId 5, batch 5 is skipped, while batch 6 is encoded to JSON, saved
                    // under "gm" and set in GamemasterStore.
                    if (br.hasGamemaster() && br.gamemaster.batchId > knownBatchId) {
                        val gm = br.gamemaster
                        val gamemaster = Gamemaster(
                            gm.batchId,
                            ArrayList(gm.pokemonList.map {
                                GmPokemonForm(it)
                            }),
                        )
                        val jsonString = JSON_CONFIG.encodeToString(gamemaster)
                        val gamemasterPrefs = activity.getSharedPreferences(
                            "flymg_gamemaster_prefs", Context.MODE_PRIVATE)
                        gamemasterPrefs.edit {
                            putString("gm", jsonString)
                        }
                        GamemasterStore.gamemaster = gamemaster
                    }

                    // The costume list is replaced on every OK response, whatever the gamemaster
                    // check decided.
                    Defaults.costumesList = br.configs.costumesList

                    val termsVersion = br.termsOfService
                    val privacyVersion = br.privacyPolicy
                    val sharedPref = activity.applicationContext.getSharedPreferences(
                        activity.getString(R.string.prefs_tag), Context.MODE_PRIVATE)

                    // A missing key reads as 0, so a first launch goes to login unless the server
                    // also sends version 0.
                    val savedTerms = sharedPref.getInt(activity.getString(R.string.sp_terms_of_service_version_tag), 0)
                    val savedPrivacy = sharedPref.getInt(activity.getString(R.string.sp_privacy_policy_version_tag), 0)

                    val loginIntent = if (savedTerms != termsVersion || savedPrivacy != privacyVersion) {
                        Intent(activity, LoginActivity::class.java)
                    } else {
                        val authStore = SecurePrefs(activity.applicationContext)
                        val prefs = authStore.prefs
                        val crypto = app.crypto.KeystoreCipher

                        // Returns null when the key is absent, and otherwise decrypts the stored
                        // value with KeystoreCipher.
                        fun get(key: String) = prefs.getString(key, null)?.let { crypto.decrypt(it) }

                        val userId = get("user_id")
                        val profileId = get("profile_id")
                        val refreshToken = get("refresh_token")

                        // A missing value, or a profile id equal to the zero UUID, counts as no
                        // saved session.
                        if (userId == null || profileId == null || refreshToken == null || profileId == UUID(0L, 0L).toString()) {
                            Intent(activity, LoginActivity::class.java).also {
                                // Removes the stored identity keys, including "user" and
                                // "access_token", which this method never reads.
                                prefs.edit { remove("user_id") }
                                prefs.edit { remove("user") }
                                prefs.edit { remove("profile_id") }
                                prefs.edit { remove("refresh_token") }
                                prefs.edit { remove("access_token") }
                            }
                        } else {
                            val api = activity.retrofit.create(ApiService::class.java)
                            // A zero user id marks a guest profile
                            if (userId == UUID(0L, 0L).toString()){
                                // On this branch the saved versions equal the server's, so passing
                                // savedTerms and savedPrivacy records the same numbers that
                                // termsVersion and privacyVersion would.
                                api.loginGuest(TelmeLioProtobuf.UsersLoginGuestAPIRequest.newBuilder().setProfileId(profileId).build())
                                    .enqueue(SplashGuestLoginCallback(authStore, sharedPref, activity, savedTerms, savedPrivacy))
                                // Returning skips the startActivity below, because
                                // SplashGuestLoginCallback starts MainActivity itself.
                                return
                            } else {
                                api.loginToken(TelmeLioProtobuf.UsersLoginTokenAPIRequest.newBuilder().setRefreshToken(refreshToken).build())
                                    .enqueue(LoginTokenCallback(activity, termsVersion, privacyVersion, authStore))
                                // Here too nothing below runs once the token login is queued.
                                return
                            }
                        }
                    }
                    // Only LoginActivity intents reach this point, so both versions are passed to
                    // the login screen as extras.
                    loginIntent.putExtra(activity.getString(R.string.extra_terms_of_service_tag), termsVersion)
                    loginIntent.putExtra(activity.getString(R.string.extra_privacy_policy_tag), privacyVersion)
                    loginIntent
                }
                TelmeLioStartupAPIResponse.Status.ERROR -> Intent(activity, ErrorActivity::class.java)
                TelmeLioStartupAPIResponse.Status.NEW_VERSION_AVAILABLE -> Intent(activity, UpdateActivity::class.java)
                TelmeLioStartupAPIResponse.Status.MAINTENANCE -> Intent(activity, ErrorActivity::class.java)
                // UNRECOGNIZED stands for status numbers the generated enum doesn't know, and null
                // keeps the when exhaustive for the platform-typed status.
                TelmeLioStartupAPIResponse.Status.UNRECOGNIZED,
                null -> Intent(activity, ErrorActivity::class.java)
            }
            activity.startActivity(intent)
            activity.finish()
        } else {
            // A non-2xx HTTP status is handled like a transport failure, except that no stack
            // trace is printed.
            activity.startActivity(Intent(activity, ErrorActivity::class.java))
            activity.finish()
        }
    }
}
