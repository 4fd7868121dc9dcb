package app.listeners2

import kotlinx.serialization.json.Json

/** The app's one Json: defaults are written and unknown keys skipped (the configs, the gamemaster). */
@JvmField
val JSON_CONFIG = Json {
    encodeDefaults = true
    ignoreUnknownKeys = true
}
