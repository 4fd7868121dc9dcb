/*
 * kotlinx.serialization serializer for StationBattleBoss. Deserialize loops over element indices,
 * decodes pokemonId through FilterPokemonCostumeIdSerializer and records its presence, then lets
 * the StationBattleBoss constructor reject a missing key. Serialize writes the key back with the
 * same child serializer.
 */
package app.models;


import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;

import app.filters.CostumeKey;
import app.filters.FilterPokemonCostumeIdSerializer;

/**
 * Single element: index 0 is pokemonId, encoded with FilterPokemonCostumeIdSerializer. The descriptor in the
 * static block must keep that order.
 */
public final class StationBattleBossSerializer extends Object implements GeneratedSerializer {
	/**
	 * Created before the static block runs, so the descriptor receives a non-null serializer.
	 */
	public static final StationBattleBossSerializer INSTANCE = new StationBattleBossSerializer();
	public static final PluginGeneratedSerialDescriptor descriptor;

	@Override
	public final kotlinx.serialization.KSerializer[] childSerializers() {
		// The one child serializer matches element 0.
		return new kotlinx.serialization.KSerializer[]{FilterPokemonCostumeIdSerializer.INSTANCE};
	}

	/**
	 * Index -1 ends decoding, index 0 sets bit 1, and any other index throws kotlinx.serialization.UnknownFieldException. If pokemonId
	 * never appears, bit 1 stays clear and StationBattleBoss rejects it.
	 */
	@Override
	public final Object deserialize(kotlinx.serialization.encoding.Decoder decoder) {
		PluginGeneratedSerialDescriptor descriptor = StationBattleBossSerializer.descriptor;
		kotlinx.serialization.encoding.CompositeDecoder input = decoder.beginStructure(descriptor);
		input.decodeSequentially();
		boolean decoding = true;
		int bitField = 0;
		// Stays null if index 0 never arrives; the constructor then throws before the cast value
		// is stored.
		Object pokemonId = null;

		while (decoding) {
			int i = input.decodeElementIndex(descriptor);
			switch(i) {
				case -1:
					decoding = false;
					break;
				case 0:
					// The previous value is passed along, so a repeated index 0 decodes on top of
					// the first key.
					pokemonId = input.decodeSerializableElement(descriptor, 0, FilterPokemonCostumeIdSerializer.INSTANCE, pokemonId);
					bitField |= 1;
					break;
				default:
					throw new kotlinx.serialization.UnknownFieldException(i);
			}
		}

		input.endStructure(descriptor);
		// For example, an empty structure gives bitField 0, and the constructor throws a
		// missing-field exception.
		return new StationBattleBoss(bitField, (CostumeKey)pokemonId);
	}

	@Override
	public final void serialize(kotlinx.serialization.encoding.Encoder encoder, Object value) {
		StationBattleBoss boss = (StationBattleBoss) value;
		PluginGeneratedSerialDescriptor serialDesc = descriptor;
		kotlinx.serialization.encoding.CompositeEncoder output = encoder.beginStructure(serialDesc);
		// Uses the same child serializer as deserialize, so the encoded form round-trips.
		output.encodeSerializableElement(serialDesc, 0, FilterPokemonCostumeIdSerializer.INSTANCE, boss.pokemonId);
		output.endStructure(serialDesc);
	}

	@Override
	public final kotlinx.serialization.KSerializer[] typeParametersSerializers() {
		return kotlinx.serialization.internal.PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
	}

	@Override
	public final kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
		return descriptor;
	}

	static {
		// Element count 1 matches the single addElement call.
		PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.renvirex.telmelio.models.StationBattleBoss", INSTANCE, 1);
		serialDescriptor.addElement("pokemonId", false);
		descriptor = serialDescriptor;
	}
}
