/*
 * Stand-in for the client SOAP services (approval, profiles, budget centres, session verification, PNR read), served by StandInServer.
 */
package stubs.server;

import com.sun.net.httpserver.HttpServer;

final class ClientSoapServices {

    private ClientSoapServices() {
    }

    static void register(HttpServer server) {
    }
}
