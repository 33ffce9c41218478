package room.Database;

import android.content.Context;

import androidx.room.Room;

/**
 * Holds the app's one Room_Database. Room finds the committed Room_Database_Impl by its name, so
 * the annotation processor is not run.
 */
public class DatabaseClient {

    private Context mCtx;
    private static DatabaseClient mInstance;

    private Room_Database appDatabase;

    private DatabaseClient(Context mCtx) {
        this.mCtx = mCtx;
        appDatabase = Room.databaseBuilder(mCtx, Room_Database.class, "bake_india").build();
    }

    /**
     * One instance per application context: a new application (as each Robolectric test makes)
     * gets its own database.
     */
    public static synchronized DatabaseClient getInstance(Context mCtx) {
        if (mInstance == null || mInstance.mCtx != mCtx.getApplicationContext()) {
            mInstance = new DatabaseClient(mCtx.getApplicationContext());
        }
        return mInstance;
    }

    public Room_Database getAppDatabase() {
        return appDatabase;
    }
}
