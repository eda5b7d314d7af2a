/*
 * Stores records in a local SQLite database through one shared helper instance. The waypoint and
 * cloudLog tables act as queues of JSON text: rows are loaded oldest first by id and later deleted
 * as an id range. The networkFlow table collects traffic amounts per track and category; callers
 * read the highest id, sum flow up to that id and then delete the rows up to it. getInstance must
 * come first, since it opens the writable database that every query method uses. All query methods
 * synchronize on the single instance, so their calls do not interleave.
 */
package com.qx.wz.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.qx.wz.model.LogRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库操作帮助
 *
 */
public final class WzDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Opened once in getInstance and shared by every query method; the constructor is private, so
     * no instance exists without it.
     */
    private SQLiteDatabase database;
    /**
     * The only instance, created lazily under the class lock.
     */
    private static WzDatabaseHelper instance;

    private WzDatabaseHelper(Context context) {
        // Version 2 is the schema version; opening a database file stored with a lower version
        // runs onUpgrade.
        super(context, "wz.db", null, 2);
    }

    /**
     * 单例模式获取实例
     */
    public synchronized static WzDatabaseHelper getInstance(Context context) {
        // The class-level lock makes creation happen once; the Context from the first call is kept
        // and later ones are ignored.
        if (instance == null) {
            instance = new WzDatabaseHelper(context);
            // Opening the writable database here runs onCreate or onUpgrade on first use.
            instance.database = instance.getWritableDatabase();
        }
        return instance;
    }

    /**
     * DDL- 创建三张表
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT keeps ids rising and never reused, which the range deletes depend on.
        String createWaypointTable = "CREATE TABLE IF NOT EXISTS " + "waypoint" +
                " ( " +
                "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "json_value TEXT" +
                ");";
        db.execSQL(createWaypointTable);

        String createCloudLogTable = "CREATE TABLE IF NOT EXISTS " + "cloudLog" +
                " ( " +
                "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "json_value TEXT" +
                ");";
        db.execSQL(createCloudLogTable);

        String creatNetworkFlowTable = "CREATE TABLE IF NOT EXISTS " + "networkFlow" +
                " ( " +
                "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "appKey TEXT, " +
                "device_id TEXT, " +
                "ntrip_user_id INTEGER, " +
                "track_id INTEGER, " +
                "category TEXT, " +
                "flow_size INTEGER, " +
                "extra TEXT " +
                ");";
        db.execSQL(creatNetworkFlowTable);
    }

    /**
     * 升级
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops all three tables and their stored rows, then recreates them empty.
        if (oldVersion < newVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + "waypoint");
            db.execSQL("DROP TABLE IF EXISTS " + "cloudLog");
            db.execSQL("DROP TABLE IF EXISTS " + "networkFlow");
            onCreate(db);
        }
    }

    /**
     * DML-  WP 查询
     */
    public synchronized List<LogRecord> loadWaypoints(int limit) {
        List<LogRecord> records = new ArrayList<>();
        // Oldest rows come first by id, and the limit is passed as a bound argument.
        String sql = "SELECT * FROM " + "waypoint" + " ORDER BY ID LIMIT ?";
        Cursor cursor = database.rawQuery(sql, new String[]{String.valueOf(limit)});
        while (cursor.moveToNext()) {
            long id = cursor.getLong(cursor.getColumnIndex("id"));
            String value = cursor.getString(cursor.getColumnIndex("json_value"));
            LogRecord record = new LogRecord(id, value);
            records.add(record);
        }
        cursor.close();
        return records;
    }

    /**
     * DML - WP 删除
     */
    public synchronized void deleteWaypoints(List<LogRecord> logRecords) {
        if (logRecords == null || logRecords.isEmpty()) {
            return;
        }
        // The first and last ids bound the delete, so the list must be ascending as the load
        // methods return it; ids 3 and 7 remove every row from 3 to 7, including rows absent from
        // the list, and a reversed list removes nothing.
        long from = logRecords.get(0).getId();
        long to = logRecords.get(logRecords.size() - 1).getId();
        database.delete("waypoint", "id >= ? and id <= ?",
                new String[]{
                        String.valueOf(from),
                        String.valueOf(to)
                });
    }

    /**
     * DML- 保存 Log
     */
    public synchronized long insertCloudLog(String cloudLog) {
        ContentValues values = new ContentValues();
        values.put("json_value", cloudLog);
        // Returns the new row id, or -1 when the insert fails.
        return database.insert("cloudLog", null, values);
    }

    /**
     * 加载Logs
     */
    public synchronized List<LogRecord> loadCloudLogs(int limit) {
        List<LogRecord> records = new ArrayList<>();
        String sql = "SELECT * FROM " + "cloudLog" + " ORDER BY ID LIMIT ?";
        Cursor cursor = database.rawQuery(sql, new String[]{String.valueOf(limit)});
        while (cursor.moveToNext()) {
            long id = cursor.getLong(cursor.getColumnIndex("id"));
            String value = cursor.getString(cursor.getColumnIndex("json_value"));
            LogRecord record = new LogRecord(id, value);
            records.add(record);
        }
        cursor.close();
        return records;
    }

    /**
     * 删除-Logs
     */
    public synchronized void deleteCloudLogs(List<LogRecord> logRecords) {
        if (logRecords == null || logRecords.isEmpty()) {
            return;
        }
        // Same range rule as deleteWaypoints: the list must be ascending by id.
        long from = logRecords.get(0).getId();
        long to = logRecords.get(logRecords.size() - 1).getId();
        database.delete("cloudLog", "id >= ? and id <= ?",
                new String[]{
                        String.valueOf(from),
                        String.valueOf(to)
                });
    }

    // ================================NetworkFlow=================================================

    /**
     * 数据库存储- 用户的数据流量
     */
    public synchronized long insertNetworkFlow(String appKey, String deviceId, long trackId, String category, long flowSize, String extra) {
        ContentValues values = new ContentValues();

        // ntrip_user_id is always stored as 0.
        values.put("ntrip_user_id", 0);
        values.put("appKey", appKey);
        values.put("device_id", deviceId);
        values.put("track_id", trackId);
        values.put("category", category);
        values.put("flow_size", flowSize);
        values.put("extra", extra);
        return database.insert("networkFlow", null, values);
    }

    /**
     * 数据库数据- 查询所有 track_id
     */
    public synchronized List<Long> queryTrackIds() {
        List<Long> result = new ArrayList<>();
        // DISTINCT returns each track once, in no defined order.
        Cursor cursor = database.rawQuery("SELECT DISTINCT " + "track_id" + " FROM " + "networkFlow", new String[0]);
        while (cursor.moveToNext()) {
            Long trackId = cursor.getLong(cursor.getColumnIndex("track_id"));
            result.add(trackId);
        }
        cursor.close();
        return result;
    }

    /**
     * 网络流量- 最大的行 id，无数据时为 0
     */
    public synchronized long queryLastNetworkFlowId() {
        long result = 0;
        // The aggregate always returns one row; on an empty table its value is NULL, which getLong
        // reads as 0.
        Cursor cursor = database.rawQuery("SELECT max(id) FROM networkFlow", new String[0]);
        if (cursor.moveToNext()) {
            result = cursor.getLong(0);
        }
        cursor.close();
        return result;
    }

    /**
     * 网络流量- 按 track_id 和 category 求 lastId 及以前各行的流量总和
     */
    public synchronized long sumFlowSize(long trackId, String category, long lastId) {
        long result = 0;
        // With rows (id 1, track 5, "a", 100), (id 2, track 5, "a", 50) and (id 3, track 5, "a",
        // 20), lastId 2 gives 150; when no row matches, sum is NULL and the result stays 0.
        Cursor cursor = database.rawQuery("SELECT sum(" + "flow_size" + ") as flow_sizes FROM " + "networkFlow" + " WHERE " + "track_id" + " = ? and " + "category" + " = ? and id <= ?", new String[]{String.valueOf(trackId), category, String.valueOf(lastId)});
        if (cursor.moveToNext()) {
            result = cursor.getLong(cursor.getColumnIndex("flow_sizes"));
        }
        cursor.close();
        return result;
    }

    /**
     * 网络流量- 按 track_id 删除 lastId 及以前的行
     */
    public synchronized void deleteNetworkFlow(long trackId, long lastId) {
        // Rows of every category for this track are removed together; rows stored after lastId
        // stay.
        database.delete("networkFlow", "track_id" + " = ? and id <= ?", new String[]{String.valueOf(trackId), String.valueOf(lastId)});
    }
}
