package app.feed;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MissingLocalizationPingCallback implements Callback {

    @Override
    public final void onFailure(Call call, Throwable t) {
        t.printStackTrace();
    }

    @Override
    public final void onResponse(Call call, Response response) {}
}
