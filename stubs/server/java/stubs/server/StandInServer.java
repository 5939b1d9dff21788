/*
 * Stand-in for the outside systems that the program reaches over HTTP on this machine (see README,
 * "Stand-ins"): one process, started by bin/travel, that serves the supplier XML services
 * (SupplierXmlServices) and the client SOAP services (ClientSoapServices) on localhost:8088, the
 * addresses that conf.properties names.
 */
package stubs.server;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.logging.Logger;

import com.sun.net.httpserver.HttpServer;

public final class StandInServer {

    private static final Logger LOG = Logger.getLogger(StandInServer.class.getName());

    private StandInServer() {
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8088), 0);
        SupplierXmlServices.register(server);
        ClientSoapServices.register(server);
        server.start();
        LOG.info("Stand-in server listening on localhost:8088");
    }
}
