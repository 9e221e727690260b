// Stand-in for the host platform: the in-process message bus. A message goes by its service id to that
// service's handleMessage on a thread pool; a reply or a published API event goes to whoever waits for it.
package org.fenlario.core.cloudbus;

import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.Service;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.message.APIEvent;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIReply;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

public class CloudBus {
    private static final CLogger logger = Utils.getLogger(CloudBus.class);

    private final Map<String, Service> services = new ConcurrentHashMap<>();
    private final Map<String, Consumer<Message>> waiting = new ConcurrentHashMap<>();
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "cloudbus");
        t.setDaemon(true);
        return t;
    });

    public void registerService(Service service) {
        services.put(service.getId(), service);
    }

    public String makeLocalServiceId(String serviceId) {
        return serviceId;
    }

    public void makeTargetServiceIdByResourceUuid(Message msg, String serviceId, String resourceUuid) {
        msg.setServiceId(serviceId);
    }

    public void send(Message msg) {
        Service service = msg.getServiceId() == null ? null : services.get(msg.getServiceId());
        if (service == null) {
            replyErrorByMessageType(msg, Platform.operr("no service[id:%s] for message[%s]", msg.getServiceId(), msg.getMessageName()));
            return;
        }

        pool.submit(() -> {
            try {
                service.handleMessage(msg);
            } catch (Throwable t) {
                logger.warn(String.format("unhandled exception when handling %s", msg.getMessageName()), t);
                replyErrorByMessageType(msg, Platform.operr("%s", String.valueOf(t.getMessage())));
            }
        });
    }

    public void send(NeedReplyMessage msg, CloudBusCallBack callback) {
        waiting.put(msg.getId(), r -> {
            try {
                callback.run((MessageReply) r);
            } catch (Throwable t) {
                // what the woven AsyncBackup advice does for a callback that throws: its backups fail
                if (!AsyncBackupAspect.failBackups(callback.getBackups(), t)) {
                    logger.warn(String.format("unhandled exception in the callback of %s", msg.getMessageName()), t);
                }
            }
        });
        send(msg);
    }

    /** The API front's entry: the answer (published event or reply) goes to the consumer. */
    public void sendApi(APIMessage msg, Consumer<Message> answer) {
        waiting.put(msg.getId(), answer);
        send(msg);
    }

    public MessageReply call(NeedReplyMessage msg) {
        CompletableFuture<MessageReply> future = new CompletableFuture<>();
        waiting.put(msg.getId(), r -> future.complete((MessageReply) r));
        send(msg);
        return future.join();
    }

    public void reply(Message request, MessageReply reply) {
        answer(request.getId(), reply);
    }

    public void publish(APIEvent evt) {
        answer(evt.getApiId(), evt);
    }

    private void answer(String requestId, Message answer) {
        Consumer<Message> consumer = requestId == null ? null : waiting.remove(requestId);
        if (consumer != null) {
            pool.submit(() -> consumer.accept(answer));
        }
    }

    public void dealWithUnknownMessage(Message msg) {
        replyErrorByMessageType(msg, Platform.operr("unknown message[%s]", msg.getMessageName()));
    }

    public void replyErrorByMessageType(Message msg, String error) {
        replyErrorByMessageType(msg, Platform.operr("%s", error));
    }

    public void replyErrorByMessageType(Message msg, ErrorCode error) {
        RestRequest at = msg.getClass().getAnnotation(RestRequest.class);
        if (msg instanceof APIMessage && at != null && APIEvent.class.isAssignableFrom(at.responseClass())) {
            APIEvent evt = new APIEvent(msg.getId());
            evt.setError(error);
            publish(evt);
        } else if (msg instanceof NeedReplyMessage) {
            MessageReply reply = msg instanceof APIMessage ? new APIReply() : new MessageReply();
            reply.setError(error);
            reply(msg, reply);
        }
    }
}
