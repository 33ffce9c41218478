/*
 * Request body with a phone number and a transaction amount; the amount is sent as a string under
 * "transaction_amt".
 */
package retrofit.request;

import com.google.gson.annotations.SerializedName;

public class check_coins_and_user
{
    public check_coins_and_user(String phone, String transaction_amt)
    {
        this.phone = phone;
        this.amount = transaction_amt;
    }

    @SerializedName("phone")
    String phone;

    @SerializedName("transaction_amt")
    String amount;

}
