package testing;

import android.content.Context;

import com.renvirex.flymegoprotos.TelmeLioProtobuf;
import com.renvirex.telmelio.api.ApiService;

import java.util.UUID;

import app.crypto.SecurePrefs;
import app.network.ResponseChecks;
import app.state.AppState;
import retrofit2.converter.protobuf.ProtoConverterFactory;
import stubs.keystore.AndroidKeyStoreProvider;
import stubs.server.StubServer;

/** What every test of the app needs: the backend stand-in, the device keystore, a signed-in user. */
public final class TestEnv {
    private TestEnv() {
    }

    public static void start() {
        StubServer.start();
        AndroidKeyStoreProvider.install();
        answerOnMainThread();
    }

    /**
     * Retrofit hands enqueued calls' results to the main thread on a device only: it tells one by
     * the VM's name. Its platform is picked once per sandbox, so the name is lent to it before its
     * first use (tests then idle the main looper for the callbacks). OkHttp keeps the JVM's.
     */
    private static void answerOnMainThread() {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            // Loading the class runs its static setup, which picks the platform while the name
            // reads "Dalvik".
            Class.forName("retrofit2.Platform");
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            // Restored even when loading fails, so later code sees the JVM's own name.
            System.setProperty("java.vm.name", vm);
        }
    }

    /** A new guest, signed in as the guest button leaves it: credentials stored, user and token set. */
    public static TelmeLioProtobuf.UserAuth signInGuest(Context context) throws Exception {
        start();
        // A fresh random id makes each call a new guest, so tests share no account.
        String profileId = UUID.randomUUID().toString();
        ApiService api = ResponseChecks.retrofitBuilder("https://api.service.example/")
                .addConverterFactory(ProtoConverterFactory.create()).build().create(ApiService.class);
        // execute() blocks, so no looper idling is needed here; a reply without a body ends in a
        // NullPointerException below.
        TelmeLioProtobuf.UsersLoginGuestAPIResponse body = api.loginGuest(
                TelmeLioProtobuf.UsersLoginGuestAPIRequest.newBuilder().setProfileId(profileId).build()).execute().body();
        SecurePrefs securePrefs = new SecurePrefs(context);
        securePrefs.saveProfileId(profileId);
        securePrefs.saveRefreshToken(body.getUser().getRefreshToken());
        securePrefs.saveUserId(body.getUser().getUser().getUserId());
        AppState.user.fromProto(body.getUser().getUser());
        // The access token goes to AppState only; SecurePrefs gets the refresh token instead.
        AppState.accessToken = body.getUser().getAccessToken();
        return body.getUser();
    }
}
