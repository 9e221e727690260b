// Stand-in for the host platform: a network operation was refused.
package org.fenlario.header.network;

public class NetworkException extends Exception {
    public NetworkException(String message) {
        super(message);
    }
}
