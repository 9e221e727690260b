// Stand-in for the host platform: the database dialect; text columns hold any length, as the host's text columns
// do (stored task data, JSON answers ...).
package org.fenlario.core.db;

import java.sql.Types;

import org.hibernate.dialect.H2Dialect;

public class UnboundedTextH2Dialect extends H2Dialect {
    public UnboundedTextH2Dialect() {
        registerColumnType(Types.VARCHAR, "varchar");
    }
}
