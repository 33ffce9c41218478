/*
 * Maps the reply that lists a shop's claims into Java objects through Gson. A top-level status
 * code sits beside a "data" object, whose "claims" array becomes a list of ITEMS, one per claim.
 * Each ITEMS holds the claim's id, status, type, shop, placement and update details, references
 * and amounts. A caller checks getStatusCode, reads Object_of_claim.getItems_response, and then
 * walks the entries through their getters.
 */
package retrofit.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/*
* Response holding the list of claims placed by the shop.
* */
public class show_claiming_products_response {

    /**
     * Claims list reply. The list sits at "data.claims", so a missing "data" leaves Object_of_claim
     * null and a missing "claims" leaves Items_response null.
     */
    @SerializedName("statusCode")
    public int statusCode;

    @SerializedName("data")
    public Claim_data Object_of_claim;


    public int getStatusCode() {
        return statusCode;
    }

    /**
     * Claim_data and ITEMS are inner classes with public fields, so callers may read the fields
     * directly or through the getters.
     */
    public class Claim_data {

        @SerializedName("claims")
        public List<ITEMS> Items_response;


        public List<ITEMS> getItems_response() {
            return Items_response;
        }

        public class ITEMS{
            /**
             * The JSON "id" key is stored as claim_id and read back through getClaim_id.
             */
            @SerializedName("id")
            public String claim_id;
            @SerializedName("status")
            public int status;
            @SerializedName("type")
            public int type;
            @SerializedName("shop_id")
            public String shop_id;
            /**
             * The placement date and time arrive as two separate strings and are not combined
             * here.
             */
            @SerializedName("placed_date")
            public String placed_date;
            @SerializedName("placed_time")
            public String placed_time;
            @SerializedName("placed_by")
            public String placed_by;
            @SerializedName("updated_moment")
            public String updated_moment;
            @SerializedName("updated_by")
            public String updated_by;
            @SerializedName("order_invoice_num")
            public String order_invoice_num;
            @SerializedName("ref_num")
            public String ref_num;
            /**
             * net, total and round_off are declared as strings, so callers must parse them before
             * adding or comparing. Gson still accepts a JSON number for a String field and stores
             * its text.
             */
            @SerializedName("net")
            public String net;
            @SerializedName("total")
            public String total;
            @SerializedName("order_id")
            public String order_id;
            @SerializedName("round_off")
            public String round_off;
            /**
             * flow is kept as free text, with no check against a fixed set of values.
             */
            @SerializedName("flow")
            public String flow;
            public int getType() {
                return type;
            }

            public String getClaim_id() {
                return claim_id;
            }

            public String getOrder_id() {
                return order_id;
            }

            public String getShop_id() {
                return shop_id;
            }

            public String getPlaced_date() {
                return placed_date;
            }

            public String getUpdated_by() {
                return updated_by;
            }

            public String getPlaced_time() {
                return placed_time;
            }

            public String getTotal() {
                return total;
            }

            public String getFlow() {
                return flow;
            }

            public int getStatus() {
                return status;
            }

            public String getPlaced_by() {
                return placed_by;
            }

            public String getUpdated_moment() {
                return updated_moment;
            }

            public String getRound_off() {
                return round_off;
            }

            public String getRef_num() {
                return ref_num;
            }

            public String getOrder_invoice_num() {
                return order_invoice_num;
            }

            public String getNet() {
                return net;
            }
        }
    }

}
