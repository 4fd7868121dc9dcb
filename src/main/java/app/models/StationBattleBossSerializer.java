package app.models;

import k8.r1_2;

import u8.e1_2;
import u8.h0_2;

import app.filters.CostumeKey;
import app.filters.CostumeKeySerializer;

/**
 * Single element: index 0 is pokemonId, encoded with CostumeKeySerializer. The descriptor in the
 * static block must keep that order.
 */
public final class StationBattleBossSerializer extends Object implements h0_2 {
	public static final StationBattleBossSerializer INSTANCE = new StationBattleBossSerializer();
	public static final e1_2 descriptor;

	@Override
	public final r8.b_2[] childSerializers() {
		return new r8.b_2[]{CostumeKeySerializer.INSTANCE};
	}

	/**
	 * Index -1 ends decoding, index 0 sets bit 1, and any other index throws r8.i_2. If pokemonId
	 * never appears, bit 1 stays clear and StationBattleBoss rejects it.
	 */
	@Override
	public final Object deserialize(t8.d_2 decoder) {
		e1_2 descriptor = StationBattleBossSerializer.descriptor;
		t8.b_2 input = decoder.d(descriptor);
		input.o();
		boolean decoding = true;
		int bitField = 0;
		Object pokemonId = null;

		while (decoding) {
			int i = input.r(descriptor);
			switch(i) {
				case -1:
					decoding = false;
					break;
				case 0:
					pokemonId = input.s(descriptor, 0, CostumeKeySerializer.INSTANCE, pokemonId);
					bitField |= 1;
					break;
				default:
					throw new r8.i_2(i);
			}
		}

		input.a(descriptor);
		return new StationBattleBoss(bitField, (CostumeKey)pokemonId);
	}

	@Override
	public final void serialize(t8.e_2 encoder, Object value) {
		StationBattleBoss boss = (StationBattleBoss) value;
		e1_2 serialDesc = descriptor;
		t8.c_2 output = r1_2.u(encoder, serialDesc, "output", serialDesc, "serialDesc");
		output.q(serialDesc, 0, CostumeKeySerializer.INSTANCE, boss.pokemonId);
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
		e1_2 serialDescriptor = new e1_2("com.renvirex.telmelio.models.StationBattleBoss", INSTANCE, 1);
		serialDescriptor.k("pokemonId", false);
		descriptor = serialDescriptor;
	}
}
