/*
 * Maps the JSON reply for one claim's details into Java objects, which Gson fills by the key names
 * in @SerializedName. The top level carries a status code, a message and a text "cause". Its
 * "results" object becomes an orders_result holding the order's amounts, people, dates, invoice
 * references and a "products" array. Each entry of that array becomes a product_result with its
 * quantities, taxes, time-window strings and an int cause. Callers reach the data through
 * getOrdersResults and then getProduct_result. A key absent from the reply leaves its field at 0
 * for numbers and null for strings, lists and objects.
 */
package retrofit.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class show_claim_data {

    @SerializedName("statusCode")
    int statusCode;
    @SerializedName("msg")
    String message;

    /**
     * Holds the "results" object and stays null when the reply has no "results" key, so check
     * getOrdersResults for null before reading its fields.
     */
    @Expose
    @SerializedName("results")
    private orders_result ordersResults    =null;

    public class orders_result{
        /**
         * net is a float while the other amounts are double, so a value read here keeps only about
         * seven significant digits.
         */
        @SerializedName("net")
        public float net;

        @SerializedName("status")
        public int status;
        @SerializedName("billPrice")
        public double billPrice;
        @SerializedName("taxable")
        public double taxable;
        @SerializedName("cgst_ptg")
        public double cgst_ptg;
        @SerializedName("sgst_ptg")
        public double sgst_ptg;
        @SerializedName("total")
        public double total;
        @SerializedName("id")
        public String id;
        @SerializedName("retail_id")
        public String retail_id;
        @SerializedName("name")
        public String name;
        @SerializedName("categoryId")
        public int categoryId;
        @SerializedName("category")
        public String category;
        @SerializedName("type")
        public int type;

        @SerializedName("veg")
        public int veg;
        /**
         * vehicleNumber, byHQ and the other private fields have getters but no setters, so once
         * parsed they can only be read.
         */
        @Expose
        @SerializedName("vehicleNumber")
        private String vehicleNumber;
        @Expose
        @SerializedName("byHQ")
        private int byHQ;

        public int getType() {
            return type;
        }

        public int getByHQ() {
            return byHQ;
        }

        public String getName() {
            return name;
        }

        public int getVeg() {
            return veg;
        }

        /**
         * estimatedTotal is read as a String, unlike total and billPrice, so a caller must parse
         * it before doing any arithmetic.
         */
        @Expose
        @SerializedName("estimatedTotal")
        private String estimatedTotal;

        public String getCategory() {
            return category;
        }

        public double getBillPrice() {
            return billPrice;
        }

        public String getRetail_id() {
            return retail_id;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public double getTaxable() {
            return taxable;
        }

        public double getCgst_ptg() {
            return cgst_ptg;
        }

        public double getSgst_ptg() {
            return sgst_ptg;
        }
        public double getTotal() {
            return total;
        }

        public String getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        /**
         * Returns the "msg" key inside the results object, which is separate from the outer
         * message field read from the top-level "msg".
         */
        public String getMsg() {
            return msg;
        }

        @Expose
        @SerializedName("msg")
        private String msg;

        @Expose
        @SerializedName("eta_delivery")
        private String eta_delivery;

        public String getEta_delivery() {
            return eta_delivery;
        }

        public String getPlaced_by() {
            return placed_by;
        }

        @Expose
        @SerializedName("placed_by")
        private String placed_by;
        @Expose
        @SerializedName("updated_moment")
        private String updated_moment;

        public String getUpdated_moment() {
            return updated_moment;
        }

        @Expose
        @SerializedName("shop_id")
        private String shop_id;

        public String getShop_id() {
            return shop_id;
        }
        public String getUpdated_by() {
            return updated_by;
        }

        public String getPlaced_moment() {
            return placed_moment;
        }

        /**
         * placed_by and placedBy are filled from two different JSON keys. getPlaced_by and
         * getPlacedBy return them separately, and neither falls back to the other when one is
         * missing.
         */
        public String getPlacedBy() {
            return placedBy;
        }

        @Expose
        @SerializedName("updated_by")
        private String updated_by;

        public String getInvoice_id() {
            return invoice_id;
        }

        public String getInvoice_num() {
            return invoice_num;
        }

        /**
         * The JSON key is "placed_date", but the field and its getter use the name placed_moment.
         */
        @Expose
        @SerializedName("placed_date")
        private String placed_moment;
        @Expose
        @SerializedName("placedBy")
        private String placedBy;

        /**
         * The "invoiceNumber" key fills invoice_num, which is returned by getInvoice_num.
         * invoice_id comes from its own key.
         */
        @Expose
        @SerializedName("invoiceNumber")
        private String invoice_num;
        @Expose
        @SerializedName("invoice_id")
        private String invoice_id;
        /**
         * updatedOn and updated_moment come from separate keys and are never merged.
         */
        @Expose
        @SerializedName("updatedOn")
        private String updatedOn;

        public float getNet() {
            return net;
        }


        @SerializedName("quantity")
        public int quantity;
        @SerializedName("price")
        public double price;



        public int getQuantity() {
            return quantity;
        }

        /**
         * setQuantity, setId and setPrice overwrite the parsed values on this object only. Later
         * getter calls return the new values, and nothing in this class sends them back anywhere.
         */
        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }



        public void setId(String id) {
            this.id = id;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getVehicleNumber() {
            return vehicleNumber;
        }

        public String getEstimatedTotal() {
            return estimatedTotal;
        }

        public String getUpdatedOn() {
            return updatedOn;
        }

        /**
         * Holds the "products" array. It stays null rather than empty when the key is missing, so
         * callers that iterate getProduct_result need a null check.
         */
        @Expose
        @SerializedName("products")
        private List<product_result> product_result = null;

        public List<product_result> getProduct_result() {
            return product_result;
        }

        /**
         * One product line of the claim, with public fields that callers may read directly or
         * through the getters and setters below.
         */
        public class product_result{

            @SerializedName("active")
            public int active;
            @SerializedName("name")
            public String name;
            /**
             * The field is named quantity but is read from the key "ordered_quantity". getQuantity
             * and setQuantity use that value.
             */
            @SerializedName("ordered_quantity")
            public int quantity;
            @SerializedName("retailId")
            public String retailId;
            @SerializedName("weight")
            public String weight;
            @SerializedName("price")
            public double price;
            @SerializedName("cgstP")
            public double cgstP;
            @SerializedName("sgstP")
            public double sgstP;
            @SerializedName("taxable")
            public double taxable;
            @SerializedName("allowance")
            public int allowance;
            @SerializedName("byHQ")
            public int byHQ;


            @SerializedName("requested")
            public int requested;
            @SerializedName("suggested")
            public int suggested;
            /**
             * gvnQuantity is read from "claimed_quantity", so it holds a different value from
             * quantity. setGvnQuantity overwrites it in memory.
             */
            @SerializedName("claimed_quantity")
            public int gvnQuantity;
            @SerializedName("order_id")
            public String order_id;
            @SerializedName("id")
            public String id;
            @SerializedName("flavour_id")
            public int flavour_id;
            @SerializedName("flavour_name")
            public String flavour_name;

        /**
         * reason and quant belong to product_result, not orders_result, as the enclosing braces
         * show. quant is read from the key "quant".
         */
        @Expose
        @SerializedName("cause")
        public int reason;
        @Expose
        @SerializedName("quant")
        public int quant;

            /**
             * The "type" inside each product is independent of orders_result.type; the two are
             * read from different JSON objects.
             */
            @Expose
            @SerializedName("type")
            public int type;

            public int getType() {
                return type;
            }



            public int getQuant() {
                return quant;
            }

            /**
             * setQuant and setReason change only this in-memory product line, and getQuant and
             * getReason return the new values afterwards.
             */
            public void setQuant(int quant) {
                this.quant = quant;
            }

            public int getReason() {
                return reason;
            }

            public void setReason(int reason) {
                this.reason = reason;
            }

            public int getQuantity() {
                return quantity;
            }

            public void setQuantity(int quantity) {
                this.quantity = quantity;
            }

            public String getId() {
                return id;
            }

            public int getByHQ() {
                return byHQ;
            }

            public String getName() {
                return name;
            }

            public int getAllowance() {
                return allowance;
            }

            public String getWeight() {
                return weight;
            }

            /**
             * The grm and gvn start, end and window values are kept as the raw strings from the
             * JSON. No parsing, format check or ordering of start against end is done here.
             */
            @SerializedName("grm_start")
            public String grm_start;
            @SerializedName("grm_end")
            public String grm_end;

            public int getGvnQuantity() {
                return gvnQuantity;
            }

            public void setGvnQuantity(int gvnQuantity) {
                this.gvnQuantity = gvnQuantity;
            }

            public void setWeight(String weight) {
                this.weight = weight;
            }

            @SerializedName("gvn_start")
            public String gvn_start;

            @SerializedName("gvn_end")
            public String gvn_end;

            public String getGvn_start() {
                return gvn_start;
            }

            public void setGvn_start(String gvn_start) {
                this.gvn_start = gvn_start;
            }

            public String getGvn_end() {
                return gvn_end;
            }

            public void setGvn_end(String gvn_end) {
                this.gvn_end = gvn_end;
            }

            public String getGrm_start() {
                return grm_start;
            }

            public void setGrm_start(String grm_start) {
                this.grm_start = grm_start;
            }

            public String getGrm_end() {
                return grm_end;
            }

            public void setGrm_end(String grm_end) {
                this.grm_end = grm_end;
            }

            public String getGvn_window() {
                return gvn_window;
            }

            public void setGvn_window(String gvn_window) {
                this.gvn_window = gvn_window;
            }

            public String getGrm_window() {
                return grm_window;
            }

            public void setGrm_window(String grm_window) {
                this.grm_window = grm_window;
            }

            @SerializedName("gvn_window")
            public String gvn_window;
            @SerializedName("grm_window")
            public String grm_window;
        }


    }
    /**
     * Returns 0 when the reply carries no "statusCode" key, the same value as an explicit 0.
     */
    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Top-level "cause" is kept as text, while the same key inside each product is read as an int
     * into reason.
     */
    @SerializedName("cause")
    public String cause;

    public orders_result getOrdersResults() {
        return ordersResults;
    }


}
