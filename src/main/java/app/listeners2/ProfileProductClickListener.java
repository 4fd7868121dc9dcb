/*
 * Starts a purchase for one package from ProfileActivity. On click it checks that the captured
 * activity, package and product list are not null. When a product id is present, it asks the
 * shared RevenueCat Purchases instance for the current customer info and passes all of the context
 * to PurchaseCallback, which receives the result later through the callback.
 */
package app.listeners2;

import android.view.View;

import com.renvirex.telmelio.activities.ProfileActivity;
import com.renvirex.telmelio.api.ApiService;
import com.revenuecat.purchases.Purchases;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileProductClickListener implements View.OnClickListener {
    public final String productId;
    public final ProfileActivity activity;
    public final com.revenuecat.purchases.Package packageItem;
    /**
     * Raw list passed through to PurchaseCallback unchanged; a null list makes the click throw.
     */
    public final List products;
    public final ApiService apiService;

    public ProfileProductClickListener(ProfileActivity profileActivity, ApiService apiService, com.revenuecat.purchases.Package packageItem, String productId, List products) {
        this.productId = productId;
        this.activity = profileActivity;
        this.packageItem = packageItem;
        this.products = products;
        this.apiService = apiService;
    }

    @Override
    public final void onClick(View view) {
        ApiService apiService = this.apiService;
        ProfileActivity profileActivity = this.activity;
        Intrinsics.checkNotNullParameter(profileActivity, "this$0");
        com.revenuecat.purchases.Package packageItem = this.packageItem;
        Intrinsics.checkNotNullParameter(packageItem, "$packageItem");
        List list = this.products;
        Intrinsics.checkNotNullParameter(list, "$products");
        String productId = this.productId;
        // A null product id makes the click do nothing: no message and no request.
        if (productId != null) {
            Purchases.Companion.getSharedInstance().getCustomerInfo(new PurchaseCallback(profileActivity, apiService, packageItem, productId, list));
        }
    }
}
