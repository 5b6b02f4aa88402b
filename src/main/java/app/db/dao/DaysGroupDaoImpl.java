/*
 * Stores, reads and deletes rows of days_group, each a group's uuid, name and create and update
 * times held as strings. Every write runs in its own transaction that commits only when
 * setTransactionSuccessful is reached, so a statement that throws leaves the table as it was.
 * Reads bind their argument into a pooled RoomSQLiteQuery, walk the cursor and build each
 * DaysGroupTb through readGroup. Null uuids and null fields are bound as SQL NULL rather than
 * rejected.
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

import com.rallarex.daymatter.db.dao.DaysGroupDao;
import com.rallarex.daymatter.db.tb.DaysGroupTb;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room data access for the days_group table, in the form of DaysDaoImpl. Every method runs
 * synchronously on the calling thread.
 */
public final class DaysGroupDaoImpl implements DaysGroupDao {
  /**
   * The database every statement here runs on; the insertion adapter and the shared delete
   * statement are bound to it in the constructor.
   */
  public final RoomDatabase __db;

  /**
   * Shared by both insert overloads: INSERT OR REPLACE, so a group with a known uuid is rewritten.
   */
  public final EntityInsertionAdapter<DaysGroupTb> __insertionAdapterOfDaysGroupTb;

  /**
   * Compiled once and reused: each delete acquires it and releases it afterwards.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteDayGroupById;

  public DaysGroupDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDaysGroupTb = new EntityInsertionAdapter<DaysGroupTb>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `days_group` (`group_uuid`,`group_name`,`create_time`,`update_time`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DaysGroupTb value) {
        // Bind positions 1 to 4 follow the column order in the INSERT above, so reordering either
        // one swaps stored values.
        if (value.getGroup_uuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGroup_uuid());
        }
        if (value.getGroup_name() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGroup_name());
        }
        if (value.getCreate_time() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCreate_time());
        }
        if (value.getUpdate_time() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUpdate_time());
        }
      }
    };
    this.__preparedStmtOfDeleteDayGroupById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from days_group where group_uuid=?";
        return _query;
      }
    };
  }

  @Override
  public void deleteDayGroupById(final String groupUuid) {
    // Fails fast when called from inside a suspending transaction, before any statement is
    // touched.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDayGroupById.acquire();
    int _argIndex = 1;
    // With NULL bound, group_uuid=NULL is never true in SQL, so a null uuid deletes nothing.
    if (groupUuid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, groupUuid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally so the shared statement goes back even when the delete throws.
      __preparedStmtOfDeleteDayGroupById.release(_stmt);
    }
  }

  @Override
  public void insert(final DaysGroupTb daysGroupTb) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDaysGroupTb.insert(daysGroupTb);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<DaysGroupTb> list) {
    __db.assertNotSuspendingTransaction();
    // The whole list goes in one transaction: if one row fails, the rows before it are rolled back
    // too.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDaysGroupTb.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns null when no group has this uuid.
   */
  @Override
  public DaysGroupTb selectGroupByUuid(final String groupUuid) {
    final String _sql = "select * from days_group where group_uuid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null uuid matches no row through =, so this path always returns null.
    if (groupUuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupUuid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final DaysGroupTb _result;
      // Only the first row is read; any further rows with the same uuid are ignored.
      if(_cursor.moveToFirst()) {
        _result = readGroup(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DaysGroupTb> selectDaysGroupAll() {
    final String _sql = "select * from days_group";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // An empty table gives an empty list, not null; the cursor's count only presizes the list.
      final List<DaysGroupTb> _result = new ArrayList<DaysGroupTb>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(readGroup(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteDayGroupById(final List<String> groupUuids) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("delete from days_group where group_uuid in (");
    // A null list throws NullPointerException here. For three uuids the SQL becomes "delete from
    // days_group where group_uuid in (?,?,?)", bound at positions 1 to 3.
    final int _inputSize = groupUuids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled on each call because the number of placeholders changes with the list size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : groupUuids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Column indexes are looked up by name on each call, so the reads keep working if the column
   * order changes; getColumnIndexOrThrow throws if a column is missing.
   */
  private static DaysGroupTb readGroup(final Cursor _cursor) {
    final int _cursorIndexOfGroupUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "group_uuid");
    final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "group_name");
    final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
    final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
    final String _tmpGroup_uuid = _cursor.isNull(_cursorIndexOfGroupUuid) ? null : _cursor.getString(_cursorIndexOfGroupUuid);
    final String _tmpGroup_name = _cursor.isNull(_cursorIndexOfGroupName) ? null : _cursor.getString(_cursorIndexOfGroupName);
    final String _tmpCreate_time = _cursor.isNull(_cursorIndexOfCreateTime) ? null : _cursor.getString(_cursorIndexOfCreateTime);
    final String _tmpUpdate_time = _cursor.isNull(_cursorIndexOfUpdateTime) ? null : _cursor.getString(_cursorIndexOfUpdateTime);
    return new DaysGroupTb(_tmpGroup_uuid, _tmpGroup_name, _tmpCreate_time, _tmpUpdate_time);
  }

  /**
   * Empty because all four columns map straight to String and need no type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
