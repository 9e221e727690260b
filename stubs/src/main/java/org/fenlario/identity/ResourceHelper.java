// Stand-in for the host platform: resource lookups by owner.
package org.fenlario.identity;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.core.db.SQL;

public class ResourceHelper {
    // the resources of the class owned by any of the accounts
    public static <T> List<T> findOwnResources(Class<T> clz, List<String> accountUuids) {
        if (accountUuids.isEmpty()) {
            return new ArrayList<>();
        }
        return SQL.New(String.format("select r from %s r, AccountResourceRefVO ref where ref.resourceUuid = r.uuid"
                + " and ref.accountUuid in (:accountUuids)", clz.getSimpleName()), clz)
                .param("accountUuids", accountUuids).list();
    }
}
