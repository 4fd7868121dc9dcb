/*
 * Dialog button handler with four actions chosen by kind, each reading its two stored objects as a
 * different pair of types. Kind 0 shows the subscribe screen's rewarded ad when one is loaded, or
 * starts loading one when none is, and then dismisses the dialog. Kinds 1 and 2 copy the text
 * typed into an EditText into the title view of a filter editor. Any other kind dismisses the
 * dialog and hands the checked entries of a SearchableItem list to a SelectionListener. The caller
 * must pass first and second in the types the chosen kind casts them to.
 */
package app.listeners2;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import com.renvirex.telmelio.activities.InterstitialPleaseSubscribeActivity;
import com.renvirex.telmelio.activities.SpawnsFiltersEditActivity;
import com.renvirex.telmelio.activities.SpawnsFiltersPVPEditActivity;
import com.renvirex.telmelio.api.ApiService;

import app.multiselect.SearchableItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import app.multiselect.SelectionListener;

import java.util.ArrayList;
import java.util.List;

public final class FilterClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    /**
     * The subscribe activity for kind 0, an EditText for kinds 1 and 2, and the SearchableItem
     * list for any other kind.
     */
    public final Object first;
    /**
     * An ApiService for kind 0, the matching editor activity for kinds 1 and 2, and a
     * SelectionListener for any other kind.
     */
    public final Object second;

    public FilterClickListener(int i, Object first, Object second) {
        this.kind = i;
        this.first = first;
        this.second = second;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        Object second = this.second;
        switch (this.kind) {
            case 0:
                InterstitialPleaseSubscribeActivity activity = (InterstitialPleaseSubscribeActivity) this.first;
                ApiService apiService = (ApiService) second;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(apiService, "$apiService");
                RewardedAd rewardedAd = activity.rewardedAd;
                // Becomes Unit only once show() has been called, so a null value afterwards means
                // activity.rewardedAd was null.
                Unit unit = null;
                if (rewardedAd != null) {
                    // The ApiService travels into the RewardWatchListener, built with kind 1,
                    // which receives the ad's reward callbacks.
                    rewardedAd.show(activity, new RewardWatchListener(activity, apiService, 1));
                    unit = Unit.INSTANCE;
                }
                // No ad ready yet: load one instead of showing it
                if (unit == null) {
                    activity.loadRewardedAd();
                }
                // The dialog is dismissed on both paths, whether the ad was shown or only
                // requested.
                dialogInterface.dismiss();
                break;
            case 1:
                EditText editText = (EditText) this.first;
                SpawnsFiltersEditActivity activity2 = (SpawnsFiltersEditActivity) second;
                Intrinsics.checkNotNullParameter(editText, "$editText");
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                // The text is used as typed, so an empty field sets an empty title.
                String newTitle = editText.getText().toString();
                TextView textView = activity2.titleView;
                // A title view that was never assigned makes the click throw instead of silently
                // dropping the new title.
                if (textView != null) {
                    textView.setText(newTitle);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("spawnsFiltersEditTitle");
                    throw null;
                }
            case 2:
                EditText editText2 = (EditText) this.first;
                SpawnsFiltersPVPEditActivity activity3 = (SpawnsFiltersPVPEditActivity) second;
                Intrinsics.checkNotNullParameter(editText2, "$editText");
                Intrinsics.checkNotNullParameter(activity3, "this$0");
                String newTitle2 = editText2.getText().toString();
                TextView textView2 = activity3.titleText;
                if (textView2 != null) {
                    textView2.setText(newTitle2);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("spawnsFiltersPVPEditTitle");
                    throw null;
                }
            default:
                List searchableItems = (List) this.first;
                SelectionListener selectionCompleteListener = (SelectionListener) second;
                Intrinsics.checkNotNullParameter(searchableItems, "$searchableItems");
                Intrinsics.checkNotNullParameter(selectionCompleteListener, "$selectionCompleteListener");
                // Dismissed before the list is filtered, so the selection listener runs after the
                // dialog has been asked to close.
                dialogInterface.dismiss();
                // List order is kept: for items A (checked), B, C (checked) the listener gets [A,
                // C]; with none checked it gets an empty list, not null.
                ArrayList arrayList = new ArrayList();
                int i5 = 0;
                for (int size = searchableItems.size(); i5 < size; size = size) {
                    // Every element must be a SearchableItem or the cast throws partway through
                    // the loop.
                    if (((SearchableItem) searchableItems.get(i5)).checked) {
                        arrayList.add(searchableItems.get(i5));
                    }
                    i5++;
                }
                selectionCompleteListener.onSelectionComplete(arrayList);
                break;
        }
    }
}
