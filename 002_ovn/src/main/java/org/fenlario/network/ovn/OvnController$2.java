/*
 * REST callback that answers a bus message once an asynchronous HTTP call to the OVN controller
 * returns. Both outcomes first set the thread context and then enter through around advice: fail
 * goes through OvnController$2$AjcClosure1 to fail_aroundBody0, and success goes through
 * OvnController$2$AjcClosure3 to success_aroundBody2. Either way the same reply object is filled
 * in, with an error or with the response map, and sent back on the bus for the original message.
 */
package org.fenlario.network.ovn;

import java.util.LinkedHashMap;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.rest.JsonAsyncRESTCallback;

class OvnController$2 extends JsonAsyncRESTCallback<LinkedHashMap>  {
    /**
     * Reply object supplied by the caller; this callback only sets its error or its response
     * before sending it.
     */
    private final OvnControllerAsyncHttpCallReply reply;
    private final OvnControllerAsyncHttpCallMsg msg;
    final OvnController controller;
    @Override
    public void fail(ErrorCode err) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$14$7835d03(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = err;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$fc242cf9(this,
                new OvnController$2$AjcClosure1(args));
    }

    @Override
    public void success(LinkedHashMap ret) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$13$871dfb20(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = ret;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$2d069f6a(this,
                new OvnController$2$AjcClosure3(args));
    }

    /**
     * Declares LinkedHashMap as the result type, matching the class's type argument and the
     * parameter of success.
     */
    public Class<LinkedHashMap> getReturnClass() {
        return LinkedHashMap.class;
    }

    /**
     * Only the error is set and the response is left as it was; the reply is still sent for the
     * message.
     */
    static final void fail_aroundBody0(OvnController$2 instance, ErrorCode err) {
        instance.reply.setError(err);
        instance.controller.bus.reply(instance.msg, instance.reply);
    }

    /**
     * The response map is stored on the reply as received, with no check of its contents before it
     * is sent.
     */
    static final void success_aroundBody2(OvnController$2 instance, LinkedHashMap ret) {
        instance.reply.setResponse(ret);
        instance.controller.bus.reply(instance.msg, instance.reply);
    }

    OvnController$2(final OvnController controller, final AsyncBackup backup, final AsyncBackup[] asyncBackups, final OvnControllerAsyncHttpCallReply reply, final OvnControllerAsyncHttpCallMsg msg) {
        super(backup, asyncBackups);
        this.controller = controller;
        this.reply = reply;
        this.msg = msg;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

}
