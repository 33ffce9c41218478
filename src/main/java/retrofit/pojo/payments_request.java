/*
 * Body for the payments calls. The one-argument constructor leaves the primitive id at 0, and that
 * 0 is still sent.
 */
package retrofit.pojo;

import com.google.gson.annotations.SerializedName;

public class payments_request {


    @SerializedName("purpose")
    public String purpose ;

    @SerializedName("id")
    public int id ;


    public payments_request(String purpose, int id){
        this.purpose = purpose ;
        this.id = id ;
    }

    public payments_request(String purpose){
        this.purpose = purpose ;
    }
}
