/*
 * Response model holding a status code, message, transaction id, a "results" list of Room
 * menu_products, and a TRN_Details object with id, url and shop_id read from "transaction".
 */
package retrofit.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import room.entity.menu_products;

public class global_products_container
{
    public class TRN_Details
    {
        @SerializedName("id")
        public String id;
        @SerializedName("url")
        public String url;
        @SerializedName("shop_id")
        public String shop_id;
    }
    @SerializedName("statusCode")
    int statusCode;

    public int getStatusCode() {
        return statusCode;
    }

    /**
     * Null if "results" is absent, so getProducts_list can return null.
     */
    @Expose
    @SerializedName("results")
    private List<menu_products> products_list = null;

    public List<menu_products> getProducts_list() { return products_list; }

    public String getMessage() {
        return message;
    }

    @SerializedName("msg")
    String message;

    /**
     * transactionId and transaction_details.id come from different keys and are not linked here.
     */
    @SerializedName("transactionId")
    String transactionId;

    @SerializedName("transaction")
    public TRN_Details transaction_details;

    public String getTransactionId()
    {
        return transactionId;
    }
}
