/*
 * Receives the result of a RevenueCat customer-info request and writes a raid tier back onto the
 * User it was built with. On error the tier becomes UNKNOWN. On success the highest active
 * entitlement decides the tier.
 */
package app.models;

import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.EntitlementInfo;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class CustomerInfoCallback implements ReceiveCustomerInfoCallback {
    public final User user;

    public CustomerInfoCallback(User user) {
        super();
        this.user = user;
    }

    @Override
    public final void onError(PurchasesError error) {
        Intrinsics.checkNotNullParameter(error, "error");
        User target = user;
        target.tier = RaidTier.UNKNOWN;
    }

    @Override
    public final void onReceived(CustomerInfo customerInfo) {
        Intrinsics.checkNotNullParameter(customerInfo, "customerInfo");
        Map<String, EntitlementInfo> active = customerInfo.getEntitlements().getActive();
        // Checks run highest first, so a customer holding both the gold and bronze entitlements
        // gets GOLD. No matching active entitlement yields BASIC rather than UNKNOWN.
        RaidTier tier = active.containsKey("telmelio_gold") ? RaidTier.GOLD : (active.containsKey("telmelio_silver") ? RaidTier.SILVER : (active.containsKey("telmelio_bronze") ? RaidTier.BRONZE : RaidTier.BASIC));
          user.tier = tier;
    }
}
