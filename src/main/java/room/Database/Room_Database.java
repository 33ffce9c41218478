/*
 * Declares the Room database that holds the shop's seven local tables and gives access to them
 * through a single DAO.
 */
package room.Database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import room.DAO.DataBase_Access;
import room.entity.Shop_order;
import room.entity.Shop_order_product_map;
import room.entity.Shop_product_map;
import room.entity.Shop_transaction;
import room.entity.Shop_transaction_product_map;
import room.entity.all_products_of_HQ;
import room.entity.menu_products;

/**
 * The entity classes listed here are the tables created and checked in Room_Database_Impl, and
 * version 18 is the same schema version passed to its open-helper delegate.
 */
@Database( entities = {Shop_transaction . class, menu_products . class, Shop_order.class, Shop_order_product_map . class, Shop_product_map . class, Shop_transaction_product_map . class, all_products_of_HQ.class} , version = 18 )
public abstract class Room_Database extends RoomDatabase
{
    public abstract DataBase_Access allowCommWithDataBase();
}
