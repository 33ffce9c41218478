/*
 * Builds the body describing a transaction to be completed, for Gson to write out as JSON. The
 * constructor takes every value at once, and the class offers no setters. Products, payments and
 * customer become the "products", "payments" and "customer" keys, each built from a small static
 * nested class with short keys.
 */
package retrofit.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/*
* A class to store the information about the transaction that is intended to be completed.
*
* */
public class store_transaction_details {
    @SerializedName("purpose")
    public String purpose;

    @SerializedName("coupon")
    public String coupon;
    @SerializedName("type")
    public String type;
    @Expose
    @SerializedName("products")
    private List<prd_data> products_list    =null;

    public List<prd_data> getProducts_list() {
        return products_list;
    }

    @Expose
    @SerializedName("payments")
    private List<paym> payments=null;

    public List<paym> getPayments() {
        return payments;
    }

    @Expose
    @SerializedName("customer")
    private cust customer;

    public cust getCustomer() {
        return customer;
    }

    /**
     * The parameters come in the order purpose, type, coupon, which differs from the field order.
     * Callers must follow this signature rather than the field declarations.
     */
    public store_transaction_details(String purpose, String type, String coupon,
                                     List<prd_data> products_list,List<paym> payments,cust customer){
        this.purpose=purpose;
        this.coupon=coupon;
        this.type=type;
        this.products_list=products_list;
        this.payments=payments;
        this.customer=customer;
    }

    /**
     * Static nested, so it can be built without an outer instance. weight is a boxed Float, and
     * under Gson's default a null weight leaves the "w" key out of the JSON.
     */
    public static class prd_data{
        @SerializedName("id")
        String id;
        @SerializedName("w")
        Float weight;
        @SerializedName("q")
        int quantity;
        @SerializedName("flavour_id")
        int flavour_id;
        public prd_data(String id, Float weight, int quantity, int flavour_id){
            this.id=id;
            this.weight=weight;
            this.quantity=quantity;
            this.flavour_id=flavour_id;
        }
    }


    public static class cust{

        @SerializedName("name")
        public String name;
        @SerializedName("phone")
        String phone;

        @SerializedName("gstin")
        String gstin;

        public cust(String name, String phone,  String gstin){
            this.name=name;
            this.phone=phone;
            this.gstin=gstin;
        }
    }
    /**
     * Writes the method under "m" and the value under "v". The value is text even when it holds an
     * amount.
     */
    public static class paym{

        @SerializedName("m")
        String method;

        @SerializedName("v")
        String value;

        public paym(String method,String value){
            this.method=method;
            this.value=value;
        }
    }
}
