package me.jessyan.armscomponent.commonsdk.websocket;

/**
 * A message received over a WebSocket; the app's event type (WebSocketDataHolder) carries the
 * message itself.
 */
public class SocketSuccessEvent {
}
