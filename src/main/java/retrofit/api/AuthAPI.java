/*
 * Declares the Retrofit HTTP endpoints the app uses for franchise login, products and stock,
 * orders, transactions and bills, claims, payments and profile data. Retrofit builds an
 * implementation from these annotations. Each method only returns a Call, and nothing is sent
 * until the caller runs execute or enqueue on it. Most endpoints post a request object as a JSON
 * body, pass the caller's token in the Authorization header, and decode the reply into a response
 * class. Paths without a leading slash are resolved against the base URL of the Retrofit instance
 * that creates this interface.
 */
package retrofit.api;

import retrofit.pojo.claim_products_response;
import retrofit.pojo.contact_list;
import retrofit.pojo.empty_array;
import retrofit.pojo.payments_request;
import retrofit.pojo.payments_response;
import retrofit.pojo.show_claiming_products;
import retrofit.request.LoginRequest;
import retrofit.request.add_new_order_HO;
import retrofit.request.check_coins_and_user;
import retrofit.request.check_promo;
import retrofit.request.claim_order;
import retrofit.request.claim_request_order;
import retrofit.request.cust_app_single_trn_details;
import retrofit.request.manual_stock_update;
import retrofit.request.single_ho_invoice_merged;
import retrofit.request.single_ho_order_detail;
import retrofit.response.HO_new_order;
import retrofit.response.LoginResponse;
import retrofit.response.Profile;
import retrofit.response.Show_passbook;
import retrofit.response.Show_shop_orders;
import retrofit.response.apply_coin_response;
import retrofit.response.apply_promo_code_response;
import retrofit.response.global_products_container;
import retrofit.response.initiate_transaction;
import retrofit.response.load_all_transaction_of_a_user;
import retrofit.response.opening_products_container;
import retrofit.response.ordering_HQ;
import retrofit.response.shop_single_transaction_container;
import retrofit.response.shop_transaction_container;
import retrofit.response.show_claim_data;
import retrofit.response.show_claiming_products_response;
import retrofit.response.store_single_transaction_details;
import retrofit.response.store_transaction_details;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface AuthAPI {

    /**
     * This is the only JSON endpoint here without an Authorization header, so it needs no token.
     * Retrofit takes the Content-Type from the Headers annotation as the body's media type, in
     * place of the one the converter reports. A null request is rejected with an
     * IllegalArgumentException and is not sent.
     */
    @Headers("Content-Type: application/json")
    @POST("franchise-authenticate-password")
    Call<LoginResponse> performLogin(
            @Body LoginRequest request
    );


    /**
     * Posts an ordering_HQ, a class from the response package used here as a request body, and
     * decodes the product list into global_products_container.
     */
    @Headers("Content-Type: application/json")
    @POST("franchise-get-products")
    Call<global_products_container> load_shop_product_list(
            @Header("Authorization") String authorisation,
            @Body ordering_HQ request
    );

    /**
     * get_outstandings, get_payments and get_adjustments share one request class and one response
     * class and differ only in path. The rows of each reply come back through
     * payments_response.getOrdersResults.
     */
    @Headers("Content-Type: application/json")
    @POST("franchise-get-outstandings")
    Call<payments_response> get_outstandings(
            @Header("Authorization") String authorisation,
            @Body payments_request request
    );

    @Headers("Content-Type: application/json")
    @POST("franchise-get-payments")
    Call<payments_response> get_payments(
            @Header("Authorization") String authorisation,
            @Body payments_request request
    );

    @Headers("Content-Type: application/json")
    @POST("franchise-get-adjustments")
    Call<payments_response> get_adjustments(
            @Header("Authorization") String authorisation,
            @Body payments_request request
    );




    /**
     * placed_sb2_orders and placed_drinks_orders post the same single_ho_order_detail body to two
     * paths and decode both replies into Show_shop_orders.
     */
    @Headers("Content-Type: application/json")
    @POST("order/sb2/get/dateframe")
    Call<Show_shop_orders> placed_sb2_orders(
            @Header("Authorization") String authorisation,
            @Body single_ho_order_detail request
    );

    @Headers("Content-Type: application/json")
    @POST("order/drinks/get/dateframe")
    Call<Show_shop_orders> placed_drinks_orders(
            @Header("Authorization") String authorisation,
            @Body single_ho_order_detail request
    );


    /**
     * The three order-creation calls take the same add_new_order_HO body and all return
     * HO_new_order. Which method is called decides the path: drinks, sb2 or the general upsert.
     */
    @Headers("Content-Type: application/json")
    @POST("order/drinks/add")
    Call<HO_new_order> add_new_HO_order_cold_drinks(
            @Header("Authorization") String authorisation,
            @Body add_new_order_HO request
    );

    @Headers("Content-Type: application/json")
    @POST("order/sb2/add")
    Call<HO_new_order> add_new_HO_order_sb2(
            @Header("Authorization") String authorisation,
            @Body add_new_order_HO request
    );

    @Headers("Content-Type: application/json")
    @POST("franchise-upsert-order")
    Call<HO_new_order> add_new_HO_order(
            @Header("Authorization") String authorisation,
            @Body add_new_order_HO request
    );





    /**
     * The v1 and .php paths are relative like the rest, so they land under whatever path the base
     * URL ends with.
     */
    @Headers("Content-Type: application/json")
    @POST("v1/cancel.shop.order.php")
    Call<shop_single_transaction_container> cancel_single_order(
            @Header("Authorization") String authorisation,
            @Body single_ho_order_detail request
    );



    /**
     * load_shop_transaction posts to this same path, but with an empty_array body, and decodes
     * into a different class.
     */
    @Headers("Content-Type: application/json")
    @POST("franchise-get-transactions")
    Call<apply_promo_code_response> check_promo_code(
            @Header("Authorization") String authorisation,
            @Body check_promo request
    );

    /**
     * Decodes into apply_coin_response, the same class that sync_contact returns.
     */
    @Headers("Content-Type: application/json")
    @POST("franchie")
    Call<apply_coin_response> check_user_and_apply_coin(
            @Header("Authorization") String authorisation,
            @Body check_coins_and_user request
    );


    @Headers("Content-Type: application/json")
    @POST("add-trnsctn/add-franchise-end-trn")
    Call<global_products_container> init_transaction(
            @Header("Authorization") String authorisation,
            @Body initiate_transaction request
    );


    /**
     * save_sb2_stuffs and initiate_manual_stock_update both send a manual_stock_update, to
     * different paths.
     */
    @Headers("Content-Type: application/json")
    @POST("inventory/update")
    Call<global_products_container> save_sb2_stuffs (
            @Header("Authorization") String authorisation,
            @Body manual_stock_update request
    );

    /**
     * The caller supplies the whole URL, which replaces any path. A relative value is still
     * resolved against the base URL, and a null one is rejected. No headers are declared, so no
     * token is sent.
     */
    @GET
    Call<opening_products_container> load_stock(@Url String url);


    @Headers("Content-Type: application/json")
    @POST("franchise-update-inventory")
    Call<global_products_container> initiate_manual_stock_update(
            @Header("Authorization") String authorisation,
            @Body manual_stock_update request
    );


    /**
     * empty_array carries a start and end date and an optional purpose.
     */
    @Headers("Content-Type: application/json")
    @POST("franchise-get-transactions")
    Call<shop_transaction_container> load_shop_transaction(
            @Header("Authorization") String authorisation,
            @Body empty_array request
    );

    @Headers("Content-Type: application/json")
    @POST("v1/get.shop.transaction.data.php")
    Call<shop_single_transaction_container> load_single_transaction(
            @Header("Authorization") String authorisation,
            @Body store_single_transaction_details request
    );

    /**
     * generate_bill and generate_bill_with_coins send the same store_transaction_details body to
     * different paths and both decode into global_products_container.
     */
    @Headers("Content-Type: application/json")
    @POST("franchise-upsert-transaction")
    Call<global_products_container> generate_bill(
            @Header("Authorization") String authorisation,
            @Body store_transaction_details request
    );

    @Headers("Content-Type: application/json")
    @POST("franchise-get-reservations")
    Call<Show_shop_orders> get_reservations(
            @Header("Authorization") String authorisation,
            @Body single_ho_order_detail request
    );

    /**
     * franchise-get-orders is also called by search_order and load_global_product_list, each with
     * its own body and response class.
     */
    @Headers("Content-Type: application/json")
    @POST("franchise-get-orders")
    Call<Show_shop_orders> placed_ho_orders(
            @Header("Authorization") String authorisation,
            @Body single_ho_order_detail request
    );


    /**
     * Form-encoded, so UID goes in the request body as a form field, with no JSON header and no
     * token. Retrofit omits a field whose value is null.
     */
    @FormUrlEncoded
    @POST("getUser.php")
    Call<Profile> getUser(
            @Field("UID") String uid
    );

    /**
     * Sends the key as lowercase uid, where getUser sends UID, together with image_front as a
     * second form field.
     */
    @FormUrlEncoded
    @POST("update_profile.php")
    Call<Profile> update_profile(
            @Field("uid") String uid,
            @Field("image_front") String image_front
    );


    @Headers("Content-Type: application/json")
    @POST("v1/apply.consumer.coin.php")
    Call<global_products_container> generate_bill_with_coins(
            @Header("Authorization") String authorisation,
            @Body store_transaction_details request
    );


    @Headers("Content-Type: application/json")
    @POST("all_trn_menu.php")
    Call<load_all_transaction_of_a_user> fetch_created_menu(
            @Header("Authorization") String authorisation,
            @Body cust_app_single_trn_details request
    );

    @Headers("Content-Type: application/json")
    @POST("sync_contact.php")
    Call<apply_coin_response> sync_contact(
            @Header("Authorization") String authorisation,
            @Body contact_list request
    );


    /**
     * Sends a claim_order and decodes the reply into Show_shop_orders, the same class the
     * order-listing calls use.
     */
    @Headers("Content-Type: application/json")
    @POST("franchise-upsert-claim")
    Call<Show_shop_orders> add_gvn_claim(
            @Header("Authorization") String authorisation,
            @Body claim_order request
    );


    @Headers("Content-Type: application/json")
    @POST("franchise-accept-order")
    Call<Show_shop_orders> confirm_order_received(
            @Header("Authorization") String authorisation,
            @Body single_ho_order_detail request
    );


    @Headers("Content-Type: application/json")
    @POST("franchise-get-orders")
    Call<show_claim_data> search_order(
            @Header("Authorization") String authorisation,
            @Body claim_request_order request
    );


    /**
     * Uses a caller-built URL with no token, and decodes into show_claim_data, as search_order
     * does.
     */
    @GET
    Call<show_claim_data> show_public_bill(@Url String url);


    /**
     * claim_prd and show_claimed_gvn_grn post the same body class to the same path but decode the
     * reply into different classes.
     */
    @Headers("Content-Type: application/json")
    @POST("franchise-get-claims")
    Call<claim_products_response> claim_prd(
            @Header("Authorization") String authorisation,
            @Body show_claiming_products request
    );


    @Headers("Content-Type: application/json")
    @POST("franchise-get-claims")
    Call<show_claiming_products_response> show_claimed_gvn_grn(
            @Header("Authorization") String authorisation,
            @Body show_claiming_products request
    );


    @Headers("Content-Type: application/json")
    @POST("invoice")
    Call<Show_passbook> INVOICE(
            @Header("Authorization") String authorisation,
            @Body single_ho_invoice_merged request
    );

    /**
     * load_drinks and load_sb2 take no body parameter. Each call carries only its path and the
     * Authorization header.
     */
    @Headers("Content-Type: application/json")
    @POST("inventory/get/drink")
    Call<global_products_container> load_drinks(
            @Header("Authorization") String authorisation
    );

    @Headers("Content-Type: application/json")
    @POST("inventory/get/sb2")
    Call<global_products_container> load_sb2(
            @Header("Authorization") String authorisation
    );

    @Headers("Content-Type: application/json")
    @POST("franchise-get-orders")
    Call<global_products_container> load_global_product_list(
            @Header("Authorization") String authorisation,
            @Body ordering_HQ request
    );

}
