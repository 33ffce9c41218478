/*
 * Carries a start date and an end date, and optionally a purpose, sent as start_date, end_date and
 * purpose. The two-argument constructor leaves purpose null, and Gson leaves null fields out of
 * the JSON by default.
 */
package retrofit.pojo;

import com.google.gson.annotations.SerializedName;

public class empty_array {

    @SerializedName("start_date")
    public String fromDate ;

    @SerializedName("end_date")
    public String toDate ;

    public empty_array(String startDate, String endDate) {
        this.fromDate = startDate;
        this.toDate = endDate;
    }

    @SerializedName("purpose")
    public String purpose ;

    public empty_array(String purpose, String startDate, String endDate){
        this.purpose = purpose ;
        this.fromDate = startDate ;
        this.toDate = endDate ;
    }

}
