/*
 * Raid tiers ordered from UNKNOWN to TITANIUM, with threshold checks and display names. The checks
 * compare against named constants, while getDisplayName switches on ordinal, so reordering or
 * adding constants means updating both.
 */
package app.models;

import kotlin.NoWhenBranchMatchedException;

public enum RaidTier {
	UNKNOWN,
	BASIC,
	BRONZE,
	SILVER,
	GOLD,
	PLATINUM,
	TITANIUM;

	/**
	 * Chains through isSilverOrAbove; for example, BRONZE and TITANIUM give true, and BASIC and
	 * UNKNOWN give false.
	 */
	public final boolean isBronzeOrAbove() {
		return this.isSilverOrAbove() || this == BRONZE;
	}

	public final boolean isGoldOrAbove() {
		return this == TITANIUM || this == PLATINUM || this == GOLD;
	}

	public final boolean isSilverOrAbove() {
		return this.isGoldOrAbove() || this == SILVER;
	}

	public final String getDisplayName() {
		String displayName;
		// Maps by ordinal, so the cases follow the declaration order of the constants.
		switch(this.ordinal()) {
			case 0:
				displayName = "Unknown";
				break;
			case 1:
				displayName = "Basic";
				break;
			case 2:
				displayName = "Bronze";
				break;
			case 3:
				displayName = "Silver";
				break;
			case 4:
				displayName = "Gold";
				break;
			case 5:
				displayName = "Platinum";
				break;
			case 6:
				displayName = "Titanium";
				break;
			default:
				throw new NoWhenBranchMatchedException();
		}

		return displayName;
	}
}
