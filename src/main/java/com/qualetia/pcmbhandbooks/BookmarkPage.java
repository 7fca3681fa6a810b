/*
 * An SQLite helper for the "bookmarkpage" database, whose single table of the same name holds four
 * int columns: id, field, chapterno and pageno. It inserts rows, deletes rows by id, and returns
 * cursors filtered by field and chapter, optionally also by page. The caller must close the
 * returned cursors, as BookmarkPagesActivity.addRows does.
 */
package com.qualetia.pcmbhandbooks;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class BookmarkPage extends SQLiteOpenHelper{
    /**
     * Used both as the database file name and as the table name.
     */
    static String db_name="bookmarkpage";

    public BookmarkPage(Context context){
        super(context,db_name, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // There is no primary key or unique constraint. Duplicate ids can be stored, and delete
        // removes every row with that id.
        String q="CREATE TABLE "+db_name+"(id INT,field INT,chapterno INT,pageno INT)";
        db.execSQL(q);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insert(int id,int field,int chapterno,int pageno){
        SQLiteDatabase db = this.getWritableDatabase();
        // The values are written as quoted text. The INT column affinity stores them as integers,
        // so the int comparisons in the queries still match.
        String sql = "INSERT INTO "+db_name+" VALUES('"+id+"','"+field+"','"+chapterno+"','"+pageno+"')";
        Log.d("qry",sql);
        db.execSQL(sql);
        Log.d("msg","inserted...");
    }

    //------------------------------------delete
    public void delete(int id){
        String sql="DELETE FROM "+db_name+" WHERE id='"+id+"' ";
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL(sql);
    }

    public Cursor view(int field, int chapterno, int pageno) {
        String sql="SELECT * FROM "+db_name+" WHERE field='"+field+"' and chapterno='"+chapterno+"' and pageno='"+pageno+"'";
        SQLiteDatabase db = this.getReadableDatabase();
        return db.rawQuery(sql, null);
    }

    public Cursor getdata(int field,int chapterno){
        String sql="SELECT * FROM "+db_name+" WHERE field='"+field+"' and chapterno='"+chapterno+"'";
        SQLiteDatabase db = this.getReadableDatabase();
        return db.rawQuery(sql, null);
    }
}
