/*
 * Holds a species and form pair as a value type that compares, hashes and tests equality on both
 * numbers. It can be built from two ints, from a decoder's presence mask, or parsed back from its
 * underscore key.
 */
package app.filters;

/**
 * A species and form picked in a spawns filter. The string form "pokedexId_form" is the key of
 * the picker's items.
 */
public final class FilterPokemonFormId implements Comparable<FilterPokemonFormId> {
    public static final FilterPokemonFormIdCompanion Companion = new FilterPokemonFormIdCompanion();
    public final int pokedexId;
    public final int form;

    public FilterPokemonFormId(int pokedexId, int form) {
        this.pokedexId = pokedexId;
        this.form = form;
    }

    // Decoder constructor: both elements are optional and default to 0.
    public FilterPokemonFormId(int seen, int pokedexId, int form) {
        // Bit 0 of seen marks pokedexId present and bit 1 marks form present. For example, seen 1
        // with (25, 3) gives (25, 0).
        this((seen & 1) == 0 ? 0 : pokedexId, (seen & 2) == 0 ? 0 : form);
    }

    /**
     * The key needs at least two underscore-separated integers. Fewer parts throw
     * ArrayIndexOutOfBoundsException, a non-number throws NumberFormatException, and extra parts
     * are ignored.
     */
    public FilterPokemonFormId(String key) {
        String[] parts = key.split("_");
        this.pokedexId = Integer.parseInt(parts[0]);
        this.form = Integer.parseInt(parts[1]);
    }

    @Override
    public final int compareTo(FilterPokemonFormId other) {
        // Orders by pokedex id first and by form only on a tie, so (25, 3) sorts before (26, 0).
        int c = Integer.compare(pokedexId, other.pokedexId);
        return c != 0 ? c : Integer.compare(form, other.form);
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof FilterPokemonFormId)) return false;
        FilterPokemonFormId that = (FilterPokemonFormId) other;
        return pokedexId == that.pokedexId && form == that.form;
    }

    @Override
    public final int hashCode() {
        // For example, (25, 3) hashes to 25 * 31 + 3 = 778.
        return pokedexId * 31 + form;
    }

    @Override
    public final String toString() {
        return "FilterPokemonFormId(pokedexId=" + pokedexId + ", form=" + form + ")";
    }
}
