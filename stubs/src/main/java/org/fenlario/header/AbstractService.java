// Stand-in for the host platform: the base of the parts' services.
package org.fenlario.header;

public abstract class AbstractService implements Service {
}
