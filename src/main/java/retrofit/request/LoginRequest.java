/*
 * Login request body pairing a phone number and password, which Gson sends under the keys "phone"
 * and "password".
 */
package retrofit.request;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

public class LoginRequest {
    @SerializedName("phone")
    String phone;

    @SerializedName("password")
    String password;

    public LoginRequest(String phone, String password) {
        this.phone = phone;
        this.password = password;
        // Each construction writes the phone number to the debug log; the password is not logged.
        Log.d("LoginRequest","Logging with phone: "+phone);
    }

    public String getPhone() {
        return phone;
    }

    public String getPassword() {
        return password;
    }
}
