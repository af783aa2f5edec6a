/*
 * Keeps the SQLiteStatement passed to SqliteProgramStatement in its own field as well.
 */
package unnamed;

import android.database.sqlite.SQLiteStatement;

public final class SQLiteStatementWrapper extends SqliteProgramStatement {
    public final SQLiteStatement statement;

    public SQLiteStatementWrapper(SQLiteStatement statement) {
        super(statement);
        this.statement = statement;
    }
}
