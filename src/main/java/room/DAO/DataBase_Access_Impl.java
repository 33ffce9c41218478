/*
 * Stores and reads point-of-sale data through a RoomDatabase: shop transactions, their product
 * lines, the shop menu and the HQ product list. Write methods each run one statement inside a
 * database transaction, using statement holders that the constructor builds once and keeps in
 * final fields. Read methods look up column positions by name and copy each cursor row onto a new
 * entity object. GetSales and get_failed_transactions block the calling thread and return plain
 * lists. GetMenu and Get_all_hq_products return LiveData that re-runs its query on the database's
 * query executor whenever its table is reported changed, so writes made through insert_shop_menu,
 * deleteAll_stock or insert_all_hq_products reach their observers.
 */
package room.DAO;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import room.entity.Shop_transaction;
import room.entity.Shop_transaction_product_map;
import room.entity.all_products_of_HQ;
import room.entity.menu_products;

/**
 * The four insertion adapter fields are declared with the raw EntityInsertionAdapter type, so
 * their typed insert calls would raise unchecked warnings; this annotation silences them for the
 * whole class.
 */
@SuppressWarnings("unchecked")
public final class DataBase_Access_Impl implements DataBase_Access {
  /**
   * Every statement, transaction, query and invalidation observer in this class goes through this
   * one database, which is set once in the constructor.
   */
  private final RoomDatabase __db;

  /**
   * Writes one Shop_transaction per insert call with INSERT OR ABORT, so a constraint conflict
   * throws instead of overwriting an existing row.
   */
  private final EntityInsertionAdapter __insertionAdapterOfShop_transaction;

  /**
   * Writes one Shop_transaction_product_map per insert call with INSERT OR ABORT, so a conflicting
   * line item throws rather than replacing an existing one.
   */
  private final EntityInsertionAdapter __insertionAdapterOfShop_transaction_product_map;

  /**
   * Writes menu_products rows with INSERT OR REPLACE, so a row that conflicts with an existing one
   * overwrites it instead of failing.
   */
  private final EntityInsertionAdapter __insertionAdapterOfmenu_products;

  /**
   * Writes all_global_products_of_HQ rows with INSERT OR REPLACE; it is the only writer of that
   * table in this class.
   */
  private final EntityInsertionAdapter __insertionAdapterOfall_products_of_HQ;

  /**
   * Holds the argument-free DELETE used by deleteAll_stock, so the same statement is shared across
   * calls instead of being rebuilt each time.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll_stock;

  /**
   * Only the statement holders are built here, and no SQL runs yet. Each holder is shared by every
   * later call of its write method, which is why they are fields and not locals.
   */
  public DataBase_Access_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfShop_transaction = new EntityInsertionAdapter<Shop_transaction>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound room_trn_ID of 0 into NULL and leaves any other value
        // unchanged. For example, a new Shop_transaction whose ID is still 0 is inserted with NULL
        // in that column, while an ID of 7 is inserted as 7.
        return "INSERT OR ABORT INTO `shop_transaction`(`room_trn_ID`,`shop_id`,`transaction_id`,`total`,`start_moment`,`end_moment`,`shop_user_id`,`status`,`shop_initiated`,`consumer_id`,`coin_used`,`coin_reward`,`coupon`,`pgw_order_id`,`pgw_transaction_id`,`payment_method`,`dated`,`hsn`,`synched`,`TOKEN`,`items_for_billing`,`cached_time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Shop_transaction value) {
        // Indexes 1 to 22 follow the column list in createQuery position by position, so a new
        // column must be added at the same place in both. Primitive fields such as total, status
        // and synched are bound directly. Each String field is bound as SQL NULL when null,
        // because bindString does not accept a null value.
        stmt.bindLong(1, value.getRoom_trn_ID());
        if (value.getShop_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getShop_id());
        }
        if (value.getTransaction_id() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTransaction_id());
        }
        stmt.bindDouble(4, value.getTotal());
        if (value.getStart_moment() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStart_moment());
        }
        if (value.getEnd_moment() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEnd_moment());
        }
        if (value.getShop_user_id() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getShop_user_id());
        }
        // status, shop_initiated, payment_method and synched are primitives, so they can never be
        // NULL here; an unset field is stored as 0.
        stmt.bindLong(8, value.getStatus());
        stmt.bindLong(9, value.getShop_initiated());
        if (value.getConsumer_id() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getConsumer_id());
        }
        stmt.bindDouble(11, value.getCoin_used());
        stmt.bindDouble(12, value.getCoin_reward());
        if (value.getCoupon() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCoupon());
        }
        if (value.getPgw_order_id() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPgw_order_id());
        }
        if (value.getPgw_transaction_id() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getPgw_transaction_id());
        }
        stmt.bindLong(16, value.getPayment_method());
        if (value.getDated() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getDated());
        }
        if (value.getHsn() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getHsn());
        }
        stmt.bindLong(19, value.getSynched());
        if (value.getTOKEN() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getTOKEN());
        }
        if (value.getItems_for_billing() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getItems_for_billing());
        }
        if (value.getCached_time() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getCached_time());
        }
      }
    };
    this.__insertionAdapterOfShop_transaction_product_map = new EntityInsertionAdapter<Shop_transaction_product_map>(__db) {
      @Override
      public String createQuery() {
        // The same nullif(?, 0) rule applies to room_prd_ID: an ID of 0 is written as NULL, and
        // any other value is written as it is.
        return "INSERT OR ABORT INTO `shop_transaction_product_map`(`room_prd_ID`,`product_id`,`transaction_id`,`quantity`,`price`,`cached_time`,`cgst_ptg`,`sgst_ptg`,`hsn`,`name`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Shop_transaction_product_map value) {
        stmt.bindLong(1, value.getRoom_prd_ID());
        if (value.getProduct_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProduct_id());
        }
        if (value.getTransaction_id() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTransaction_id());
        }
        // quantity is a primitive and is always bound as a number. price, checked next, is a boxed
        // value that may be null.
        stmt.bindLong(4, value.getQuantity());
        // price can be null on this entity, so it is bound as SQL NULL in that case instead of
        // being unboxed, which would throw a NullPointerException.
        if (value.getPrice() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getPrice());
        }
        if (value.getCached_time() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCached_time());
        }
        if (value.getCgst_ptg() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCgst_ptg());
        }
        if (value.getSgst_ptg() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSgst_ptg());
        }
        if (value.getHsn() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getHsn());
        }
        if (value.getName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getName());
        }
      }
    };
    this.__insertionAdapterOfmenu_products = new EntityInsertionAdapter<menu_products>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE deletes any existing row that conflicts with the new one on a unique
        // or primary-key constraint and then inserts the new row. Loading the same menu twice
        // therefore overwrites the rows instead of aborting the transaction.
        return "INSERT OR REPLACE INTO `menu_products`(`id`,`weight`,`name`,`flavour_id`,`flavour_name`,`veg`,`category`,`price`,`active`,`hq_id`,`create_moment`,`update_moment`,`hq_user_id`,`hsn`,`retailId`,`price_bill`,`billPrice`,`quantity`,`quantity_remains_in_stock`,`category_id`,`type`,`cgst_ptg`,`sgst_ptg`,`gvn_start`,`gvn_end`,`grn_start`,`grn_end`,`order_id`,`shelf_life`,`accept_date`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, menu_products value) {
        // Indexes 1 to 30 must keep the same order as the column list above. A shift in either
        // place would put values into the wrong columns without any error, for text columns in
        // particular.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        // weight is bound at double precision, but GetMenu reads it back with getFloat, so the
        // value returned is its nearest float.
        stmt.bindDouble(2, value.getWeight());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        stmt.bindLong(4, value.getFlavour_id());
        if (value.getFlavour_name() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFlavour_name());
        }
        if (value.getVeg() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getVeg());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCategory());
        }
        // price is nullable here, as it is in the product map, and a null price is stored as SQL
        // NULL rather than 0.
        if (value.getPrice() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.getPrice());
        }
        stmt.bindLong(9, value.getActive());
        if (value.getHq_id() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getHq_id());
        }
        if (value.getCreate_moment() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCreate_moment());
        }
        if (value.getUpdate_moment() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getUpdate_moment());
        }
        if (value.getHq_user_id() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getHq_user_id());
        }
        if (value.getHsn() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getHsn());
        }
        if (value.getRetailId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getRetailId());
        }
        // price_bill and billPrice are two separate text columns, each bound from its own getter.
        if (value.getPrice_bill() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getPrice_bill());
        }
        if (value.getBillPrice() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getBillPrice());
        }
        // quantity, quantity_remains_in_stock, category_id and type are primitives and are always
        // bound as numbers, never as NULL.
        stmt.bindLong(18, value.getQuantity());
        stmt.bindLong(19, value.getQuantity_remains_in_stock());
        stmt.bindLong(20, value.getCategory_id());
        stmt.bindLong(21, value.getType());
        if (value.getCgst_ptg() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getCgst_ptg());
        }
        if (value.getSgst_ptg() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getSgst_ptg());
        }
        if (value.getGvn_start() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getGvn_start());
        }
        if (value.getGvn_end() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getGvn_end());
        }
        if (value.getGrn_start() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getGrn_start());
        }
        if (value.getGrn_end() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getGrn_end());
        }
        if (value.getOrder_id() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getOrder_id());
        }
        if (value.getShelf_life() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getShelf_life());
        }
        if (value.getAccept_date() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getAccept_date());
        }
      }
    };
    this.__insertionAdapterOfall_products_of_HQ = new EntityInsertionAdapter<all_products_of_HQ>(__db) {
      @Override
      public String createQuery() {
        // The table name all_global_products_of_HQ differs from the entity class name
        // all_products_of_HQ, and Get_all_hq_products and its invalidation observer use this table
        // name.
        return "INSERT OR REPLACE INTO `all_global_products_of_HQ`(`id`,`name`,`veg`,`category`,`price`,`active`,`hq_id`,`create_moment`,`update_moment`,`hq_user_id`,`retail_id`,`price_bill`,`quantity`,`hsn`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, all_products_of_HQ value) {
        // The bind order 1 to 14 must match the column list in createQuery. Only price among the
        // number fields is nullable, while active and quantity are primitives.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getVeg() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getVeg());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCategory());
        }
        if (value.getPrice() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getPrice());
        }
        stmt.bindLong(6, value.getActive());
        if (value.getHq_id() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getHq_id());
        }
        if (value.getCreate_moment() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCreate_moment());
        }
        if (value.getUpdate_moment() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUpdate_moment());
        }
        if (value.getHq_user_id() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getHq_user_id());
        }
        // This table stores its retail id in the column retail_id, while menu_products uses
        // retailId. Both spellings must stay in step with their own reads.
        if (value.getRetail_id() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getRetail_id());
        }
        if (value.getPrice_bill() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPrice_bill());
        }
        stmt.bindLong(13, value.getQuantity());
        if (value.getHsn() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getHsn());
        }
      }
    };
    this.__preparedStmtOfDeleteAll_stock = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so it removes every row of menu_products. It takes no arguments, so
        // the same statement can be reused on each acquire without rebinding.
        final String _query = "DELETE FROM menu_products";
        return _query;
      }
    };
  }

  /**
   * The insert sits between beginTransaction and setTransactionSuccessful. If it throws, for
   * instance on an OR ABORT conflict, the success mark is skipped and endTransaction in finally
   * rolls the transaction back.
   */
  @Override
  public void insertData(final Shop_transaction transaction) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfShop_transaction.insert(transaction);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Each call commits one line item in its own transaction. Inserting several items of a sale
   * through separate calls commits each one on its own, not as a single unit.
   */
  @Override
  public void insert_shop_transaction_product_map(
      final Shop_transaction_product_map shop_transaction_product_map) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfShop_transaction_product_map.insert(shop_transaction_product_map);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The whole list is inserted inside one transaction. If any row's insert throws, no row of the
   * list is kept. An empty list inserts nothing, and the transaction still commits.
   */
  @Override
  public void insert_shop_menu(final List<menu_products> products) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfmenu_products.insert(products);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Takes a single all_products_of_HQ despite the plural parameter name. A conflicting row is
   * replaced under OR REPLACE.
   */
  @Override
  public void insert_all_hq_products(final all_products_of_HQ products) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfall_products_of_HQ.insert(products);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The shared statement is acquired before the transaction opens. It is released in finally only
   * after endTransaction, so it goes back to its holder even when the delete throws.
   */
  @Override
  public void deleteAll_stock() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll_stock.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, and that count is not used here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll_stock.release(_stmt);
    }
  }

  /**
   * Returns every Shop_transaction row by running a blocking query on the calling thread. An empty
   * table gives an empty list, never null.
   */
  @Override
  public List<Shop_transaction> GetSales() {
    final String _sql = "SELECT * FROM Shop_transaction";
    // Takes a query object with zero bind arguments from Room's pool. It must be released after
    // the cursor is closed, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once before the loop, so the column order of SELECT
      // * does not matter. A column missing from the table makes getColumnIndexOrThrow throw
      // IllegalArgumentException before any row is read.
      final int _cursorIndexOfRoomTrnID = _cursor.getColumnIndexOrThrow("room_trn_ID");
      final int _cursorIndexOfShopId = _cursor.getColumnIndexOrThrow("shop_id");
      final int _cursorIndexOfTransactionId = _cursor.getColumnIndexOrThrow("transaction_id");
      final int _cursorIndexOfTotal = _cursor.getColumnIndexOrThrow("total");
      final int _cursorIndexOfStartMoment = _cursor.getColumnIndexOrThrow("start_moment");
      final int _cursorIndexOfEndMoment = _cursor.getColumnIndexOrThrow("end_moment");
      final int _cursorIndexOfShopUserId = _cursor.getColumnIndexOrThrow("shop_user_id");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfShopInitiated = _cursor.getColumnIndexOrThrow("shop_initiated");
      final int _cursorIndexOfConsumerId = _cursor.getColumnIndexOrThrow("consumer_id");
      final int _cursorIndexOfCoinUsed = _cursor.getColumnIndexOrThrow("coin_used");
      final int _cursorIndexOfCoinReward = _cursor.getColumnIndexOrThrow("coin_reward");
      final int _cursorIndexOfCoupon = _cursor.getColumnIndexOrThrow("coupon");
      final int _cursorIndexOfPgwOrderId = _cursor.getColumnIndexOrThrow("pgw_order_id");
      final int _cursorIndexOfPgwTransactionId = _cursor.getColumnIndexOrThrow("pgw_transaction_id");
      final int _cursorIndexOfPaymentMethod = _cursor.getColumnIndexOrThrow("payment_method");
      final int _cursorIndexOfDated = _cursor.getColumnIndexOrThrow("dated");
      final int _cursorIndexOfHsn = _cursor.getColumnIndexOrThrow("hsn");
      final int _cursorIndexOfSynched = _cursor.getColumnIndexOrThrow("synched");
      final int _cursorIndexOfTOKEN = _cursor.getColumnIndexOrThrow("TOKEN");
      final int _cursorIndexOfItemsForBilling = _cursor.getColumnIndexOrThrow("items_for_billing");
      final int _cursorIndexOfCachedTime = _cursor.getColumnIndexOrThrow("cached_time");
      // The list is sized from the cursor's row count, so adding rows never has to grow it.
      final List<Shop_transaction> _result = new ArrayList<Shop_transaction>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext reaches row one. It
      // returns false once the last row has been read, which ends the loop.
      while(_cursor.moveToNext()) {
        final Shop_transaction _item;
        _item = new Shop_transaction();
        final int _tmpRoom_trn_ID;
        _tmpRoom_trn_ID = _cursor.getInt(_cursorIndexOfRoomTrnID);
        _item.setRoom_trn_ID(_tmpRoom_trn_ID);
        final String _tmpShop_id;
        // getString gives null for a NULL column, so the nullable text fields that insertData
        // bound as NULL come back as null.
        _tmpShop_id = _cursor.getString(_cursorIndexOfShopId);
        _item.setShop_id(_tmpShop_id);
        final String _tmpTransaction_id;
        _tmpTransaction_id = _cursor.getString(_cursorIndexOfTransactionId);
        _item.setTransaction_id(_tmpTransaction_id);
        final double _tmpTotal;
        // total, coin_used and coin_reward are read as doubles, to match the bindDouble calls in
        // the Shop_transaction adapter.
        _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
        _item.setTotal(_tmpTotal);
        final String _tmpStart_moment;
        _tmpStart_moment = _cursor.getString(_cursorIndexOfStartMoment);
        _item.setStart_moment(_tmpStart_moment);
        final String _tmpEnd_moment;
        _tmpEnd_moment = _cursor.getString(_cursorIndexOfEndMoment);
        _item.setEnd_moment(_tmpEnd_moment);
        final String _tmpShop_user_id;
        _tmpShop_user_id = _cursor.getString(_cursorIndexOfShopUserId);
        _item.setShop_user_id(_tmpShop_user_id);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final int _tmpShop_initiated;
        _tmpShop_initiated = _cursor.getInt(_cursorIndexOfShopInitiated);
        _item.setShop_initiated(_tmpShop_initiated);
        final String _tmpConsumer_id;
        _tmpConsumer_id = _cursor.getString(_cursorIndexOfConsumerId);
        _item.setConsumer_id(_tmpConsumer_id);
        final double _tmpCoin_used;
        _tmpCoin_used = _cursor.getDouble(_cursorIndexOfCoinUsed);
        _item.setCoin_used(_tmpCoin_used);
        final double _tmpCoin_reward;
        _tmpCoin_reward = _cursor.getDouble(_cursorIndexOfCoinReward);
        _item.setCoin_reward(_tmpCoin_reward);
        final String _tmpCoupon;
        _tmpCoupon = _cursor.getString(_cursorIndexOfCoupon);
        _item.setCoupon(_tmpCoupon);
        final String _tmpPgw_order_id;
        _tmpPgw_order_id = _cursor.getString(_cursorIndexOfPgwOrderId);
        _item.setPgw_order_id(_tmpPgw_order_id);
        final String _tmpPgw_transaction_id;
        _tmpPgw_transaction_id = _cursor.getString(_cursorIndexOfPgwTransactionId);
        _item.setPgw_transaction_id(_tmpPgw_transaction_id);
        final int _tmpPayment_method;
        _tmpPayment_method = _cursor.getInt(_cursorIndexOfPaymentMethod);
        _item.setPayment_method(_tmpPayment_method);
        final String _tmpDated;
        _tmpDated = _cursor.getString(_cursorIndexOfDated);
        _item.setDated(_tmpDated);
        final String _tmpHsn;
        _tmpHsn = _cursor.getString(_cursorIndexOfHsn);
        _item.setHsn(_tmpHsn);
        final int _tmpSynched;
        _tmpSynched = _cursor.getInt(_cursorIndexOfSynched);
        _item.setSynched(_tmpSynched);
        final String _tmpTOKEN;
        _tmpTOKEN = _cursor.getString(_cursorIndexOfTOKEN);
        _item.setTOKEN(_tmpTOKEN);
        final String _tmpItems_for_billing;
        _tmpItems_for_billing = _cursor.getString(_cursorIndexOfItemsForBilling);
        _item.setItems_for_billing(_tmpItems_for_billing);
        final String _tmpCached_time;
        _tmpCached_time = _cursor.getString(_cursorIndexOfCachedTime);
        _item.setCached_time(_tmpCached_time);
        // Each row becomes a new Shop_transaction, and the list keeps the order in which the
        // cursor returned the rows.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and then releasing the statement both happen in finally, so a failed
      // column lookup or a failed read still frees them.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Shop_transaction> get_failed_transactions() {
    // Only rows whose synched column equals 0 are returned. For example, three rows with synched
    // 0, 1 and 0 give a list of two. Any non-zero value is left out.
    final String _sql = "SELECT * FROM Shop_transaction WHERE synched=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Reads the row the same way GetSales does, so a column added to Shop_transaction needs the
      // same change in both methods.
      final int _cursorIndexOfRoomTrnID = _cursor.getColumnIndexOrThrow("room_trn_ID");
      final int _cursorIndexOfShopId = _cursor.getColumnIndexOrThrow("shop_id");
      final int _cursorIndexOfTransactionId = _cursor.getColumnIndexOrThrow("transaction_id");
      final int _cursorIndexOfTotal = _cursor.getColumnIndexOrThrow("total");
      final int _cursorIndexOfStartMoment = _cursor.getColumnIndexOrThrow("start_moment");
      final int _cursorIndexOfEndMoment = _cursor.getColumnIndexOrThrow("end_moment");
      final int _cursorIndexOfShopUserId = _cursor.getColumnIndexOrThrow("shop_user_id");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfShopInitiated = _cursor.getColumnIndexOrThrow("shop_initiated");
      final int _cursorIndexOfConsumerId = _cursor.getColumnIndexOrThrow("consumer_id");
      final int _cursorIndexOfCoinUsed = _cursor.getColumnIndexOrThrow("coin_used");
      final int _cursorIndexOfCoinReward = _cursor.getColumnIndexOrThrow("coin_reward");
      final int _cursorIndexOfCoupon = _cursor.getColumnIndexOrThrow("coupon");
      final int _cursorIndexOfPgwOrderId = _cursor.getColumnIndexOrThrow("pgw_order_id");
      final int _cursorIndexOfPgwTransactionId = _cursor.getColumnIndexOrThrow("pgw_transaction_id");
      final int _cursorIndexOfPaymentMethod = _cursor.getColumnIndexOrThrow("payment_method");
      final int _cursorIndexOfDated = _cursor.getColumnIndexOrThrow("dated");
      final int _cursorIndexOfHsn = _cursor.getColumnIndexOrThrow("hsn");
      final int _cursorIndexOfSynched = _cursor.getColumnIndexOrThrow("synched");
      final int _cursorIndexOfTOKEN = _cursor.getColumnIndexOrThrow("TOKEN");
      final int _cursorIndexOfItemsForBilling = _cursor.getColumnIndexOrThrow("items_for_billing");
      final int _cursorIndexOfCachedTime = _cursor.getColumnIndexOrThrow("cached_time");
      // The list is sized from the filtered row count, so it holds only the rows where synched is
      // 0.
      final List<Shop_transaction> _result = new ArrayList<Shop_transaction>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Shop_transaction _item;
        _item = new Shop_transaction();
        final int _tmpRoom_trn_ID;
        _tmpRoom_trn_ID = _cursor.getInt(_cursorIndexOfRoomTrnID);
        _item.setRoom_trn_ID(_tmpRoom_trn_ID);
        final String _tmpShop_id;
        _tmpShop_id = _cursor.getString(_cursorIndexOfShopId);
        _item.setShop_id(_tmpShop_id);
        final String _tmpTransaction_id;
        _tmpTransaction_id = _cursor.getString(_cursorIndexOfTransactionId);
        _item.setTransaction_id(_tmpTransaction_id);
        final double _tmpTotal;
        _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
        _item.setTotal(_tmpTotal);
        final String _tmpStart_moment;
        _tmpStart_moment = _cursor.getString(_cursorIndexOfStartMoment);
        _item.setStart_moment(_tmpStart_moment);
        final String _tmpEnd_moment;
        _tmpEnd_moment = _cursor.getString(_cursorIndexOfEndMoment);
        _item.setEnd_moment(_tmpEnd_moment);
        final String _tmpShop_user_id;
        _tmpShop_user_id = _cursor.getString(_cursorIndexOfShopUserId);
        _item.setShop_user_id(_tmpShop_user_id);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final int _tmpShop_initiated;
        _tmpShop_initiated = _cursor.getInt(_cursorIndexOfShopInitiated);
        _item.setShop_initiated(_tmpShop_initiated);
        final String _tmpConsumer_id;
        _tmpConsumer_id = _cursor.getString(_cursorIndexOfConsumerId);
        _item.setConsumer_id(_tmpConsumer_id);
        final double _tmpCoin_used;
        _tmpCoin_used = _cursor.getDouble(_cursorIndexOfCoinUsed);
        _item.setCoin_used(_tmpCoin_used);
        final double _tmpCoin_reward;
        _tmpCoin_reward = _cursor.getDouble(_cursorIndexOfCoinReward);
        _item.setCoin_reward(_tmpCoin_reward);
        final String _tmpCoupon;
        _tmpCoupon = _cursor.getString(_cursorIndexOfCoupon);
        _item.setCoupon(_tmpCoupon);
        final String _tmpPgw_order_id;
        _tmpPgw_order_id = _cursor.getString(_cursorIndexOfPgwOrderId);
        _item.setPgw_order_id(_tmpPgw_order_id);
        final String _tmpPgw_transaction_id;
        _tmpPgw_transaction_id = _cursor.getString(_cursorIndexOfPgwTransactionId);
        _item.setPgw_transaction_id(_tmpPgw_transaction_id);
        final int _tmpPayment_method;
        _tmpPayment_method = _cursor.getInt(_cursorIndexOfPaymentMethod);
        _item.setPayment_method(_tmpPayment_method);
        final String _tmpDated;
        _tmpDated = _cursor.getString(_cursorIndexOfDated);
        _item.setDated(_tmpDated);
        final String _tmpHsn;
        _tmpHsn = _cursor.getString(_cursorIndexOfHsn);
        _item.setHsn(_tmpHsn);
        final int _tmpSynched;
        _tmpSynched = _cursor.getInt(_cursorIndexOfSynched);
        _item.setSynched(_tmpSynched);
        final String _tmpTOKEN;
        _tmpTOKEN = _cursor.getString(_cursorIndexOfTOKEN);
        _item.setTOKEN(_tmpTOKEN);
        final String _tmpItems_for_billing;
        _tmpItems_for_billing = _cursor.getString(_cursorIndexOfItemsForBilling);
        _item.setItems_for_billing(_tmpItems_for_billing);
        final String _tmpCached_time;
        _tmpCached_time = _cursor.getString(_cursorIndexOfCachedTime);
        _item.setCached_time(_tmpCached_time);
        _result.add(_item);
      }
      // An empty list means no row has synched equal to 0.
      return _result;
    } finally {
      _cursor.close();
      // The pooled query is returned only after the cursor is closed, on both the normal path and
      // the error path.
      _statement.release();
    }
  }

  /**
   * Returns LiveData whose value is recomputed on the database's query executor rather than on the
   * caller's thread. A recompute runs the first time the data is needed and again after each
   * reported change to menu_products.
   */
  @Override
  public LiveData<List<menu_products>> GetMenu() {
    final String _sql = "SELECT * FROM menu_products";
    // The query object is acquired once and reused by every recompute. It is not released after
    // each run, only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<menu_products>>(__db.getQueryExecutor()) {
      // Starts as null and is set on the first compute. The field keeps a strong reference so the
      // observer lives as long as this holder does.
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<menu_products> compute() {
        // The observer is created and registered only once, however many times compute runs.
        // Without the null check, each recompute would add one more observer.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("menu_products") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // invalidate() marks the data stale and schedules compute again. The tables set is
              // not inspected, because the observer watches only menu_products.
              invalidate();
            }
          };
          // The tracker holds this observer weakly, so registering it does not by itself keep this
          // holder from being collected.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Runs without a transaction and reads the table as it stands at that moment. A write that
        // lands during the read triggers a later recompute through the observer.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfWeight = _cursor.getColumnIndexOrThrow("weight");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfFlavourId = _cursor.getColumnIndexOrThrow("flavour_id");
          final int _cursorIndexOfFlavourName = _cursor.getColumnIndexOrThrow("flavour_name");
          final int _cursorIndexOfVeg = _cursor.getColumnIndexOrThrow("veg");
          final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
          final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
          final int _cursorIndexOfActive = _cursor.getColumnIndexOrThrow("active");
          final int _cursorIndexOfHqId = _cursor.getColumnIndexOrThrow("hq_id");
          final int _cursorIndexOfCreateMoment = _cursor.getColumnIndexOrThrow("create_moment");
          final int _cursorIndexOfUpdateMoment = _cursor.getColumnIndexOrThrow("update_moment");
          final int _cursorIndexOfHqUserId = _cursor.getColumnIndexOrThrow("hq_user_id");
          final int _cursorIndexOfHsn = _cursor.getColumnIndexOrThrow("hsn");
          final int _cursorIndexOfRetailId = _cursor.getColumnIndexOrThrow("retailId");
          final int _cursorIndexOfPriceBill = _cursor.getColumnIndexOrThrow("price_bill");
          final int _cursorIndexOfBillPrice = _cursor.getColumnIndexOrThrow("billPrice");
          final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("quantity");
          final int _cursorIndexOfQuantityRemainsInStock = _cursor.getColumnIndexOrThrow("quantity_remains_in_stock");
          final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("category_id");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfCgstPtg = _cursor.getColumnIndexOrThrow("cgst_ptg");
          final int _cursorIndexOfSgstPtg = _cursor.getColumnIndexOrThrow("sgst_ptg");
          final int _cursorIndexOfGvnStart = _cursor.getColumnIndexOrThrow("gvn_start");
          final int _cursorIndexOfGvnEnd = _cursor.getColumnIndexOrThrow("gvn_end");
          final int _cursorIndexOfGrnStart = _cursor.getColumnIndexOrThrow("grn_start");
          final int _cursorIndexOfGrnEnd = _cursor.getColumnIndexOrThrow("grn_end");
          final int _cursorIndexOfOrderId = _cursor.getColumnIndexOrThrow("order_id");
          final int _cursorIndexOfShelfLife = _cursor.getColumnIndexOrThrow("shelf_life");
          final int _cursorIndexOfAcceptDate = _cursor.getColumnIndexOrThrow("accept_date");
          final List<menu_products> _result = new ArrayList<menu_products>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final menu_products _item;
            _item = new menu_products();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final float _tmpWeight;
            // weight is read as a float, so a value stored at double precision comes back rounded
            // to the nearest float.
            _tmpWeight = _cursor.getFloat(_cursorIndexOfWeight);
            _item.setWeight(_tmpWeight);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final int _tmpFlavour_id;
            _tmpFlavour_id = _cursor.getInt(_cursorIndexOfFlavourId);
            _item.setFlavour_id(_tmpFlavour_id);
            final String _tmpFlavour_name;
            _tmpFlavour_name = _cursor.getString(_cursorIndexOfFlavourName);
            _item.setFlavour_name(_tmpFlavour_name);
            final String _tmpVeg;
            _tmpVeg = _cursor.getString(_cursorIndexOfVeg);
            _item.setVeg(_tmpVeg);
            final String _tmpCategory;
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            _item.setCategory(_tmpCategory);
            final Double _tmpPrice;
            // isNull is checked first so a NULL price becomes a null Double. getDouble alone would
            // not tell a NULL price apart from a stored value.
            if (_cursor.isNull(_cursorIndexOfPrice)) {
              _tmpPrice = null;
            } else {
              _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
            }
            _item.setPrice(_tmpPrice);
            final int _tmpActive;
            _tmpActive = _cursor.getInt(_cursorIndexOfActive);
            _item.setActive(_tmpActive);
            final String _tmpHq_id;
            _tmpHq_id = _cursor.getString(_cursorIndexOfHqId);
            _item.setHq_id(_tmpHq_id);
            final String _tmpCreate_moment;
            _tmpCreate_moment = _cursor.getString(_cursorIndexOfCreateMoment);
            _item.setCreate_moment(_tmpCreate_moment);
            final String _tmpUpdate_moment;
            _tmpUpdate_moment = _cursor.getString(_cursorIndexOfUpdateMoment);
            _item.setUpdate_moment(_tmpUpdate_moment);
            final String _tmpHq_user_id;
            _tmpHq_user_id = _cursor.getString(_cursorIndexOfHqUserId);
            _item.setHq_user_id(_tmpHq_user_id);
            final String _tmpHsn;
            _tmpHsn = _cursor.getString(_cursorIndexOfHsn);
            _item.setHsn(_tmpHsn);
            final String _tmpRetailId;
            _tmpRetailId = _cursor.getString(_cursorIndexOfRetailId);
            _item.setRetailId(_tmpRetailId);
            final String _tmpPrice_bill;
            _tmpPrice_bill = _cursor.getString(_cursorIndexOfPriceBill);
            _item.setPrice_bill(_tmpPrice_bill);
            final String _tmpBillPrice;
            _tmpBillPrice = _cursor.getString(_cursorIndexOfBillPrice);
            _item.setBillPrice(_tmpBillPrice);
            final int _tmpQuantity;
            // The number columns are read with getInt, to match the bindLong calls used when the
            // menu was inserted.
            _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
            _item.setQuantity(_tmpQuantity);
            final int _tmpQuantity_remains_in_stock;
            _tmpQuantity_remains_in_stock = _cursor.getInt(_cursorIndexOfQuantityRemainsInStock);
            _item.setQuantity_remains_in_stock(_tmpQuantity_remains_in_stock);
            final int _tmpCategory_id;
            _tmpCategory_id = _cursor.getInt(_cursorIndexOfCategoryId);
            _item.setCategory_id(_tmpCategory_id);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item.setType(_tmpType);
            final String _tmpCgst_ptg;
            _tmpCgst_ptg = _cursor.getString(_cursorIndexOfCgstPtg);
            _item.setCgst_ptg(_tmpCgst_ptg);
            final String _tmpSgst_ptg;
            _tmpSgst_ptg = _cursor.getString(_cursorIndexOfSgstPtg);
            _item.setSgst_ptg(_tmpSgst_ptg);
            final String _tmpGvn_start;
            _tmpGvn_start = _cursor.getString(_cursorIndexOfGvnStart);
            _item.setGvn_start(_tmpGvn_start);
            final String _tmpGvn_end;
            _tmpGvn_end = _cursor.getString(_cursorIndexOfGvnEnd);
            _item.setGvn_end(_tmpGvn_end);
            final String _tmpGrn_start;
            _tmpGrn_start = _cursor.getString(_cursorIndexOfGrnStart);
            _item.setGrn_start(_tmpGrn_start);
            final String _tmpGrn_end;
            _tmpGrn_end = _cursor.getString(_cursorIndexOfGrnEnd);
            _item.setGrn_end(_tmpGrn_end);
            final String _tmpOrder_id;
            _tmpOrder_id = _cursor.getString(_cursorIndexOfOrderId);
            _item.setOrder_id(_tmpOrder_id);
            final String _tmpShelf_life;
            _tmpShelf_life = _cursor.getString(_cursorIndexOfShelfLife);
            _item.setShelf_life(_tmpShelf_life);
            final String _tmpAccept_date;
            _tmpAccept_date = _cursor.getString(_cursorIndexOfAcceptDate);
            _item.setAccept_date(_tmpAccept_date);
            _result.add(_item);
          }
          // Becomes the LiveData's new value. An empty menu_products table yields an empty list,
          // not null.
          return _result;
        } finally {
          // Only the cursor is closed here, and the shared query object stays available for the
          // next recompute.
          _cursor.close();
        }
      }

      // Returns the shared query object to the pool when this holder is garbage-collected. Because
      // every recompute reuses the object, there is no earlier point in the code at which it is
      // released.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Works like GetMenu but watches and reads all_global_products_of_HQ. Its observers are
   * refreshed after insert_all_hq_products writes to that table.
   */
  @Override
  public LiveData<List<all_products_of_HQ>> Get_all_hq_products() {
    final String _sql = "SELECT * FROM all_global_products_of_HQ";
    // Acquired once, reused by each recompute, and released in finalize, as in GetMenu.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<all_products_of_HQ>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<all_products_of_HQ> compute() {
        if (_observer == null) {
          // The observer watches the table name, not the entity class name. It must match the FROM
          // clause in this method and the INSERT in the HQ adapter.
          _observer = new InvalidationTracker.Observer("all_global_products_of_HQ") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          // Registered weakly, and only on the first compute, as the null check above guarantees.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Each recompute reads the whole table again, so a single replaced row causes every row to
        // be reloaded.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfVeg = _cursor.getColumnIndexOrThrow("veg");
          final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
          final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
          final int _cursorIndexOfActive = _cursor.getColumnIndexOrThrow("active");
          final int _cursorIndexOfHqId = _cursor.getColumnIndexOrThrow("hq_id");
          final int _cursorIndexOfCreateMoment = _cursor.getColumnIndexOrThrow("create_moment");
          final int _cursorIndexOfUpdateMoment = _cursor.getColumnIndexOrThrow("update_moment");
          final int _cursorIndexOfHqUserId = _cursor.getColumnIndexOrThrow("hq_user_id");
          final int _cursorIndexOfRetailId = _cursor.getColumnIndexOrThrow("retail_id");
          final int _cursorIndexOfPriceBill = _cursor.getColumnIndexOrThrow("price_bill");
          final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("quantity");
          final int _cursorIndexOfHsn = _cursor.getColumnIndexOrThrow("hsn");
          final List<all_products_of_HQ> _result = new ArrayList<all_products_of_HQ>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final all_products_of_HQ _item;
            _item = new all_products_of_HQ();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpVeg;
            _tmpVeg = _cursor.getString(_cursorIndexOfVeg);
            _item.setVeg(_tmpVeg);
            final String _tmpCategory;
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            _item.setCategory(_tmpCategory);
            final Double _tmpPrice;
            // A NULL price becomes null rather than being read as a number, keeping the null that
            // the HQ adapter may have bound.
            if (_cursor.isNull(_cursorIndexOfPrice)) {
              _tmpPrice = null;
            } else {
              _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
            }
            _item.setPrice(_tmpPrice);
            final int _tmpActive;
            _tmpActive = _cursor.getInt(_cursorIndexOfActive);
            _item.setActive(_tmpActive);
            final String _tmpHq_id;
            _tmpHq_id = _cursor.getString(_cursorIndexOfHqId);
            _item.setHq_id(_tmpHq_id);
            final String _tmpCreate_moment;
            _tmpCreate_moment = _cursor.getString(_cursorIndexOfCreateMoment);
            _item.setCreate_moment(_tmpCreate_moment);
            final String _tmpUpdate_moment;
            _tmpUpdate_moment = _cursor.getString(_cursorIndexOfUpdateMoment);
            _item.setUpdate_moment(_tmpUpdate_moment);
            final String _tmpHq_user_id;
            _tmpHq_user_id = _cursor.getString(_cursorIndexOfHqUserId);
            _item.setHq_user_id(_tmpHq_user_id);
            final String _tmpRetail_id;
            _tmpRetail_id = _cursor.getString(_cursorIndexOfRetailId);
            _item.setRetail_id(_tmpRetail_id);
            final String _tmpPrice_bill;
            _tmpPrice_bill = _cursor.getString(_cursorIndexOfPriceBill);
            _item.setPrice_bill(_tmpPrice_bill);
            final int _tmpQuantity;
            // quantity is a primitive int, and the adapter always binds it as a number.
            _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
            _item.setQuantity(_tmpQuantity);
            final String _tmpHsn;
            _tmpHsn = _cursor.getString(_cursorIndexOfHsn);
            _item.setHsn(_tmpHsn);
            _result.add(_item);
          }
          // Becomes the LiveData's new value. An empty table yields an empty list.
          return _result;
        } finally {
          // The cursor is closed on every path, while the query object is kept for the next
          // recompute.
          _cursor.close();
        }
      }

      // Releases the shared query object once this holder is collected, as GetMenu's holder does.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }
}
