/*
 * kotlinx.serialization serializer for Gamemaster with two required elements: batchId (a long) at
 * index 0 and pokemon (a list of GmPokemonForm) at index 1. The static descriptor,
 * childSerializers, serialize and deserialize all address elements by these indices, so they must
 * stay in the same order. Presence is tracked in a bit field, and Gamemaster's constructor checks
 * it.
 */
package app.models;


import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;

import java.util.List;

public final class GamemasterSerializer implements GeneratedSerializer {
	/**
	 * Declared before the static block, so INSTANCE is already non-null when the descriptor is
	 * built with it.
	 */
	public static final GamemasterSerializer INSTANCE = new GamemasterSerializer();
	public static final PluginGeneratedSerialDescriptor descriptor;

	@Override
	public final kotlinx.serialization.KSerializer[] childSerializers() {
		// Array order matches the element indices: the long, then the list of forms.
		return new kotlinx.serialization.KSerializer[]{LongSerializer.INSTANCE, new kotlinx.serialization.internal.ArrayListSerializer(GmPokemonFormSerializer.INSTANCE)};
	}

	/**
	 * Index -1 ends decoding, 0 sets bit 1, 1 sets bit 2, and anything else throws kotlinx.serialization.UnknownFieldException.
	 * bitField is passed to Gamemaster unchanged.
	 */
	@Override
	public final Object deserialize(kotlinx.serialization.encoding.Decoder decoder) {
		PluginGeneratedSerialDescriptor descriptor = GamemasterSerializer.descriptor;
		kotlinx.serialization.encoding.CompositeDecoder input = decoder.beginStructure(descriptor);
		input.decodeSequentially();
		boolean decoding = true;
		int bitField = 0;
		// Defaults kept when an element never arrives: 0 for batchId and null for the list.
		long batchId = 0L;
		Object pokemon = null;

		while(decoding) {
			int i = input.decodeElementIndex(descriptor);
			switch(i) {
				case -1:
					decoding = false;
					break;
				case 0:
					batchId = input.decodeLongElement(descriptor, 0);
					bitField |= 1;
					break;
				case 1:
					// The earlier value is passed as the previous value, so a repeated index 1
					// decodes on top of the first list.
					pokemon = input.decodeSerializableElement(descriptor, 1, new kotlinx.serialization.internal.ArrayListSerializer(GmPokemonFormSerializer.INSTANCE), pokemon);
					bitField |= 2;
					break;
				default:
					throw new kotlinx.serialization.UnknownFieldException(i);
			}
		}

		input.endStructure(descriptor);
		// For example, input holding only batchId gives bitField 1, and Gamemaster can reject that
		// because pokemon is missing.
		return new Gamemaster(bitField, batchId, (List)pokemon);
	}

	@Override
	public final void serialize(kotlinx.serialization.encoding.Encoder encoder, Object value) {
		Gamemaster gamemaster = (Gamemaster) value;
		PluginGeneratedSerialDescriptor serialDesc = descriptor;
		kotlinx.serialization.encoding.CompositeEncoder output = encoder.beginStructure(serialDesc);
		// Both elements are always written, in index order.
		output.encodeLongElement(serialDesc, 0, gamemaster.batchId);
		output.encodeSerializableElement(serialDesc, 1, new kotlinx.serialization.internal.ArrayListSerializer(GmPokemonFormSerializer.INSTANCE), gamemaster.pokemon);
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
		// The final argument, 2, is the element count and must match the two addElement calls.
		PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.renvirex.telmelio.models.Gamemaster", INSTANCE, 2);
		serialDescriptor.addElement("batchId", false);
		serialDescriptor.addElement("pokemon", false);
		descriptor = serialDescriptor;
	}
}
