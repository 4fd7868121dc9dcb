package app.multiselect

/** One row of the searchable multi-select: the text shown, the id handed back, and whether it is ticked. */
class SearchableItem(@JvmField val label: String, @JvmField val id: String) {
    @JvmField
    var checked: Boolean = false

    override fun toString(): String = "SearchableItem(label=$label, id=$id, checked=$checked)"
}
