// Stand-in for the host platform: marks a resource whose rows are owned by an account.
package org.fenlario.header.identity;

public interface OwnedByAccount {
}
