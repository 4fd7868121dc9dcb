/*
 * Routes each drawer selection of the main screen to its action, then closes the drawer. The
 * profile entry launches through the launcher held in the shared Ref, so the activity can set that
 * launcher after this listener is built, and each tap uses whatever the Ref holds at that moment.
 * Logout removes the stored credentials, stores 0 as the accepted terms and privacy versions, and
 * replaces MainActivity with LoginActivity.
 */
package app.completion

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.view.MenuItem
import androidx.activity.result.ActivityResultLauncher
import app.network.ResponseChecks
import com.google.android.material.navigation.NavigationView
import com.renvirex.telmelio.R
import com.renvirex.telmelio.activities.LoginActivity
import com.renvirex.telmelio.activities.MainActivity
import com.renvirex.telmelio.activities.ProfileActivity
import javax.crypto.KeyGenerator
import kotlin.jvm.internal.Ref

/**
 * The drawer menu of MainActivity: the profile (through the activity's result launcher), the
 * community link and logout. The main screen's drawer is variant 1.
 */
class NavigationItemListener(
    private val variant: Int,
    private val activity: MainActivity,
    private val resultLauncher: Ref.ObjectRef<ActivityResultLauncher<Intent>>
) : NavigationView.OnNavigationItemSelectedListener {

    /** Any item, including an unknown id, counts as handled. */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_profile -> {
                val intent = Intent(activity, ProfileActivity::class.java)
                // The Ref's element is read at tap time, so it must be set before the first
                // profile tap.
                resultLauncher.element.launch(intent)
            }
            R.id.menu_discord -> {
                val discordUrl = activity.getString(R.string.link_discord_server)
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(discordUrl))
                // When no installed app can open the link, resolveActivity returns null and the
                // tap only closes the drawer.
                if (intent.resolveActivity(activity.packageManager) != null) {
                    activity.startActivity(intent)
                }
            }
            R.id.menu_logout -> {
                val sharedPreferences = activity.applicationContext.getSharedPreferences(
                    /* name = */"telmelio_secure_prefs",
                    /* mode = */Context.MODE_PRIVATE
                )
                // The AES-GCM key under alias telmelio_keystore_key is generated only when
                // ResponseChecks reports that alias missing from AndroidKeyStore. An existing key
                // is kept.
                if (!ResponseChecks.containsKeyStoreAlias("AndroidKeyStore", null, "telmelio_keystore_key")) {
                    val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
                    ResponseChecks.initKeyGenerator(
                        KeyGenParameterSpec.Builder(
                            "telmelio_keystore_key",
                            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                        )
                            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE),
                        "Builder(\n               \u2026\n                .build()",
                        keyGenerator
                    )
                }
                // Each removal opens and applies its own editor. apply updates the in-memory
                // preferences at once and writes to disk later.
                sharedPreferences.edit().remove("user_id").apply()
                sharedPreferences.edit().remove("user").apply()
                sharedPreferences.edit().remove("profile_id").apply()
                sharedPreferences.edit().remove("refresh_token").apply()
                sharedPreferences.edit().remove("access_token").apply()

                val sharedPreferences2 = activity.applicationContext.getSharedPreferences(activity.getString(R.string.prefs_tag), Context.MODE_PRIVATE)
                // Unlike the removals above, both version resets share one editor and one apply.
                val editor = sharedPreferences2.edit()
                editor.putInt(activity.getString(R.string.sp_terms_of_service_version_tag), 0)
                editor.putInt(activity.getString(R.string.sp_privacy_policy_version_tag), 0)
                editor.apply()

                // finish after startActivity drops the main screen, so going back from the login
                // screen does not return to it.
                activity.startActivity(Intent(activity, LoginActivity::class.java))
                activity.finish()
            }
        }

        // This also runs after logout. finish only takes effect once this handler returns.
        activity.drawerLayout.closeDrawers()
        return true
    }
}
