package retrofit.builders;

import names_codes.names_codes_2;
import retrofit2.Retrofit;

/**
 * Client of the customer-app server.
 */
public class Cust_RetrofitBuilder {

    public static Retrofit build() {
        return RetrofitBuilder.build(names_codes_2.CUSTOMER_APP_URL);
    }
}
