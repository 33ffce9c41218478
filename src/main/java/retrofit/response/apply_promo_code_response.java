/*
 * Promo response holding a status code and a single Coupon_info object read from "results", not a
 * list. The coupon holds an id from "hq_id", the code, a discount percentage as a string and an
 * int enabled flag.
 */
package retrofit.response;

import com.google.gson.annotations.SerializedName;

public class apply_promo_code_response
{
    public int getStatusCode()
    {
        return statusCode;
    }

    @SerializedName("statusCode")
    int statusCode;

    /**
     * Null when the JSON has no "results" object, so check it before calling its getters.
     */
    @SerializedName("results")
    public Coupon_info coupon_info_object;
    public class Coupon_info
    {
        @SerializedName("hq_id")
        String id;

        @SerializedName("code")
        String coupon;

        @SerializedName("discount_ptg")
        String discount_ptg;

        @SerializedName("enabled")
        int enabled;

        public String getId()
        {
            return id;
        }

        public String getCoupon()
        {
            return coupon;
        }

        public String getDiscount_ptg()
        {
            return discount_ptg;
        }

        public int getEnabled()
        {
            return enabled;
        }
    }
}
