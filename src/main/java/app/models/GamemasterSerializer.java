package app.models;

import k8.r1_2;

import u8.e1_2;
import u8.h0_2;
import u8.t0_2;

import java.util.List;

/**
 * Element 0 is batchId, a long. Element 1 is the pokemon list, whose items use
 * GmPokemonFormSerializer. The order must match the descriptor in the static block.
 */
public final class GamemasterSerializer implements h0_2 {
	public static final GamemasterSerializer INSTANCE = new GamemasterSerializer();
	public static final e1_2 descriptor;

	@Override
	public final r8.b_2[] childSerializers() {
		return new r8.b_2[]{t0_2.a, new u8.d_2(GmPokemonFormSerializer.INSTANCE, 0)};
	}

	/**
	 * Index -1 ends decoding, 0 sets bit 1, 1 sets bit 2, and anything else throws r8.i_2.
	 * bitField is passed to Gamemaster unchanged.
	 */
	@Override
	public final Object deserialize(t8.d_2 decoder) {
		e1_2 descriptor = GamemasterSerializer.descriptor;
		t8.b_2 input = decoder.d(descriptor);
		input.o();
		boolean decoding = true;
		int bitField = 0;
		long batchId = 0L;
		Object pokemon = null;

		while(decoding) {
			int i = input.r(descriptor);
			switch(i) {
				case -1:
					decoding = false;
					break;
				case 0:
					batchId = input.w(descriptor, 0);
					bitField |= 1;
					break;
				case 1:
					pokemon = input.s(descriptor, 1, new u8.d_2(GmPokemonFormSerializer.INSTANCE, 0), pokemon);
					bitField |= 2;
					break;
				default:
					throw new r8.i_2(i);
			}
		}

		input.a(descriptor);
		// If no pokemon element was read, the list arrives as null with bit 2 clear.
		return new Gamemaster(bitField, batchId, (List)pokemon);
	}

	@Override
	public final void serialize(t8.e_2 encoder, Object value) {
		Gamemaster gamemaster = (Gamemaster) value;
		e1_2 serialDesc = descriptor;
		t8.c_2 output = r1_2.u(encoder, serialDesc, "output", serialDesc, "serialDesc");
		output.x(serialDesc, 0, gamemaster.batchId);
		output.q(serialDesc, 1, new u8.d_2(GmPokemonFormSerializer.INSTANCE, 0), gamemaster.pokemon);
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
		e1_2 serialDescriptor = new e1_2("com.renvirex.telmelio.models.Gamemaster", INSTANCE, 2);
		serialDescriptor.k("batchId", false);
		serialDescriptor.k("pokemon", false);
		descriptor = serialDescriptor;
	}
}
