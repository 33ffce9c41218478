/*
 * Maps one transaction's details from JSON through Gson. The header fields are identifiers, total,
 * coins used, timing, status and delivery mode, all kept as strings. An "items" array is read into
 * a list of product_result lines. Callers read the header through its getters and walk getItems
 * for each line's product id, name, quantity, rate, tax percentages and weight.
 */
package retrofit.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class trn_details {

    /**
     * Stays null when the reply has no "items" key, so check it before iterating.
     */
    @Expose
    @SerializedName("items")
    private List<product_result> items          =null;

    public String getShop_id() {
        return shop_id;
    }

    @SerializedName("shop_id")
    String shop_id;
    @SerializedName("id")
    String id;
    /**
     * total and coins_used are kept as strings, so callers parse them before doing any arithmetic.
     */
    @SerializedName("total")
    String total;

    public String getId() {
        return id;
    }

    public String getTotal() {
        return total;
    }

    public String getCoins_used() {
        return coins_used;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    public String getMoment() {
        return moment;
    }

    public String getDated_on() {
        return dated_on;
    }

    public String getStatus() {
        return status;
    }

    public String getDelivery_mode() {
        return delivery_mode;
    }

    @SerializedName("coins_used")
    String coins_used;
    @SerializedName("transaction_id")
    String transaction_id;
    @SerializedName("moment")
    String moment;
    @SerializedName("dated_on")
    String dated_on;
    /**
     * status is a String here, so compare it as text rather than as a number.
     */
    @SerializedName("status")
    String status;
    @SerializedName("delivery_mode")
    String delivery_mode;

    public List<product_result> getItems() {
        return items;
    }

    /**
     * Separate from the product_result nested in show_claim_data despite the shared simple name.
     * Qualify it as trn_details.product_result when both are in use.
     */
    public class product_result{
        @SerializedName("sl")
        public int sl;

        public int getSl() {
            return sl;
        }

        public String getProduct_id() {
            return product_id;
        }

        public String getName() {
            return name;
        }

        public String getTransaction_id() {
            return transaction_id;
        }

        public int getQty() {
            return qty;
        }

        /**
         * Returns a boxed Double that is null when "rate" is absent. Assigning it to a double
         * unboxes it and throws NullPointerException on null.
         */
        public Double getRate() {
            return rate;
        }

        public String getCgst_ptg() {
            return cgst_ptg;
        }

        public String getSgst_ptg() {
            return sgst_ptg;
        }

        public String getWeight() {
            return weight;
        }

        @SerializedName("product_id")
        public String product_id;
        @SerializedName("name")
        public String name;
        @SerializedName("transaction_id")
        public String transaction_id;
        @SerializedName("qty")
        public int qty;
        @SerializedName("rate")
        public Double rate;
        /**
         * The tax percentages arrive as strings, unlike the double cgst_ptg in show_claim_data.
         */
        @SerializedName("cgst_ptg")
        public String cgst_ptg;
        @SerializedName("sgst_ptg")
        public String sgst_ptg;
        @SerializedName("weight")
        public String weight;
    }
}
