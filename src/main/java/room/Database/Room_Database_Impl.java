/*
 * Implements Room_Database on top of Room's open-helper machinery: it creates, drops and checks
 * the seven tables, tracks them for change notifications, wipes them on request and hands out a
 * single DataBase_Access_Impl. createOpenHelper wires a RoomOpenHelper delegate whose hooks run on
 * create, open and after migrations, and validateMigration compares each table's live schema
 * against the expected column list, stopping the open with an exception on any difference. The
 * table names and column definitions repeat across createAllTables, dropAllTables,
 * validateMigration, createInvalidationTracker and clearAllTables, so a change to one table has to
 * be made in all five places.
 */
package room.Database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

import room.DAO.DataBase_Access;
import room.DAO.DataBase_Access_Impl;

/**
 * Room's database builder finds this class by the Room_Database name with an _Impl suffix, so
 * renaming either class on its own breaks that lookup.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class Room_Database_Impl extends Room_Database {
    // The DAO is created lazily by allowCommWithDataBase; volatile makes sure that a thread
    // reading it as non-null outside the lock also sees the fully built object.
    private volatile DataBase_Access _dataBaseAccess;

    // Builds the helper that owns the SQLite connection. Room calls this once while the database
    // object is set up, but the file is only opened, created or migrated when a connection is
    // first requested, and that is when the delegate hooks below run.
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 18 given to Delegate is the schema version and must equal the version in
        // Room_Database's @Database. The two trailing strings are the identity hash, the same one
        // written into room_master_table, and a legacy hash. RoomOpenHelper compares them with the
        // stored row on open, so a schema change made without a version change fails with an
        // exception.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(18) {
            // Called when the file is new, and again after dropAllTables during a destructive
            // migration; IF NOT EXISTS on every statement keeps a repeat run from failing on
            // tables that already exist.
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // room_trn_ID uses AUTOINCREMENT, so SQLite never reuses the id of an earlier,
                // since-deleted row. synched is NOT NULL, so every row either matches or misses
                // the synched=0 filter in get_failed_transactions.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `shop_transaction` (`room_trn_ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `shop_id` TEXT, `transaction_id` TEXT, `total` REAL NOT NULL, `start_moment` TEXT, `end_moment` TEXT, `shop_user_id` TEXT, `status` INTEGER NOT NULL, `shop_initiated` INTEGER NOT NULL, `consumer_id` TEXT, `coin_used` REAL NOT NULL, `coin_reward` REAL NOT NULL, `coupon` TEXT, `pgw_order_id` TEXT, `pgw_transaction_id` TEXT, `payment_method` INTEGER NOT NULL, `dated` TEXT, `hsn` TEXT, `synched` INTEGER NOT NULL, `TOKEN` TEXT, `items_for_billing` TEXT, `cached_time` TEXT)");
                // The key spans id, weight and flavour_id, so one product id can appear once per
                // weight and flavour pair. With the REPLACE strategy of insert_shop_menu,
                // inserting id A, weight 0.5, flavour 2 twice leaves one row holding the later
                // values, while weight 1.0 with the same id and flavour adds a second row.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `menu_products` (`id` TEXT NOT NULL, `weight` REAL NOT NULL, `name` TEXT, `flavour_id` INTEGER NOT NULL, `flavour_name` TEXT, `veg` TEXT, `category` TEXT, `price` REAL, `active` INTEGER NOT NULL, `hq_id` TEXT, `create_moment` TEXT, `update_moment` TEXT, `hq_user_id` TEXT, `hsn` TEXT, `retailId` TEXT, `price_bill` TEXT, `billPrice` TEXT, `quantity` INTEGER NOT NULL, `quantity_remains_in_stock` INTEGER NOT NULL, `category_id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `cgst_ptg` TEXT, `sgst_ptg` TEXT, `gvn_start` TEXT, `gvn_end` TEXT, `grn_start` TEXT, `grn_end` TEXT, `order_id` TEXT, `shelf_life` TEXT, `accept_date` TEXT, PRIMARY KEY(`id`, `weight`, `flavour_id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `shop_order` (`_ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT, `total` REAL, `shop_id` TEXT, `status` INTEGER NOT NULL, `msg` TEXT, `eta_delivery` TEXT, `placed_by` TEXT, `updated_by` INTEGER NOT NULL, `placed_moment` REAL, `updated_moment` REAL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `shop_order_product_map` (`_ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `product_id` TEXT, `order_id` TEXT, `quantity` INTEGER NOT NULL, `price` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `shop_product_map` (`_ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `product_id` TEXT, `shop_id` TEXT, `quantity` INTEGER NOT NULL, `hsn` TEXT)");
                // Product rows point at their sale only through the transaction_id text. No
                // foreign key is declared, so SQLite neither checks that the transaction exists
                // nor deletes these rows when that transaction is removed.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `shop_transaction_product_map` (`room_prd_ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `product_id` TEXT, `transaction_id` TEXT, `quantity` INTEGER NOT NULL, `price` REAL, `cached_time` TEXT, `cgst_ptg` TEXT, `sgst_ptg` TEXT, `hsn` TEXT, `name` TEXT)");
                // Keyed by id alone, so insert_all_hq_products with REPLACE overwrites a product
                // already stored under the same id. The entity class is all_products_of_HQ, but
                // queries must name this table, as Get_all_hq_products does.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `all_global_products_of_HQ` (`id` TEXT NOT NULL, `name` TEXT, `veg` TEXT, `category` TEXT, `price` REAL, `active` INTEGER NOT NULL, `hq_id` TEXT, `create_moment` TEXT, `update_moment` TEXT, `hq_user_id` TEXT, `retail_id` TEXT, `price_bill` TEXT, `quantity` INTEGER NOT NULL, `hsn` TEXT, PRIMARY KEY(`id`))");
                // room_master_table holds the identity hash that is checked on every open. INSERT
                // OR REPLACE with a fixed id keeps it to a single row even when createAllTables
                // runs again.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"db3861c9bbd6b92f1ef82b642942bc1d\")");
            }

            // Drops the seven entity tables but leaves room_master_table, whose row
            // createAllTables then overwrites. This pair is used when a version change has no
            // migration and destructive migration is allowed, which discards every stored
            // transaction and product.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `shop_transaction`");
                _db.execSQL("DROP TABLE IF EXISTS `menu_products`");
                _db.execSQL("DROP TABLE IF EXISTS `shop_order`");
                _db.execSQL("DROP TABLE IF EXISTS `shop_order_product_map`");
                _db.execSQL("DROP TABLE IF EXISTS `shop_product_map`");
                _db.execSQL("DROP TABLE IF EXISTS `shop_transaction_product_map`");
                _db.execSQL("DROP TABLE IF EXISTS `all_global_products_of_HQ`");
            }

            // Runs after createAllTables on a fresh file only. It forwards to each
            // RoomDatabase.Callback added on the builder, in the order they were added, and
            // mCallbacks is null when none were added.
            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            // Runs on every open, after any creation or migration and after the identity check has
            // passed.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Stores the open connection so RoomDatabase can report itself as open and run
                // work on it; it is set before the tracker and callbacks run, so anything they
                // trigger finds the database ready.
                mDatabase = _db;
                // Sets up change tracking on this connection for the tables named in
                // createInvalidationTracker; without it, the LiveData queries in DataBase_Access
                // would not learn of later writes.
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Runs after migrations. For each table it builds the schema this code expects and
            // compares it with what TableInfo.read finds in the file. On the first mismatch it
            // throws IllegalStateException showing both layouts, so a migration that left the
            // wrong shape stops the open instead of leaving queries to fail later.
            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
                // 22 is only the map's starting size, equal to the number of columns in
                // shop_transaction; the map still grows if more entries are put.
                final HashMap<String, TableInfo.Column> _columnsShop_transaction = new HashMap<String, TableInfo.Column>(22);
                // Column takes the name, the declared type, whether the column is NOT NULL and its
                // position within the primary key, where 0 means it is not part of the key;
                // room_trn_ID is NOT NULL and the only key column, at position 1.
                _columnsShop_transaction.put("room_trn_ID", new TableInfo.Column("room_trn_ID", "INTEGER", true, 1));
                _columnsShop_transaction.put("shop_id", new TableInfo.Column("shop_id", "TEXT", false, 0));
                _columnsShop_transaction.put("transaction_id", new TableInfo.Column("transaction_id", "TEXT", false, 0));
                _columnsShop_transaction.put("total", new TableInfo.Column("total", "REAL", true, 0));
                _columnsShop_transaction.put("start_moment", new TableInfo.Column("start_moment", "TEXT", false, 0));
                _columnsShop_transaction.put("end_moment", new TableInfo.Column("end_moment", "TEXT", false, 0));
                _columnsShop_transaction.put("shop_user_id", new TableInfo.Column("shop_user_id", "TEXT", false, 0));
                _columnsShop_transaction.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
                _columnsShop_transaction.put("shop_initiated", new TableInfo.Column("shop_initiated", "INTEGER", true, 0));
                _columnsShop_transaction.put("consumer_id", new TableInfo.Column("consumer_id", "TEXT", false, 0));
                _columnsShop_transaction.put("coin_used", new TableInfo.Column("coin_used", "REAL", true, 0));
                _columnsShop_transaction.put("coin_reward", new TableInfo.Column("coin_reward", "REAL", true, 0));
                _columnsShop_transaction.put("coupon", new TableInfo.Column("coupon", "TEXT", false, 0));
                _columnsShop_transaction.put("pgw_order_id", new TableInfo.Column("pgw_order_id", "TEXT", false, 0));
                _columnsShop_transaction.put("pgw_transaction_id", new TableInfo.Column("pgw_transaction_id", "TEXT", false, 0));
                _columnsShop_transaction.put("payment_method", new TableInfo.Column("payment_method", "INTEGER", true, 0));
                _columnsShop_transaction.put("dated", new TableInfo.Column("dated", "TEXT", false, 0));
                _columnsShop_transaction.put("hsn", new TableInfo.Column("hsn", "TEXT", false, 0));
                _columnsShop_transaction.put("synched", new TableInfo.Column("synched", "INTEGER", true, 0));
                _columnsShop_transaction.put("TOKEN", new TableInfo.Column("TOKEN", "TEXT", false, 0));
                _columnsShop_transaction.put("items_for_billing", new TableInfo.Column("items_for_billing", "TEXT", false, 0));
                _columnsShop_transaction.put("cached_time", new TableInfo.Column("cached_time", "TEXT", false, 0));
                // No foreign keys or indices are expected on this table, so any added to the
                // entity have to be reflected both here and in createAllTables.
                final HashSet<TableInfo.ForeignKey> _foreignKeysShop_transaction = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesShop_transaction = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoShop_transaction = new TableInfo("shop_transaction", _columnsShop_transaction, _foreignKeysShop_transaction, _indicesShop_transaction);
                // Reads the live layout from the open file; equals then compares it with the
                // expected info, so a differing type, nullability or key position, or an extra or
                // missing column, counts as a mismatch.
                final TableInfo _existingShop_transaction = TableInfo.read(_db, "shop_transaction");
                if (! _infoShop_transaction.equals(_existingShop_transaction)) {
                    throw new IllegalStateException("Migration didn't properly handle shop_transaction(room.entity.Shop_transaction).\n"
                            + " Expected:\n" + _infoShop_transaction + "\n"
                            + " Found:\n" + _existingShop_transaction);
                }
                final HashMap<String, TableInfo.Column> _columnsMenu_products = new HashMap<String, TableInfo.Column>(30);
                // Key positions 1, 2 and 3 on id, weight and flavour_id must follow the order of
                // PRIMARY KEY(`id`, `weight`, `flavour_id`) in createAllTables; swapping two
                // positions here alone makes every migration check fail.
                _columnsMenu_products.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                _columnsMenu_products.put("weight", new TableInfo.Column("weight", "REAL", true, 2));
                _columnsMenu_products.put("name", new TableInfo.Column("name", "TEXT", false, 0));
                _columnsMenu_products.put("flavour_id", new TableInfo.Column("flavour_id", "INTEGER", true, 3));
                _columnsMenu_products.put("flavour_name", new TableInfo.Column("flavour_name", "TEXT", false, 0));
                _columnsMenu_products.put("veg", new TableInfo.Column("veg", "TEXT", false, 0));
                _columnsMenu_products.put("category", new TableInfo.Column("category", "TEXT", false, 0));
                _columnsMenu_products.put("price", new TableInfo.Column("price", "REAL", false, 0));
                _columnsMenu_products.put("active", new TableInfo.Column("active", "INTEGER", true, 0));
                _columnsMenu_products.put("hq_id", new TableInfo.Column("hq_id", "TEXT", false, 0));
                _columnsMenu_products.put("create_moment", new TableInfo.Column("create_moment", "TEXT", false, 0));
                _columnsMenu_products.put("update_moment", new TableInfo.Column("update_moment", "TEXT", false, 0));
                _columnsMenu_products.put("hq_user_id", new TableInfo.Column("hq_user_id", "TEXT", false, 0));
                _columnsMenu_products.put("hsn", new TableInfo.Column("hsn", "TEXT", false, 0));
                // This table spells the column retailId, while all_global_products_of_HQ uses
                // retail_id; each check must keep its own table's spelling.
                _columnsMenu_products.put("retailId", new TableInfo.Column("retailId", "TEXT", false, 0));
                _columnsMenu_products.put("price_bill", new TableInfo.Column("price_bill", "TEXT", false, 0));
                _columnsMenu_products.put("billPrice", new TableInfo.Column("billPrice", "TEXT", false, 0));
                _columnsMenu_products.put("quantity", new TableInfo.Column("quantity", "INTEGER", true, 0));
                _columnsMenu_products.put("quantity_remains_in_stock", new TableInfo.Column("quantity_remains_in_stock", "INTEGER", true, 0));
                _columnsMenu_products.put("category_id", new TableInfo.Column("category_id", "INTEGER", true, 0));
                _columnsMenu_products.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
                _columnsMenu_products.put("cgst_ptg", new TableInfo.Column("cgst_ptg", "TEXT", false, 0));
                _columnsMenu_products.put("sgst_ptg", new TableInfo.Column("sgst_ptg", "TEXT", false, 0));
                _columnsMenu_products.put("gvn_start", new TableInfo.Column("gvn_start", "TEXT", false, 0));
                _columnsMenu_products.put("gvn_end", new TableInfo.Column("gvn_end", "TEXT", false, 0));
                _columnsMenu_products.put("grn_start", new TableInfo.Column("grn_start", "TEXT", false, 0));
                _columnsMenu_products.put("grn_end", new TableInfo.Column("grn_end", "TEXT", false, 0));
                _columnsMenu_products.put("order_id", new TableInfo.Column("order_id", "TEXT", false, 0));
                _columnsMenu_products.put("shelf_life", new TableInfo.Column("shelf_life", "TEXT", false, 0));
                _columnsMenu_products.put("accept_date", new TableInfo.Column("accept_date", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMenu_products = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMenu_products = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMenu_products = new TableInfo("menu_products", _columnsMenu_products, _foreignKeysMenu_products, _indicesMenu_products);
                final TableInfo _existingMenu_products = TableInfo.read(_db, "menu_products");
                if (! _infoMenu_products.equals(_existingMenu_products)) {
                    throw new IllegalStateException("Migration didn't properly handle menu_products(room.entity.menu_products).\n"
                            + " Expected:\n" + _infoMenu_products + "\n"
                            + " Found:\n" + _existingMenu_products);
                }
                // shop_order is keyed on its own _ID and its id is a nullable TEXT column, so
                // nothing at the database level stops two orders from sharing the same id.
                final HashMap<String, TableInfo.Column> _columnsShop_order = new HashMap<String, TableInfo.Column>(11);
                _columnsShop_order.put("_ID", new TableInfo.Column("_ID", "INTEGER", true, 1));
                _columnsShop_order.put("id", new TableInfo.Column("id", "TEXT", false, 0));
                _columnsShop_order.put("total", new TableInfo.Column("total", "REAL", false, 0));
                _columnsShop_order.put("shop_id", new TableInfo.Column("shop_id", "TEXT", false, 0));
                _columnsShop_order.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
                _columnsShop_order.put("msg", new TableInfo.Column("msg", "TEXT", false, 0));
                _columnsShop_order.put("eta_delivery", new TableInfo.Column("eta_delivery", "TEXT", false, 0));
                _columnsShop_order.put("placed_by", new TableInfo.Column("placed_by", "TEXT", false, 0));
                _columnsShop_order.put("updated_by", new TableInfo.Column("updated_by", "INTEGER", true, 0));
                _columnsShop_order.put("placed_moment", new TableInfo.Column("placed_moment", "REAL", false, 0));
                _columnsShop_order.put("updated_moment", new TableInfo.Column("updated_moment", "REAL", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysShop_order = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesShop_order = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoShop_order = new TableInfo("shop_order", _columnsShop_order, _foreignKeysShop_order, _indicesShop_order);
                final TableInfo _existingShop_order = TableInfo.read(_db, "shop_order");
                if (! _infoShop_order.equals(_existingShop_order)) {
                    throw new IllegalStateException("Migration didn't properly handle shop_order(room.entity.Shop_order).\n"
                            + " Expected:\n" + _infoShop_order + "\n"
                            + " Found:\n" + _existingShop_order);
                }
                final HashMap<String, TableInfo.Column> _columnsShop_order_product_map = new HashMap<String, TableInfo.Column>(5);
                _columnsShop_order_product_map.put("_ID", new TableInfo.Column("_ID", "INTEGER", true, 1));
                _columnsShop_order_product_map.put("product_id", new TableInfo.Column("product_id", "TEXT", false, 0));
                _columnsShop_order_product_map.put("order_id", new TableInfo.Column("order_id", "TEXT", false, 0));
                _columnsShop_order_product_map.put("quantity", new TableInfo.Column("quantity", "INTEGER", true, 0));
                _columnsShop_order_product_map.put("price", new TableInfo.Column("price", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysShop_order_product_map = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesShop_order_product_map = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoShop_order_product_map = new TableInfo("shop_order_product_map", _columnsShop_order_product_map, _foreignKeysShop_order_product_map, _indicesShop_order_product_map);
                final TableInfo _existingShop_order_product_map = TableInfo.read(_db, "shop_order_product_map");
                if (! _infoShop_order_product_map.equals(_existingShop_order_product_map)) {
                    throw new IllegalStateException("Migration didn't properly handle shop_order_product_map(room.entity.Shop_order_product_map).\n"
                            + " Expected:\n" + _infoShop_order_product_map + "\n"
                            + " Found:\n" + _existingShop_order_product_map);
                }
                final HashMap<String, TableInfo.Column> _columnsShop_product_map = new HashMap<String, TableInfo.Column>(5);
                _columnsShop_product_map.put("_ID", new TableInfo.Column("_ID", "INTEGER", true, 1));
                _columnsShop_product_map.put("product_id", new TableInfo.Column("product_id", "TEXT", false, 0));
                _columnsShop_product_map.put("shop_id", new TableInfo.Column("shop_id", "TEXT", false, 0));
                _columnsShop_product_map.put("quantity", new TableInfo.Column("quantity", "INTEGER", true, 0));
                _columnsShop_product_map.put("hsn", new TableInfo.Column("hsn", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysShop_product_map = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesShop_product_map = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoShop_product_map = new TableInfo("shop_product_map", _columnsShop_product_map, _foreignKeysShop_product_map, _indicesShop_product_map);
                final TableInfo _existingShop_product_map = TableInfo.read(_db, "shop_product_map");
                if (! _infoShop_product_map.equals(_existingShop_product_map)) {
                    throw new IllegalStateException("Migration didn't properly handle shop_product_map(room.entity.Shop_product_map).\n"
                            + " Expected:\n" + _infoShop_product_map + "\n"
                            + " Found:\n" + _existingShop_product_map);
                }
                final HashMap<String, TableInfo.Column> _columnsShop_transaction_product_map = new HashMap<String, TableInfo.Column>(10);
                _columnsShop_transaction_product_map.put("room_prd_ID", new TableInfo.Column("room_prd_ID", "INTEGER", true, 1));
                _columnsShop_transaction_product_map.put("product_id", new TableInfo.Column("product_id", "TEXT", false, 0));
                _columnsShop_transaction_product_map.put("transaction_id", new TableInfo.Column("transaction_id", "TEXT", false, 0));
                _columnsShop_transaction_product_map.put("quantity", new TableInfo.Column("quantity", "INTEGER", true, 0));
                _columnsShop_transaction_product_map.put("price", new TableInfo.Column("price", "REAL", false, 0));
                _columnsShop_transaction_product_map.put("cached_time", new TableInfo.Column("cached_time", "TEXT", false, 0));
                _columnsShop_transaction_product_map.put("cgst_ptg", new TableInfo.Column("cgst_ptg", "TEXT", false, 0));
                _columnsShop_transaction_product_map.put("sgst_ptg", new TableInfo.Column("sgst_ptg", "TEXT", false, 0));
                _columnsShop_transaction_product_map.put("hsn", new TableInfo.Column("hsn", "TEXT", false, 0));
                _columnsShop_transaction_product_map.put("name", new TableInfo.Column("name", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysShop_transaction_product_map = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesShop_transaction_product_map = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoShop_transaction_product_map = new TableInfo("shop_transaction_product_map", _columnsShop_transaction_product_map, _foreignKeysShop_transaction_product_map, _indicesShop_transaction_product_map);
                final TableInfo _existingShop_transaction_product_map = TableInfo.read(_db, "shop_transaction_product_map");
                if (! _infoShop_transaction_product_map.equals(_existingShop_transaction_product_map)) {
                    throw new IllegalStateException("Migration didn't properly handle shop_transaction_product_map(room.entity.Shop_transaction_product_map).\n"
                            + " Expected:\n" + _infoShop_transaction_product_map + "\n"
                            + " Found:\n" + _existingShop_transaction_product_map);
                }
                // The expected table name here is all_global_products_of_HQ, while the error
                // message below also names the entity all_products_of_HQ, so a failure report
                // shows both names.
                final HashMap<String, TableInfo.Column> _columnsAll_global_products_of_HQ = new HashMap<String, TableInfo.Column>(14);
                _columnsAll_global_products_of_HQ.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                _columnsAll_global_products_of_HQ.put("name", new TableInfo.Column("name", "TEXT", false, 0));
                _columnsAll_global_products_of_HQ.put("veg", new TableInfo.Column("veg", "TEXT", false, 0));
                _columnsAll_global_products_of_HQ.put("category", new TableInfo.Column("category", "TEXT", false, 0));
                _columnsAll_global_products_of_HQ.put("price", new TableInfo.Column("price", "REAL", false, 0));
                _columnsAll_global_products_of_HQ.put("active", new TableInfo.Column("active", "INTEGER", true, 0));
                _columnsAll_global_products_of_HQ.put("hq_id", new TableInfo.Column("hq_id", "TEXT", false, 0));
                _columnsAll_global_products_of_HQ.put("create_moment", new TableInfo.Column("create_moment", "TEXT", false, 0));
                _columnsAll_global_products_of_HQ.put("update_moment", new TableInfo.Column("update_moment", "TEXT", false, 0));
                _columnsAll_global_products_of_HQ.put("hq_user_id", new TableInfo.Column("hq_user_id", "TEXT", false, 0));
                _columnsAll_global_products_of_HQ.put("retail_id", new TableInfo.Column("retail_id", "TEXT", false, 0));
                _columnsAll_global_products_of_HQ.put("price_bill", new TableInfo.Column("price_bill", "TEXT", false, 0));
                _columnsAll_global_products_of_HQ.put("quantity", new TableInfo.Column("quantity", "INTEGER", true, 0));
                _columnsAll_global_products_of_HQ.put("hsn", new TableInfo.Column("hsn", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAll_global_products_of_HQ = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAll_global_products_of_HQ = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAll_global_products_of_HQ = new TableInfo("all_global_products_of_HQ", _columnsAll_global_products_of_HQ, _foreignKeysAll_global_products_of_HQ, _indicesAll_global_products_of_HQ);
                final TableInfo _existingAll_global_products_of_HQ = TableInfo.read(_db, "all_global_products_of_HQ");
                if (! _infoAll_global_products_of_HQ.equals(_existingAll_global_products_of_HQ)) {
                    throw new IllegalStateException("Migration didn't properly handle all_global_products_of_HQ(room.entity.all_products_of_HQ).\n"
                            + " Expected:\n" + _infoAll_global_products_of_HQ + "\n"
                            + " Found:\n" + _existingAll_global_products_of_HQ);
                }
            }
        }, "db3861c9bbd6b92f1ef82b642942bc1d", "1ad700ac54331bb31e859368c531eac7");
        // Passes the database name from the builder. A null name, as an in-memory builder gives,
        // produces a database that is not stored on disk and is lost when closed.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The factory is Android's framework SQLite helper unless the builder supplied another. It
        // wraps the callback above so that its hooks fire when the connection is opened.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Every table listed here is watched for writes. LiveData queries such as GetMenu and
        // Get_all_hq_products re-run when their table changes, so a table left off this list would
        // never notify its observers.
        return new InvalidationTracker(this, "shop_transaction","menu_products","shop_order","shop_order_product_map","shop_product_map","shop_transaction_product_map","all_global_products_of_HQ");
    }

    // Empties all seven tables but keeps their structure and room_master_table.
    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless the builder allowed main-thread queries,
        // because the deletes and VACUUM block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All the deletes share one transaction. If any of them throws,
            // setTransactionSuccessful is skipped and endTransaction in the finally block rolls
            // every table back, so the tables are never left half cleared.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `shop_transaction`");
            _db.execSQL("DELETE FROM `menu_products`");
            _db.execSQL("DELETE FROM `shop_order`");
            _db.execSQL("DELETE FROM `shop_order_product_map`");
            _db.execSQL("DELETE FROM `shop_product_map`");
            _db.execSQL("DELETE FROM `shop_transaction_product_map`");
            _db.execSQL("DELETE FROM `all_global_products_of_HQ`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped when a caller's outer
            // transaction is still open after endTransaction.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    // Lazily creates the one DAO instance for this database with double-checked locking. The
    // unlocked read serves later calls without synchronising, and the second null check inside the
    // lock stops two threads that both saw null from building two instances.
    @Override
    public DataBase_Access allowCommWithDataBase() {
        if (_dataBaseAccess != null) {
            return _dataBaseAccess;
        } else {
            synchronized(this) {
                if(_dataBaseAccess == null) {
                    _dataBaseAccess = new DataBase_Access_Impl(this);
                }
                return _dataBaseAccess;
            }
        }
    }
}
