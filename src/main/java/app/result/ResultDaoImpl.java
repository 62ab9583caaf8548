/*
 * Reads and writes ResultModel rows through the database object given to the constructor.
 * Inserting binds each model's fields, in column order, into one statement from the insert
 * adapter, which is reused for every model. Calls on the database bracket the whole insert loop.
 * Loading selects every row with the newest date first and rebuilds each model, setting the id
 * after construction because the constructor does not take one.
 */
package app.result;

import android.database.Cursor;

import e.r.e_2;
import e.r.i_2;
import e.r.k;
import e.t.a.f_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ResultDaoImpl implements ResultDao {
    /**
     * Used by both methods and also handed to the insert adapter.
     */
    public final i_2 database;

    public final e_2<ResultModel> insertAdapter;

    public ResultDaoImpl(i_2 database) {
        this.database = database;
        // The anonymous adapter supplies the SQL text through c and the per-model binding through
        // e, and insertAll drives it.
        insertAdapter = new e_2<ResultModel>(database) {
            @Override
            public void e(f_2 stmt, ResultModel arg) {
                // Indices 1 to 6 follow the placeholders in c: id, type, date, ping, download,
                // upload. Each nullable field takes a separate call when it is null.
                stmt.B(1, arg.resultId);
                String tmp = arg.type;
                if (tmp == null) {
                    stmt.P(2);
                } else {
                    stmt.z(2, tmp);
                }
                Long tmp_1 = arg.date;
                if (tmp_1 == null) {
                    stmt.P(3);
                } else {
                    stmt.B(3, tmp_1.longValue());
                }
                String tmp_2 = arg.ping;
                if (tmp_2 == null) {
                    stmt.P(4);
                } else {
                    stmt.z(4, tmp_2);
                }
                String tmp_3 = arg.download;
                if (tmp_3 == null) {
                    stmt.P(5);
                } else {
                    stmt.z(5, tmp_3);
                }
                String tmp_4 = arg.upload;
                if (tmp_4 == null) {
                    stmt.P(6);
                } else {
                    stmt.z(6, tmp_4);
                }
            }

            @Override
            public String c() {
                // nullif turns a bound id of 0 into NULL, so a new model whose resultId is still 0
                // inserts NULL for id. OR ABORT makes a constraint conflict fail that insert with
                // an error instead of replacing or skipping the row.
                return "INSERT OR ABORT INTO `ResultModel` (`id`,`type`,`date`,`ping`,`download`,`upload`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }

    @Override
    public List<ResultModel> loadAll() {
        // Newest date first. SQLite orders NULL below every value, so rows without a date come
        // last.
        final k _statement = k.k("SELECT * FROM ResultModel ORDER BY date DESC ", 0);
        database.b();
        final Cursor _cursor = e.r.o.b.c(database, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop, and reused for every
            // row.
            final int _cursorIndexOfResultId = e.h.b.e_2.B(_cursor, "id");
            final int _cursorIndexOfType = e.h.b.e_2.B(_cursor, "type");
            final int _cursorIndexOfDate = e.h.b.e_2.B(_cursor, "date");
            final int _cursorIndexOfPing = e.h.b.e_2.B(_cursor, "ping");
            final int _cursorIndexOfDownload = e.h.b.e_2.B(_cursor, "download");
            final int _cursorIndexOfUpload = e.h.b.e_2.B(_cursor, "upload");
            final List<ResultModel> _result = new ArrayList<ResultModel>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                final Long _tmpDate;
                // The isNull check keeps a missing date as null, since getLong returns a
                // primitive.
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _tmpDate = null;
                } else {
                    _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                }
                final String _tmpPing;
                if (_cursor.isNull(_cursorIndexOfPing)) {
                    _tmpPing = null;
                } else {
                    _tmpPing = _cursor.getString(_cursorIndexOfPing);
                }
                final String _tmpDownload;
                if (_cursor.isNull(_cursorIndexOfDownload)) {
                    _tmpDownload = null;
                } else {
                    _tmpDownload = _cursor.getString(_cursorIndexOfDownload);
                }
                final String _tmpUpload;
                if (_cursor.isNull(_cursorIndexOfUpload)) {
                    _tmpUpload = null;
                } else {
                    _tmpUpload = _cursor.getString(_cursorIndexOfUpload);
                }
                final ResultModel _item = new ResultModel(_tmpType, _tmpDate, _tmpPing, _tmpDownload, _tmpUpload);
                // Read with getInt and no null check, then set after construction.
                _item.resultId = _cursor.getInt(_cursorIndexOfResultId);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs on every path, so the cursor is closed even when reading a row throws.
            _cursor.close();
            _statement.m();
        }
    }

    @Override
    public void insertAll(ResultModel... users) {
        database.b();
        database.c();
        try {
            // With zero models the loop is skipped, but the statement is still fetched and handed
            // back.
            e_2<ResultModel> insertAdapter = this.insertAdapter;
            f_2 stmt = insertAdapter.a();
            try {
                for (ResultModel resultModel : users) {
                    insertAdapter.e(stmt, resultModel);
                    stmt.b0();
                }
            } finally {
                insertAdapter.d(stmt);
            }
            // Reached only when every model was processed without an exception, while f below runs
            // on every path.
            database.n();
        } finally {
            database.f();
        }
    }
}
