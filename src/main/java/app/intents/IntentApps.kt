package app.intents

/**
 * The apps the intent interaction mode can hand the coordinates to, by package name. The first
 * one is the GlobalConfigs default.
 */
object IntentApps {
    /**
     * Order matters: the first entry is taken as the default.
     */
    @JvmField
    val names = listOf(
        "com.theappninjas.fakegpsjoystick",
        "com.lexa.fakegps"
    )
}
