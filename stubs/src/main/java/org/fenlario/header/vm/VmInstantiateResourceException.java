// Stand-in for the host platform: a VM resource could not be set up.
package org.fenlario.header.vm;

public class VmInstantiateResourceException extends Exception {
    public VmInstantiateResourceException(String message) {
        super(message);
    }
}
