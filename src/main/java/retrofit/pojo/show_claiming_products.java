/*
 * Request body for the claims calls, built by one of three constructors. One takes a purpose and a
 * claim id, one a date range and a purpose, and one a date range with lists of type and status
 * codes. Fields a constructor leaves unset stay null and Gson drops them by default. The int id is
 * always written, so a date-range request still carries id 0. The date keys are camelCase
 * startDate and endDate.
 */
package retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class show_claiming_products {

    @SerializedName("startDate")
    public String fromDate ;

    @SerializedName("endDate")
    public String toDate ;

    @SerializedName("purpose")
    public String purpose ;

    @SerializedName("id")
    public int claim_ID ;

    @Expose
    @SerializedName("types")
    private List<Integer> types = null;


    @Expose
    @SerializedName("statuses")
    private List<Integer> statuses = null;


    public show_claiming_products(String purpose, int claim_ID) {
        this.purpose = purpose;
        this.claim_ID = claim_ID;
    }


    public show_claiming_products(String startDate, String endDate, String purpose) {
        this.fromDate = startDate ;
        this.toDate = endDate ;
        this.purpose = purpose ;
    }


    public show_claiming_products(String startDate, String endDate, List<Integer>  types, List<Integer> statuses){
        this.fromDate = startDate ;
        this.toDate = endDate ;
        this.types = types ;
        this.statuses = statuses ;
    }

    /**
     * Maps JSON object keys 1, 2 and 3 to three named ints. A missing key leaves its field at 0.
     */
    public class Types_stat{
        @SerializedName("1")
        public int placed ;
        @SerializedName("2")
        public int processed_accepted ;
        @SerializedName("3")
        public int rejected ;
    }


    /**
     * Maps JSON keys 1 and 2 to the gvn and grn counts. A missing key leaves its count at 0.
     */
    public  class statuses_{

        @SerializedName("1")
        public int gvn ;
        @SerializedName("2")
        public int grn ;

    }
}
