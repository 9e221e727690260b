// Stand-in for the host platform: an error with a code, a description, details and an optional cause.
package org.fenlario.header.errorcode;

import java.io.Serializable;

public class ErrorCode implements Serializable {
    private String code;
    private String description;
    private String details;
    private ErrorCode cause;

    public ErrorCode() {
    }

    public ErrorCode(String code, String description, String details) {
        this.code = code;
        this.description = description;
        this.details = details;
    }

    // an error that carries only a message
    public static ErrorCode fromString(String details) {
        return new ErrorCode("SYS.ERROR", "An error occurred", details);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public ErrorCode getCause() {
        return cause;
    }

    public void setCause(ErrorCode cause) {
        this.cause = cause;
    }

    // the details, or the description when there are none, followed by the cause's
    public String getReadableDetails() {
        String s = details != null ? details : description;
        return cause == null ? s : s + ", because " + cause.getReadableDetails();
    }

    @Override
    public String toString() {
        return String.format("ErrorCode{code: %s, description: %s, details: %s%s}", code, description, details,
                cause == null ? "" : ", cause: " + cause);
    }
}
