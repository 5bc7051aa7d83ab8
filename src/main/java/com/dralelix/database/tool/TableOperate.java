package com.dralelix.database.tool;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dralelix.database.dao.MediationEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 认定数据的SQLite存储（数据库 hippo_sdk.db，表 mediation）。<br>
 * 数据库出错时只打印日志：插入丢弃，查询返回空列表，不抛给调用方。
 */
public class TableOperate {

    private static final String DB_NAME = "hippo_sdk.db";
    private static final int DB_VERSION = 1;

    public static final String TABLE_MEDIATION = "mediation";

    private static final String COLUMN_ID = "_id";
    private static final String COLUMN_PLATFORM = "platform";
    private static final String COLUMN_ADTYPE = "adtype";
    private static final String COLUMN_ADID = "adid";
    private static final String COLUMN_TYPE = "type";
    private static final String COLUMN_TIME = "time";

    private static final String[] MEDIATION_COLUMNS = {
            COLUMN_PLATFORM, COLUMN_ADTYPE, COLUMN_ADID, COLUMN_TYPE, COLUMN_TIME};

    /**
     * One instance per process; every method is synchronized on it, so the single helper is never
     * used from two threads at once.
     */
    private static TableOperate instance;

    private final DbHelper helper;

    private TableOperate(Context context) {
        helper = new DbHelper(context);
    }

    public static synchronized TableOperate getInstance(Context context) {
        if (instance == null) {
            // The application context is kept so the singleton never holds an Activity.
            instance = new TableOperate(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * 插入一条数据
     */
    public synchronized void insert(String table, MediationEvent event) {
        try {
            // insertOrThrow raises SQLException, a RuntimeException, so a failed row is logged and
            // dropped.
            helper.getWritableDatabase().insertOrThrow(table, null, toValues(event));
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * 在一个事务中插入多条数据
     */
    public synchronized void insertAll(String table, List<MediationEvent> events) {
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            // Either every event is stored or none: endTransaction without
            // setTransactionSuccessful rolls back all inserts. An empty list commits nothing.
            db.beginTransaction();
            try {
                for (MediationEvent event : events) {
                    db.insertOrThrow(table, null, toValues(event));
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * 在一个事务中读出全部数据并删除；失败时数据保留在表中并返回空列表
     *
     * @param clazz 行对应的类型
     * @return 读出的数据，没有数据时为空列表
     */
    public synchronized List<MediationEvent> queryAndDeleteAll(String table, Class<MediationEvent> clazz) {
        List<MediationEvent> events = new ArrayList<>();
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            db.beginTransaction();
            try {
                // Ordering by the AUTOINCREMENT _id returns rows in insertion order; ids are never
                // reused after deletes.
                Cursor cursor = db.query(table, MEDIATION_COLUMNS, null, null, null, null, COLUMN_ID + " ASC");
                try {
                    while (cursor.moveToNext()) {
                        MediationEvent event = new MediationEvent();
                        // Indexes follow the order of MEDIATION_COLUMNS; change both together.
                        event.setPlatform(cursor.getString(0));
                        event.setAdtype(cursor.getString(1));
                        event.setAdid(cursor.getString(2));
                        event.setType(cursor.getString(3));
                        event.setTime(cursor.getString(4));
                        events.add(event);
                    }
                } finally {
                    cursor.close();
                }
                // The delete is in the same transaction as the read, so rows are removed only if
                // all of them were read.
                db.delete(table, null, null);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            // The transaction rolled back and the rows stay in the table, so the list is cleared
            // to avoid returning them a second time.
            events.clear();
        }
        return events;
    }

    private static ContentValues toValues(MediationEvent event) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_PLATFORM, event.getPlatform());
        values.put(COLUMN_ADTYPE, event.getAdtype());
        values.put(COLUMN_ADID, event.getAdid());
        values.put(COLUMN_TYPE, event.getType());
        values.put(COLUMN_TIME, event.getTime());
        return values;
    }

    private static class DbHelper extends SQLiteOpenHelper {

        DbHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_MEDIATION + " ("
                    + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + COLUMN_PLATFORM + " TEXT, "
                    + COLUMN_ADTYPE + " TEXT, "
                    + COLUMN_ADID + " TEXT, "
                    + COLUMN_TYPE + " TEXT, "
                    + COLUMN_TIME + " TEXT)");
        }

        /**
         * Raising DB_VERSION calls this method, which changes nothing, so an existing table keeps
         * its old columns.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // 只有第1版，暂无升级
        }
    }
}
