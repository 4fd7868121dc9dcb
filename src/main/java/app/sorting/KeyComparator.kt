package app.sorting

import app.models.PoiHotRaid

/** The list orders the code picks by kind. Kind 10: hot raids by score, the hottest first. */
class KeyComparator(val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = compareValues((b as PoiHotRaid).score, (a as PoiHotRaid).score)
}
