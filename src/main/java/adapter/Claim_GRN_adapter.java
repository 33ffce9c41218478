/*
 * A class whose constructor takes a claim order list and a context but keeps neither of them.
 */
package adapter;

import android.content.Context;

import java.util.List;

import retrofit.response.show_claim_data;

public class Claim_GRN_adapter {


    public Claim_GRN_adapter(List<show_claim_data.orders_result> claims_model_list, Context ctx) {
    }
}
