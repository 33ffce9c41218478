package retrofit.builders;

import names_codes.names_codes_2;
import retrofit2.Retrofit;

/**
 * Client of the customer database server.
 */
public class Local_retrofit_builder {

    public static Retrofit build() {
        return RetrofitBuilder.build(names_codes_2.CUSTOMER_DB_URL);
    }
}
