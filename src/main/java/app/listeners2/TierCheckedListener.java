/*
 * Reacts to the checkboxes of the PvP spawn filter editor by enabling or disabling the controls
 * each box governs, gated by the user's tier held in AppState. Kind 0 ties the costume button to
 * its box alone. Kind 1 gates the three gender radio buttons behind Gold, kind 2 the minimum rank
 * spinner behind Bronze, kind 3 the specific-IV list, spinners and add button behind Silver, and
 * any other kind the four size boxes behind Gold. In a gated kind, a user below the tier gets a
 * toast and the box is unchecked, and each governed control ends up enabled only when the box was
 * checked and the tier is met.
 */
package app.listeners2;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.Toast;

import com.renvirex.telmelio.activities.SpawnsFiltersPVPEditActivity;

import app.models.User;
import app.state.AppState;

import kotlin.jvm.internal.Intrinsics;

public final class TierCheckedListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Chosen at construction; 0 to 3 each have their own branch, and any other value takes the
     * size-box branch.
     */
    public final int kind;
    /**
     * The editor whose views every branch reads; a view field still unassigned when its branch
     * reaches it makes the change throw UninitializedPropertyAccessException naming that view.
     */
    public final SpawnsFiltersPVPEditActivity activity;

    public TierCheckedListener(SpawnsFiltersPVPEditActivity spawnsFiltersPVPEditActivity, int i) {
        this.kind = i;
        this.activity = spawnsFiltersPVPEditActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // z is the box's new checked state. The gated branches keep computing from this z even
        // after they uncheck the box themselves, so a refused check still runs through to the end
        // and leaves the governed controls disabled, because each one needs both z and the tier.
        switch (this.kind) {
            case 0:
                SpawnsFiltersPVPEditActivity activity1 = this.activity;
                int i = SpawnsFiltersPVPEditActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity1, "this$0");
                // If the costume button was never assigned, the change throws and the button keeps
                // its previous state.
                View costumeButton = activity1.costumeButton;
                if (costumeButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("spawnsFiltersPVPEditCostumeButton");
                    throw null;
                }
                // Costumes are not tier-gated: checking the box enables the button and unchecking
                // disables it, for any user.
                costumeButton.setEnabled(z);
                break;
            case 1:
                SpawnsFiltersPVPEditActivity activity2 = this.activity;
                int i2 = SpawnsFiltersPVPEditActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                User user = AppState.user;
                // AppState.user must be set before the box changes; a null user throws before any
                // gender control is touched.
                if (user == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("user");
                    throw null;
                } else if (!user.tier.isGoldOrAbove()) {
                    Toast.makeText(activity2, "This feature is available for Gold tier users only", 0).show();
                    // setChecked(false) on a checked box changes its state, and the platform then
                    // calls that box's checked-change listener, if one is set, with false before
                    // this call continues.
                    CompoundButton checkBox = activity2.genderCheck;
                    if (checkBox != null) {
                        checkBox.setChecked(false);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("spawnsFiltersPVPEditGenderCheck");
                        throw null;
                    }
                }
                // Male, female and genderless are set in that order, each enabled exactly when z
                // is true and the tier is Gold or above. The nesting below decides each button in
                // turn, re-reading the tier each time, and for any z and tier all three are set
                // before the method returns.
                View radioButton = activity2.genderMaleRadioButton;
                if (radioButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("spawnsFiltersPVPEditGenderMaleRadioButton");
                    throw null;
                }
                // AppState.user is read again for each button rather than once, and every read must
                // be non-null.
                if (z) {
                    User user2 = AppState.user;
                    if (user2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("user");
                        throw null;
                    } else if (user2.tier.isGoldOrAbove()) {
                        // Male is enabled for a checked box and a Gold tier; female is decided
                        // next, still inside the if (z) block.
                        radioButton.setEnabled(true);
                        View radioButton2 = activity2.genderFemaleRadioButton;
                        if (radioButton2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("spawnsFiltersPVPEditGenderFemaleRadioButton");
                            throw null;
                        } else if (z) {
                            User user3 = AppState.user;
                            if (user3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("user");
                                throw null;
                            } else if (user3.tier.isGoldOrAbove()) {
                                // Female is enabled on the same condition; genderless is the last
                                // button and takes its state straight from the tier check.
                                radioButton2.setEnabled(true);
                                View radioButton3 = activity2.genderGenderlessRadioButton;
                                if (radioButton3 != null) {
                                    if (z) {
                                        User user4 = AppState.user;
                                        if (user4 != null) {
                                            // Example: a Gold user checks genderCheck, so z is
                                            // true and the tier check passes three times: male,
                                            // female and genderless all end up enabled.
                                            radioButton3.setEnabled(user4.tier.isGoldOrAbove());
                                            // This return matters: falling out would reach the
                                            // code after the if (z) block, which disables male and
                                            // decides female and genderless again.
                                            return;
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("user");
                                            throw null;
                                        }
                                    } else {
                                        // With z false, genderless is disabled, matching the rule
                                        // that nothing is enabled for an unchecked box.
                                        radioButton3.setEnabled(false);
                                        return;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("spawnsFiltersPVPEditGenderGenderlessRadioButton");
                                    throw null;
                                }
                            } else {
                                // Female is disabled because the tier read here is below Gold;
                                // genderless is then set from z and a fresh tier read.
                                radioButton2.setEnabled(false);
                                View radioButton4 = activity2.genderGenderlessRadioButton;
                                if (radioButton4 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("spawnsFiltersPVPEditGenderGenderlessRadioButton");
                                    throw null;
                                } else if (z) {
                                    User user5 = AppState.user;
                                    if (user5 != null) {
                                        radioButton4.setEnabled(user5.tier.isGoldOrAbove());
                                        return;
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("user");
                                        throw null;
                                    }
                                } else {
                                    radioButton4.setEnabled(false);
                                    return;
                                }
                            }
                        } else {
                            // Female is disabled, and genderless is set from z and the tier.
                            radioButton2.setEnabled(false);
                            View radioButton5 = activity2.genderGenderlessRadioButton;
                            if (radioButton5 != null) {
                                if (z) {
                                    User user6 = AppState.user;
                                    if (user6 != null) {
                                        radioButton5.setEnabled(user6.tier.isGoldOrAbove());
                                        return;
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("user");
                                        throw null;
                                    }
                                } else {
                                    radioButton5.setEnabled(false);
                                    return;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("spawnsFiltersPVPEditGenderGenderlessRadioButton");
                                throw null;
                            }
                        }
                    }
                }
                // Reached when z is false, or when z is true and the user is below Gold; male is
                // disabled and female and genderless are decided again below. Example: unchecking
                // the box gives z false, so all three are disabled on this path without reading
                // the tier; a user below Gold checking it gets the toast and all three disabled
                // through the tier tests.
                radioButton.setEnabled(false);
                View radioButton22 = activity2.genderFemaleRadioButton;
                if (radioButton22 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("spawnsFiltersPVPEditGenderFemaleRadioButton");
                    throw null;
                } else if (z) {
                    User user7 = AppState.user;
                    if (user7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("user");
                        throw null;
                    } else if (user7.tier.isGoldOrAbove()) {
                        // z true and Gold on this read enable female; genderless is then set the
                        // same way.
                        radioButton22.setEnabled(true);
                        View radioButton32 = activity2.genderGenderlessRadioButton;
                        if (radioButton32 != null) {
                            if (z) {
                                User user8 = AppState.user;
                                if (user8 != null) {
                                    // Genderless again takes the tier check directly as its
                                    // enabled state, and the return ends the change.
                                    radioButton32.setEnabled(user8.tier.isGoldOrAbove());
                                    return;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("user");
                                    throw null;
                                }
                            } else {
                                radioButton32.setEnabled(false);
                                return;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("spawnsFiltersPVPEditGenderGenderlessRadioButton");
                            throw null;
                        }
                    } else {
                        // z true below Gold: female is disabled, and genderless gets the tier
                        // result, which is false for the same user.
                        radioButton22.setEnabled(false);
                        View radioButton42 = activity2.genderGenderlessRadioButton;
                        if (radioButton42 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("spawnsFiltersPVPEditGenderGenderlessRadioButton");
                            throw null;
                        } else if (z) {
                            User user9 = AppState.user;
                            if (user9 != null) {
                                radioButton42.setEnabled(user9.tier.isGoldOrAbove());
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("user");
                                throw null;
                            }
                        } else {
                            radioButton42.setEnabled(false);
                            return;
                        }
                    }
                } else {
                    // z false: female is disabled and, as z is false, genderless is disabled too
                    // without any tier read.
                    radioButton22.setEnabled(false);
                    View radioButton52 = activity2.genderGenderlessRadioButton;
                    if (radioButton52 != null) {
                        if (z) {
                            User user10 = AppState.user;
                            if (user10 != null) {
                                radioButton52.setEnabled(user10.tier.isGoldOrAbove());
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("user");
                                throw null;
                            }
                        } else {
                            // Last step for an unchecked box: genderless is disabled, so all three
                            // gender buttons are now off.
                            radioButton52.setEnabled(false);
                            return;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("spawnsFiltersPVPEditGenderGenderlessRadioButton");
                        throw null;
                    }
                }
            case 2:
                SpawnsFiltersPVPEditActivity activity3 = this.activity;
                int i3 = SpawnsFiltersPVPEditActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity3, "this$0");
                // A null AppState.user throws before the rank controls are touched.
                User user11 = AppState.user;
                if (user11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("user");
                    throw null;
                } else if (!user11.tier.isBronzeOrAbove()) {
                    Toast.makeText(activity3, "This feature is available for Bronze tier users only", 0).show();
                    CompoundButton checkBox2 = activity3.rankCheck;
                    if (checkBox2 != null) {
                        checkBox2.setChecked(false);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("spawnsFiltersPVPEditRankCheck");
                        throw null;
                    }
                }
                // The minimum rank spinner is enabled exactly when z is true and the tier is
                // Bronze or above. Example: a Bronze-or-above user checking the box enables it; a
                // user below Bronze checking it gets the toast and the spinner stays disabled;
                // anyone unchecking it disables it without a tier read.
                Spinner spinner = activity3.rankMinSpinner;
                if (spinner == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("spawnsFiltersPVPEditRankMinSpinner");
                    throw null;
                } else if (z) {
                    User user12 = AppState.user;
                    if (user12 != null) {
                        // The tier result itself is the enabled state, so a Bronze-or-above user
                        // gets true and anyone else false.
                        spinner.setEnabled(user12.tier.isBronzeOrAbove());
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("user");
                        throw null;
                    }
                } else {
                    spinner.setEnabled(false);
                }
                // Leaves the switch; the rank box governs only this one spinner.
                break;
            case 3:
                SpawnsFiltersPVPEditActivity activity4 = this.activity;
                int i4 = SpawnsFiltersPVPEditActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity4, "this$0");
                // This kind reads the user through AppState.getUser() rather than the AppState.user
                // field, so it has no explicit null branch of its own.
                if (!AppState.getUser().tier.isSilverOrAbove()) {
                    // Below Silver: a short toast and specificIvCheck set back to unchecked; the
                    // five IV controls below are then set from the original z, so for this user
                    // they end up disabled.
                    Toast.makeText(activity4, "This feature is available for Silver tier users only", 0).show();
                    CompoundButton checkBox3 = activity4.specificIvCheck;
                    if (checkBox3 != null) {
                        checkBox3.setChecked(false);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("spawnsFiltersPVPEditSpecificIVCheck");
                        throw null;
                    }
                }
                // Five controls get the same value, z and Silver or above: the selected list, the
                // attack, defense and stamina spinners and the add button, in that order. A
                // missing view throws before any later control is set, leaving the earlier ones
                // already changed.
                View spawnsFiltersPVPEditSpecificIVSelectedList = activity4.specificIvSelectedList;
                if (spawnsFiltersPVPEditSpecificIVSelectedList != null) {
                    // && short-circuits, so when z is false getUser() is not called for these
                    // controls and each is simply disabled.
                    spawnsFiltersPVPEditSpecificIVSelectedList.setEnabled(z && AppState.getUser().tier.isSilverOrAbove());
                    Spinner spinner2 = activity4.specificIvAtkSpinner;
                    if (spinner2 != null) {
                        spinner2.setEnabled(z && AppState.getUser().tier.isSilverOrAbove());
                        Spinner spinner3 = activity4.specificIvDefSpinner;
                        if (spinner3 != null) {
                            spinner3.setEnabled(z && AppState.getUser().tier.isSilverOrAbove());
                            Spinner spinner4 = activity4.specificIvStaSpinner;
                            if (spinner4 != null) {
                                spinner4.setEnabled(z && AppState.getUser().tier.isSilverOrAbove());
                                View button2 = activity4.specificIvAddButton;
                                if (button2 != null) {
                                    button2.setEnabled(z && AppState.getUser().tier.isSilverOrAbove());
                                    // The IV list is refreshed only after all five controls were
                                    // found and set, on every change of the box, checked or not.
                                    activity4.refreshSpecificIvList();
                                    return;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("spawnsFiltersPVPEditSpecificIVAddButton");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("spawnsFiltersPVPEditSpecificIVStaSpinner");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("spawnsFiltersPVPEditSpecificIVDefSpinner");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("spawnsFiltersPVPEditSpecificIVAtkSpinner");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("spawnsFiltersPVPEditSpecificIVSelectedList");
                throw null;
            default:
                SpawnsFiltersPVPEditActivity activity5 = this.activity;
                int i5 = SpawnsFiltersPVPEditActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity5, "this$0");
                // A null AppState.user throws before any size box is touched.
                User user13 = AppState.user;
                if (user13 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("user");
                    throw null;
                } else if (!user13.tier.isGoldOrAbove()) {
                    Toast.makeText(activity5, "This feature is available for Gold tier users only", 0).show();
                    CompoundButton checkBox4 = activity5.sizeCheck;
                    if (checkBox4 != null) {
                        checkBox4.setChecked(false);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("spawnsFiltersPVPEditSizeCheck");
                        throw null;
                    }
                }
                // XXS, XS, XL and XXL are set in that order, each enabled exactly when z is true
                // and the tier is Gold or above; for any z and tier all four are set before the
                // method returns. The nesting re-reads AppState.user at each step, and each read
                // must find a user or the change throws partway through.
                View checkBox5 = activity5.sizeXxsCheckBox;
                if (checkBox5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("spawnsFiltersPVPEditSizeXxsCheckBox");
                    throw null;
                } else if (z) {
                    User user14 = AppState.user;
                    if (user14 != null) {
                        // z true: XXS takes the tier result directly, so a user below Gold leaves
                        // it disabled while the code still goes on to XS, XL and XXL.
                        checkBox5.setEnabled(user14.tier.isGoldOrAbove());
                        View checkBox6 = activity5.sizeXsCheckBox;
                        if (checkBox6 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("spawnsFiltersPVPEditSizeXsCheckBox");
                            throw null;
                        } else if (z) {
                            User user15 = AppState.user;
                            if (user15 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("user");
                                throw null;
                            } else if (user15.tier.isGoldOrAbove()) {
                                // Reaching this means the box is checked and both tier reads so
                                // far gave Gold.
                                checkBox6.setEnabled(true);
                                View checkBox7 = activity5.sizeXlCheckBox;
                                if (checkBox7 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("spawnsFiltersPVPEditSizeXlCheckBox");
                                    throw null;
                                } else if (z) {
                                    User user16 = AppState.user;
                                    if (user16 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("user");
                                        throw null;
                                    } else if (user16.tier.isGoldOrAbove()) {
                                        // Third Gold read in a row; XXL is next and is set from
                                        // the tier result directly.
                                        checkBox7.setEnabled(true);
                                        View checkBox8 = activity5.sizeXxlCheckBox;
                                        if (checkBox8 != null) {
                                            if (z) {
                                                User user17 = AppState.user;
                                                if (user17 != null) {
                                                    // Example: a Gold user checks sizeCheck; every tier
                                                    // read passes, so XXS, XS, XL and XXL are all
                                                    // enabled and the method returns here.
                                                    checkBox8.setEnabled(user17.tier.isGoldOrAbove());
                                                    // Returning here keeps control from falling through
                                                    // to the code after the if (z) block, which would
                                                    // disable all four boxes again.
                                                    return;
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("user");
                                                    throw null;
                                                }
                                            } else {
                                                checkBox8.setEnabled(false);
                                                return;
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("spawnsFiltersPVPEditSizeXxlCheckBox");
                                            throw null;
                                        }
                                    } else {
                                        // XL is disabled because this tier read is below Gold; XXL
                                        // is then set from z and the tier.
                                        checkBox7.setEnabled(false);
                                        View checkBox9 = activity5.sizeXxlCheckBox;
                                        if (checkBox9 != null) {
                                            if (z) {
                                                User user18 = AppState.user;
                                                if (user18 != null) {
                                                    checkBox9.setEnabled(user18.tier.isGoldOrAbove());
                                                    return;
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("user");
                                                    throw null;
                                                }
                                            } else {
                                                checkBox9.setEnabled(false);
                                                return;
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("spawnsFiltersPVPEditSizeXxlCheckBox");
                                            throw null;
                                        }
                                    }
                                } else {
                                    checkBox7.setEnabled(false);
                                    View checkBox10 = activity5.sizeXxlCheckBox;
                                    if (checkBox10 != null) {
                                        if (z) {
                                            User user19 = AppState.user;
                                            if (user19 != null) {
                                                checkBox10.setEnabled(user19.tier.isGoldOrAbove());
                                                return;
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("user");
                                                throw null;
                                            }
                                        } else {
                                            checkBox10.setEnabled(false);
                                            return;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("spawnsFiltersPVPEditSizeXxlCheckBox");
                                        throw null;
                                    }
                                }
                            } else {
                                // z true and below Gold on this read: XS is disabled, then XL and
                                // XXL each take the tier result. Example: a user below Gold checks
                                // the box; after the toast, all four boxes end up disabled through
                                // this path.
                                checkBox6.setEnabled(false);
                                View checkBox11 = activity5.sizeXlCheckBox;
                                if (checkBox11 != null) {
                                    if (z) {
                                        User user20 = AppState.user;
                                        if (user20 != null) {
                                            checkBox11.setEnabled(user20.tier.isGoldOrAbove());
                                            View checkBox12 = activity5.sizeXxlCheckBox;
                                            if (checkBox12 != null) {
                                                if (z) {
                                                    User user21 = AppState.user;
                                                    if (user21 != null) {
                                                        checkBox12.setEnabled(user21.tier.isGoldOrAbove());
                                                        return;
                                                    } else {
                                                        Intrinsics.throwUninitializedPropertyAccessException("user");
                                                        throw null;
                                                    }
                                                } else {
                                                    checkBox12.setEnabled(false);
                                                    return;
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("spawnsFiltersPVPEditSizeXxlCheckBox");
                                                throw null;
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("user");
                                            throw null;
                                        }
                                    } else {
                                        checkBox11.setEnabled(false);
                                        return;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("spawnsFiltersPVPEditSizeXlCheckBox");
                                    throw null;
                                }
                            }
                        } else {
                            checkBox6.setEnabled(false);
                            View checkBox13 = activity5.sizeXlCheckBox;
                            if (checkBox13 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("spawnsFiltersPVPEditSizeXlCheckBox");
                                throw null;
                            } else if (z) {
                                User user22 = AppState.user;
                                if (user22 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("user");
                                    throw null;
                                } else if (user22.tier.isGoldOrAbove()) {
                                    checkBox13.setEnabled(true);
                                    View checkBox14 = activity5.sizeXxlCheckBox;
                                    if (checkBox14 != null) {
                                        if (z) {
                                            User user23 = AppState.user;
                                            if (user23 != null) {
                                                checkBox14.setEnabled(user23.tier.isGoldOrAbove());
                                                return;
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("user");
                                                throw null;
                                            }
                                        } else {
                                            checkBox14.setEnabled(false);
                                            return;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("spawnsFiltersPVPEditSizeXxlCheckBox");
                                        throw null;
                                    }
                                } else {
                                    checkBox13.setEnabled(false);
                                    View checkBox15 = activity5.sizeXxlCheckBox;
                                    if (checkBox15 != null) {
                                        if (z) {
                                            User user24 = AppState.user;
                                            if (user24 != null) {
                                                checkBox15.setEnabled(user24.tier.isGoldOrAbove());
                                                return;
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("user");
                                                throw null;
                                            }
                                        } else {
                                            checkBox15.setEnabled(false);
                                            return;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("spawnsFiltersPVPEditSizeXxlCheckBox");
                                        throw null;
                                    }
                                }
                            } else {
                                checkBox13.setEnabled(false);
                                View checkBox16 = activity5.sizeXxlCheckBox;
                                if (checkBox16 != null) {
                                    if (z) {
                                        User user25 = AppState.user;
                                        if (user25 != null) {
                                            checkBox16.setEnabled(user25.tier.isGoldOrAbove());
                                            return;
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("user");
                                            throw null;
                                        }
                                    } else {
                                        checkBox16.setEnabled(false);
                                        return;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("spawnsFiltersPVPEditSizeXxlCheckBox");
                                    throw null;
                                }
                            }
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("user");
                        throw null;
                    }
                }
                // Reached only when z is false, because every path inside the if (z) block above
                // returns or throws. XXS is disabled here, and XS, XL and XXL follow, each
                // disabled since z is false, with no tier read. Example: unchecking sizeCheck
                // leaves all four size boxes disabled.
                checkBox5.setEnabled(false);
                View checkBox17 = activity5.sizeXsCheckBox;
                if (checkBox17 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("spawnsFiltersPVPEditSizeXsCheckBox");
                    throw null;
                } else if (z) {
                    User user26 = AppState.user;
                    if (user26 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("user");
                        throw null;
                    } else if (user26.tier.isGoldOrAbove()) {
                        checkBox17.setEnabled(true);
                        View checkBox18 = activity5.sizeXlCheckBox;
                        if (checkBox18 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("spawnsFiltersPVPEditSizeXlCheckBox");
                            throw null;
                        } else if (z) {
                            User user27 = AppState.user;
                            if (user27 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("user");
                                throw null;
                            } else if (user27.tier.isGoldOrAbove()) {
                                checkBox18.setEnabled(true);
                                View checkBox19 = activity5.sizeXxlCheckBox;
                                if (checkBox19 != null) {
                                    if (z) {
                                        User user28 = AppState.user;
                                        if (user28 != null) {
                                            checkBox19.setEnabled(user28.tier.isGoldOrAbove());
                                            return;
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("user");
                                            throw null;
                                        }
                                    } else {
                                        checkBox19.setEnabled(false);
                                        return;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("spawnsFiltersPVPEditSizeXxlCheckBox");
                                    throw null;
                                }
                            } else {
                                checkBox18.setEnabled(false);
                                View checkBox20 = activity5.sizeXxlCheckBox;
                                if (checkBox20 != null) {
                                    if (z) {
                                        User user29 = AppState.user;
                                        if (user29 != null) {
                                            checkBox20.setEnabled(user29.tier.isGoldOrAbove());
                                            return;
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("user");
                                            throw null;
                                        }
                                    } else {
                                        checkBox20.setEnabled(false);
                                        return;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("spawnsFiltersPVPEditSizeXxlCheckBox");
                                    throw null;
                                }
                            }
                        } else {
                            checkBox18.setEnabled(false);
                            View checkBox21 = activity5.sizeXxlCheckBox;
                            if (checkBox21 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("spawnsFiltersPVPEditSizeXxlCheckBox");
                                throw null;
                            } else if (z) {
                                User user30 = AppState.user;
                                if (user30 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("user");
                                    throw null;
                                } else if (user30.tier.isGoldOrAbove()) {
                                    checkBox21.setEnabled(true);
                                    return;
                                } else {
                                    checkBox21.setEnabled(false);
                                    return;
                                }
                            } else {
                                checkBox21.setEnabled(false);
                                return;
                            }
                        }
                    }
                }
                // XS is disabled; XL and XXL follow, each decided by the same test against z.
                checkBox17.setEnabled(false);
                View checkBox22 = activity5.sizeXlCheckBox;
                if (checkBox22 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("spawnsFiltersPVPEditSizeXlCheckBox");
                    throw null;
                } else if (z) {
                    User user31 = AppState.user;
                    if (user31 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("user");
                        throw null;
                    } else if (user31.tier.isGoldOrAbove()) {
                        checkBox22.setEnabled(true);
                        View checkBox23 = activity5.sizeXxlCheckBox;
                        if (checkBox23 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("spawnsFiltersPVPEditSizeXxlCheckBox");
                            throw null;
                        } else if (z) {
                            User user32 = AppState.user;
                            if (user32 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("user");
                                throw null;
                            } else if (user32.tier.isGoldOrAbove()) {
                                checkBox23.setEnabled(true);
                                return;
                            } else {
                                checkBox23.setEnabled(false);
                                return;
                            }
                        } else {
                            checkBox23.setEnabled(false);
                            return;
                        }
                    }
                }
                // XL is disabled; XXL, the last size box, is then set from z and the tier, after
                // which the method returns.
                checkBox22.setEnabled(false);
                View checkBox24 = activity5.sizeXxlCheckBox;
                if (checkBox24 != null) {
                    if (z) {
                        User user33 = AppState.user;
                        if (user33 != null) {
                            checkBox24.setEnabled(user33.tier.isGoldOrAbove());
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("user");
                            throw null;
                        }
                    } else {
                        // Last size box for an unchecked box: with z false, all four size boxes
                        // are now disabled.
                        checkBox24.setEnabled(false);
                        return;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("spawnsFiltersPVPEditSizeXxlCheckBox");
                    throw null;
                }
        }
    }
}
