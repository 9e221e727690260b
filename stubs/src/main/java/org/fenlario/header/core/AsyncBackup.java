// Stand-in for the host platform: marker for objects an async call carries along (completions, messages, triggers).
package org.fenlario.header.core;

public interface AsyncBackup {
}
