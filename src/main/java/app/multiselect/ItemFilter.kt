package app.multiselect

/**
 * The selection of one multi-select dialog: the same list the rows show, whose checked flags the
 * row check boxes set (MultiSelectAdapter knows it as DefaultPurchaseListener).
 */
class ItemFilter(@JvmField val selectedItems: List<SearchableItem>)
