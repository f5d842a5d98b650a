/*
 * Stand-in for the app's backend: its order-pool socket.io server (netty-socketio, protocol of
 * socket.io-client 1.0.x). Every connected client gets the event "OrderPool" whose one argument
 * is the JSON text of the pool list in ReceiptBean's shape (ReceiptFragment parses args[0] as a
 * String), sent whenever the pool changes.
 */
package server;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOServer;

public class OrderPoolSocket {
    private final SocketIOServer server;
    public final int port;

    public OrderPoolSocket(int port) {
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        server = new SocketIOServer(config);
        this.port = port;
        server.addConnectListener(client ->
                System.out.println("[stand-in socket] connected " + client.getSessionId()));
        server.addDisconnectListener(client ->
                System.out.println("[stand-in socket] disconnected " + client.getSessionId()));
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop();
    }

    /** Lets every connected client go (a reset: the app instances of the run before are gone). */
    public void disconnectAll() {
        server.getAllClients().forEach(client -> client.disconnect());
    }

    /** Sends the pool list (ReceiptBean JSON text) to every connected client. */
    public void broadcastPool(String receiptBeanJson) {
        int clients = server.getAllClients().size();
        if (clients > 0) {
            server.getBroadcastOperations().sendEvent("OrderPool", receiptBeanJson);
            System.out.println("[stand-in socket] OrderPool to " + clients + " client(s)");
        }
    }
}
