package retrofit.response;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to a call on one transaction or order.
 */
public class shop_single_transaction_container {

    @SerializedName("statusCode")
    int statusCode;

    @SerializedName("msg")
    String message;

    public int getStatusCode() {
        return statusCode;
    }

    /** One product line of the transaction. */
    public static class products_result {
    }
}
