// Stand-in for the host platform: the schema's timestamp defaults (createDate, lastOpDate).
package org.fenlario.core.db;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;

import org.hibernate.EmptyInterceptor;
import org.hibernate.type.Type;

// Fills createDate/lastOpDate on insert when unset and lastOpDate on every update, as the
// columns' "default current_timestamp [on update current_timestamp]" would.
public class TimestampInterceptor extends EmptyInterceptor {
    @Override
    public boolean onSave(Object entity, Serializable id, Object[] state, String[] names, Type[] types) {
        return stamp(state, names, types, true);
    }

    @Override
    public boolean onFlushDirty(Object entity, Serializable id, Object[] state, Object[] previous, String[] names, Type[] types) {
        return stamp(state, names, types, false);
    }

    private boolean stamp(Object[] state, String[] names, Type[] types, boolean insert) {
        boolean changed = false;
        for (int i = 0; i < names.length; i++) {
            boolean date = Date.class.isAssignableFrom(types[i].getReturnedClass());
            if (date && ("lastOpDate".equals(names[i]) && (!insert || state[i] == null)
                    || insert && "createDate".equals(names[i]) && state[i] == null)) {
                state[i] = new Timestamp(System.currentTimeMillis());
                changed = true;
            }
        }
        return changed;
    }
}
