/*
 * Decodes a claims reply into a status code and a data object, whose products array becomes a list
 * of product_result rows reached through getObject_of_claim().getOrdersResults(). Numeric fields
 * are mixed: counts are primitive int, tax percentages are boxed Double, and money and weight
 * values are kept as text.
 */
package retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class claim_products_response {

    @SerializedName("statusCode")
    public int statusCode;

    public int getStatusCode() {
        return statusCode;
    }

    /**
     * Null when the reply has no data key, so getObject_of_claim can return null.
     */
    @SerializedName("data")
    public claim_products_response.Claim_data  Object_of_claim ;

    public Claim_data getObject_of_claim() {
        return Object_of_claim ;
    }

    public class Claim_data{

        /**
         * Stays null when data has no products key, so callers must check before iterating.
         */
        @SerializedName("products")
        @Expose
        private List<product_result> ordersResults = null;

        public List<product_result> getOrdersResults() {
            return ordersResults;
        }


        public class product_result{

            @SerializedName("product_id")
            public String product_id;

            @SerializedName("claim_id")
            public String claim_id;

            /**
             * Filled from product_name, not name.
             */
            @SerializedName("product_name")
            public String name;

            @SerializedName("cause")
            public int cause;

            @SerializedName("order_id")
            public String order_id;

            @SerializedName("flow")
            public String flow;

            @SerializedName("quantity")
            public int quantity;

            @SerializedName("allocated_quantity")
            public int allocated_quantity;

            /**
             * Gson accepts a JSON number for these String fields and stores its text, so callers
             * parse them before doing arithmetic.
             */
            @SerializedName("calc_quantity")
            public String calc_quantity;

            @SerializedName("rate")
            public String rate;

            @SerializedName("taxable")
            public String taxable;

            @SerializedName("cost")
            public String cost;

            @SerializedName("rtd_ptg")
            public String rtd_ptg;

            @SerializedName("rtd_atm")
            public String rtd_atm;

            /**
             * cgst and sgst stay null when their keys are missing, and unboxing them then throws
             * NullPointerException. The int fields default to 0 instead.
             */
            @SerializedName("cgst_ptg")
            public Double cgst;

            @SerializedName("sgst_ptg")
            public Double sgst;

            @SerializedName("cgst_amt")
            public String cgst_amt;

            @SerializedName("sgst_amt")
            public String sgst_amt;

            @SerializedName("total")
            public String total;

            @SerializedName("weight")
            public String weight;


        }

    }
}
