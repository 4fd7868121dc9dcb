package app.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;

import java.security.KeyStore;

import javax.crypto.KeyGenerator;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * The app's shared helper bodies for its calls, its keystore key and its secure preferences. The
 * String arguments name the checked values, as the callers pass them; they take no part.
 */
public final class ResponseChecks {
    private ResponseChecks() {
    }

    /** Both must be non-null; the answer is whether the response is a 2xx. */
    public static boolean isValidResponse(Call call, String callName, Response response, String responseName) {
        // Each check throws, naming the value by callName or responseName, before isSuccessful is
        // reached.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(call, callName);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(response, responseName);
        return response.isSuccessful();
    }

    public static Retrofit.Builder retrofitBuilder(String baseUrl) {
        return new Retrofit.Builder().baseUrl(baseUrl);
    }

    /** A service whose calls carry the access token. */
    public static <T> T createService(String accessToken, OkHttpClient.Builder client, String clientName,
                                      Retrofit.Builder retrofit, String retrofitName, Class<T> service) {
        // The interceptor is added to the passed builder itself, so building from that builder
        // again would carry the token twice.
        return retrofit.client(client.addInterceptor(new AuthInterceptor(accessToken)).build()).build().create(service);
    }

    public static SharedPreferences getSecurePreferences(Context context, String contextName, String name, int mode,
                                                         String prefsName) {
        return context.getApplicationContext().getSharedPreferences(name, mode);
    }

    public static boolean containsKeyStoreAlias(String type, KeyStore.LoadStoreParameter param, String alias) throws Exception {
        KeyStore keyStore = KeyStore.getInstance(type);
        // load must come first; containsAlias on a keystore that was never loaded throws
        // KeyStoreException.
        keyStore.load(param);
        return keyStore.containsAlias(alias);
    }

    public static void initKeyGenerator(KeyGenParameterSpec.Builder spec, String specName, KeyGenerator generator) throws Exception {
        generator.init(spec.build());
        // The key is not returned; callers find it again under the spec's alias in the keystore.
        generator.generateKey();
    }
}
