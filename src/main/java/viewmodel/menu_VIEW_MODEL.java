/*
 * Loads the product list from the server into LiveData for the UI. Construction reads the stored
 * token into the shared names_codes_2.TOKEN and starts one asynchronous request. Its callback
 * posts the list to productsLD for observers, and ad_handler later looks items up in that same
 * list.
 */
package viewmodel;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import names_codes.names_codes_2;

import retrofit.api.AuthAPI;
import retrofit.builders.RetrofitBuilder;
import retrofit.response.global_products_container;
import retrofit.response.ordering_HQ;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import room.entity.menu_products;

public class menu_VIEW_MODEL extends AndroidViewModel {
    String TAG = "view model";
    /**
     * One Retrofit service is built per view model and reused by every request it makes.
     */
    AuthAPI SendData = RetrofitBuilder.build().create(AuthAPI.class);


    public MutableLiveData<List<menu_products>> productsLD = new MutableLiveData<>();
    public MutableLiveData<List<menu_products>> previewLD = new MutableLiveData<>();
    SharedPreferences UIDShared_pref;



    public menu_VIEW_MODEL(@NonNull Application application) {

        super(application);
        // The token has to be loaded before getAll_products runs, because the request sends
        // names_codes_2.TOKEN. If no token is stored, null is sent.
        UIDShared_pref=application.getSharedPreferences(names_codes_2.Login_credentials, Context.MODE_PRIVATE);
        names_codes_2.TOKEN=UIDShared_pref.getString("token",null);
        getAll_products();
    }


    public void getAll_products(){
        Log.d(TAG,"get all products inside this block get all products");
        SendData.load_shop_product_list(names_codes_2.TOKEN, new ordering_HQ("VIEW_INVENTORY")).enqueue(new Callback<global_products_container>() {
            @Override
            public void onResponse(Call<global_products_container> call, Response<global_products_container> response) {
                // A list is posted only for a successful HTTP reply whose statusCode is not 0. In
                // every other case, including onFailure, productsLD keeps its prior value, which
                // is null before the first load.
                if(response.isSuccessful()&&response.body().getStatusCode()!=0)
                {
                    productsLD.postValue(response.body().getProducts_list());
                }

            }

            @Override
            public void onFailure(Call<global_products_container> call, Throwable e) {

                e.printStackTrace();
            }
        });


    }





    /**
     * Reads productsLD directly, so it needs a list to have arrived first; before then getValue()
     * returns null. Matching uses id only, so every weight and flavour row sharing that id
     * matches.
     */
    public void ad_handler(menu_products mproduct){
        List<menu_products> prvcont=productsLD.getValue();
        for(int i=0;i<productsLD.getValue().size();i++){
            if(mproduct.getId().equals(prvcont.get(i).getId())){
                mproduct.getQuantity();
            }
        }
    }

}
