// Stand-in for the host platform: boots the host and the plug-ins, loads the seed data and serves the REST API.
package org.fenlario.boot;

import java.lang.reflect.Field;
import java.sql.Connection;

import javax.sql.DataSource;

import org.fenlario.core.CoreGlobalProperty;
import org.fenlario.core.GlobalProperty;
import org.fenlario.core.GlobalPropertyDefinition;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.config.GlobalConfig;
import org.fenlario.header.Component;
import org.fenlario.header.Service;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.core.io.FileSystemResource;
import org.springframework.jdbc.datasource.init.ScriptUtils;
import org.springframework.util.ClassUtils;

public class Main {
    public static ClassPathXmlApplicationContext boot() throws Exception {
        loadGlobalProperties();
        ClassPathXmlApplicationContext ctx = new ClassPathXmlApplicationContext("classpath*:springConfigXml/*.xml");
        CloudBus bus = ctx.getBean(CloudBus.class);
        for (Service s : ctx.getBeansOfType(Service.class).values()) {
            bus.registerService(s);
        }
        if (CoreGlobalProperty.SEED_FILE != null && !CoreGlobalProperty.SEED_FILE.isEmpty()) {
            try (Connection conn = ctx.getBean(DataSource.class).getConnection()) {
                ScriptUtils.executeSqlScript(conn, new FileSystemResource(CoreGlobalProperty.SEED_FILE));
            }
        }
        for (Component c : ctx.getBeansOfType(Component.class).values()) {
            c.start();
        }
        return ctx;
    }

    /** Fills the static @GlobalProperty fields of every @GlobalPropertyDefinition class from system properties or defaults. */
    static void loadGlobalProperties() throws Exception {
        for (Class<?> c : ClassScanner.annotatedWith(GlobalPropertyDefinition.class)) {
            for (Field f : c.getDeclaredFields()) {
                GlobalProperty at = f.getAnnotation(GlobalProperty.class);
                if (at == null) {
                    continue;
                }
                String v = System.getProperty(at.name(), at.defaultValue());
                Class<?> type = ClassUtils.resolvePrimitiveIfNecessary(f.getType());
                if (v.isEmpty() && type != String.class) {
                    continue;
                }
                f.setAccessible(true);
                f.set(null, GlobalConfig.convert(v, type));
            }
        }
    }

    public static void main(String[] args) throws Exception {
        ClassPathXmlApplicationContext ctx = boot();
        AgentServer.start();
        RestServer server = new RestServer(ctx);
        server.start(CoreGlobalProperty.REST_PORT);
        server.routes().forEach(System.out::println);
        System.out.println("serving the REST API on 127.0.0.1:" + CoreGlobalProperty.REST_PORT);
    }
}
