/*
 * Toggles one collapsible section of the spawns filter screen and remembers the choice. Variant 0
 * acts on the main spawns filters and any other value on the PVP filters. Each click flips the
 * section's collapsed flag on the activity, hides or shows its layout, and swaps the header icon
 * between the eye_off and eye drawables. It then writes the flag to SharedPreferences under a key
 * taken from string resources. The activity must have its layout and icon views assigned before
 * the first click.
 */
package app.listeners2;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renvirex.telmelio.R;
import com.renvirex.telmelio.activities.SpawnsFiltersActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FiltersCollapseClickListener implements View.OnClickListener {

    public final int variant;

    public final SpawnsFiltersActivity activity;

    /**
     * Both variants share these preferences, but each writes its own boolean key, so the two
     * sections keep separate saved states.
     */
    public final SharedPreferences preferences;

    public FiltersCollapseClickListener(SpawnsFiltersActivity spawnsFiltersActivity, SharedPreferences sharedPreferences, int i) {
        this.variant = i;
        this.activity = spawnsFiltersActivity;
        this.preferences = sharedPreferences;
    }

    @Override
    public final void onClick(View view) {
        int i = this.variant;
        SharedPreferences sharedPreferences = this.preferences;
        SpawnsFiltersActivity spawnsFiltersActivity = this.activity;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(spawnsFiltersActivity, "this$0");
                // Worked case: spawnsFiltersCollapsed is false, so a click sets it to true, makes
                // the layout GONE, shows eye_off and saves true. The next click reverses each step
                // and saves false.
                if (!spawnsFiltersActivity.spawnsFiltersCollapsed) {
                    // The flag changes before the views are checked. If a view is unassigned, the
                    // exception leaves the field flipped while the saved value stays as it was.
                    spawnsFiltersActivity.spawnsFiltersCollapsed = true;
                    LinearLayout linearLayout = spawnsFiltersActivity.spawnsFiltersActivityLinearLayout;
                    if (linearLayout != null) {
                        // GONE, unlike INVISIBLE, also gives up the layout's space, so the views
                        // below it move up.
                        linearLayout.setVisibility(View.GONE);
                        Drawable drawable = spawnsFiltersActivity.getDrawable(R.drawable.eye_off);
                        ImageView imageView = spawnsFiltersActivity.filtersHideIcon;
                        if (imageView != null) {
                            imageView.setImageDrawable(drawable);
                        } else {
                            // throwUninitializedPropertyAccessException always throws, so the
                            // throw null after it is never reached.
                            Intrinsics.throwUninitializedPropertyAccessException("filtersHideIcon");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("spawnsFiltersActivityLinearLayout");
                        throw null;
                    }
                } else {
                    spawnsFiltersActivity.spawnsFiltersCollapsed = false;
                    LinearLayout linearLayout2 = spawnsFiltersActivity.spawnsFiltersActivityLinearLayout;
                    if (linearLayout2 != null) {
                        linearLayout2.setVisibility(View.VISIBLE);
                        Drawable drawable2 = spawnsFiltersActivity.getDrawable(R.drawable.eye);
                        ImageView imageView2 = spawnsFiltersActivity.filtersHideIcon;
                        if (imageView2 != null) {
                            imageView2.setImageDrawable(drawable2);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("filtersHideIcon");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("spawnsFiltersActivityLinearLayout");
                        throw null;
                    }
                }
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background without reporting failure. The value saved is the flag as it stands
                // after the toggle.
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putBoolean(spawnsFiltersActivity.getString(R.string.sp_spawns_filters_collapsed_tag), spawnsFiltersActivity.spawnsFiltersCollapsed).apply();
                return;
            // Every variant other than 0 takes this branch and runs the same steps on the PVP
            // section.
            default:
                Intrinsics.checkNotNullParameter(spawnsFiltersActivity, "this$0");
                if (!spawnsFiltersActivity.pvpFiltersCollapsed) {
                    spawnsFiltersActivity.pvpFiltersCollapsed = true;
                    // The PVP section uses its own layout and icon fields, so collapsing it leaves
                    // the main spawns section as it is.
                    LinearLayout linearLayout3 = spawnsFiltersActivity.spawnsPVPFiltersActivityLinearLayout;
                    if (linearLayout3 != null) {
                        linearLayout3.setVisibility(View.GONE);
                        Drawable drawable3 = spawnsFiltersActivity.getDrawable(R.drawable.eye_off);
                        ImageView imageView3 = spawnsFiltersActivity.pvpFiltersHideIcon;
                        if (imageView3 != null) {
                            imageView3.setImageDrawable(drawable3);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("pvpFiltersHideIcon");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("spawnsPVPFiltersActivityLinearLayout");
                        throw null;
                    }
                } else {
                    spawnsFiltersActivity.pvpFiltersCollapsed = false;
                    LinearLayout linearLayout4 = spawnsFiltersActivity.spawnsPVPFiltersActivityLinearLayout;
                    if (linearLayout4 != null) {
                        linearLayout4.setVisibility(View.VISIBLE);
                        Drawable drawable4 = spawnsFiltersActivity.getDrawable(R.drawable.eye);
                        ImageView imageView4 = spawnsFiltersActivity.pvpFiltersHideIcon;
                        if (imageView4 != null) {
                            imageView4.setImageDrawable(drawable4);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("pvpFiltersHideIcon");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("spawnsPVPFiltersActivityLinearLayout");
                        throw null;
                    }
                }
                SharedPreferences.Editor edit2 = sharedPreferences.edit();
                // The PVP flag is stored under its own resource key, separate from the spawns key
                // used above.
                edit2.putBoolean(spawnsFiltersActivity.getString(R.string.sp_pvp_filters_collapsed_tag), spawnsFiltersActivity.pvpFiltersCollapsed).apply();
                return;
        }
    }
}
