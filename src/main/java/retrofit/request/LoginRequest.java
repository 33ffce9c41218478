package retrofit.request;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

public class LoginRequest {
    @SerializedName("phone")
    String phone;

    @SerializedName("password")
    String password;

    /**
     * The username argument is sent under the JSON key "phone", and getUsername returns that same
     * value.
     */
    public LoginRequest(String username, String password) {
        this.phone = username;
        this.password = password;
        Log.d("LoginRequest","Logging with phone: "+username);
    }

    public String getUsername() {
        return phone;
    }

    public String getPassword() {
        return password;
    }
}
