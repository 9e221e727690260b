// Stand-in for the host platform: a bean the host starts after boot and stops at shutdown.
package org.fenlario.header;

public interface Component {
    boolean start();

    boolean stop();
}
