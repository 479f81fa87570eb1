/*
 * Wraps a raw socket string in a Message, so subscribers read it through
 * getMessage().getContent(). The text is fixed at construction and kept unchanged, including null.
 */
package com.bradanor.bourse.cg.app;

import me.jessyan.armscomponent.commonsdk.websocket.SocketSuccessEvent;

/**
 * A socket message as the socket screens receive it.
 */
public class WebSocketDataHolder extends SocketSuccessEvent {
    private final Message message;

    public WebSocketDataHolder(String content) {
        this.message = new Message(content);
    }

    public Message getMessage() {
        return message;
    }

    public static class Message {
        private final String content;

        Message(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }
    }
}
