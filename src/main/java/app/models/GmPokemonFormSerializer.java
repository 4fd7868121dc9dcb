package app.models;

import k8.r1_2;

import u8.e1_2;
import u8.h0_2;
import u8.o0_2;

/**
 * Element indices: 0 is pokedexId and 1 is form. They must match the descriptor order in the
 * static block and the bits that GmPokemonForm checks.
 */
public final class GmPokemonFormSerializer extends Object implements h0_2 {
	public static final GmPokemonFormSerializer INSTANCE = new GmPokemonFormSerializer();
	public static final e1_2 descriptor;

	@Override
	public final r8.b_2[] childSerializers() {
		return new r8.b_2[]{o0_2.a, o0_2.a};
	}

	/**
	 * Index -1 ends decoding. Each decoded index sets its bit (0 sets 1, 1 sets 2), and an unknown
	 * index throws r8.i_2. A missing element leaves its bit clear for the constructor to reject.
	 */
	@Override
	public final Object deserialize(t8.d_2 decoder) {
		e1_2 descriptor = GmPokemonFormSerializer.descriptor;
		t8.b_2 input = decoder.d(descriptor);
		input.o();
		boolean decoding = true;
		int form = 0;
		int bitField = 0;
		int pokedexId = 0;

		while (decoding) {
			int i = input.r(descriptor);
			switch (i) {
				case -1:
					decoding = false;
					break;
				case 0:
					pokedexId = input.h(descriptor, 0);
					bitField |= 1;
					break;
				case 1:
					form = input.h(descriptor, 1);
					bitField |= 2;
					break;
				default:
					throw new r8.i_2(i);
			}
		}

		input.a(descriptor);
		return new GmPokemonForm(bitField, pokedexId, form);
	}

	/**
	 * Writes both elements in index order, matching the descriptor.
	 */
	@Override
	public final void serialize(t8.e_2 encoder, Object value) {
		GmPokemonForm pokemonForm = (GmPokemonForm) value;
		e1_2 serialDesc = descriptor;
		t8.c_2 output = r1_2.u(encoder, serialDesc, "output", serialDesc, "serialDesc");
		output.s(0, pokemonForm.pokedexId, serialDesc);
		output.s(1, pokemonForm.form, serialDesc);
		output.a(serialDesc);
	}

	@Override
	public final r8.b_2[] typeParametersSerializers() {
		return p6.b_2.j;
	}

	@Override
	public final s8.g_2 getDescriptor() {
		return descriptor;
	}

	static {
		e1_2 serialDescriptor = new e1_2("com.renvirex.telmelio.models.GMPokemonForm", INSTANCE, 2);
		serialDescriptor.k("pokedexId", false);
		serialDescriptor.k("form", false);
		descriptor = serialDescriptor;
	}
}
