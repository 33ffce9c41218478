package retrofit.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import retrofit.pojo.shop_transaction;

/*
* A container for holding all the shop transactions based on the backend return posibilities*/

public class shop_transaction_container {
    /**
     * Keys absent from the reply leave statusCode at 0 and message null.
     */
    @SerializedName("statusCode")
    int statusCode;
    /**
     * Stays null, not empty, when "results" is missing, so callers must null-check before
     * iterating.
     */
    @Expose
    @SerializedName("results")
    private List<shop_transaction> transactionList = null;
    @SerializedName("msg")
    String message;

    public int getStatusCode() {
        return statusCode;
    }

    public List<shop_transaction> getTransactionList() {
        return transactionList;
    }


    public String getMessage() {
        return message;
    }

}
