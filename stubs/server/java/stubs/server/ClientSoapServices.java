/*
 * Stand-in for the client SOAP services (approval, profiles, budget centres, session verification, PNR read), served by StandInServer.
 */
package stubs.server;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.ws.Endpoint;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import stubs.server.soap.ApprovalStandIn;
import stubs.server.soap.BudgetCentresStandIn;
import stubs.server.soap.PnrReadStandIn;
import stubs.server.soap.ProfilesStandIn;
import stubs.server.soap.SessionVerificationStandIn;

final class ClientSoapServices {

    private static final Logger LOG = Logger.getLogger(ClientSoapServices.class.getName());

    private ClientSoapServices() {
    }

    static void register(HttpServer server) {
        ApprovalStandIn approval = new ApprovalStandIn();
        Endpoint.create(approval).publish(server.createContext("/approval"));
        // POST: the approval service opens a request (as the requester's portal asks it to) and answers its id
        answer(server, "/approval/requests", query -> approval.open());
        Endpoint.create(new ProfilesStandIn()).publish(server.createContext("/profiles"));
        Endpoint.create(new BudgetCentresStandIn()).publish(server.createContext("/budgetcentres"));
        SessionVerificationStandIn sessions = new SessionVerificationStandIn();
        Endpoint.create(sessions).publish(server.createContext("/sessionverification"));
        // ?system=&user=&organisation=&email=: the portal signs the user in and answers the session's token
        answer(server, "/sessionverification/sessions",
                query -> sessions.signIn(query.get("system"), query.get("user"), query.get("organisation"), query.get("email")));
        // The PNR read client names http://localhost/wsPNRRead/wsPNRRead.asmx: port 80 of this machine.
        try {
            HttpServer pnrRead = HttpServer.create(new InetSocketAddress("localhost", 80), 0);
            Endpoint.create(new PnrReadStandIn()).publish(pnrRead.createContext("/wsPNRRead/wsPNRRead.asmx"));
            pnrRead.start();
        } catch (IOException e) {
            LOG.log(Level.WARNING, "PNR read stand-in not served: port 80 is not open to this process", e);
        }
    }

    private static void answer(HttpServer server, String path, Function<Map<String, String>, String> answer) {
        server.createContext(path, (HttpExchange exchange) -> {
            byte[] body = answer.apply(query(exchange.getRequestURI())).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }

    private static Map<String, String> query(URI uri) {
        Map<String, String> parameters = new HashMap<>();
        if (uri.getRawQuery() != null) {
            for (String parameter : uri.getRawQuery().split("&")) {
                String[] pair = parameter.split("=", 2);
                parameters.put(pair[0], pair.length > 1 ? URLDecoder.decode(pair[1], StandardCharsets.UTF_8) : "");
            }
        }
        return parameters;
    }
}
