/*
 * Login response read by Gson: a status code, message, cause code and token, plus a data object
 * holding the User and the franchise Shop.
 */
package retrofit.response;

import com.google.gson.annotations.SerializedName;

import retrofit.pojo.Shop;
import retrofit.pojo.User;

public class LoginResponse
{
    public LoginResponse() {

    }

    public class login_Data
    {
        //for login
        @SerializedName("user")
        public User user;

        /**
         * The JSON key "franchise" is read into the shop field.
         */
        @SerializedName("franchise")
        public Shop shop;


    }

    @SerializedName("data")
    public login_Data data;

    @SerializedName("msg")
    public String msg;

    /**
     * cause is an int here, unlike the string cause in the other responses.
     */
    @SerializedName("cause")
    public int cause;

    @SerializedName("statusCode")
    public int statusCode;

    @SerializedName("token")
    public String token;


}
