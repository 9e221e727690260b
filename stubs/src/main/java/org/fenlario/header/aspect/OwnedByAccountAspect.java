// Stand-in for the host platform: around advice of an owned resource's getAccountUuid; proceeds to the getter.
package org.fenlario.header.aspect;

import org.aspectj.runtime.internal.AroundClosure;

public class OwnedByAccountAspect {
    private static final OwnedByAccountAspect INSTANCE = new OwnedByAccountAspect();

    public static OwnedByAccountAspect aspectOf() {
        return INSTANCE;
    }

    public Object ajc$around$org_fenlario_header_aspect_OwnedByAccountAspect$1$92d4e9dd(Object target, AroundClosure closure) {
        try {
            return closure.run(new Object[]{target});
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable t) {
            throw new RuntimeException(t);
        }
    }
}
