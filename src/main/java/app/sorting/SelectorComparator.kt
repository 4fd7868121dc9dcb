/*
 * A comparator that passes both operands and its selector functions to a shared helper to decide
 * their order.
 */
package app.sorting

import app.telmelio.functions.Function1
import java.util.Comparator
import kotlin.jvm.internal.q_2

class SelectorComparator(val selectors: Array<Function1<Any,Comparable<Any>>>) : Comparator<Any?> {
	override fun compare(t1: Any?, t2: Any?): Int {
		return q_2.l(t1, t2, selectors)
	}
}
