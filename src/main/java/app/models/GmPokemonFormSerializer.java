/*
 * kotlinx.serialization serializer for GmPokemonForm with two required int elements: pokedexId at
 * index 0 and form at index 1. Deserialize collects values and a presence mask, then hands both to
 * GmPokemonForm's checking constructor. Serialize writes both ints in the same index order that
 * the static descriptor declares.
 */
package app.models;


import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;

public final class GmPokemonFormSerializer extends Object implements GeneratedSerializer {
	/**
	 * Initialized before the static block, which passes INSTANCE to the descriptor.
	 */
	public static final GmPokemonFormSerializer INSTANCE = new GmPokemonFormSerializer();
	public static final PluginGeneratedSerialDescriptor descriptor;

	@Override
	public final kotlinx.serialization.KSerializer[] childSerializers() {
		// One IntSerializer per element, in index order.
		return new kotlinx.serialization.KSerializer[]{IntSerializer.INSTANCE, IntSerializer.INSTANCE};
	}

	/**
	 * Index -1 ends decoding. Each decoded index sets its bit (0 sets 1, 1 sets 2), and an unknown
	 * index throws kotlinx.serialization.UnknownFieldException. A missing element leaves its bit clear for the constructor to reject.
	 */
	@Override
	public final Object deserialize(kotlinx.serialization.encoding.Decoder decoder) {
		PluginGeneratedSerialDescriptor descriptor = GmPokemonFormSerializer.descriptor;
		kotlinx.serialization.encoding.CompositeDecoder input = decoder.beginStructure(descriptor);
		input.decodeSequentially();
		boolean decoding = true;
		// Missing elements stay 0 here, but the constructor rejects them through the mask, so a 0
		// never passes silently.
		int form = 0;
		int bitField = 0;
		int pokedexId = 0;

		while (decoding) {
			int i = input.decodeElementIndex(descriptor);
			switch (i) {
				case -1:
					decoding = false;
					break;
				case 0:
					// A repeated index overwrites the earlier value and sets the same bit again.
					pokedexId = input.decodeIntElement(descriptor, 0);
					bitField |= 1;
					break;
				case 1:
					form = input.decodeIntElement(descriptor, 1);
					bitField |= 2;
					break;
				default:
					throw new kotlinx.serialization.UnknownFieldException(i);
			}
		}

		input.endStructure(descriptor);
		// For example, input with only form gives bitField 2, and 2 & 3 is not 3, so construction
		// throws.
		return new GmPokemonForm(bitField, pokedexId, form);
	}

	@Override
	public final void serialize(kotlinx.serialization.encoding.Encoder encoder, Object value) {
		GmPokemonForm pokemonForm = (GmPokemonForm) value;
		PluginGeneratedSerialDescriptor serialDesc = descriptor;
		kotlinx.serialization.encoding.CompositeEncoder output = encoder.beginStructure(serialDesc);
		// Writes pokedexId at index 0, then form at index 1.
		output.encodeIntElement(serialDesc, 0, pokemonForm.pokedexId);
		output.encodeIntElement(serialDesc, 1, pokemonForm.form);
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
		// Element count 2 matches the two addElement calls, and both are marked as not optional.
		PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.renvirex.telmelio.models.GMPokemonForm", INSTANCE, 2);
		serialDescriptor.addElement("pokedexId", false);
		serialDescriptor.addElement("form", false);
		descriptor = serialDescriptor;
	}
}
