package retrofit.response;

import com.google.gson.annotations.SerializedName;

/*
* An individual container class for the transaction_id that can be used to specify the transaction details */
public class store_single_transaction_details {
    /**
     * Sent as "transactionId". A null id is dropped, which leaves an empty JSON object by default.
     */
    @SerializedName("transactionId")
    public String transactionId;

    public store_single_transaction_details(String transactionId) {
        this.transactionId = transactionId;
    }
}
