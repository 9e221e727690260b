// Stand-in for the host platform: a part's declaration of its RBAC permissions and roles.
package org.fenlario.header.identity.rbac;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public interface RBACDescription {
    String permissionName();

    void permissions();

    void roles();

    default PermissionBuilder permissionBuilder() {
        return new PermissionBuilder(permissionName());
    }

    default RoleBuilder roleBuilder() {
        return new RoleBuilder(permissionName());
    }

    class PermissionBuilder {
        public final String name;
        public final List<String> requiredFeatures = new ArrayList<>();

        PermissionBuilder(String name) {
            this.name = name;
        }

        public PermissionBuilder zsvAdvancedAvailable() {
            requiredFeatures.add("zsv_advanced_available");
            return this;
        }

        public PermissionBuilder build() {
            return this;
        }
    }

    class RoleBuilder {
        private final String basePermission;
        public String name;
        public String uuid;
        public final List<String> permissions = new ArrayList<>();

        RoleBuilder(String basePermission) {
            this.basePermission = basePermission;
        }

        public RoleBuilder name(String name) {
            this.name = name;
            return this;
        }

        public RoleBuilder uuid(String uuid) {
            this.uuid = uuid;
            return this;
        }

        public RoleBuilder permissionBaseOnThis() {
            permissions.add(basePermission);
            return this;
        }

        public RoleBuilder permissionsByName(String... names) {
            permissions.addAll(Arrays.asList(names));
            return this;
        }

        public RoleBuilder build() {
            return this;
        }
    }
}
