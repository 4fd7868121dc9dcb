package app.filters;

import com.renvirex.flymegoprotos.TelmeLioProtobuf;

/**
 * A Pokémon picked with its form and costume, as the raid and max battle filters keep it. Its
 * serial name is FilterPokemonCostumeId; the string form "pokedexId_form_costume" is the key of
 * the picker's items and of the raid boss cache.
 */
public final class CostumeKey implements Comparable<CostumeKey> {
    public static final CostumeKeyCompanion Companion = new CostumeKeyCompanion();
    public final int pokedexId;
    public final int form;
    public final int costume;

    public CostumeKey(int pokedexId, int form, int costume) {
        this.pokedexId = pokedexId;
        this.form = form;
        this.costume = costume;
    }

    // Decoder constructor: every element is optional and defaults to 0.
    public CostumeKey(int seen, int pokedexId, int form, int costume) {
        this((seen & 1) == 0 ? 0 : pokedexId, (seen & 2) == 0 ? 0 : form, (seen & 4) == 0 ? 0 : costume);
    }

    public CostumeKey(String key) {
        String[] parts = key.split("_");
        this.pokedexId = Integer.parseInt(parts[0]);
        this.form = Integer.parseInt(parts[1]);
        this.costume = Integer.parseInt(parts[2]);
    }

    public final String key() {
        return pokedexId + "_" + form + "_" + costume;
    }

    public final TelmeLioProtobuf.PokemonId toProto() {
        return TelmeLioProtobuf.PokemonId.newBuilder().setPokedexId(pokedexId).setForm(form).setCostume(costume).build();
    }

    @Override
    public final int compareTo(CostumeKey other) {
        int c = Integer.compare(pokedexId, other.pokedexId);
        if (c == 0) c = Integer.compare(form, other.form);
        return c != 0 ? c : Integer.compare(costume, other.costume);
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof CostumeKey)) return false;
        CostumeKey that = (CostumeKey) other;
        return pokedexId == that.pokedexId && form == that.form && costume == that.costume;
    }

    @Override
    public final int hashCode() {
        return (pokedexId * 31 + form) * 31 + costume;
    }

    @Override
    public final String toString() {
        return "CostumeKey(pokedexId=" + pokedexId + ", form=" + form + ", costume=" + costume + ")";
    }
}
