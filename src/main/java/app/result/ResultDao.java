/*
 * Contract for stored test results: load every row, or insert any number of them in one call.
 */
package app.result;

import java.util.List;

public interface ResultDao {
    List<ResultModel> loadAll();

    void insertAll(ResultModel... resultModels);
}
