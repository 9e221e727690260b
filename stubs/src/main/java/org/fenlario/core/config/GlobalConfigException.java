// Stand-in for the host platform: a refused global config value.
package org.fenlario.core.config;

public class GlobalConfigException extends RuntimeException {
    public GlobalConfigException(String msg) {
        super(msg);
    }
}
