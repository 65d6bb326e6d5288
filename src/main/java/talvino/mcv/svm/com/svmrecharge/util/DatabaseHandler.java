/*
 * Keeps the app's local SQLite database "paykaro" at version 1 with two tables, operator_tabel for
 * operators with their type and digit limits and user_detail for the logged-in user, every column
 * stored as TEXT. Insert, update and delete methods open the writable database and close it again
 * after one statement. Query methods that return a Cursor leave the database open, and the caller
 * owns the cursor and must close it. Operator rows are read back by type; user rows are read back
 * whole through fixed column lists.
 */
package talvino.mcv.svm.com.svmrecharge.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DatabaseHandler extends SQLiteOpenHelper {
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "paykaro";

    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // Id is INTEGER PRIMARY KEY, so SQLite assigns it on insert; all other columns are TEXT,
        // so numbers such as maxdigit or balance come back as strings.
        String CREATE_COMPANY_TABLE = "CREATE TABLE IF NOT EXISTS operator_tabel ( "
                + "Id INTEGER PRIMARY KEY, " + "operatorid TEXT, "
                + "name TEXT," + "type TEXT, "
                + "maxdigit TEXT, "
                + "mindigit TEXT)";

        db.execSQL(CREATE_COMPANY_TABLE);

        String CREATE_user_TABLE = "CREATE TABLE IF NOT EXISTS user_detail ( "
                + "Id INTEGER PRIMARY KEY, " + "userid TEXT, "
                + "RoleId TEXT, " + "username TEXT, " + "password TEXT,"
                + "mobile TEXT, " + "email TEXT, " + "name TEXT, "
                + "balance TEXT, " + "distributorid TEXT, " + "fosid TEXT,"
                + "address TEXT, " + "andoikey TEXT, " + "ioskey TEXT, "
                + "simid TEXT, " + "imei TEXT, " + "imageurl TEXT,"
                + "marginrate TEXT, " + "devicetype TEXT, " + "allowtoedit_info TEXT, "
                + "pin TEXT, " + "kitlimit TEXT, " + "isonflatmargin TEXT,"
                + "circleid TEXT, " + "deleted TEXT, " + "companyname TEXT, "
                + "active TEXT, " + "kitprice TEXT, " + "MstDistributorId TEXT, "
                + "token TEXT)";

        db.execSQL(CREATE_user_TABLE);
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Drop both tables and recreate them
        db.execSQL("DROP TABLE IF EXISTS user_detail");
        db.execSQL("DROP TABLE IF EXISTS operator_tabel");

        // Reusing onCreate keeps the schema in one place; every stored user and operator row is
        // lost, and only a raised DATABASE_VERSION makes existing installs run this.
        onCreate(db);
    }


    /**
     * Returns true when operator_tabel holds at least one row, letting callers skip reloading
     * operators that were already stored.
     */
    public boolean CheckIsOperatorAlreadyInDBorNotSetting() {
        boolean recordExists = false;
        SQLiteDatabase sqldb = this.getReadableDatabase();

        String selectQuery = "Select * from operator_tabel";

        Cursor cursor = sqldb.rawQuery(selectQuery, null);
        if (cursor.getCount() > 0) {
            recordExists = true;
        }
        cursor.close();

        if (cursor != null) {
            cursor.close();
        }

        return recordExists;

    }

    /**
     * Each call appends a new user_detail row; nothing checks for an existing userid, and only
     * resetTables and onUpgrade remove user rows.
     */
    public void addUserDetail(String userid, String RoleId,
                              String username, String password, String mobile, String email,
                              String name, String balance, String distributorid,
                              String fosid, String address, String andoikey,
                              String ioskey, String simid, String imei, String imageurl,
                              String marginrate, String devicetype,
                              String allowtoedit_info, String pin, String kitlimit,
                              String isonflatmargin, String circleid, String deleted,
                              String companyname, String active, String kitprice,
                              String MstDistributorId, String token) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("userid", userid);
        values.put("RoleId", RoleId);
        values.put("username", username);
        values.put("password", password);
        values.put("mobile", mobile);
        values.put("email", email);
        values.put("name", name);
        values.put("balance", balance);
        values.put("distributorid", distributorid);
        values.put("fosid", fosid);
        values.put("address", address);
        values.put("andoikey", andoikey);
        values.put("ioskey", ioskey);
        values.put("simid", simid);
        values.put("imei", imei);
        values.put("imageurl", imageurl);
        values.put("marginrate", marginrate);
        values.put("devicetype", devicetype);
        values.put("allowtoedit_info", allowtoedit_info);
        values.put("pin", pin);
        values.put("kitlimit", kitlimit);
        values.put("isonflatmargin", isonflatmargin);
        values.put("circleid", circleid);
        values.put("deleted", deleted);
        values.put("companyname", companyname);
        values.put("active", active);
        values.put("kitprice", kitprice);
        values.put("MstDistributorId", MstDistributorId);
        values.put("token", token);
        db.insert("user_detail", null, values);
        db.close();
    }

    /**
     * Appends one operator row with no duplicate check; among the methods here, only onUpgrade
     * removes operator rows.
     */
    public void addoperator(String Operatorid,
                                   String name, String type,String maxdigit,String mindigit) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("operatorid", Operatorid);
        values.put("name", name);
        values.put("type", type);
        values.put("maxdigit", maxdigit);
        values.put("mindigit", mindigit);



        Log.e("inservalue", "null" + values.toString());
        db.insert("operator_tabel", null, values);
        db.close();
    }



    /**
     * Loads every user_detail row just to count them; getCount is read before either close, so the
     * value returned stays valid.
     */
    public int getRowCount() {
        String countQuery = "SELECT  * FROM user_detail";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int rowCount = cursor.getCount();
        db.close();
        cursor.close();
        return rowCount;
    }

    public Cursor getUserId() {
        SQLiteDatabase sqldb = this.getWritableDatabase();
        // Callers reading by index depend on this order: 0 userid, 1 RoleId, 2 password, 3 name, 4
        // companyname, 5 email, 6 address, 7 token, 8 username, 9 mobile, 10 kitlimit.
        String selectQuery = "Select userid"
                + " , RoleId" + " , password" + " , name" + " , companyname"
                + " , email" + " , address"+ " , token"+ " , username"+ " , mobile"
                + " , kitlimit" +
                " from " + " user_detail ";

        return sqldb.rawQuery(selectQuery, null);
    }


    /**
     * Filters on the type column through a bound argument, so val is never spliced into the SQL
     * text.
     */
    public Cursor getoperatornamebytype(String val) {

        SQLiteDatabase sqldb = this.getWritableDatabase();
        String selectQuery = "Select " + " name" + " , operatorid"
                + " , type" + ", maxdigit" + ", mindigit" +
                " from " + " operator_tabel where type =?";

        Cursor cursor = sqldb.rawQuery(selectQuery, new String[]{String.valueOf(val)});
        Log.e("query",selectQuery);
        // The returned cursor already sits on its first row, or past the end when no operator
        // matches, so callers should read the current row before moving on.
        cursor.moveToFirst();

        return cursor;
    }

    /**
     * Deletes every user_detail row and leaves operator_tabel as it is.
     */
    public void resetTables(){

        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("user_detail", null, null);
        db.close();

    }
    public Cursor getuserdeatil() {
        SQLiteDatabase sqldb = this.getWritableDatabase();
        // Column order is 0 name, 1 email, 2 balance, 3 kitlimit, for every user row.
        String selectQuery = "Select " + " name" + " , email" + " , balance" + " , kitlimit" +
                " from " + " user_detail";


        return sqldb.rawQuery(selectQuery, null);
    }

    public void updateprofile(String name,String email,String address,String id) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("email", email);
        values.put("address", address);



        Log.e("update", "null" + values.toString());
        // Changes only rows whose userid equals id; if none match, nothing is updated. A null id
        // becomes the string "null" through String.valueOf.
        db.update("user_detail",values,"userid=?",new String[]{String.valueOf(id)});
        db.close();
    }
}
