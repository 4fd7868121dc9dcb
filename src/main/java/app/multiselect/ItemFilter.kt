package app.multiselect

/**
 * The selection of one multi-select dialog: the same list the rows show, whose checked flags the
 * row check boxes set.
 */
class ItemFilter(@JvmField val selectedItems: List<SearchableItem>)
