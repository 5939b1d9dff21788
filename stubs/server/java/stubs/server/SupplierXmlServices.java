/*
 * Stand-in for the supplier XML services (car, flight and hotel connectors, eRes), served by StandInServer.
 */
package stubs.server;

import com.sun.net.httpserver.HttpServer;

final class SupplierXmlServices {

    private SupplierXmlServices() {
    }

    static void register(HttpServer server) {
    }
}
