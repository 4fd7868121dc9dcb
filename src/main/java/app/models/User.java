/*
 * Mutable account model that connects three sources: the server's protobuf user through fromProto,
 * kotlinx serialization through UserSerializer, and RevenueCat. configureRevenueCat must run
 * before refreshTier, because refreshTier uses the shared Purchases instance that configure sets
 * up. refreshTier then updates tier asynchronously through CustomerInfoCallback. Every field
 * defaults to an empty or zero-like value, so a partly filled user is still usable.
 */
package app.models;

import android.content.Context;

import com.renvirex.telmelio.R;
import com.renvirex.flymegoprotos.TelmeLioProtobuf;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesConfiguration;

import kotlin.jvm.internal.Intrinsics;

public final class User {

    public static final UserCompanion Companion = new UserCompanion();
    /**
     * Also serves as the RevenueCat app user id, so it must be set before configureRevenueCat.
     */
    public String userId;
    public UserType userType;
    public long creationTimestamp;
    public long lastActiveTimestamp;
    /**
     * Written by fromProto and also, later, by CustomerInfoCallback; whichever runs last decides
     * the value.
     */
    public RaidTier tier;
    public int balance;
    public String selectedProfile;

    /**
     * These defaults match the values that the deserializing constructor and UserSerializer treat
     * as absent: empty strings, TYPE_UNKNOWN, UNKNOWN and zeros.
     */
    public User() {
        this.userId = "";
        this.userType = UserType.TYPE_UNKNOWN;
        this.tier = RaidTier.UNKNOWN;
        this.selectedProfile = "";
    }

    public User(int seen0, String userId, UserType userType, long creationTimestamp, long lastActiveTimestamp, RaidTier tier, int balance, String selectedProfile) {
        // every field is optional, so no mask bit is required
        if ((seen0 & 0) != 0) {
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seen0, 0, UserSerializer.descriptor);
            throw null;
        } else {
            // Each field has its own bit in seen0 (userId 1, userType 2, up to selectedProfile
            // 64), and a cleared bit falls back to the default. For example, mask 33 keeps userId
            // and balance and defaults the other five fields.
            if ((seen0 & 1) == 0) {
                this.userId = "";
            } else {
                this.userId = userId;
            }

            if ((seen0 & 2) == 0) {
                this.userType = UserType.TYPE_UNKNOWN;
            } else {
                this.userType = userType;
            }

            if ((seen0 & 4) == 0) {
                this.creationTimestamp = 0L;
            } else {
                this.creationTimestamp = creationTimestamp;
            }

            if ((seen0 & 8) == 0) {
                this.lastActiveTimestamp = 0L;
            } else {
                this.lastActiveTimestamp = lastActiveTimestamp;
            }

            if ((seen0 & 16) == 0) {
                this.tier = RaidTier.UNKNOWN;
            } else {
                this.tier = tier;
            }

            if ((seen0 & 32) == 0) {
                this.balance = 0;
            } else {
                this.balance = balance;
            }

            if ((seen0 & 64) == 0) {
                this.selectedProfile = "";
            } else {
                this.selectedProfile = selectedProfile;
            }
        }
    }

    public final void configureRevenueCat(Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Purchases.Companion companion = Purchases.Companion;
        // The API key comes from an Android string resource, so a missing resource fails here
        // before RevenueCat is touched.
        String apiKey = ctx.getString(R.string.revenuecat_google_api_key);
        Intrinsics.checkNotNullExpressionValue(apiKey, "ctx.getString(R.string.revenuecat_google_api_key)");
        // appUserID ties purchases to userId, which is passed as it is.
        companion.configure((new PurchasesConfiguration.Builder(ctx, apiKey)).appUserID(userId).build());
    }

    public final boolean isGoogleUser() {
        return userType == UserType.GOOGLE;
    }

    public final void fromProto(TelmeLioProtobuf.User user) {
        // valueOf throws IllegalArgumentException if the protobuf enum's text has no UserType
        // constant of the same name.
        userType = UserType.valueOf(user.getUserType().toString());
        String protoValue = user.getUserId();
        Intrinsics.checkNotNullExpressionValue(protoValue, "user.userId");
        userId = protoValue;
        creationTimestamp = user.getCreationTimestamp();
        lastActiveTimestamp = user.getLastActiveTimestamp();
        // Tier follows the same name-matching rule against RaidTier.
        tier = RaidTier.valueOf(user.getTier().toString());
        balance = user.getBalance();
        protoValue = user.getSelectedProfile();
        Intrinsics.checkNotNullExpressionValue(protoValue, "user.selectedProfile");
        selectedProfile = protoValue;
    }

    /**
     * Returns immediately. The tier changes later, when RevenueCat calls back, or becomes UNKNOWN
     * on error.
     */
    public final void refreshTier() {
        Purchases.Companion.getSharedInstance().getCustomerInfo(new CustomerInfoCallback(this));
    }

    @Override
    public String toString() {
        return "User(userId=" + this.userId + ", userType=" + this.userType + ", creationTimestamp=" + this.creationTimestamp + ", lastActiveTimestamp=" + this.lastActiveTimestamp + ", tier=" + this.tier + ", balance=" + this.balance + ", selectedProfile=" + this.selectedProfile + ")";
    }

    @Override
    public int hashCode() {
        int result = this.userId.hashCode() * 31;
        // Standard 31-multiplier chain in declaration order; balance is added directly, since an
        // int is its own hash.
        return (((((result + this.userType.hashCode()) * 31 + Long.hashCode(this.creationTimestamp)) * 31 + Long.hashCode(this.lastActiveTimestamp)) * 31 + this.tier.hashCode()) * 31 + this.balance) * 31 + this.selectedProfile.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof User)) {
            return false;
        } else {
            User that = (User) other;
            if (!Intrinsics.areEqual(this.userId, that.userId)) {
                return false;
            } else if (this.userType != that.userType) {
                return false;
            } else if (this.creationTimestamp != that.creationTimestamp) {
                return false;
            } else if (this.lastActiveTimestamp != that.lastActiveTimestamp) {
                return false;
            } else if (this.tier != that.tier) {
                return false;
            } else if (this.balance != that.balance) {
                return false;
            } else {
                return Intrinsics.areEqual(this.selectedProfile, that.selectedProfile);
            }
        }
    }
}
