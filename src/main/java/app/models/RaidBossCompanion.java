/*
 * Builds a RaidBoss from its protobuf message and exposes the shared RaidBossSerializer. fromProto
 * keeps only the dex number, form and costume as a CostumeKey, dropping gender. It copies each
 * repeated list into a HashSet, so duplicates collapse: quick moves [201, 201, 202] become {201,
 * 202}.
 */
package app.models;

import java.util.HashSet;

import com.renvirex.flymegoprotos.TelmeLioProtobuf;

import app.filters.CostumeKey;

public final class RaidBossCompanion {
    public static RaidBoss fromProto(final TelmeLioProtobuf.RaidBoss raidBoss) {
        final TelmeLioProtobuf.PokemonId pokemonId = raidBoss.getPokemonId();
        return new RaidBoss(new CostumeKey(pokemonId.getPokedexId(), pokemonId.getForm(), pokemonId.getCostume()), new HashSet(raidBoss.getMovesQuickList()), new HashSet(raidBoss.getMovesChargedList()), new HashSet(raidBoss.getGymTeamsList()), raidBoss.getLevel(), raidBoss.getCp());
    }

    public kotlinx.serialization.KSerializer serializer() {
        return RaidBossSerializer.INSTANCE;
    }
}
