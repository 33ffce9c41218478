/*
 * Request body naming an invoice and a purpose; mode has no setter or constructor argument, so it
 * stays null.
 */
package retrofit.request;

import com.google.gson.annotations.SerializedName;

public class claim_request_order
{
    @SerializedName("invoice_num")
    String invoice;

    @SerializedName("mode")
    String mode;

    @SerializedName("purpose")
    String purpose;

    public claim_request_order(String invoice, String purpose)
    {
        this.invoice = invoice;
        this.purpose = purpose;
    }
}
