/*
 * Response model for shop order listings: a status code, message and cause, plus a "results" array
 * of orders_result rows. Each orders_result mixes order-level fields (dates, placed and updated
 * by, invoice, vehicle, estimated total) with per-line pricing and tax fields, and can itself
 * carry a "products" array of product_result rows. Gson fills every field by its key; any key
 * absent from the JSON leaves the field null for objects and zero for numbers, so callers read
 * only what the particular endpoint returns. Both lists start null and stay null when their key is
 * missing.
 */
package retrofit.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Show_shop_orders
{
    /**
     * statusCode is a plain int, so it reads 0 when the key is absent.
     */
    @SerializedName("statusCode")
    int statusCode;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public String getCause() {
        return cause;
    }

    @SerializedName("msg")
    String message;

    @SerializedName("cause")
    public String cause;

    /**
     * Null when "results" is absent, so getOrdersResults can return null and callers must check it
     * before iterating.
     */
    @Expose
    @SerializedName("results")
    private List<orders_result> ordersResults = null;

    public List<orders_result> getOrdersResults() {
        return ordersResults;
    }

    /**
     * One row of the results array; it declares no constructor, so rows come from parsing.
     */
    public class orders_result
    {
        /**
         * quantity is an int, and setQuantity can overwrite it after parsing.
         */
        @SerializedName("quantity")
        public int quantity;
        @Expose
        @SerializedName("updated_moment")
        private String updated_moment;
        @SerializedName("id")
        public String id;
        @SerializedName("category")
        public String category;

        /**
         * price and billPrice are separate doubles; nothing here relates them, so each holds
         * whatever the server sent.
         */
        @SerializedName("price")
        public double price;

        /**
         * The key here is snake case, "retail_id", while product_result reads "retailId"; each
         * field fills only from its own key.
         */
        @SerializedName("retail_id")
        public String retail_id;

        @SerializedName("billPrice")
        public double billPrice;

        @SerializedName("status")
        public int status;

        @SerializedName("name")
        public String name;

        /**
         * byHQ is an int flag read only through getByHQ.
         */
        @Expose
        @SerializedName("byHQ")
        private int byHQ;

        @SerializedName("veg")
        public int veg;

        @SerializedName("categoryId")
        public int categoryId;

        /**
         * taxable, cgst_ptg and sgst_ptg are kept as sent; total is not recomputed from them.
         */
        @SerializedName("taxable")
        public double taxable;

        @SerializedName("cgst_ptg")
        public double cgst_ptg;

        @SerializedName("sgst_ptg")
        public double sgst_ptg;

        @SerializedName("total")
        public double total;

        /**
         * net is a float while the other amounts are doubles, so it holds fewer significant
         * digits.
         */
        @SerializedName("net")
        public float  net;

        @SerializedName("order_date")
        public String order_date;

        @SerializedName("delivery_time")
        public String delivery_time;

        /**
         * weight arrives as a string, not a number.
         */
        @SerializedName("weight")
        public String weight;

        @SerializedName("flavour_name")
        public String flavour_name;

        @SerializedName("slot_meaning")
        public String slot_meaning;
        /**
         * status_meaning and type_meaning come as text next to the int status and type fields;
         * nothing checks that each pair agrees.
         */
        @SerializedName("status_meaning")
        public String status_meaning;
        @SerializedName("type_meaning")
        public String type_meaning;
        @SerializedName("type")
        public int type;

        public String getType_meaning()
        {
            return type_meaning;
        }

        public String getStatus_meaning()
        {
            return status_meaning;
        }

        public String getSlot_meaning()
        {
            return slot_meaning;
        }


        public int getType()
        {
            return type;
        }

        public int getByHQ()
        {
            return byHQ;
        }

        public String getName()
        {
            return name;
        }

        public int getVeg()
        {
            return veg;
        }


        public String getCategory() {
            return category;
        }

        public double getBillPrice()
        {
            return billPrice;
        }

        public String getRetail_id()
        {
            return retail_id;
        }

        public int getCategoryId()
        {
            return categoryId;
        }

        public double getTaxable()
        {
            return taxable;
        }

        public double getCgst_ptg()
        {
            return cgst_ptg;
        }
        public double getSgst_ptg()
        {
            return sgst_ptg;
        }

        public double getTotal()
        {
            return total;
        }

        public String getId()
        {
            return id;
        }

        public int getStatus()
        {
            return status;
        }

        public String getMsg()
        {
            return msg;
        }

        /**
         * Returns the field filled from the "delivery_date" key.
         */
        public String getEta_delivery()
        {
            return eta_delivery;
        }

        public String getPlaced_by()
        {
            return placed_by;
        }

        public String getUpdated_moment() {
            return updated_moment;
        }

        public String getShop_id()
        {
            return shop_id;
        }

        public String getUpdated_by()
        {
            return updated_by;
        }

        /**
         * Returns the value of the "placed_date" key.
         */
        public String getPlaced_moment()
        {
            return placed_moment;
        }

        @Expose
        @SerializedName("msg")
        private String msg;
        @Expose
        @SerializedName("delivery_date")
        private String eta_delivery;
        @Expose
        @SerializedName("placed_by")
        private String placed_by;
        @Expose
        @SerializedName("shop_id")
        private String shop_id;

        @Expose
        @SerializedName("updated_by")
        private String updated_by;

        @Expose
        @SerializedName("placed_date")
        private String placed_moment;

        /**
         * placedBy and placed_by are independent fields from the keys "placedBy" and "placed_by",
         * so a value sent under one key is not visible through the other's getter.
         */
        @Expose
        @SerializedName("placedBy")
        private String placedBy;

        @Expose
        @SerializedName("invoice_id")
        private String invoice_id;

        public String getPlacedBy()
        {
            return placedBy;
        }

        public String getInvoice_id()
        {
            return invoice_id;
        }

        /**
         * Returns the "invoiceNumber" value, which is distinct from invoice_id read from
         * "invoice_id".
         */
        public String getInvoice_num()
        {
            return invoice_num;
        }

        @Expose
        @SerializedName("invoiceNumber")
        private String invoice_num;

        public float getNet()
        {
            return net;
        }

        public int getQuantity()
        {
            return quantity;
        }

        /**
         * Setters exist only for quantity, id and price; other fields change only through parsing
         * or direct access to the public ones.
         */
        public void setQuantity(int quantity)
        {
            this.quantity = quantity;
        }

        public void setId(String id)
        {
            this.id = id;
        }

        public double getPrice()
        {
            return price;
        }

        public void setPrice(double price)
        {
            this.price = price;
        }

        @Expose
        @SerializedName("vehicleNumber")
        private String vehicleNumber;

        /**
         * estimatedTotal is a string here, while add_new_order_HO sends it as a double.
         */
        @Expose
        @SerializedName("estimatedTotal")
        private String estimatedTotal;

        /**
         * updatedOn comes from its own "updatedOn" key and is separate from updated_moment.
         */
        @Expose
        @SerializedName("updatedOn") private String updatedOn;

        public String getVehicleNumber()
        {
            return vehicleNumber;
        }

        public String getEstimatedTotal()
        {
            return estimatedTotal;
        }

        public String getUpdatedOn() {
            return updatedOn;
        }


        /**
         * Null when the row has no "products" key; when present, each row nests its own
         * product_result list.
         */
        @Expose
        @SerializedName("products")
        private List<product_result> product_result = null;

        public List<product_result> getProduct_result() {
            return product_result;
        }

        //product result
        public class product_result
        {
            /**
             * product_result rows use camel-case keys such as "cgstP", "sgstP" and "retailId",
             * unlike the snake-case keys of the enclosing row.
             */
            @SerializedName("quantity")
            public  int quantity;
            @SerializedName("id")
            public String id;

            @SerializedName("byHQ")
            public int byHQ;

            @SerializedName("name")
            public String name;

            @SerializedName("cgstP")
            public double cgstP;

            @SerializedName("price")
            public double price;

            @SerializedName("sgstP")
            public double sgstP;


            /**
             * active is an int flag that reads 0 when its key is absent.
             */
            @SerializedName("active")
            public int active;

            @SerializedName("taxable")
            public double taxable;

            @SerializedName("retailId")
            public String retailId;

            public int getQuantity()
            {
                return quantity;
            }

            /**
             * quantity is the only field in product_result with a setter; the rest are public
             * fields.
             */
            public void setQuantity(int quantity)
            {
                this.quantity = quantity;
            }

            public String getId()
            {
                return id;
            }

            public int getByHQ()
            {
                return byHQ;
            }

            public String getName()
            {
                return name;
            }

            public double getCgstP()
            {
                return cgstP;
            }

            public double getPrice()
            {
                return price;
            }

            public double getSgstP()
            {
                return sgstP;
            }

            public int getActive()
            {
                return active;
            }

            public double getTaxable()
            {
                return taxable;
            }

            public String getRetailId()
            {
                return retailId;
            }

            public int getAllocated()
            {
                return allocated;
            }

            public int getRequested()
            {
                return requested;
            }

            public int getSuggested()
            {
                return suggested;
            }

            public int getGrnQuantity()
            {
                return grnQuantity;
            }

            public int getGvnQuantity()
            {
                return gvnQuantity;
            }

            public String getWeight()
            {
                return weight;
            }

            public String getType_meaning()
            {
                return type_meaning;
            }

            public String getStatus_meaning()
            {
                return status_meaning;
            }

            public String getSlot_meaning()
            {
                return slot_meaning;
            }

            public String getDelivery_date()
            {
                return delivery_date;
            }

            /**
             * delivery_date is read per product, separately from the enclosing row's eta_delivery
             * field, which comes from a key of the same name.
             */
            @SerializedName("delivery_date")
            public String delivery_date;

            @SerializedName("weight")
            public String weight;

            @SerializedName("type_meaning")
            public String type_meaning;

            @SerializedName("status_meaning")
            public String status_meaning;

            @SerializedName("slot_meaning")
            public String slot_meaning;


            /**
             * allocated, requested and suggested are separate int counts; nothing here checks any
             * ordering between them, and each is 0 when its key is absent.
             */
            @SerializedName("allocated")
            public int allocated;

            @SerializedName("requested")
            public int requested;

            @SerializedName("suggested")
            public int suggested;

            /**
             * gvnQuantity and grnQuantity are separate counts read from their own keys, both 0 if
             * missing.
             */
            @SerializedName("gvnQuantity")
            public int gvnQuantity;

            @SerializedName("grnQuantity")
            public int grnQuantity;

        }
    }
}
