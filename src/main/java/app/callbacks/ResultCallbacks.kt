package app.callbacks

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/**
 * Result callbacks for the screens MainActivity launches. IGNORE drops the result: the screens
 * opened from the drawer and the filters button save their own changes.
 */
object ResultCallbacks {
    @JvmField
    val IGNORE = ActivityResultCallback<ActivityResult> { }
}
