/*
 * Builds, for each feed response type, a table from its Status enum's ordinal to a small case
 * number, so callbacks can switch on ints. Each table has one slot per enum value and holds 0
 * except at its success and subscribe slots. Each table is built once, when its object is first
 * used.
 */
package app.feed

import com.renvirex.flymegoprotos.TelmeLioProtobuf.CoordsHotRaidAPIResponse
import com.renvirex.flymegoprotos.TelmeLioProtobuf.CoordsIncidentInvasionAPIResponseV2
import com.renvirex.flymegoprotos.TelmeLioProtobuf.CoordsIncidentPokestopEncounterAPIResponse
import com.renvirex.flymegoprotos.TelmeLioProtobuf.CoordsPokestopQuestAPIResponseV2

// The feed callbacks' status cases by the response's Status ordinal: 1 success, 2 the subscribe
// prompt, 0 any other status.
private fun <E : Enum<E>> statusMap(values: Array<E>, success: E, subscribe: E) =
    IntArray(values.size).also {
        // For example, if Status declared ERROR, SUCCESS, PLEASE_SUBSCRIBE in that order, the
        // table would be [0, 1, 2]. Subscribe is written second, so it would win if both arguments
        // were the same constant.
        it[success.ordinal] = 1
        it[subscribe.ordinal] = 2
    }

object HotRaidStatusMap {
    @JvmField
    val statusMap = statusMap(CoordsHotRaidAPIResponse.Status.values(),
        CoordsHotRaidAPIResponse.Status.SUCCESS, CoordsHotRaidAPIResponse.Status.PLEASE_SUBSCRIBE)
}

object InvasionStatusMap {
    @JvmField
    val statusMap = statusMap(CoordsIncidentInvasionAPIResponseV2.Status.values(),
        CoordsIncidentInvasionAPIResponseV2.Status.SUCCESS, CoordsIncidentInvasionAPIResponseV2.Status.PLEASE_SUBSCRIBE)
}

object PokestopEncounterStatusMap {
    @JvmField
    val statusMap = statusMap(CoordsIncidentPokestopEncounterAPIResponse.Status.values(),
        CoordsIncidentPokestopEncounterAPIResponse.Status.SUCCESS, CoordsIncidentPokestopEncounterAPIResponse.Status.PLEASE_SUBSCRIBE)
}

object PokestopQuestStatusMap {
    @JvmField
    val statusMap = statusMap(CoordsPokestopQuestAPIResponseV2.Status.values(),
        CoordsPokestopQuestAPIResponseV2.Status.SUCCESS, CoordsPokestopQuestAPIResponseV2.Status.PLEASE_SUBSCRIBE)
}
