/*
 * Stores favorite sound mixes in one SQLite table, through a SQLiteOpenHelper that creates the
 * table on first open at schema version 1. Each Favorite maps to one row: a name, an ambient
 * sound, three addon names, four float volumes and an integer system volume, with the id assigned
 * by the database. insertData and updateData build the same ContentValues from a Favorite, and
 * readData rebuilds Favorite objects from every row. The delete methods remove one row by id or
 * all rows, and every method except insertData closes the database it opened.
 */
package wafy.sounds.relaxingsounds

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log

val DATABASE_NAME="dataSounds"
val TABLE_NAME="favorites"

/**
 * These column names are shared by the CREATE statement, the ContentValues keys and the cursor
 * lookups, so renaming one must be done in all of them.
 */
val COL_ID="id"
val COL_NOMBRE="nombre"
val COL_AMBIENTE="ambiente"
val COL_ADDONS1="addons1"
val COL_ADDONS2="addons2"
val COL_ADDONS3="addons3"
val COL_VOLAMB="volamb"
val COL_VOLADD1="voladd1"
val COL_VOLADD2="voladd2"
val COL_VOLADD3="voladd3"
val COL_VOLSYSTEM="volsystem"

/**
 * Version 1 is passed to SQLiteOpenHelper, and raising it makes the helper call onUpgrade on
 * existing databases.
 */
class DataBaseHandler(context:Context) :SQLiteOpenHelper(context, DATABASE_NAME,null,1){
    override fun onCreate(db: SQLiteDatabase?) {
        // With AUTOINCREMENT, SQLite assigns ids and does not reuse those of deleted rows, so
        // insertData leaves COL_ID out.
        val createTable="CREATE TABLE $TABLE_NAME ($COL_ID INTEGER PRIMARY KEY AUTOINCREMENT, $COL_NOMBRE VARCHAR(256), $COL_AMBIENTE VARCHAR(256)," +
                " $COL_ADDONS1 VARCHAR(256), $COL_ADDONS2 VARCHAR(256), $COL_ADDONS3 VARCHAR(256), $COL_VOLAMB FLOAT, $COL_VOLADD1 FLOAT," +
                " $COL_VOLADD2 FLOAT, $COL_VOLADD3 FLOAT, $COL_VOLSYSTEM INTEGER)"
        db?.execSQL(createTable)
    }

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        TODO("not implemented")
    }
    //  insert information
    fun insertData(fav:Favorite){
        // writableDatabase opens or creates the database, running onCreate the first time.
        val db= this.writableDatabase
        val cv=ContentValues()
        cv.put(COL_NOMBRE,fav.nombre)
        cv.put(COL_AMBIENTE,fav.ambiente)
        cv.put(COL_ADDONS1,fav.addons1)
        cv.put(COL_ADDONS2,fav.addons2)
        cv.put(COL_ADDONS3,fav.addons3)
        cv.put(COL_VOLAMB,fav.volAmbiente)
        cv.put(COL_VOLADD1,fav.volAddons1)
        cv.put(COL_VOLADD2,fav.volAddons2)
        cv.put(COL_VOLADD3,fav.volAddons3)
        cv.put(COL_VOLSYSTEM,fav.volSystem)
        // insert returns the new row id, or -1 if the row could not be added; the outcome is only
        // logged and is not returned to the caller.
        var result=db.insert(TABLE_NAME,null,cv)
        if(result==-1.toLong())
            Log.d("DB","error")
        else
            Log.d("DB","success")
    }
    /**
     * Returns all rows in the order the query yields them; an empty table gives an empty list
     * because moveToFirst returns false.
     */
    fun readData():MutableList<Favorite>{
        var list:MutableList<Favorite> = ArrayList()
        val db= this.readableDatabase
        val query="Select * from "+ TABLE_NAME
        val result=db.rawQuery(query,null)
        if(result.moveToFirst()){
            do{
                var fav=Favorite()
                // Each column is read as text and then converted, so an id stored as 3 comes back
                // as "3" and toInt gives 3.
                fav.id=result.getString(result.getColumnIndex(COL_ID)).toInt()
                fav.nombre=result.getString(result.getColumnIndex(COL_NOMBRE))
                fav.ambiente=result.getString(result.getColumnIndex(COL_AMBIENTE))
                fav.addons1=result.getString(result.getColumnIndex(COL_ADDONS1))
                fav.addons2=result.getString(result.getColumnIndex(COL_ADDONS2))
                fav.addons3=result.getString(result.getColumnIndex(COL_ADDONS3))

                // Float columns are parsed from their text form, so a stored 0.5 is read as "0.5"
                // and toFloat gives 0.5f.
                fav.volAmbiente=result.getString(result.getColumnIndex(COL_VOLAMB)).toFloat()
                fav.volAddons1=result.getString(result.getColumnIndex(COL_VOLADD1)).toFloat()
                fav.volAddons2=result.getString(result.getColumnIndex(COL_VOLADD2)).toFloat()
                fav.volAddons3=result.getString(result.getColumnIndex(COL_VOLADD3)).toFloat()
                fav.volSystem=result.getString(result.getColumnIndex(COL_VOLSYSTEM)).toInt()
                list.add(fav)
            }while (result.moveToNext())
        }
        // The cursor and the database are closed only after every row has been copied into a
        // Favorite.
        result.close()
        db.close()
        return list
    }
    /**
     * The id is bound as a string to the ? placeholder, and an id with no matching row deletes
     * nothing.
     */
    fun deleteData(id:Int){
        val db= this.writableDatabase
        db.delete(TABLE_NAME, "$COL_ID=?", arrayOf("$id"));
        db.close()
    }
    fun deleteAll(){
        val db= this.writableDatabase
        // A null where clause removes every row but keeps the table.
        db.delete(TABLE_NAME, null, null)
        db.close()
    }
    /**
     * Overwrites the ten data columns of the row with the given id using fav's values; fav.id
     * itself is not read.
     */
    fun updateData(id:Int,fav:Favorite){
        val db= this.writableDatabase
        val cv=ContentValues()
        cv.put(COL_NOMBRE,fav.nombre)
        cv.put(COL_AMBIENTE,fav.ambiente)
        cv.put(COL_ADDONS1,fav.addons1)
        cv.put(COL_ADDONS2,fav.addons2)
        cv.put(COL_ADDONS3,fav.addons3)
        cv.put(COL_VOLAMB,fav.volAmbiente)
        cv.put(COL_VOLADD1,fav.volAddons1)
        cv.put(COL_VOLADD2,fav.volAddons2)
        cv.put(COL_VOLADD3,fav.volAddons3)
        cv.put(COL_VOLSYSTEM,fav.volSystem)

        // If no row has this id, update changes nothing.
        db.update(TABLE_NAME,cv,"$COL_ID=?", arrayOf("$id"));
        db.close()
    }
}
