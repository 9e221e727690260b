// Stand-in for the host platform: the host's own global properties.
package org.fenlario.core;

@GlobalPropertyDefinition
public class CoreGlobalProperty {
    @GlobalProperty(name = "unitTestOn", defaultValue = "false")
    public static boolean UNIT_TEST_ON;
    @GlobalProperty(name = "RESTFacade.port", defaultValue = "8080")
    public static int REST_PORT;
    @GlobalProperty(name = "seedFile")
    public static String SEED_FILE;
}
