/*
 * Decodes a payments, outstandings or adjustments reply into a status code and the rows under the
 * results key, one product_result each. Field types follow the JSON loosely: dates, balances and
 * ids are text, while codes and some amounts are numeric.
 */
package retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class payments_response {

    @SerializedName("statusCode")
    public int statusCode;

    public int getStatusCode() {
        return statusCode;
    }

    /**
     * Stays null when the reply has no results key.
     */
    @SerializedName("results")
    @Expose
    private List<product_result> ordersResults = null;

    public List<product_result> getOrdersResults() {
        return ordersResults;
    }



    public class product_result{

        @SerializedName("id")
        public String id;

        @SerializedName("flow")
        public String flow;

        /**
         * Filled from vendor_id, despite the field name.
         */
        @SerializedName("vendor_id")
        public String name;

        /**
         * status, type, source and penalty_cause are primitive ints, so a missing key reads as 0,
         * the same as a real 0.
         */
        @SerializedName("status")
        public int status;

        @SerializedName("type")
        public int type;

        @SerializedName("placed_date")
        public String placed_date;

        @SerializedName("opening_flow")
        public String opening_flow;

        @SerializedName("opening")
        public String opening;

        @SerializedName("closing_flow")
        public String closing_flow;

        @SerializedName("closing")
        public String closing;

        @SerializedName("source")
        public int source;

        @SerializedName("source_id")
        public String source_id;

        @SerializedName("source_invoice")
        public String source_invoice;

        @SerializedName("source_dated")
        public String source_dated;

        @SerializedName("source_flow")
        public String source_flow;

        /**
         * Primitive int, so a fractional JSON value such as 12.5 makes Gson fail the whole parse
         * instead of rounding.
         */
        @SerializedName("source_amount")
        public int source_amount;

        @SerializedName("shop_id")
        public String shop_id;

        @SerializedName("reason")
        public String reason;

        @SerializedName("penalty")
        public String penalty;

        @SerializedName("penalty_cause")
        public int penalty_cause;

        /**
         * Boxed Double, so it stays null when amount is missing.
         */
        @SerializedName("amount")
        public Double amount;

        @SerializedName("moment")
        public String moment;

        @SerializedName("txn_id")
        public String txn_id;

        @SerializedName("bank")
        public String bank;

        @SerializedName("txn_date")
        public String txn_date;



    }

}
