/*
 * Immutable value describing a raid at a gym: the point-of-interest id, distance and coordinates,
 * raid level, gym team, the boss's PokemonId and four boss attributes held as ints. Equality and
 * hashing cover all eleven fields in declaration order, and toString prints each one.
 */
package app.models;

import kotlin.jvm.internal.Intrinsics;

public final class PoiRaid {
    public final String poiId;

    public final double distance;

    public final double latitude;

    public final double longitude;

    public final int raidLevel;

    public final int gymTeam;

    public final PokemonId pokemonId;

    public final int bossAlignment;

    public final int bossEvolution;

    public final int bossMove1;

    public final int bossMove2;

    /**
     * Arguments follow field order. Nothing is validated, so level, team and move values are
     * stored as given.
     */
    public PoiRaid(final String poiId, final double distance, final double latitude, final double longitude, final int raidLevel, final int gymTeam, final PokemonId pokemonId, final int bossAlignment, final int bossEvolution, final int bossMove1, final int bossMove2) {
        this.poiId = poiId;
        this.distance = distance;
        this.latitude = latitude;
        this.longitude = longitude;
        this.raidLevel = raidLevel;
        this.gymTeam = gymTeam;
        this.pokemonId = pokemonId;
        this.bossAlignment = bossAlignment;
        this.bossEvolution = bossEvolution;
        this.bossMove1 = bossMove1;
        this.bossMove2 = bossMove2;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof PoiRaid)) return false;
        final PoiRaid poiRaid = (PoiRaid) o;
        if (!Intrinsics.areEqual(poiId, poiRaid.poiId)) return false;
        // Double.compare treats NaN as equal to itself and separates 0.0 from -0.0, consistent
        // with Double.hashCode below.
        if (Double.compare(distance, poiRaid.distance) != 0) return false;
        if (Double.compare(latitude, poiRaid.latitude) != 0) return false;
        if (Double.compare(longitude, poiRaid.longitude) != 0) return false;
        if (raidLevel != poiRaid.raidLevel) return false;
        if (gymTeam != poiRaid.gymTeam) return false;
        // pokemonId is compared by value through PokemonId.equals, so two raids holding separately
        // built but identical ids still match.
        if (!Intrinsics.areEqual(pokemonId, poiRaid.pokemonId)) return false;
        if (bossAlignment != poiRaid.bossAlignment) return false;
        if (bossEvolution != poiRaid.bossEvolution) return false;
        if (bossMove1 != poiRaid.bossMove1) return false;
        return bossMove2 == poiRaid.bossMove2;
    }

    @Override
    public int hashCode() {
        // poiId and pokemonId are dereferenced, so both must be non-null when hashing; only equals
        // tolerates nulls.
        int result = poiId.hashCode();
        result = 31 * result + Double.hashCode(distance);
        result = 31 * result + Double.hashCode(latitude);
        result = 31 * result + Double.hashCode(longitude);
        result = 31 * result + raidLevel;
        result = 31 * result + gymTeam;
        // The boss id contributes its own field-based hash. For example, PokemonId(25, 0, 0, 1)
        // adds 744776 after the running result is multiplied by 31.
        result = 31 * result + pokemonId.hashCode();
        result = 31 * result + bossAlignment;
        result = 31 * result + bossEvolution;
        result = 31 * result + bossMove1;
        result = 31 * result + bossMove2;
        return result;
    }

    @Override
    public String toString() {
        return "PoiRaid(poiId=" + poiId + ", distance=" + distance + ", latitude=" + latitude + ", longitude=" + longitude + ", raidLevel=" + raidLevel + ", gymTeam=" + gymTeam + ", pokemonId=" + pokemonId + ", bossAlignment=" + bossAlignment + ", bossEvolution=" + bossEvolution + ", bossMove1=" + bossMove1 + ", bossMove2=" + bossMove2 + ")";
    }
}
