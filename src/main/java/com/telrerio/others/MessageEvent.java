package com.telrerio.others;

/**
 * EventBus event carrying one message name; the screens switch on it.
 */
public class MessageEvent {

    private final String message;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
