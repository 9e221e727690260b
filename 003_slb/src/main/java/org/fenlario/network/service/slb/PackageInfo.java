/*
 * Holds only package-level API metadata: the slb category name and a required permission.
 */
package org.fenlario.network.service.slb;

import org.fenlario.header.PackageAPIInfo;

@PackageAPIInfo(
        APICategoryName = "slb",
        permissions = "zsv_advanced_available"
)
public class PackageInfo {
}
