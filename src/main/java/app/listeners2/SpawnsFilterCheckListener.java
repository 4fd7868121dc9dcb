/*
 * Reacts to checkbox changes on the spawn filter editing screen by enabling or disabling the
 * inputs of one filter. The variant fixes the filter: 0 size, 1 type, 2 pokemonButton, 3 costume,
 * 4 gender, 5 IV percentage, 6 level, 7 combat points, and any other value specific IV. The size,
 * level, combat points and specific IV filters are gated by the tier of AppState.user: for a user
 * below the tier, the handler shows a toast, clears the box and leaves the inputs disabled. The
 * two IV filters exclude each other. Every widget is read from the activity at call time and must
 * already be initialized.
 */
package app.listeners2;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.Toast;

import com.renvirex.telmelio.activities.SpawnsFiltersEditActivity;

import kotlin.jvm.internal.Intrinsics;
import app.models.User;
import app.state.AppState;

/**
 * One instance is created per checkbox. All behaviour is a switch on variant, and no state is kept
 * between calls apart from the two final fields.
 */
public final class SpawnsFilterCheckListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Selects the filter; negative values and values above 7 fall to the specific IV branch.
     */
    public final int variant;
    public final SpawnsFiltersEditActivity activity;

    public SpawnsFilterCheckListener(SpawnsFiltersEditActivity spawnsFiltersEditActivity, int i) {
        this.variant = i;
        this.activity = spawnsFiltersEditActivity;
    }

    /**
     * isChecked is the box's new state. Each branch turns it into setEnabled calls on that
     * filter's inputs, in some cases after a tier check or an exclusion check.
     */
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The initial true is never read, because both branches of the stamina step in the last
        // case overwrite it.
        boolean staEnabled = true;
        SpawnsFiltersEditActivity spawnsFiltersEditActivity = this.activity;
        switch (this.variant) {
            case 0:
                int sizeIndex = SpawnsFiltersEditActivity.defaultFilterIndex;
                Intrinsics.checkNotNullParameter(spawnsFiltersEditActivity, "this$0");
                // AppState.user is a late-initialized global. Reading it before it is set throws
                // UninitializedPropertyAccessException here and at each later read in every
                // branch.
                User user = AppState.user;
                if (user == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("user");
                    throw null;
                }
                // Size filtering needs Silver or above. For a lower tier the box is forced off.
                // The enable steps below still run with the original isChecked, but their tier
                // test fails, so all four size boxes end up disabled.
                if (!user.tier.isSilverOrAbove()) {
                    Toast.makeText(spawnsFiltersEditActivity, "This feature is available for Silver tier users only", 0).show();
                    CompoundButton sizeCheck = spawnsFiltersEditActivity.sizeCheck;
                    if (sizeCheck == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("spawnsFiltersEditSizeCheck");
                        throw null;
                    }
                    // If the box is currently checked, this clears it and synchronously fires any
                    // change listener attached to sizeCheck before the code below runs.
                    sizeCheck.setChecked(false);
                }
                View sizeXxsCheck = spawnsFiltersEditActivity.sizeXxsCheck;
                if (sizeXxsCheck == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("spawnsFiltersEditSizeXxsCheckBox");
                    throw null;
                }
                // Starts false and becomes true only through the nested test further down. It is
                // the same rule as for the three boxes above, written differently.
                boolean sizeXxlEnabled = false;
                boolean sizeXxsEnabled;
                // Each size box is enabled only when the filter is being turned on and the user is
                // Silver or above. Example: a Silver user checking the box gives true for all
                // four, and unchecking gives false whatever the tier.
                if (isChecked) {
                    User currentUser = AppState.user;
                    if (currentUser == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("user");
                        throw null;
                    }
                    sizeXxsEnabled = currentUser.tier.isSilverOrAbove();
                } else {
                    sizeXxsEnabled = false;
                }
                sizeXxsCheck.setEnabled(sizeXxsEnabled);
                View sizeXsCheck = spawnsFiltersEditActivity.sizeXsCheck;
                if (sizeXsCheck == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("spawnsFiltersEditSizeXsCheckBox");
                    throw null;
                }
                boolean sizeXsEnabled;
                if (isChecked) {
                    User currentUser = AppState.user;
                    if (currentUser == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("user");
                        throw null;
                    }
                    sizeXsEnabled = currentUser.tier.isSilverOrAbove();
                } else {
                    sizeXsEnabled = false;
                }
                sizeXsCheck.setEnabled(sizeXsEnabled);
                View sizeXlCheck = spawnsFiltersEditActivity.sizeXlCheck;
                if (sizeXlCheck == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("spawnsFiltersEditSizeXlCheckBox");
                    throw null;
                }
                boolean sizeXlEnabled;
                if (isChecked) {
                    User currentUser = AppState.user;
                    if (currentUser == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("user");
                        throw null;
                    }
                    sizeXlEnabled = currentUser.tier.isSilverOrAbove();
                } else {
                    sizeXlEnabled = false;
                }
                sizeXlCheck.setEnabled(sizeXlEnabled);
                View sizeXxlCheck = spawnsFiltersEditActivity.sizeXxlCheck;
                if (sizeXxlCheck == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("spawnsFiltersEditSizeXxlCheckBox");
                    throw null;
                }
                if (isChecked) {
                    User currentUser = AppState.user;
                    if (currentUser == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("user");
                        throw null;
                    }
                    if (currentUser.tier.isSilverOrAbove()) {
                        sizeXxlEnabled = true;
                    }
                }
                // The extra-extra-large box is set last. If any earlier size box field is
                // uninitialized, the method throws after the preceding boxes have already changed.
                sizeXxlCheck.setEnabled(sizeXxlEnabled);
                return;
            case 1:
                int typeIndex = SpawnsFiltersEditActivity.defaultFilterIndex;
                Intrinsics.checkNotNullParameter(spawnsFiltersEditActivity, "this$0");
                // The type, pokemonButton and costume filters have no tier gate: the selection
                // button follows the checkbox directly.
                View typeButton = spawnsFiltersEditActivity.typeButton;
                if (typeButton != null) {
                    typeButton.setEnabled(isChecked);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("spawnsFiltersEditTypeButton");
                    throw null;
                }
            case 2:
                int pokemonIndex = SpawnsFiltersEditActivity.defaultFilterIndex;
                Intrinsics.checkNotNullParameter(spawnsFiltersEditActivity, "this$0");
                View pokemonButton = spawnsFiltersEditActivity.pokemonButton;
                if (pokemonButton != null) {
                    pokemonButton.setEnabled(isChecked);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("spawnsFiltersEditPokemonButton");
                    throw null;
                }
            case 3:
                int costumeIndex = SpawnsFiltersEditActivity.defaultFilterIndex;
                Intrinsics.checkNotNullParameter(spawnsFiltersEditActivity, "this$0");
                View costumeButton = spawnsFiltersEditActivity.costumeButton;
                if (costumeButton != null) {
                    costumeButton.setEnabled(isChecked);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("spawnsFiltersEditCostumeButton");
                    throw null;
                }
            case 4:
                int genderIndex = SpawnsFiltersEditActivity.defaultFilterIndex;
                Intrinsics.checkNotNullParameter(spawnsFiltersEditActivity, "this$0");
                // All three gender radio buttons follow the checkbox together. If one is
                // uninitialized, the method throws after the earlier buttons have already changed.
                View genderMaleButton = spawnsFiltersEditActivity.genderMaleButton;
                if (genderMaleButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("spawnsFiltersEditGenderMaleRadioButton");
                    throw null;
                }
                genderMaleButton.setEnabled(isChecked);
                View genderFemaleButton = spawnsFiltersEditActivity.genderFemaleButton;
                if (genderFemaleButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("spawnsFiltersEditGenderFemaleRadioButton");
                    throw null;
                }
                genderFemaleButton.setEnabled(isChecked);
                View genderGenderlessButton = spawnsFiltersEditActivity.genderGenderlessButton;
                if (genderGenderlessButton != null) {
                    genderGenderlessButton.setEnabled(isChecked);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("spawnsFiltersEditGenderGenderlessRadioButton");
                    throw null;
                }
            case 5:
                int ivIndex = SpawnsFiltersEditActivity.defaultFilterIndex;
                Intrinsics.checkNotNullParameter(spawnsFiltersEditActivity, "this$0");
                // IV percentage and specific IV exclude each other. Turning this filter on while
                // specific IV is checked clears this box again, shows a toast and returns before
                // the spinners are touched.
                if (isChecked) {
                    CompoundButton specificIvCheck = spawnsFiltersEditActivity.specificIvCheck;
                    if (specificIvCheck == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("spawnsFiltersEditSpecificIVCheck");
                        throw null;
                    }
                    if (specificIvCheck.isChecked()) {
                        CompoundButton ivPercentageCheck = spawnsFiltersEditActivity.ivPercentageCheck;
                        if (ivPercentageCheck == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("spawnsFiltersEditIvPercentageCheck");
                            throw null;
                        }
                        // Undoes the user's tap on the IV percentage box.
                        ivPercentageCheck.setChecked(false);
                        Toast.makeText(spawnsFiltersEditActivity, "Please disable specific IV filter first", 0).show();
                        return;
                    }
                }
                // Turning the filter off needs no exclusion check, so both range spinners follow
                // isChecked directly.
                Spinner ivPercentageMinSpinner = spawnsFiltersEditActivity.ivPercentageMinSpinner;
                if (ivPercentageMinSpinner == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("spawnsFiltersEditIvPercentageMinSpinner");
                    throw null;
                }
                ivPercentageMinSpinner.setEnabled(isChecked);
                Spinner ivPercentageMaxSpinner = spawnsFiltersEditActivity.ivPercentageMaxSpinner;
                if (ivPercentageMaxSpinner != null) {
                    ivPercentageMaxSpinner.setEnabled(isChecked);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("spawnsFiltersEditIvPercentageMaxSpinner");
                    throw null;
                }
            case 6:
                int levelIndex = SpawnsFiltersEditActivity.defaultFilterIndex;
                Intrinsics.checkNotNullParameter(spawnsFiltersEditActivity, "this$0");
                User levelUser = AppState.user;
                if (levelUser == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("user");
                    throw null;
                }
                // Level filtering needs Bronze or above. It follows the size pattern: for a lower
                // tier the box is cleared and the min and max spinners end up disabled.
                if (!levelUser.tier.isBronzeOrAbove()) {
                    Toast.makeText(spawnsFiltersEditActivity, "This feature is available for Bronze tier users only", 0).show();
                    CompoundButton levelCheck = spawnsFiltersEditActivity.levelCheck;
                    if (levelCheck == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("spawnsFiltersEditLevelCheck");
                        throw null;
                    }
                    levelCheck.setChecked(false);
                }
                Spinner levelMinSpinner = spawnsFiltersEditActivity.levelMinSpinner;
                if (levelMinSpinner == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("spawnsFiltersEditLevelMinSpinner");
                    throw null;
                }
                boolean levelMinEnabled;
                // Example: a Bronze or higher user checking the box enables both spinners. A user
                // below Bronze who checks it gets false from the tier test, so both spinners stay
                // disabled.
                if (isChecked) {
                    User currentUser = AppState.user;
                    if (currentUser == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("user");
                        throw null;
                    }
                    levelMinEnabled = currentUser.tier.isBronzeOrAbove();
                } else {
                    levelMinEnabled = false;
                }
                levelMinSpinner.setEnabled(levelMinEnabled);
                Spinner levelMaxSpinner = spawnsFiltersEditActivity.levelMaxSpinner;
                if (levelMaxSpinner == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("spawnsFiltersEditLevelMaxSpinner");
                    throw null;
                }
                boolean levelMaxEnabled;
                if (isChecked) {
                    User currentUser = AppState.user;
                    if (currentUser == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("user");
                        throw null;
                    }
                    levelMaxEnabled = currentUser.tier.isBronzeOrAbove();
                } else {
                    levelMaxEnabled = false;
                }
                levelMaxSpinner.setEnabled(levelMaxEnabled);
                return;
            case 7:
                int combatPointsIndex = SpawnsFiltersEditActivity.defaultFilterIndex;
                Intrinsics.checkNotNullParameter(spawnsFiltersEditActivity, "this$0");
                User combatPointsUser = AppState.user;
                if (combatPointsUser == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("user");
                    throw null;
                }
                // Combat points uses the same Bronze gate and steps as the level case, but it
                // drives two edit fields instead of spinners.
                if (!combatPointsUser.tier.isBronzeOrAbove()) {
                    Toast.makeText(spawnsFiltersEditActivity, "This feature is available for Bronze tier users only", 0).show();
                    CompoundButton combatPointsCheck = spawnsFiltersEditActivity.combatPointsCheck;
                    if (combatPointsCheck == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("spawnsFiltersEditCombatPointsCheck");
                        throw null;
                    }
                    combatPointsCheck.setChecked(false);
                }
                View combatPointsMinEdit = spawnsFiltersEditActivity.combatPointsMinEdit;
                if (combatPointsMinEdit == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("spawnsFiltersEditCombatPointsMinEditText");
                    throw null;
                }
                boolean combatPointsMinEnabled;
                if (isChecked) {
                    User currentUser = AppState.user;
                    if (currentUser == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("user");
                        throw null;
                    }
                    // Re-reads AppState.user rather than reusing combatPointsUser; the result is
                    // the same unless the global changes during the call.
                    combatPointsMinEnabled = currentUser.tier.isBronzeOrAbove();
                } else {
                    combatPointsMinEnabled = false;
                }
                combatPointsMinEdit.setEnabled(combatPointsMinEnabled);
                View combatPointsMaxEdit = spawnsFiltersEditActivity.combatPointsMaxEdit;
                if (combatPointsMaxEdit == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("spawnsFiltersEditCombatPointsMaxEditText");
                    throw null;
                }
                boolean combatPointsMaxEnabled;
                if (isChecked) {
                    User currentUser = AppState.user;
                    if (currentUser == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("user");
                        throw null;
                    }
                    combatPointsMaxEnabled = currentUser.tier.isBronzeOrAbove();
                } else {
                    combatPointsMaxEnabled = false;
                }
                combatPointsMaxEdit.setEnabled(combatPointsMaxEnabled);
                return;
            default:
                int specificIvIndex = SpawnsFiltersEditActivity.defaultFilterIndex;
                Intrinsics.checkNotNullParameter(spawnsFiltersEditActivity, "this$0");
                // Mirror of the IV percentage check: specific IV cannot turn on while IV
                // percentage is checked. Returning here also skips the tier check, so no tier
                // toast appears on top of the conflict toast.
                if (isChecked) {
                    CompoundButton ivPercentageCheck = spawnsFiltersEditActivity.ivPercentageCheck;
                    if (ivPercentageCheck == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("spawnsFiltersEditIvPercentageCheck");
                        throw null;
                    }
                    if (ivPercentageCheck.isChecked()) {
                        CompoundButton specificIvCheck = spawnsFiltersEditActivity.specificIvCheck;
                        if (specificIvCheck == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("spawnsFiltersEditSpecificIVCheck");
                            throw null;
                        }
                        specificIvCheck.setChecked(false);
                        Toast.makeText(spawnsFiltersEditActivity, "Please disable IV percentage filter first", 0).show();
                        return;
                    }
                }
                User specificIvUser = AppState.user;
                if (specificIvUser == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("user");
                    throw null;
                }
                // Reached only when there is no conflict. Specific IV needs Silver or above; for a
                // lower tier the box is cleared and the spinners below end up disabled.
                if (!specificIvUser.tier.isSilverOrAbove()) {
                    Toast.makeText(spawnsFiltersEditActivity, "This feature is available for Silver tier users only", 0).show();
                    CompoundButton specificIvCheck = spawnsFiltersEditActivity.specificIvCheck;
                    if (specificIvCheck == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("spawnsFiltersEditSpecificIVCheck");
                        throw null;
                    }
                    specificIvCheck.setChecked(false);
                }
                Spinner specificIvAtkSpinner = spawnsFiltersEditActivity.specificIvAtkSpinner;
                if (specificIvAtkSpinner == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("spawnsFiltersEditSpecificIVAtkSpinner");
                    throw null;
                }
                boolean atkEnabled;
                // The attack, defence and stamina spinners share one rule: enabled only when the
                // box is checked and the user is Silver or above. Example: a Bronze user checking
                // the box leaves all three disabled.
                if (isChecked) {
                    User currentUser = AppState.user;
                    if (currentUser == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("user");
                        throw null;
                    }
                    atkEnabled = currentUser.tier.isSilverOrAbove();
                } else {
                    atkEnabled = false;
                }
                specificIvAtkSpinner.setEnabled(atkEnabled);
                Spinner specificIvDefSpinner = spawnsFiltersEditActivity.specificIvDefSpinner;
                if (specificIvDefSpinner == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("spawnsFiltersEditSpecificIVDefSpinner");
                    throw null;
                }
                boolean defEnabled;
                if (isChecked) {
                    User currentUser = AppState.user;
                    if (currentUser == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("user");
                        throw null;
                    }
                    defEnabled = currentUser.tier.isSilverOrAbove();
                } else {
                    defEnabled = false;
                }
                specificIvDefSpinner.setEnabled(defEnabled);
                Spinner specificIvStaSpinner = spawnsFiltersEditActivity.specificIvStaSpinner;
                if (specificIvStaSpinner == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("spawnsFiltersEditSpecificIVStaSpinner");
                    throw null;
                }
                if (isChecked) {
                    User currentUser = AppState.user;
                    if (currentUser == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("user");
                        throw null;
                    }
                    staEnabled = currentUser.tier.isSilverOrAbove();
                } else {
                    staEnabled = false;
                }
                specificIvStaSpinner.setEnabled(staEnabled);
                return;
        }
    }
}
