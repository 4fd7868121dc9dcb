/*
 * Starts a RevenueCat purchase of the chosen package once the customer's info arrives. It takes
 * the customer's active entitlements whose product appears in productIds and keeps the one that
 * expires last. That product's index in productIds is compared with the index of currentProductId
 * to choose a plain purchase, a replacement charged at a prorated price, or a replacement without
 * proration. The result goes to a PurchaseCompletionHandler built with the ApiService and the
 * profile screen, while an error fetching customer info is ignored and no purchase starts.
 */
package app.listeners2;

import com.renvirex.telmelio.activities.ProfileActivity;
import com.renvirex.telmelio.api.ApiService;
import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.EntitlementInfo;
import com.revenuecat.purchases.ListenerConversionsCommonKt;
import com.revenuecat.purchases.PurchaseParams;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback;
import com.revenuecat.purchases.models.GoogleProrationMode;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PurchaseCallback implements ReceiveCustomerInfoCallback {
    /**
     * The product being bought; its index in productIds is compared with that of the entitlement
     * currently held.
     */
    public final String currentProductId;
    public final ApiService apiService;
    /**
     * Ordered product identifiers; a product's position in this list decides which proration mode
     * a replacement purchase uses.
     */
    public final List productIds;
    public final ProfileActivity profileActivity;
    public final com.revenuecat.purchases.Package purchasePackage;

    public PurchaseCallback(ProfileActivity profileActivity, ApiService apiService, com.revenuecat.purchases.Package purchasePackage, String currentProductId, List productIds) {
        this.profileActivity = profileActivity;
        this.purchasePackage = purchasePackage;
        this.productIds = productIds;
        this.currentProductId = currentProductId;
        this.apiService = apiService;
    }

    @Override
    public final void onError(PurchasesError purchasesError) {
        // An error fetching customer info is dropped: nothing is shown and no purchase is started.
        Intrinsics.checkNotNullParameter(purchasesError, "error");
    }

    @Override
    public final void onReceived(CustomerInfo customerInfo) {
        EntitlementInfo entitlementInfo;
        Intrinsics.checkNotNullParameter(customerInfo, "customerInfo");
        ArrayList<Map.Entry<String, EntitlementInfo>> matchingEntries = new ArrayList<>();
        // Entitlements for products outside productIds are skipped, so they never influence the
        // proration choice.
        for (Map.Entry<String, EntitlementInfo> entry : customerInfo.getEntitlements().getActive().entrySet()) {
            if (this.productIds.contains(entry.getValue().getProductIdentifier())) {
                matchingEntries.add(entry);
            }
        }
        ArrayList<Map.Entry<String, EntitlementInfo>> activeEntries = new ArrayList<>();
        for (Map.Entry<String, EntitlementInfo> entry : matchingEntries) {
            if (entry.getValue().isActive()) {
                activeEntries.add(entry);
            }
        }
        // Sized to the filtered entry count; only the EntitlementInfo values are kept from here
        // on.
        ArrayList<EntitlementInfo> entitlements = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(activeEntries, 10));
        for (Map.Entry<String, EntitlementInfo> entry : activeEntries) {
            entitlements.add(entry.getValue());
        }
        // Pick the entitlement that expires last; a missing expiration date counts as the earliest
        Iterator<EntitlementInfo> it = entitlements.iterator();
        if (!it.hasNext()) {
            entitlementInfo = null;
        } else {
            entitlementInfo = it.next();
            if (it.hasNext()) {
                Date expirationDate = entitlementInfo.getExpirationDate();
                if (expirationDate == null) {
                    expirationDate = new Date(Long.MIN_VALUE);
                }
                do {
                    EntitlementInfo next = it.next();
                    Date expirationDate2 = next.getExpirationDate();
                    if (expirationDate2 == null) {
                        expirationDate2 = new Date(Long.MIN_VALUE);
                    }
                    // Only a strictly later date replaces the current pick, so on equal dates the
                    // entitlement seen first is kept; with one undated and one dated entry, the
                    // dated one wins.
                    if (expirationDate.compareTo(expirationDate2) < 0) {
                        entitlementInfo = next;
                        expirationDate = expirationDate2;
                    }
                } while (it.hasNext());
            }
        }
        com.revenuecat.purchases.Package purchasePackage = this.purchasePackage;
        ProfileActivity profileActivity2 = this.profileActivity;
        // Plain purchase parameters, kept when there is no matching entitlement, when both
        // products share an index, or when the held product is not in productIds.
        PurchaseParams.Builder builder = new PurchaseParams.Builder(profileActivity2, purchasePackage);
        if (entitlementInfo != null) {
            String productIdentifier = entitlementInfo.getProductIdentifier();
            List list = this.productIds;
            int indexOf = list.indexOf(productIdentifier);
            int indexOf2 = list.indexOf(this.currentProductId);
            // Example with productIds [p0, p1, p2]: holding p0 and buying p2 gives 2 > 0, so
            // prorated charge; holding p2 and buying p0 gives no proration; holding p1 and buying
            // p1 keeps the plain builder. A currentProductId missing from the list has index -1,
            // below any held index, so no proration is used.
            if (!(indexOf == indexOf2 || indexOf == -1)) {
                builder = indexOf2 > indexOf ? new PurchaseParams.Builder(profileActivity2, purchasePackage).oldProductId(entitlementInfo.getProductIdentifier()).googleProrationMode(GoogleProrationMode.IMMEDIATE_AND_CHARGE_PRORATED_PRICE) : new PurchaseParams.Builder(profileActivity2, purchasePackage).oldProductId(entitlementInfo.getProductIdentifier()).googleProrationMode(GoogleProrationMode.IMMEDIATE_WITHOUT_PRORATION);
            }
        }
        PurchaseParams build = builder.build();
        // The purchase runs on the shared Purchases instance; errors go to
        // ContextLambda.PURCHASE_ERROR_ONE and success to a PurchaseCompletionHandler built with
        // kind 1.
        ListenerConversionsCommonKt.purchaseWith(Purchases.Companion.getSharedInstance(), build, (kotlin.jvm.functions.Function2) ContextLambda.PURCHASE_ERROR_ONE, new PurchaseCompletionHandler(this.apiService, profileActivity2, 1));
    }
}
