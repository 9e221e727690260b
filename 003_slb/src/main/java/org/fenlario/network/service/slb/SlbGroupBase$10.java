/*
 * Error handler for the slb group delete flow: it puts the flow's error code on the delete event
 * and publishes that event. Construction registers with the thread-context aspect. handle restores
 * that context and then runs handle_aroundBody0 through the async-backup around advice.
 */
package org.fenlario.network.service.slb;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class SlbGroupBase$10 extends FlowErrorHandler {
    final SlbGroupBase group;
    private final APIDeleteSlbGroupEvent event;

    SlbGroupBase$10(SlbGroupBase group, AsyncBackup backup, AsyncBackup[] backups, APIDeleteSlbGroupEvent event) {
        super(backup, backups);
        this.event = event;
        this.group = group;
        
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(ErrorCode errCode, Map data) {
        //handler inside thread context
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, new SlbGroupBase$10$AjcClosure1(new Object[]{this, errCode, data}));
    }

    final static void handle_aroundBody0(SlbGroupBase$10 ajc$this, ErrorCode errCode, Map data) {
        // The data map is not used; only errCode reaches the event.
        ajc$this.event.setError(errCode);
        ajc$this.group.bus.publish(ajc$this.event);
    }
}
