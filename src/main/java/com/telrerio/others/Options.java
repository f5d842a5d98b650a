/*
 * Engine.io socket options extended with reconnection settings; reconnection starts enabled,
 * timeout at 20000, and the attempt count and delays at zero.
 */
package com.telrerio.others;

import io.socket.engineio.client.Socket;

public class Options extends Socket.Options {
    public boolean reconnection = true;
    public int reconnectionAttempts;
    /**
     * 重连间隔时间
     */
    public long reconnectionDelay;
    /**
     * 重连间隔最大时间
     */
    public long reconnectionDelayMax;
    public long timeout = 20000L;
}
