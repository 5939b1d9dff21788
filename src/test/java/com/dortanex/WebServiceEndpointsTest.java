/*
 * Compares two sets of class names. One set holds the concrete @WebService classes found by
 * walking the compiled classes directory. The other holds the endpoints that the server's
 * management API reports as published for the deployed travel.war. The test needs
 * target/travel.war and target/classes to be built already, and it runs as a client outside the
 * deployment. Each published WSDL URL is then fetched over HTTP and must answer 200 with a body
 * that mentions definitions.
 */
package com.dortanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.stream.Stream;

import javax.jws.WebService;

import org.jboss.arquillian.container.test.api.Deployment;
import org.jboss.arquillian.junit.Arquillian;
import org.jboss.arquillian.test.api.ArquillianResource;
import org.jboss.as.arquillian.container.ManagementClient;
import org.jboss.dmr.ModelNode;
import org.jboss.shrinkwrap.api.ShrinkWrap;
import org.jboss.shrinkwrap.api.spec.WebArchive;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * Deploys the project's WAR and checks that every @WebService class in the build is published
 * as an endpoint whose WSDL answers over HTTP.
 */
@RunWith(Arquillian.class)
public class WebServiceEndpointsTest {

    /**
     * testable = false keeps the test out of the archive, so it runs in the client JVM and reaches
     * the server only through HTTP and the management client.
     */
    @Deployment(testable = false)
    public static WebArchive travelWar() {
        return ShrinkWrap.createFromZipFile(WebArchive.class, new File("target/travel.war"));
    }

    @ArquillianResource
    private ManagementClient management;

    @Test
    public void everyWebServiceInTheBuildPublishesItsWsdl() throws Exception {
        TreeSet<String> built = new TreeSet<>();
        Path classes = Paths.get("target/classes");
        try (Stream<Path> files = Files.walk(classes)) {
            for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                // Turns a path relative to target/classes, such as entity/Trip.class, into the
                // binary name entity.Trip, which Class.forName accepts.
                String name = classes.relativize(p).toString().replace('/', '.').replaceAll("\\.class$", "");
                // Passing false for initialize loads each class without running its static
                // initialisers.
                Class<?> c = Class.forName(name, false, getClass().getClassLoader());
                // Annotated interfaces and abstract classes are left out, so only classes that can
                // stand as endpoints are compared.
                if (c.isAnnotationPresent(WebService.class) && !c.isInterface() && !Modifier.isAbstract(c.getModifiers()))
                    built.add(name);
            }
        }

        ModelNode op = new ModelNode();
        op.get("operation").set("read-resource");
        // The wildcard in the endpoint address reads every endpoint of the webservices subsystem
        // in travel.war in one call, and include-runtime asks for runtime attributes as well.
        op.get("address").add("deployment", "travel.war").add("subsystem", "webservices").add("endpoint", "*");
        op.get("include-runtime").set(true);
        ModelNode answer = management.getControllerClient().execute(op);
        Map<String, String> published = new TreeMap<>();
        // A wildcard read answers with a list of entries, each holding its own result node. On any
        // other outcome the map stays empty, so the comparison below fails whenever any class was
        // built.
        if ("success".equals(answer.get("outcome").asString()))
            for (ModelNode endpoint : answer.get("result").asList())
                published.put(endpoint.get("result", "class").asString(), endpoint.get("result", "wsdl-url").asString());

        // Both sides are sorted sets, so a failure message shows the expected and published names
        // in the same order.
        assertEquals(built, published.keySet());
        for (String wsdl : published.values()) {
            HttpURLConnection http = (HttpURLConnection) new URL(wsdl).openConnection();
            // The WSDL URL is the assertion message, so a failure names the endpoint that did not
            // answer.
            assertEquals(wsdl, 200, http.getResponseCode());
            try (InputStream in = http.getInputStream()) {
                String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                // A plain check that the body contains the word definitions, which the root
                // element of a WSDL 1.1 document carries, instead of a full parse.
                assertTrue(wsdl, body.contains("definitions"));
            }
        }
    }
}
