// Stand-in for the host platform: uuids and the builders of ErrorCodes.
package org.fenlario.core;

import java.net.InetAddress;
import java.util.UUID;

import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;

public class Platform {
    public static final String OPERATION_ERROR = "SYS.OPERATION_ERROR";
    public static final String INVALID_ARGUMENT_ERROR = "SYS.INVALID_ARGUMENT_ERROR";
    public static final String INTERNAL_ERROR = "SYS.INTERNAL_ERROR";
    public static final String MULTIPLE_ERRORS = "SYS.MULTIPLE_ERRORS";

    public static String getUuid() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    // the stand-in serves on loopback only
    public static String getManagementServerIp() {
        return InetAddress.getLoopbackAddress().getHostAddress();
    }

    private static String format(String fmt, Object... args) {
        return args == null || args.length == 0 ? fmt : String.format(fmt, args);
    }

    public static ErrorCode err(String code, String description, String fmt, Object... args) {
        return new ErrorCode(code, description, format(fmt, args));
    }

    public static ErrorCode operr(String fmt, Object... args) {
        return err(OPERATION_ERROR, "An operation failed", fmt, args);
    }

    public static ErrorCode argerr(String fmt, Object... args) {
        return err(INVALID_ARGUMENT_ERROR, "Invalid argument", fmt, args);
    }

    public static ErrorCode inerr(String fmt, Object... args) {
        return err(INTERNAL_ERROR, "An internal error happened", fmt, args);
    }

    // one error standing for all the errors in the list; the first is kept as the cause
    public static ErrorCode multiErr(ErrorCodeList errs) {
        StringBuilder sb = new StringBuilder();
        for (ErrorCode e : errs.getCauses()) {
            sb.append(sb.length() == 0 ? "" : "; ").append(e.getDetails() != null ? e.getDetails() : e.getDescription());
        }
        ErrorCode err = new ErrorCode(MULTIPLE_ERRORS, "Multiple errors happened", sb.toString());
        if (!errs.getCauses().isEmpty()) {
            err.setCause(errs.getCauses().get(0));
        }
        return err;
    }
}
