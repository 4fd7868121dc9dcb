package app.listeners2

import kotlin.jvm.internal.Lambda

/**
 * One class stands in for many two-argument callbacks, chosen by index. Indices 0 and 1 ignore
 * both arguments.
 */
class ContextLambda(@JvmField val index: Int) : Lambda<Any?>(2), (Any?, Any?) -> Any? {

    /* Library roles (kotlinx-serialization and coroutines internals under R8 names) that cannot compile here:
    fun buildSerializer(clazz: g8.c_2<*>, types: List<*>): r8.b_2<*>? {
        return when (index) {
            9 -> {
                // The !! throws NullPointerException when no type serializers resolve. Index 9 may
                // return null, while index 10 also passes a non-null result through w7.f_2.L.
                val resolved = okio.x_2.o0(x8.b_2.a, types, true)!!
                okio.x_2.d0(clazz, types, resolved)
            }
            else -> {
                val resolved = okio.x_2.o0(x8.b_2.a, types, true)!!
                val serializer = okio.x_2.d0(clazz, types, resolved)
                if (serializer != null) w7.f_2.L(serializer) else null
            }
        }
    }

    fun combine(element: u7.g_2, acc: u7.i_2): u7.i_2 {
        return when (index) {
            3 -> {
                var combined: u7.i_2 = element
                // The element's key is removed first, so the new element replaces any existing
                // entry with that key.
                val remaining: u7.i_2 = acc.e(element.key)
                // When nothing else remains, the result is the element alone.
                if (remaining !== u7.j_2.a) {
                    // keep the interceptor as the outermost element
                    val interceptor = remaining.j(d6.e_2.n) as u7.e_2?
                    combined = if (interceptor == null) {
                        u7.c_2(element, remaining)
                    } else {
                        val rest: u7.i_2 = remaining.e(d6.e_2.n)
                        // When the interceptor was the only remaining entry, it is paired directly
                        // with the element.
                        if (rest === u7.j_2.a) {
                            u7.c_2(interceptor, element)
                        } else {
                            u7.c_2(interceptor, u7.c_2(element, rest))
                        }
                    }
                }
                combined
            }
            else -> acc.H(element)
        }
    }
    */

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (index) {
            // purchase error callbacks that ignore the error
            0 -> Unit
            1 -> Unit
            /* library roles, see above
            2 -> {
                val sb = p1 as String
                val element = p2 as u7.g_2
                when {
                    // An empty accumulator yields the element alone. For example, "" then A gives
                    // "A", and "A" then B gives "A, B".
                    sb.isEmpty() -> element.toString()
                    else -> sb + ", " + element
                }
            }
            // The accumulator arrives first and the element second, and combine takes them in
            // reverse order. Index 4 delegates to acc.H(element).
            3 -> combine(p2 as u7.g_2, p1 as u7.i_2)
            4 -> combine(p2 as u7.g_2, p1 as u7.i_2)
            // Indices 5, 6 and 8 return the first argument, cast or as is, and never read the
            // second.
            5 -> p1 as Boolean
            6 -> p1
            7 -> {
                // The call's outcome is not used, and null is always returned.
                a3.c_2.z(p1)
                null
            }
            8 -> p1 as o8.a0_2
            9 -> buildSerializer(p1 as g8.c_2<*>, p2 as List<*>)
            else -> buildSerializer(p1 as g8.c_2<*>, p2 as List<*>)
            */
            else -> null
        }
    }

    companion object {
        @JvmField
        val PURCHASE_ERROR_ONE = ContextLambda(0)

        @JvmField
        val PURCHASE_ERROR_TWO = ContextLambda(1)

        @JvmField
        val CONTEXT_TO_STRING = ContextLambda(2)

        @JvmField
        val CONTEXT_PLUS = ContextLambda(3)

        @JvmField
        val CONTEXT_FOLD = ContextLambda(4)

        @JvmField
        val ACCUMULATE_FLAG = ContextLambda(5)

        @JvmField
        val ACCUMULATE_VALUE = ContextLambda(6)

        @JvmField
        val ACCUMULATE_NULL = ContextLambda(7)

        @JvmField
        val ACCUMULATE_FIRST = ContextLambda(8)

        @JvmField
        val PARAMETERIZED_SERIALIZER = ContextLambda(9)

        @JvmField
        val NULLABLE_PARAMETERIZED_SERIALIZER = ContextLambda(10)
    }
}
