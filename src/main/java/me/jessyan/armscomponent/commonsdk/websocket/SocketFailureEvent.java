package me.jessyan.armscomponent.commonsdk.websocket;

/**
 * A WebSocket connection that failed.
 */
public class SocketFailureEvent {

    private final Throwable error;

    public SocketFailureEvent(Throwable error) {
        this.error = error;
    }

    /**
     * @return why the connection failed: the error's message, or its class when it has none
     */
    public String getReason() {
        if (error == null) {
            return "";
        }
        return error.getMessage() != null ? error.getMessage() : error.getClass().getSimpleName();
    }
}
