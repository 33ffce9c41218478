/*
 * Declares the Room reads and writes that the app runs against its local tables: sales
 * transactions and their product rows, the shop menu, and the HQ product list. Room_Database
 * exposes it through allowCommWithDataBase, which hands out one shared DataBase_Access_Impl.
 */
package room.DAO;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import room.entity.Shop_transaction;
import room.entity.Shop_transaction_product_map;
import room.entity.all_products_of_HQ;
import room.entity.menu_products;

@Dao
public interface DataBase_Access {

    // starting transaction
    @Insert
    void insertData ( Shop_transaction shop_transaction );

    /**
     * Returns every stored transaction as a plain List, so it runs synchronously and Room rejects
     * it on the main thread unless main-thread queries are allowed.
     */
    @Query("SELECT * FROM Shop_transaction")
    List<Shop_transaction> GetSales();

    /**
     * LiveData re-runs this query and emits the new list whenever menu_products is written.
     */
    @Query("SELECT * FROM menu_products")
    LiveData<List<menu_products>> GetMenu();

    // insert products of menu
    @Insert(onConflict = OnConflictStrategy.REPLACE )
    void insert_shop_menu(List<menu_products> menu);

    // clear all local products
    @Query("DELETE FROM menu_products")
    void deleteAll_stock();

    // starting of shop_transaction_product_map
    @Insert
    void insert_shop_transaction_product_map ( Shop_transaction_product_map shop_transaction_product_map );

    // insert HQ products
    @Insert(onConflict = OnConflictStrategy.REPLACE )
    void insert_all_hq_products(all_products_of_HQ all_products_of_HQ);

    // get all global products
    @Query("SELECT * FROM all_global_products_of_HQ")
    LiveData<List<all_products_of_HQ>> Get_all_hq_products();

    //get all failed transactions
    @Query("SELECT * FROM Shop_transaction WHERE synched=0")
    List<Shop_transaction> get_failed_transactions();

}
