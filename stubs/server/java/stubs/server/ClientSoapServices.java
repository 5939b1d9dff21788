/*
 * Stand-in for the client SOAP services (approval, profiles, budget centres, session verification, PNR read), served by StandInServer.
 */
package stubs.server;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.function.Supplier;

import javax.xml.ws.Endpoint;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import stubs.server.soap.ApprovalStandIn;

final class ClientSoapServices {

    private ClientSoapServices() {
    }

    static void register(HttpServer server) {
        ApprovalStandIn approval = new ApprovalStandIn();
        Endpoint.create(approval).publish(server.createContext("/approval"));
        // POST: the approval service opens a request (as the requester's portal asks it to) and answers its id
        answer(server, "/approval/requests", approval::open);
    }

    private static void answer(HttpServer server, String path, Supplier<String> answer) {
        server.createContext(path, (HttpExchange exchange) -> {
            byte[] body = answer.get().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }
}
