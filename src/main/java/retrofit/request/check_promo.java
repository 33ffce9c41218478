/*
 * Request body sending a purpose tag and a coupon code, the code under the JSON key "code".
 */
package retrofit.request;

import com.google.gson.annotations.SerializedName;

public class check_promo
{
    @SerializedName("purpose")
    String purpose;

    @SerializedName("code")
    String coupon;

    public check_promo(String purpose, String coupon)
    {
        this.purpose = purpose;
        this.coupon = coupon;
    }
}
