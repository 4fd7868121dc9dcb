/*
 * A value object for a named metric's bounds, percent and count. It has value equality, a hash
 * over all five fields, and a labelled string form.
 */
package app.prefs

import com.google.android.gms.common.internal.Objects
import java.util.Arrays

class MetricThreshold(val name: String, val minBound: Double, val maxBound: Double,
                      val percent: Double, val count: Int) {
	override fun equals(other: Any?): Boolean {
		val threshold: MetricThreshold
		if (other !is MetricThreshold) {
			return false
		} else {
			threshold = other
			// The bounds use numeric ==, so NaN never matches. The percent uses compareTo, where
			// NaN equals NaN and 0.0 differs from -0.0.
			return this.name == threshold.name
					&& this.maxBound == threshold.maxBound
					&& this.minBound == threshold.minBound
					&& this.count == threshold.count
					&& this.percent.compareTo(threshold.percent) == 0
		}
	}

	override fun hashCode(): Int {
		return Arrays.hashCode(arrayOf(name, maxBound, minBound, percent, count))
	}

	override fun toString(): String {
		val helper = Objects.toStringHelper(this)
		helper.add("name", name)
		helper.add("minBound", minBound)
		helper.add("maxBound", maxBound)
		helper.add("percent", percent)
		helper.add("count", count)
		return helper.toString()
	}
}
