/*
 * Routes a view click to one of five behaviours chosen by actionType, casting activityRef and
 * action to the types that branch expects. Type 0 sends a guest login from LoginActivity. Type 1
 * checks overlay, GPS, location and notification access, then asks the API to start the service.
 * Type 2 opens the filter screen for the configured target, and type 3 shows a URL edit dialog.
 * Any other value removes an IV set from the PVP edit screen. If the activity or action does not
 * match the chosen actionType, the click throws ClassCastException.
 */
package app.listeners2

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.Toast
import app.crypto.KeystoreCipher
import app.crypto.SecurePrefs
import app.filters.IVSet
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.core.app.ActivityCompat
import app.state.AppState
import androidx.appcompat.app.AppCompatActivity
import com.renvirex.telmelio.activities.IncidentInvasionsFiltersActivity
import com.renvirex.telmelio.activities.IncidentPokestopEncountersFiltersActivity
import com.renvirex.telmelio.activities.LoginActivity
import com.renvirex.telmelio.activities.MainActivity
import com.renvirex.telmelio.activities.QuestsFiltersActivity
import com.renvirex.telmelio.activities.RaidsFiltersActivity
import com.renvirex.telmelio.activities.SpawnsFiltersActivity
import com.renvirex.telmelio.activities.SpawnsFiltersPVPEditActivity
import com.renvirex.telmelio.activities.StationBattlesFiltersActivity
import com.renvirex.telmelio.api.ApiService
import com.renvirex.flymegoprotos.TelmeLioProtobuf
import kotlin.jvm.internal.Ref
import app.filters.q_2
import java.util.UUID

class ClickActionListener(
    @JvmField val activityRef: AppCompatActivity,
    @JvmField val action: Any,
    @JvmField val actionType: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (actionType) {
            0 -> {
                val loginActivity = activityRef as LoginActivity
                val apiService = action as ApiService

                // Without terms acceptance no request is made and only the warning view is shown.
                if (!loginActivity.tosAndPrivacyCheckbox.isChecked) {
                    loginActivity.acceptTermsWarnTextView.visibility = View.VISIBLE
                    return
                }

                val securePrefs = SecurePrefs(loginActivity.applicationContext)
                // The profile id is stored encrypted. When none is stored, decryption is skipped
                // and a fresh random UUID is sent, so a first login always carries a new id.
                val encrypted_profile_id = securePrefs.prefs.getString("profile_id", null)
                val decrypted_profile_id =
                    encrypted_profile_id?.let { KeystoreCipher.decrypt(encrypted_profile_id) }

                // The request runs asynchronously, and GuestLoginCallback receives the response
                // together with the prefs and the activity.
                apiService.loginGuest(
                    TelmeLioProtobuf.UsersLoginGuestAPIRequest.newBuilder()
                        .setProfileId(
                            decrypted_profile_id ?: UUID.randomUUID().toString()
                        ).build()
                ).enqueue(GuestLoginCallback(securePrefs, loginActivity))
            }

            1 -> {
                val mainActivity = activityRef as MainActivity
                val apiService = action as ApiService

                // Vérification des permissions
                if (!Settings.canDrawOverlays(mainActivity)) {
                    val intent = Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:${mainActivity.packageName}")
                    )
                    mainActivity.startActivityForResult(intent, 1)
                    return
                }

                val locationManager =
                    mainActivity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                // Only the GPS provider is tested, so having network location enabled does not
                // pass this step.
                if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    mainActivity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                    return
                }

                if (ContextCompat.checkSelfPermission(
                        mainActivity,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    Toast.makeText(
                        mainActivity,
                        "Please enable location permission for TelmeLio",
                        Toast.LENGTH_SHORT
                    ).show()
                    // The answer reaches the activity under its locationPermissionRequestCode,
                    // which is kept apart from the notification request code below.
                    ActivityCompat.requestPermissions(
                        mainActivity,
                        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                        mainActivity.locationPermissionRequestCode
                    )
                    return
                }

                // POST_NOTIFICATIONS is a runtime permission only from API 33, so older releases
                // skip this check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (ContextCompat.checkSelfPermission(
                            mainActivity,
                            Manifest.permission.POST_NOTIFICATIONS
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        Toast.makeText(
                            mainActivity,
                            "Please enable notifications permission for TelmeLio",
                            Toast.LENGTH_SHORT
                        ).show()
                        ActivityCompat.requestPermissions(
                            mainActivity,
                            arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                            mainActivity.notificationPermissionRequestCode
                        )
                        return
                    }
                }

                // The start request is sent only when the activity reports no running service, and
                // it carries the currently selected profile. Otherwise the click just shows a
                // toast.
                if (!mainActivity.isServiceRunning()) {
                    apiService.startService(
                        TelmeLioProtobuf.TelmeLioStartServiceAPIRequest.newBuilder()
                            .setVersion(69)
                            .setProfileId(AppState.getUser().selectedProfile).build()
                    ).enqueue(ServiceResponseCallback(mainActivity))
                } else {
                    Toast.makeText(mainActivity, "TelmeLio is already running", Toast.LENGTH_SHORT)
                        .show()
                }
            }

            2 -> {
                val mainActivity = activityRef as MainActivity
                // The launcher is read from the Ref at click time, so its element must already
                // hold an ActivityResultLauncher<Intent> when the user clicks.
                val launcher = action as Ref.ObjectRef<*>

                // The global target picks the screen; for example, 4 opens the raids filters. Any
                // value outside 1 to 6 makes the click do nothing.
                val filterType = q_2.c.globalConfigs.telmelioTarget
                val intent = when (filterType) {
                    1 -> Intent(mainActivity, SpawnsFiltersActivity::class.java)
                    2 -> Intent(mainActivity, QuestsFiltersActivity::class.java)
                    3 -> Intent(mainActivity, IncidentInvasionsFiltersActivity::class.java)
                    4 -> Intent(mainActivity, RaidsFiltersActivity::class.java)
                    5 -> Intent(mainActivity, IncidentPokestopEncountersFiltersActivity::class.java)
                    6 -> Intent(mainActivity, StationBattlesFiltersActivity::class.java)
                    else -> return
                }

                (launcher.element as ActivityResultLauncher<Intent>).launch(intent)

            }

            3 -> {
                val mainActivity = activityRef as MainActivity
                // The regex is not used here. It is handed on to CustomUrlDialogListener together
                // with the input field.
                val urlPattern = action as Regex

                val builder = AlertDialog.Builder(mainActivity)
                builder.setTitle("Edit URL")

                val input = EditText(mainActivity).apply {
                    hint = "Enter URL"
                    inputType = InputType.TYPE_TEXT_VARIATION_URI
                    // The field is prefilled with the text currently shown in deepLinkTextView.
                    setText(mainActivity.deepLinkTextView.text.toString())
                }
                builder.setView(input)
                builder.setPositiveButton("Confirm", CustomUrlDialogListener(input, urlPattern, mainActivity))
                builder.setNegativeButton("Cancel", DialogButtonListener(1))
                builder.show()
            }

            else -> {
                val pvpEditActivity = activityRef as SpawnsFiltersPVPEditActivity
                val ivSet = action as IVSet

                // The list is redrawn right after the removal so the screen matches
                // specificIvSets.
                pvpEditActivity.specificIvSets.remove(ivSet)
                pvpEditActivity.refreshSpecificIvList()
            }
        }
    }
}
