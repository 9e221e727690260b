// Stand-in for the host platform: account lookups.
package org.fenlario.identity;

import java.util.List;

import org.fenlario.core.db.SQL;

public class Account {
    // the owner recorded for the resource, or null
    public static String getAccountUuidOfResource(String resourceUuid) {
        List<String> owners = SQL.New("select r.accountUuid from AccountResourceRefVO r where r.resourceUuid = :uuid", String.class)
                .param("uuid", resourceUuid).list();
        return owners.isEmpty() ? null : owners.get(0);
    }
}
