package app.listeners2

import android.location.Location
import app.models.SessionState
import kotlin.jvm.internal.Lambda
import app.filters.CostumeKey as FilterKey
import app.filters.FilterPokemonFormId as PokemonId
import kotlinx.serialization.json.JsonBuilder

// Commented out below: copied kotlinx-serialization internals that do not compile here.

/**
 * One class stands in for many single-argument callbacks. The index picks the branch in invoke and
 * in every helper, so each companion instance must keep its index. Any index above 22 falls
 * through to the entry formatter.
 */
class JsonConfigLambda(@JvmField val index: Int) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (index) {
            // purchase error callbacks that ignore the error
            0 -> Unit
            1 -> Unit
            2 -> {
                // Indices 2, 3, 4, 10, 11, 13 and 14 all route here, and every one sets the same
                // two flags on the builder. The result is always Unit.
                invoke(p1 as JsonBuilder)
                Unit
            }
            3 -> {
                invoke(p1 as JsonBuilder)
                Unit
            }
            4 -> {
                invoke(p1 as JsonBuilder)
                Unit
            }
            5 -> keyPart(p1 as FilterKey)
            6 -> keyPart(p1 as FilterKey)
            7 -> keyPart(p1 as FilterKey)
            8 -> idPart(p1 as PokemonId)
            9 -> idPart(p1 as PokemonId)
            10 -> {
                invoke(p1 as JsonBuilder)
                Unit
            }
            11 -> {
                invoke(p1 as JsonBuilder)
                Unit
            }
            12 -> {
                // A null location is skipped, so the last stored coordinates stay in SessionState.
                val location = p1 as Location?
                if (location != null) {
                    SessionState.currentLatitude = location.latitude
                    SessionState.currentLongitude = location.longitude
                }
                Unit
            }
            13 -> {
                invoke(p1 as JsonBuilder)
                Unit
            }
            14 -> {
                invoke(p1 as JsonBuilder)
                Unit
            }
            15 -> p1 as String
            /*
            // Unlike index 15, indices 16 and 17 use a safe cast, so an argument of another type
            // yields null rather than throwing ClassCastException.
            16 -> p1 as? k8.s_2
            17 -> p1 as? k8.o0_2
            */
            // The argument is ignored and the result is always null.
            18 -> null
            /*
            19 -> serializerFor(p1 as g8.c_2<*>)
            20 -> serializerFor(p1 as g8.c_2<*>)
            21 -> {
                buildDescriptor(p1 as s8.a_2)
                Unit
            }
            22 -> {
                buildDescriptor(p1 as s8.a_2)
                Unit
            }
            */
            else -> {
                /*
                // The key must be a String and the value a v8.l_2, or the cast throws. The result
                // is the key as written by w8.c0_2.a, followed by a colon and the value's
                // toString().
                val entry = p1 as Map.Entry<*, *>
                val key = entry.key as String
                val value = entry.value as v8.l_2
                val sb = StringBuilder()
                w8.c0_2.a(sb, key)
                sb.append(':').append(value).toString()
                */
            }
        }
    }

    fun invoke(builder: JsonBuilder) {
        when (index) {
            2 -> {
                builder.encodeDefaults = true
                builder.ignoreUnknownKeys = true
            }
            3 -> {
                builder.encodeDefaults = true
                builder.ignoreUnknownKeys = true
            }
            4 -> {
                builder.encodeDefaults = true
                builder.ignoreUnknownKeys = true
            }
            10 -> {
                builder.encodeDefaults = true
                builder.ignoreUnknownKeys = true
            }
            11 -> {
                builder.encodeDefaults = true
                builder.ignoreUnknownKeys = true
            }
            13 -> {
                builder.encodeDefaults = true
                builder.ignoreUnknownKeys = true
            }
            else -> {
                builder.encodeDefaults = true
                builder.ignoreUnknownKeys = true
            }
        }
    }

    /**
     * Indices 5, 6 and 7 pick pokemon, form and costume from the key. The Int? return lets an
     * absent part come back as null.
     */
    fun keyPart(key: FilterKey): Int? {
        return when (index) {
            5 -> key.pokedexId
            6 -> key.form
            else -> key.costume
        }
    }

    /**
     * Index 8 picks pokemon and index 9 picks form.
     */
    fun idPart(id: PokemonId): Int? {
        return when (index) {
            8 -> id.pokedexId
            else -> id.form
        }
    }

    /*
    fun serializerFor(clazz: g8.c_2<*>): r8.b_2<*>? {
        return when (index) {
            // okio.x_2.C is tried first, with the map lookup as fallback. Index 20 also passes a
            // non-null result through w7.f_2.L and keeps null as null.
            19 -> okio.x_2.C(clazz) ?: u8.j1_2.a[clazz] as r8.b_2<*>?
            else -> {
                val serializer = okio.x_2.C(clazz) ?: u8.j1_2.a[clazz] as r8.b_2<*>?
                if (serializer != null) w7.f_2.L(serializer) else null
            }
        }
    }

    fun buildDescriptor(builder: s8.a_2) {
        when (index) {
            // empty builder action
            21 -> return
            else -> {
                s8.a_2.a(builder, "JsonPrimitive", v8.o_2(v8.m_2.b))
                s8.a_2.a(builder, "JsonNull", v8.o_2(v8.m_2.c))
                s8.a_2.a(builder, "JsonLiteral", v8.o_2(v8.m_2.d))
                s8.a_2.a(builder, "JsonObject", v8.o_2(v8.m_2.e))
                s8.a_2.a(builder, "JsonArray", v8.o_2(v8.m_2.l))
            }
        }
    }
    */

    companion object {
        @JvmField
        val ERROR_LOGGER_ONE = JsonConfigLambda(0)

        @JvmField
        val ERROR_LOGGER_TWO = JsonConfigLambda(1)

        @JvmField
        val JSON_CONFIG_ONE = JsonConfigLambda(2)

        @JvmField
        val JSON_CONFIG_TWO = JsonConfigLambda(3)

        @JvmField
        val JSON_CONFIG_THREE = JsonConfigLambda(4)

        @JvmField
        val RAW_FIELD_A = JsonConfigLambda(5)

        @JvmField
        val RAW_FIELD_B = JsonConfigLambda(6)

        @JvmField
        val RAW_FIELD_C = JsonConfigLambda(7)

        @JvmField
        val PICK_FIELD_A = JsonConfigLambda(8)

        @JvmField
        val PICK_FIELD_B = JsonConfigLambda(9)

        @JvmField
        val JSON_CONFIG_FOUR = JsonConfigLambda(10)

        @JvmField
        val JSON_CONFIG_FIVE = JsonConfigLambda(11)

        @JvmField
        val LOCATION_COORDS = JsonConfigLambda(12)

        @JvmField
        val JSON_CONFIG_SIX = JsonConfigLambda(13)

        @JvmField
        val JSON_CONFIG_SEVEN = JsonConfigLambda(14)

        @JvmField
        val LINE_IDENTITY = JsonConfigLambda(15)

        @JvmField
        val AS_JSON_OBJECT = JsonConfigLambda(16)

        @JvmField
        val AS_JSON_PRIMITIVE = JsonConfigLambda(17)

        @JvmField
        val NULL_THROWABLE = JsonConfigLambda(18)

        @JvmField
        val SERIALIZER_LOOKUP_A = JsonConfigLambda(19)

        @JvmField
        val SERIALIZER_LOOKUP_B = JsonConfigLambda(20)

        @JvmField
        val DESCRIPTOR_BUILDER_A = JsonConfigLambda(21)

        @JvmField
        val DESCRIPTOR_BUILDER_B = JsonConfigLambda(22)

        @JvmField
        val ENTRY_FORMATTER = JsonConfigLambda(23)
    }
}
