package app.descriptor

// hashCode and toString depend only on the class name
abstract class DescriptorBase {
    /**
     * Every instance of one subclass gets the same hash.
     */
    final override fun hashCode(): Int {
        return toString().hashCode()
    }
    final override fun toString(): String {
        // The !! throws for classes whose simpleName is null, such as anonymous objects.
        return this::class.simpleName!!
    }
}
