/*
 * Encodes StationBattleFilter as a structure with a single optional element, pokemonId, written
 * through FilterPokemonCostumeIdSerializer. Decoding accepts only index 0, records it in bit 1 and
 * lets the StationBattleFilter mask constructor supply CostumeKey(0, 0, 0) when it is missing.
 * Encoding drops pokemonId when it equals that key and the format does not ask for defaults.
 */
package app.filters;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;


public final class StationBattleFilterSerializer implements GeneratedSerializer {
    public static final StationBattleFilterSerializer INSTANCE = new StationBattleFilterSerializer();
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.renvirex.telmelio.filters.StationBattleFilter", INSTANCE, 1);
        // Setting optional to true lets an empty structure decode into a filter holding the
        // default key.
        serialDescriptor.addElement("pokemonId", true);
        descriptor = serialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{FilterPokemonCostumeIdSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        PluginGeneratedSerialDescriptor descriptor = StationBattleFilterSerializer.descriptor;
        CompositeDecoder composite = decoder.beginStructure(descriptor);
        composite.decodeSequentially();
        int reading = 1;
        Object pokemonId = null;
        int seen = 0;
        while (reading != 0) {
            // -1 ends the loop; since the descriptor has one element, every index other than 0
            // throws UnknownFieldException.
            int index = composite.decodeElementIndex(descriptor);
            if (index != -1) {
                if (index != 0) {
                    throw new UnknownFieldException(index);
                }
                // The previously decoded value is passed back, so a repeated pokemonId key gives
                // the format the earlier result.
                pokemonId = composite.decodeSerializableElement(descriptor, 0, FilterPokemonCostumeIdSerializer.INSTANCE, pokemonId);
                seen |= 1;
                continue;
            }
            reading = 0;
        }
        composite.endStructure(descriptor);
        // pokemonId is still null here when the key was absent; the constructor ignores it because
        // seen is then 0.
        return new StationBattleFilter(seen, (CostumeKey) pokemonId);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        StationBattleFilter filter = (StationBattleFilter) value;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(filter, "value");
        PluginGeneratedSerialDescriptor descriptor = StationBattleFilterSerializer.descriptor;
        CompositeEncoder output = encoder.beginStructure(descriptor);
        boolean encodeDefault = output.shouldEncodeElementDefault(descriptor, 0);
        CostumeKey pokemonId = filter.pokemonId;
        // Checked with CostumeKey equals against a new CostumeKey(0, 0, 0); a key that differs
        // from it is written even with defaults off.
        if ((encodeDefault || !Intrinsics.areEqual(pokemonId, new CostumeKey(0, 0, 0)) ? 1 : 0) != 0) {
            output.encodeSerializableElement(descriptor, 0, FilterPokemonCostumeIdSerializer.INSTANCE, pokemonId);
        }
        output.endStructure(descriptor);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
