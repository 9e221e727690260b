// Stand-in for the host platform: an interceptor that runs for the message classes it lists, whatever their service.
package org.fenlario.header.apimediator;

import java.util.List;

public interface GlobalApiMessageInterceptor extends ApiMessageInterceptor {
    enum InterceptorPosition {
        FRONT,
        DEFAULT,
        END
    }

    List<Class> getMessageClassToIntercept();

    InterceptorPosition getPosition();
}
