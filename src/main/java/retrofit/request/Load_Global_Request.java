/*
 * Request body that carries only a token, sent to the server under the JSON key "token".
 */
package retrofit.request;

import com.google.gson.annotations.SerializedName;

public class Load_Global_Request
{
    public Load_Global_Request(String token)
    {
        this.token = token;
    }
    @SerializedName("token")
    String token;
}
