package app.listeners2

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

/** The app's one Json, built by JsonConfigLambda's block: defaults written, unknown keys skipped. */
@Suppress("UNCHECKED_CAST")
@JvmField
val JSON_CONFIG = Json(builderAction = JsonConfigLambda.JSON_CONFIG_ONE as JsonBuilder.() -> Unit)
