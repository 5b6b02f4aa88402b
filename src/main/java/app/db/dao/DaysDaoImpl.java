/*
 * Stores, reads and deletes rows of the days_events table through Room on SQLite, converting each
 * row to and from a DaysTb value of sixteen fields. Writes go through one insertion adapter and
 * one reusable delete statement, both built once in the constructor on the shared RoomDatabase.
 * Reads compile a pooled query, walk a Cursor, copy each column into a new DaysTb and release the
 * cursor and query in a finally block. Every write runs inside a begin, mark successful, end
 * transaction sequence, so a failure part way leaves the table as it was.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.rallarex.daymatter.db.dao.DaysDao;
import com.rallarex.daymatter.db.tb.DaysTb;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Each method blocks until the database work is done and checks the Room transaction state first,
 * so callers must keep these calls off the main thread.
 */
public final class DaysDaoImpl implements DaysDao {
  /**
   * Database shared by every method here; all transactions, statements and queries are opened
   * against it.
   */
  public final RoomDatabase __db;

  /**
   * Built once and reused by both insert overloads, so a row is always written through the same
   * column list and binding order.
   */
  public final EntityInsertionAdapter<DaysTb> __insertionAdapterOfDaysTb;

  /**
   * Compiled delete for a single event id, borrowed with acquire and handed back with release on
   * each call rather than compiled every time.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteDayEventById;

  /**
   * Only wires up the adapter and the shared statement; no SQL runs until a method is called.
   */
  public DaysDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDaysTb = new EntityInsertionAdapter<DaysTb>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, SQLite deletes any existing row that breaks a uniqueness constraint and
        // then inserts the new one, so inserting an event again overwrites it instead of failing.
        return "INSERT OR REPLACE INTO `days_events` (`event_uuid`,`title`,`belong_date`,`bg_value`,`bg_type`,`special_type`,`recurrence_rule`,`is_lunar`,`group_uuid`,`alarms`,`date_format`,`remark`,`create_time`,`update_time`,`fest_uuid`,`can_edit`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DaysTb value) {
        // Placeholder positions run from 1 to 16 in the same order as the column list above;
        // reordering either one without the other stores values in the wrong columns. Text fields
        // that are null are bound as SQL NULL.
        if (value.getEvent_uuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getEvent_uuid());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getBelong_date() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBelong_date());
        }
        if (value.getBg_value() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBg_value());
        }
        // The int fields are bound with bindLong and have no null case, so every row stores a
        // number in these columns.
        stmt.bindLong(5, value.getBg_type());
        stmt.bindLong(6, value.getSpecial_type());
        stmt.bindLong(7, value.getRecurrence_rule());
        stmt.bindLong(8, value.is_lunar());
        if (value.getGroup_uuid() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getGroup_uuid());
        }
        if (value.getAlarms() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAlarms());
        }
        stmt.bindLong(11, value.getDate_format());
        if (value.getRemark() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getRemark());
        }
        if (value.getCreate_time() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCreate_time());
        }
        if (value.getUpdate_time() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getUpdate_time());
        }
        if (value.getFest_uuid() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getFest_uuid());
        }
        // Last placeholder; sixteen binds here match the sixteen question marks in the query.
        stmt.bindLong(16, value.getCan_edit());
      }
    };
    // Because the id is a bound parameter, one compiled statement serves every id.
    this.__preparedStmtOfDeleteDayEventById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from days_events where event_uuid=?";
        return _query;
      }
    };
  }

  @Override
  public void deleteDayEventById(final String eventUUid) {
    // Room's guard against starting this blocking work while a suspending transaction is open in a
    // way it does not allow.
    __db.assertNotSuspendingTransaction();
    // The statement is borrowed here and must go back through release in the finally block, even
    // when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDayEventById.acquire();
    int _argIndex = 1;
    // A null id is bound as NULL, and event_uuid=NULL is never true in SQL, so that call deletes
    // nothing.
    if (eventUUid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, eventUUid);
    }
    // Binding happens before the transaction begins; only the execution is inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // Without this mark, endTransaction rolls the delete back instead of committing it.
      __db.setTransactionSuccessful();
    } finally {
      // Ends the transaction before the statement is released, so the statement is not back in the
      // shared slot while its transaction is still open.
      __db.endTransaction();
      __preparedStmtOfDeleteDayEventById.release(_stmt);
    }
  }

  @Override
  public void insert(final DaysTb daysTb) {
    // Same pattern as the single-id delete: check, begin, write, mark successful, end.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the adapter's OR REPLACE insert, so an existing row with the same key is replaced.
      __insertionAdapterOfDaysTb.insert(daysTb);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<String> selectAddFestivalIdList() {
    // Rows whose fest_uuid is NULL are also skipped, because NULL != '' is NULL rather than true.
    // No DISTINCT is used, so an id held by two events shows up twice.
    final String _sql = "select fest_uuid from days_events where fest_uuid !=''";
    // The 0 is the number of bound arguments; the query object comes from a shared pool and goes
    // back with release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks Room not to copy the cursor into memory, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is sized from the row count so it does not need to grow while rows are added.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // Only column 0 exists because the query selects just fest_uuid.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally keeps both from leaking when reading
      // a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DaysTb selectDayEventById(final String eventUuid) {
    // The 1 passed to acquire below must match the single placeholder in this SQL.
    final String _sql = "select * from days_events where event_uuid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which matches no row, so the method then returns null.
    if (eventUuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eventUuid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // With select *, the column positions are looked up by name once before reading; a missing
      // column throws here instead of reading the wrong field.
      final int _cursorIndexOfEventUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "event_uuid");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfBelongDate = CursorUtil.getColumnIndexOrThrow(_cursor, "belong_date");
      final int _cursorIndexOfBgValue = CursorUtil.getColumnIndexOrThrow(_cursor, "bg_value");
      final int _cursorIndexOfBgType = CursorUtil.getColumnIndexOrThrow(_cursor, "bg_type");
      final int _cursorIndexOfSpecialType = CursorUtil.getColumnIndexOrThrow(_cursor, "special_type");
      final int _cursorIndexOfRecurrenceRule = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrence_rule");
      final int _cursorIndexOfIsLunar = CursorUtil.getColumnIndexOrThrow(_cursor, "is_lunar");
      final int _cursorIndexOfGroupUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "group_uuid");
      final int _cursorIndexOfAlarms = CursorUtil.getColumnIndexOrThrow(_cursor, "alarms");
      final int _cursorIndexOfDateFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "date_format");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfFestUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "fest_uuid");
      final int _cursorIndexOfCanEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "can_edit");
      final DaysTb _result;
      // Only the first row is read; any further rows with the same id are ignored.
      if(_cursor.moveToFirst()) {
        final String _tmpEvent_uuid;
        if (_cursor.isNull(_cursorIndexOfEventUuid)) {
          _tmpEvent_uuid = null;
        } else {
          _tmpEvent_uuid = _cursor.getString(_cursorIndexOfEventUuid);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpBelong_date;
        if (_cursor.isNull(_cursorIndexOfBelongDate)) {
          _tmpBelong_date = null;
        } else {
          _tmpBelong_date = _cursor.getString(_cursorIndexOfBelongDate);
        }
        final String _tmpBg_value;
        if (_cursor.isNull(_cursorIndexOfBgValue)) {
          _tmpBg_value = null;
        } else {
          _tmpBg_value = _cursor.getString(_cursorIndexOfBgValue);
        }
        final int _tmpBg_type;
        // The int columns are read with getInt without an isNull check, unlike the text columns
        // above.
        _tmpBg_type = _cursor.getInt(_cursorIndexOfBgType);
        final int _tmpSpecial_type;
        _tmpSpecial_type = _cursor.getInt(_cursorIndexOfSpecialType);
        final int _tmpRecurrence_rule;
        _tmpRecurrence_rule = _cursor.getInt(_cursorIndexOfRecurrenceRule);
        final int _tmpIs_lunar;
        _tmpIs_lunar = _cursor.getInt(_cursorIndexOfIsLunar);
        final String _tmpGroup_uuid;
        if (_cursor.isNull(_cursorIndexOfGroupUuid)) {
          _tmpGroup_uuid = null;
        } else {
          _tmpGroup_uuid = _cursor.getString(_cursorIndexOfGroupUuid);
        }
        final String _tmpAlarms;
        if (_cursor.isNull(_cursorIndexOfAlarms)) {
          _tmpAlarms = null;
        } else {
          _tmpAlarms = _cursor.getString(_cursorIndexOfAlarms);
        }
        final int _tmpDate_format;
        _tmpDate_format = _cursor.getInt(_cursorIndexOfDateFormat);
        final String _tmpRemark;
        if (_cursor.isNull(_cursorIndexOfRemark)) {
          _tmpRemark = null;
        } else {
          _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        }
        final String _tmpCreate_time;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreate_time = null;
        } else {
          _tmpCreate_time = _cursor.getString(_cursorIndexOfCreateTime);
        }
        final String _tmpUpdate_time;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmpUpdate_time = null;
        } else {
          _tmpUpdate_time = _cursor.getString(_cursorIndexOfUpdateTime);
        }
        final String _tmpFest_uuid;
        if (_cursor.isNull(_cursorIndexOfFestUuid)) {
          _tmpFest_uuid = null;
        } else {
          _tmpFest_uuid = _cursor.getString(_cursorIndexOfFestUuid);
        }
        final int _tmpCan_edit;
        _tmpCan_edit = _cursor.getInt(_cursorIndexOfCanEdit);
        // Constructor arguments follow the same order as the insert binding, from event_uuid to
        // can_edit.
        _result = new DaysTb(_tmpEvent_uuid,_tmpTitle,_tmpBelong_date,_tmpBg_value,_tmpBg_type,_tmpSpecial_type,_tmpRecurrence_rule,_tmpIs_lunar,_tmpGroup_uuid,_tmpAlarms,_tmpDate_format,_tmpRemark,_tmpCreate_time,_tmpUpdate_time,_tmpFest_uuid,_tmpCan_edit);
      } else {
        // No matching row gives null, so callers must handle a null result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DaysTb> selectDaysEventAll() {
    // Returns every event in the order SQLite delivers it; there is no ORDER BY, so callers should
    // not rely on a particular order.
    final String _sql = "select * from days_events";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfEventUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "event_uuid");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfBelongDate = CursorUtil.getColumnIndexOrThrow(_cursor, "belong_date");
      final int _cursorIndexOfBgValue = CursorUtil.getColumnIndexOrThrow(_cursor, "bg_value");
      final int _cursorIndexOfBgType = CursorUtil.getColumnIndexOrThrow(_cursor, "bg_type");
      final int _cursorIndexOfSpecialType = CursorUtil.getColumnIndexOrThrow(_cursor, "special_type");
      final int _cursorIndexOfRecurrenceRule = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrence_rule");
      final int _cursorIndexOfIsLunar = CursorUtil.getColumnIndexOrThrow(_cursor, "is_lunar");
      final int _cursorIndexOfGroupUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "group_uuid");
      final int _cursorIndexOfAlarms = CursorUtil.getColumnIndexOrThrow(_cursor, "alarms");
      final int _cursorIndexOfDateFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "date_format");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfFestUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "fest_uuid");
      final int _cursorIndexOfCanEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "can_edit");
      // An empty table gives an empty list, never null.
      final List<DaysTb> _result = new ArrayList<DaysTb>(_cursor.getCount());
      // moveToNext starts before the first row, so the loop visits each row exactly once and skips
      // the body when there are none.
      while(_cursor.moveToNext()) {
        final DaysTb _item;
        final String _tmpEvent_uuid;
        if (_cursor.isNull(_cursorIndexOfEventUuid)) {
          _tmpEvent_uuid = null;
        } else {
          _tmpEvent_uuid = _cursor.getString(_cursorIndexOfEventUuid);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpBelong_date;
        if (_cursor.isNull(_cursorIndexOfBelongDate)) {
          _tmpBelong_date = null;
        } else {
          _tmpBelong_date = _cursor.getString(_cursorIndexOfBelongDate);
        }
        final String _tmpBg_value;
        if (_cursor.isNull(_cursorIndexOfBgValue)) {
          _tmpBg_value = null;
        } else {
          _tmpBg_value = _cursor.getString(_cursorIndexOfBgValue);
        }
        final int _tmpBg_type;
        _tmpBg_type = _cursor.getInt(_cursorIndexOfBgType);
        final int _tmpSpecial_type;
        _tmpSpecial_type = _cursor.getInt(_cursorIndexOfSpecialType);
        final int _tmpRecurrence_rule;
        _tmpRecurrence_rule = _cursor.getInt(_cursorIndexOfRecurrenceRule);
        final int _tmpIs_lunar;
        _tmpIs_lunar = _cursor.getInt(_cursorIndexOfIsLunar);
        final String _tmpGroup_uuid;
        if (_cursor.isNull(_cursorIndexOfGroupUuid)) {
          _tmpGroup_uuid = null;
        } else {
          _tmpGroup_uuid = _cursor.getString(_cursorIndexOfGroupUuid);
        }
        final String _tmpAlarms;
        if (_cursor.isNull(_cursorIndexOfAlarms)) {
          _tmpAlarms = null;
        } else {
          _tmpAlarms = _cursor.getString(_cursorIndexOfAlarms);
        }
        final int _tmpDate_format;
        _tmpDate_format = _cursor.getInt(_cursorIndexOfDateFormat);
        final String _tmpRemark;
        if (_cursor.isNull(_cursorIndexOfRemark)) {
          _tmpRemark = null;
        } else {
          _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        }
        final String _tmpCreate_time;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreate_time = null;
        } else {
          _tmpCreate_time = _cursor.getString(_cursorIndexOfCreateTime);
        }
        final String _tmpUpdate_time;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmpUpdate_time = null;
        } else {
          _tmpUpdate_time = _cursor.getString(_cursorIndexOfUpdateTime);
        }
        final String _tmpFest_uuid;
        if (_cursor.isNull(_cursorIndexOfFestUuid)) {
          _tmpFest_uuid = null;
        } else {
          _tmpFest_uuid = _cursor.getString(_cursorIndexOfFestUuid);
        }
        final int _tmpCan_edit;
        _tmpCan_edit = _cursor.getInt(_cursorIndexOfCanEdit);
        // Each row gets a new DaysTb built in the same field order as the single-row lookup.
        _item = new DaysTb(_tmpEvent_uuid,_tmpTitle,_tmpBelong_date,_tmpBg_value,_tmpBg_type,_tmpSpecial_type,_tmpRecurrence_rule,_tmpIs_lunar,_tmpGroup_uuid,_tmpAlarms,_tmpDate_format,_tmpRemark,_tmpCreate_time,_tmpUpdate_time,_tmpFest_uuid,_tmpCan_edit);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DaysTb> selectDaysEventByGroupUuid(final String uuid) {
    // Gives every event whose group_uuid equals the argument; an unknown group gives an empty
    // list.
    final String _sql = "select * from days_events where group_uuid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Passing null does not find ungrouped events: group_uuid=NULL is never true, so the list
    // comes back empty.
    if (uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uuid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfEventUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "event_uuid");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfBelongDate = CursorUtil.getColumnIndexOrThrow(_cursor, "belong_date");
      final int _cursorIndexOfBgValue = CursorUtil.getColumnIndexOrThrow(_cursor, "bg_value");
      final int _cursorIndexOfBgType = CursorUtil.getColumnIndexOrThrow(_cursor, "bg_type");
      final int _cursorIndexOfSpecialType = CursorUtil.getColumnIndexOrThrow(_cursor, "special_type");
      final int _cursorIndexOfRecurrenceRule = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrence_rule");
      final int _cursorIndexOfIsLunar = CursorUtil.getColumnIndexOrThrow(_cursor, "is_lunar");
      final int _cursorIndexOfGroupUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "group_uuid");
      final int _cursorIndexOfAlarms = CursorUtil.getColumnIndexOrThrow(_cursor, "alarms");
      final int _cursorIndexOfDateFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "date_format");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfFestUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "fest_uuid");
      final int _cursorIndexOfCanEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "can_edit");
      final List<DaysTb> _result = new ArrayList<DaysTb>(_cursor.getCount());
      // The row mapping below is the same as in selectDaysEventAll; a column change must be made
      // in all three readers.
      while(_cursor.moveToNext()) {
        final DaysTb _item;
        final String _tmpEvent_uuid;
        if (_cursor.isNull(_cursorIndexOfEventUuid)) {
          _tmpEvent_uuid = null;
        } else {
          _tmpEvent_uuid = _cursor.getString(_cursorIndexOfEventUuid);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpBelong_date;
        if (_cursor.isNull(_cursorIndexOfBelongDate)) {
          _tmpBelong_date = null;
        } else {
          _tmpBelong_date = _cursor.getString(_cursorIndexOfBelongDate);
        }
        final String _tmpBg_value;
        if (_cursor.isNull(_cursorIndexOfBgValue)) {
          _tmpBg_value = null;
        } else {
          _tmpBg_value = _cursor.getString(_cursorIndexOfBgValue);
        }
        final int _tmpBg_type;
        _tmpBg_type = _cursor.getInt(_cursorIndexOfBgType);
        final int _tmpSpecial_type;
        _tmpSpecial_type = _cursor.getInt(_cursorIndexOfSpecialType);
        final int _tmpRecurrence_rule;
        _tmpRecurrence_rule = _cursor.getInt(_cursorIndexOfRecurrenceRule);
        final int _tmpIs_lunar;
        _tmpIs_lunar = _cursor.getInt(_cursorIndexOfIsLunar);
        final String _tmpGroup_uuid;
        if (_cursor.isNull(_cursorIndexOfGroupUuid)) {
          _tmpGroup_uuid = null;
        } else {
          _tmpGroup_uuid = _cursor.getString(_cursorIndexOfGroupUuid);
        }
        final String _tmpAlarms;
        if (_cursor.isNull(_cursorIndexOfAlarms)) {
          _tmpAlarms = null;
        } else {
          _tmpAlarms = _cursor.getString(_cursorIndexOfAlarms);
        }
        final int _tmpDate_format;
        _tmpDate_format = _cursor.getInt(_cursorIndexOfDateFormat);
        final String _tmpRemark;
        if (_cursor.isNull(_cursorIndexOfRemark)) {
          _tmpRemark = null;
        } else {
          _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        }
        final String _tmpCreate_time;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreate_time = null;
        } else {
          _tmpCreate_time = _cursor.getString(_cursorIndexOfCreateTime);
        }
        final String _tmpUpdate_time;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmpUpdate_time = null;
        } else {
          _tmpUpdate_time = _cursor.getString(_cursorIndexOfUpdateTime);
        }
        final String _tmpFest_uuid;
        if (_cursor.isNull(_cursorIndexOfFestUuid)) {
          _tmpFest_uuid = null;
        } else {
          _tmpFest_uuid = _cursor.getString(_cursorIndexOfFestUuid);
        }
        final int _tmpCan_edit;
        _tmpCan_edit = _cursor.getInt(_cursorIndexOfCanEdit);
        _item = new DaysTb(_tmpEvent_uuid,_tmpTitle,_tmpBelong_date,_tmpBg_value,_tmpBg_type,_tmpSpecial_type,_tmpRecurrence_rule,_tmpIs_lunar,_tmpGroup_uuid,_tmpAlarms,_tmpDate_format,_tmpRemark,_tmpCreate_time,_tmpUpdate_time,_tmpFest_uuid,_tmpCan_edit);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(final List<DaysTb> list) {
    // The whole list is written in one transaction, so it is stored in full or not at all.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element is bound through the same adapter as the single insert; duplicates within the
      // list replace each other in list order because of OR REPLACE.
      __insertionAdapterOfDaysTb.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteDayEventById(final List<String> eventUuids) {
    __db.assertNotSuspendingTransaction();
    // The SQL is built per call because the number of placeholders depends on the list size, so
    // this delete cannot reuse the shared single-id statement.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("delete from days_events where event_uuid in (");
    // A null list throws a NullPointerException here before any SQL runs.
    final int _inputSize = eventUuids.size();
    // Adds one comma-separated placeholder per id; for three ids the SQL becomes "delete from
    // days_events where event_uuid in (?,?,?)".
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // A new statement is compiled on each call instead of being borrowed from the shared slot.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // _argIndex starts at 1 and rises by one per element, so the k-th id fills the k-th
    // placeholder; a null element binds NULL and removes nothing.
    for (String _item : eventUuids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // All matching rows are deleted in one statement inside one transaction, so either every
    // listed id is removed or none is.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empty because every column maps directly to a String or an int, so no type converter is
   * needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
