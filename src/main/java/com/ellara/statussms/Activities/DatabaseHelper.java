package com.ellara.statussms.Activities;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.util.Log;

import app.model.Category;

import com.ellara.socialstatus.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Ships a prebuilt SQLite file in assets and copies it into the app's databases folder on first
 * use. onCreate and onUpgrade are empty, so the schema comes only from the asset.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static String logTag = "DataBaseHelper";
    /**
     * Static, so the path set by the most recent constructor applies to every instance.
     */
    private static String databasePath = "";
    private static String databaseName = "BestHindiStatusEver.sqlite";
    private SQLiteDatabase database;
    private final Context context;

    public DatabaseHelper(Context context) {
        super(context, databaseName, null, 1);

        // Folder of the app's databases
        if (Build.VERSION.SDK_INT >= 17) {
            // Both branches build the same path.
            databasePath = context.getDatabasePath(databaseName).getParent() + "/";
        } else {
            databasePath = context.getDatabasePath(databaseName).getParent() + "/";
        }

        this.context = context;
    }

    //Check if database file exists in the app's databases folder
    private boolean databaseExists() {
        SQLiteDatabase checkDb = null;
        try {
            String path = databasePath + databaseName;
            File f = new File(path);
            // Counts as present only if the file exists and opens read-write. A file that fails to
            // open is treated as missing and gets overwritten by the asset copy.
            if (f.exists() && !f.isDirectory()) {
                checkDb = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
            }

        } catch (SQLiteException e) {
            //database doesn't exist
        }
        if (checkDb != null) {
            checkDb.close();
        }
        return checkDb != null;
    }

    //Copy database from assets to the app's databases folder
    private void copyDatabaseFromAssets() throws IOException {
        InputStream assetDb = context.getAssets().open(databaseName);
        String outFileName = databasePath + databaseName;
        FileOutputStream dbOut = new FileOutputStream(outFileName);

        // Copies in 1024-byte chunks until read returns 0 or -1.
        byte[] buffer = new byte[1024];
        int length;
        while ((length = assetDb.read(buffer)) > 0) {
            dbOut.write(buffer, 0, length);
        }
        //Close streams
        dbOut.flush();
        dbOut.close();
        assetDb.close();
    }

    public void createDatabase() {
        // An existing database file is kept as it is. The asset is copied only when databaseExists
        // returns false.
        if (!databaseExists()) {
            // By calling this method an empty database will be created into the default system path
            // of your application so we are going to be able to overwrite that database with our database.
            this.getReadableDatabase();
            // Closed before the copy so the helper holds no handle on the file being overwritten.
            this.close();
            // A failed copy throws an Error instead of returning, so callers get an unchecked
            // failure.
            try {
                //Copy database from assets
                copyDatabaseFromAssets();
                Log.e(logTag, "createDatabase database created");
            } catch (IOException e) {
                //Catch copy exception
                throw new Error("ErrorCopyingDataBase");
            }
        }
    }

    @Override
    public synchronized void close() {
        // Also closes the handle opened by openDatabase, not only the helper's own.
        if (database != null) {
            database.close();
        }
        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public boolean openDatabase() {
        String path = databasePath + databaseName;
        // openDatabase throws SQLiteException on failure, so a normal return always yields true. A
        // missing file is created empty.
        database = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.CREATE_IF_NECESSARY);
        return database != null;
    }

    // The categories stored in table, each with a placeholder picture and its own id
    public ArrayList<Category> getCategories(String table) {
        ArrayList<Category> categories = new ArrayList<>();
        Cursor cursor = database.rawQuery("SELECT id, name FROM " + table, null);
        while (cursor.moveToNext()) {
            Category category = new Category(R.drawable.category, cursor.getString(1));
            category.setId(cursor.getInt(0));
            categories.add(category);
        }
        cursor.close();
        return categories;
    }

    // The statuses of one category
    public ArrayList<Object> getStatuses(String table, int categoryId) {
        ArrayList<Object> statuses = new ArrayList<>();
        Cursor cursor = database.rawQuery("SELECT status FROM " + table + " WHERE cat_id = ?",
                new String[]{String.valueOf(categoryId)});
        while (cursor.moveToNext()) {
            statuses.add(cursor.getString(0));
        }
        cursor.close();
        return statuses;
    }

}
