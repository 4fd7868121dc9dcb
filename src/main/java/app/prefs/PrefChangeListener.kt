package app.prefs

import android.content.Context
import android.content.SharedPreferences
import kotlin.jvm.internal.q_2

// Listen to changes in preference, and update the PrefOwner's value
internal class PrefChangeListener(val owner: PrefOwner, val context: Context, val key: String)
  : SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * The value is refreshed from key on every change, whatever changedKey is, including null.
     */
    override fun onSharedPreferenceChanged(preferences: SharedPreferences, changedKey: String?) {
        owner.value.set(q_2.A0(context, key))
    }
}
