package app.geofence

/**
 * The geofence presets of the main screen's dialog: names in list order, each one's centre as
 * "lat,lng" and its radius in metres.
 */
object GeofencePresets {
    @JvmField
    val names = listOf("New York", "London", "Tokyo", "Sydney")

    /**
     * Keyed by the entries of names. A name that is missing here gives null on lookup.
     */
    @JvmField
    val centers = mapOf(
        "New York" to "40.712800,-74.006000",
        "London" to "51.507400,-0.127800",
        "Tokyo" to "35.676200,139.650300",
        "Sydney" to "-33.868800,151.209300"
    )

    /**
     * Radii are in metres, so Tokyo's 15000 is 15 km.
     */
    @JvmField
    val radii = mapOf("New York" to 10000, "London" to 10000, "Tokyo" to 15000, "Sydney" to 10000)
}
