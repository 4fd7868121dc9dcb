/*
 * Ties one offered package, the credits screen and an ApiService together, so that a click can
 * start a purchase and pass the outcome on.
 */
package app.listeners2;

import android.view.View;

import com.renvirex.telmelio.activities.AddCreditsActivity;
import com.renvirex.telmelio.api.ApiService;
import com.revenuecat.purchases.ListenerConversionsCommonKt;
import com.revenuecat.purchases.PurchaseParams;
import com.revenuecat.purchases.Purchases;

import kotlin.jvm.internal.Intrinsics;

/**
 * Starts a RevenueCat purchase of this package. Errors go to ContextLambda.PURCHASE_ERROR_TWO and
 * success goes to PurchaseSuccessHandler variant 0.
 */
public final class PurchaseClickListener implements View.OnClickListener {
    public final AddCreditsActivity activity;
    public final com.revenuecat.purchases.Package packageItem;
    /**
     * Not used on click itself; it is handed to the completion handler along with the activity and
     * variant 0.
     */
    public final ApiService apiService;

    public PurchaseClickListener(AddCreditsActivity addCreditsActivity, com.revenuecat.purchases.Package packageItem, ApiService apiService) {
        this.activity = addCreditsActivity;
        this.packageItem = packageItem;
        this.apiService = apiService;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AddCreditsActivity addCreditsActivity = this.activity;
        // Both captured values are checked first, so a null activity or package fails before any
        // purchase starts.
        Intrinsics.checkNotNullParameter(addCreditsActivity, "this$0");
        com.revenuecat.purchases.Package packageItem = this.packageItem;
        Intrinsics.checkNotNullParameter(packageItem, "$packageItem");
        // The purchase flow is built with the activity as host and the package as the item;
        // completion goes to a PurchaseCompletionHandler rather than back here.
        ListenerConversionsCommonKt.purchaseWith(Purchases.Companion.getSharedInstance(),
                new PurchaseParams.Builder(addCreditsActivity, packageItem).build(), (kotlin.jvm.functions.Function2) ContextLambda.PURCHASE_ERROR_TWO,
                new PurchaseCompletionHandler(this.apiService, addCreditsActivity, 0));
    }
}
