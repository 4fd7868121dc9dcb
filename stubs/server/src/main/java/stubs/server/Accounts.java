// Stand-in for the app's backend (https://api.service.example/): users, tokens, profiles, service
// starts and cooldowns, kept in memory for as long as the server runs.
package stubs.server;

import com.renvirex.flymegoprotos.TelmeLioProtobuf.Cooldown;
import com.renvirex.flymegoprotos.TelmeLioProtobuf.Profile;
import com.renvirex.flymegoprotos.TelmeLioProtobuf.TelmeLioStartServiceAPIRequest;
import com.renvirex.flymegoprotos.TelmeLioProtobuf.TelmeLioStartServiceAPIResponse;
import com.renvirex.flymegoprotos.TelmeLioProtobuf.User;
import com.renvirex.flymegoprotos.TelmeLioProtobuf.UserAuth;
import com.renvirex.flymegoprotos.TelmeLioProtobuf.UsersGetUserAPIResponse;
import com.renvirex.flymegoprotos.TelmeLioProtobuf.UsersLoginGoogleAPIRequest;
import com.renvirex.flymegoprotos.TelmeLioProtobuf.UsersLoginGoogleAPIResponse;
import com.renvirex.flymegoprotos.TelmeLioProtobuf.UsersLoginGuestAPIRequest;
import com.renvirex.flymegoprotos.TelmeLioProtobuf.UsersLoginGuestAPIResponse;
import com.renvirex.flymegoprotos.TelmeLioProtobuf.UsersLoginTokenAPIRequest;
import com.renvirex.flymegoprotos.TelmeLioProtobuf.UsersLoginTokenAPIResponse;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class Accounts {
    /** The app takes the nil UUID as the user id of a guest (SplashStartupCallback). */
    static final String GUEST_USER_ID = new UUID(0L, 0L).toString();
    /**
     * Elapsed time reported for a profile that never teleported: the app's own default
     * (SessionState.startTimeMillis), longer than any cooldown.
     */
    static final long NO_COOLDOWN_ELAPSED_MS = 7320000L;

    /** Statuses of the Coords calls, by the names every Coords response's Status shares. */
    static final String SUCCESS = "SUCCESS";
    static final String PLEASE_SUBSCRIBE = "PLEASE_SUBSCRIBE";
    static final String EXPIRED = "ERROR_SNIPING_SERVICE_EXPIRED";

    /** One user with one profile (the app only ever reads the first). */
    static final class Account {
        final String userId;
        final User.UserType type;
        final String profileId;
        final String refreshToken = UUID.randomUUID().toString();
        final long created = System.currentTimeMillis();
        volatile long lastActive = created;
        /** When the service was last started; 0 before the first start. */
        volatile long serviceStartedAt;
        /** The last teleport marked with mark_cooldown: where from and when; 0 before any. */
        double cooldownLatitude;
        double cooldownLongitude;
        long cooldownAt;

        Account(String userId, User.UserType type, String profileId) {
            this.userId = userId;
            this.type = type;
            this.profileId = profileId;
        }

        User.Tier tier() {
            return TIERS_FOR_TEST.getOrDefault(profileId, User.Tier.BASIC);
        }

        synchronized Profile profile() {
            long now = System.currentTimeMillis();
            return Profile.newBuilder()
                    .setProfileId(profileId)
                    .setCooldown(Cooldown.newBuilder()
                            .setCooldownLatitude(cooldownLatitude)
                            .setCooldownLongitude(cooldownLongitude)
                            .setCooldownElapsedMs(cooldownAt == 0 ? NO_COOLDOWN_ELAPSED_MS : now - cooldownAt))
                    .build();
        }

        User proto() {
            return User.newBuilder()
                    .setUserId(userId)
                    .setUserType(type)
                    .setCreationTimestamp(created)
                    .setLastActiveTimestamp(lastActive)
                    .setTier(tier())
                    .setSelectedProfile(profileId)
                    .addProfiles(profile())
                    .build();
        }
    }

    /** Tiers set by a test's own call (StubServer.setTierForTest), by profile id. */
    static final Map<String, User.Tier> TIERS_FOR_TEST = new ConcurrentHashMap<>();
    private static final Map<String, Account> GUESTS_BY_PROFILE = new ConcurrentHashMap<>();
    private static final Map<String, Account> GOOGLE_BY_ACCOUNT = new ConcurrentHashMap<>();
    private static final Map<String, Account> BY_REFRESH_TOKEN = new ConcurrentHashMap<>();
    private static final Map<String, Account> BY_ACCESS_TOKEN = new ConcurrentHashMap<>();

    private Accounts() {
    }

    /** The account an "Authorization: Bearer" header names, or null. */
    static Account byAccessToken(String token) {
        return token == null ? null : BY_ACCESS_TOKEN.get(token);
    }

    /** Hands out a fresh access token; the refresh token stays the account's own. */
    private static UserAuth login(Account account) {
        String accessToken = UUID.randomUUID().toString();
        BY_ACCESS_TOKEN.put(accessToken, account);
        account.lastActive = System.currentTimeMillis();
        return UserAuth.newBuilder()
                .setUser(account.proto())
                .setAccessToken(accessToken)
                .setRefreshToken(account.refreshToken)
                .build();
    }

    /** A guest is its profile: the first login with a profile id creates the guest. */
    static UsersLoginGuestAPIResponse loginGuest(UsersLoginGuestAPIRequest request) {
        String profileId = request.getProfileId();
        if (profileId.isEmpty() || profileId.equals(GUEST_USER_ID)) {
            return UsersLoginGuestAPIResponse.newBuilder().setSuccess(false).build();
        }
        Account account = GUESTS_BY_PROFILE.computeIfAbsent(profileId, id -> {
            Account guest = new Account(GUEST_USER_ID, User.UserType.GUEST, id);
            BY_REFRESH_TOKEN.put(guest.refreshToken, guest);
            return guest;
        });
        return UsersLoginGuestAPIResponse.newBuilder().setSuccess(true).setUser(login(account)).build();
    }

    static UsersLoginTokenAPIResponse loginToken(UsersLoginTokenAPIRequest request) {
        Account account = BY_REFRESH_TOKEN.get(request.getRefreshToken());
        if (account == null) {
            return UsersLoginTokenAPIResponse.newBuilder().setSuccess(false).build();
        }
        return UsersLoginTokenAPIResponse.newBuilder().setSuccess(true).setUser(login(account)).build();
    }

    /**
     * No sign-in service exists here to check an id token's signature with, so the account is
     * taken from the token (the sign-in stand-in's token is the account's email). The first login
     * of an account makes its Google user; later logins get that same user.
     */
    static UsersLoginGoogleAPIResponse loginGoogle(UsersLoginGoogleAPIRequest request) {
        if (request.getIdToken().isEmpty()) {
            return UsersLoginGoogleAPIResponse.newBuilder().setSuccess(false).build();
        }
        Account account = GOOGLE_BY_ACCOUNT.computeIfAbsent(request.getIdToken(), email -> {
            Account google = new Account(UUID.randomUUID().toString(), User.UserType.GOOGLE, UUID.randomUUID().toString());
            BY_REFRESH_TOKEN.put(google.refreshToken, google);
            return google;
        });
        return UsersLoginGoogleAPIResponse.newBuilder().setSuccess(true).setUser(login(account)).build();
    }

    static UsersGetUserAPIResponse getUser(Account account) {
        if (account == null) {
            return UsersGetUserAPIResponse.newBuilder().setSuccess(false).build();
        }
        return UsersGetUserAPIResponse.newBuilder().setSuccess(true).setUser(account.proto()).build();
    }

    /**
     * An app older than the current version must update. Otherwise the start is recorded (it opens
     * the service time of a user below Bronze) and the profile comes back with its cooldown.
     */
    static TelmeLioStartServiceAPIResponse startService(Account account, TelmeLioStartServiceAPIRequest request) {
        if (request.getVersion() < Settings.appVersion()) {
            return TelmeLioStartServiceAPIResponse.newBuilder()
                    .setStatus(TelmeLioStartServiceAPIResponse.Status.ERROR_OUTDATED_VERSION).build();
        }
        ownProfile(account, request.getProfileId());
        account.serviceStartedAt = System.currentTimeMillis();
        return TelmeLioStartServiceAPIResponse.newBuilder()
                .setStatus(TelmeLioStartServiceAPIResponse.Status.SUCCESS)
                .setProfile(account.profile())
                .build();
    }

    /**
     * The status of a Coords call. The service has expired when it was never started, or when a
     * user below Bronze started it freeServiceMs or more ago. A user below requiredTier (what the
     * request's filters need) is asked to subscribe. A successful call with markCooldown records
     * the cooldown the request carries (where it started, and since when) on the profile.
     */
    static String gate(Account account, String profileId, User.Tier requiredTier,
                       boolean markCooldown, Cooldown cooldown) {
        ownProfile(account, profileId);
        long now = System.currentTimeMillis();
        User.Tier tier = account.tier();
        if (account.serviceStartedAt == 0 || (tier.getNumber() < User.Tier.BRONZE_VALUE
                && now - account.serviceStartedAt >= Settings.freeServiceMs())) {
            return EXPIRED;
        }
        if (tier.getNumber() < requiredTier.getNumber()) {
            return PLEASE_SUBSCRIBE;
        }
        if (markCooldown) {
            synchronized (account) {
                account.cooldownLatitude = cooldown.getCooldownLatitude();
                account.cooldownLongitude = cooldown.getCooldownLongitude();
                account.cooldownAt = now - cooldown.getCooldownElapsedMs();
            }
        }
        return SUCCESS;
    }

    private static void ownProfile(Account account, String profileId) {
        if (!account.profileId.equals(profileId)) {
            throw new IllegalArgumentException("profile " + profileId + " is not the user's");
        }
    }
}
