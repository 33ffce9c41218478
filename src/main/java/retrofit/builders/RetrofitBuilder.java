package retrofit.builders;

import android.os.Handler;
import android.os.Looper;

import names_codes.names_codes_2;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Client of the HQ server. Replies are delivered on the main thread, as on a device.
 */
public class RetrofitBuilder {

    public static Retrofit build() {
        return build(names_codes_2.HQ_URL);
    }

    static Retrofit build(String baseUrl) {
        Handler main = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .callbackExecutor(main::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
