/*
 * Sends an XML string as a form-encoded HTTP POST with Basic authentication and reads the reply
 * back as text. The constructor picks production or test credentials and URL from Config by the
 * security.isProductionEnvironment property. connect must be called before readContents, since the
 * connection field is set only in connect and both use it; one instance holds one connection at a
 * time.
 */
package rendarel;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import javax.net.ssl.HttpsURLConnection;

import org.apache.log4j.Logger;

import java.util.Base64;

import utility.Config;
import utility.Secure_HTTP;

public class RendarelConnector {

	Logger logger = Logger.getLogger(RendarelConnector.class);

	private HttpURLConnection connection = null;
	public static final String httpAuthCharEncoding = "ISO-8859-1";

	private String URLMabili = null;
	private boolean isProductionEnvironment = false;
	private String htmlUsername = null;
	private String htmlPassword = null;

	public RendarelConnector() {
        // Only the exact string "true" selects production; any other value selects the test
        // settings. The URL is the base url and servlet properties joined with no separator.
        if (Config.getProperty("security.isProductionEnvironment").
			    equals("true")) {
			isProductionEnvironment = true;
            htmlUsername = Config.getProperty("busdriver.web.prod.username");
            htmlPassword = Config.getProperty("busdriver.web.prod.password");
            URLMabili = Config.getProperty("mabili.flights.prod.url") + Config.getProperty("mabili.flights.prod.servlet");
		} else {
			isProductionEnvironment = false;
            htmlUsername = Config.getProperty("busdriver.web.test.username");
            htmlPassword = Config.getProperty("busdriver.web.test.password");
            URLMabili = Config.getProperty("mabili.flights.test.url") + Config.getProperty("mabili.flights.test.servlet");
		}
	}

	

	public void connect(String xmlString) throws Exception {
		try {

			// Get a URL object for the specified URL string
			String sURLQuery = URLMabili;
			URL url = new URL(sURLQuery);

			logger.error("Flight Request Connecting to : " +sURLQuery);

			// Get a URLConnection object for the URL
			if (url.getProtocol().equals("https")) {
				connection = (HttpsURLConnection) url.openConnection();
				Secure_HTTP.setProtocolHandler();
			} else
				connection = (HttpURLConnection) url.openConnection();
			connection.setDefaultUseCaches(false);
			connection.setRequestMethod("POST");

			// Send basic authentication information
			String auth = null;

			auth = htmlUsername+ ":"	+ htmlPassword;

			// Credentials are joined as user:password and turned into ISO-8859-1 bytes before
			// Base64, so "a:b" becomes "Basic YTpi".
			String basic = "Basic "	+ Base64.getEncoder().encodeToString(auth.getBytes(httpAuthCharEncoding));

			connection.setRequestProperty("Authorization", basic);
			connection.setRequestProperty("Content-type",
					"application/x-www-form-urlencoded");
			connection.setRequestProperty("Content-length", ((xmlString
					.length() + 5) + ""));

			connection.setDoInput(true);
			connection.setDoOutput(true);
			connection.setUseCaches(false);

			// Build the form-encoded post body
			StringBuffer sb = new StringBuffer();

			String new_pair = "";
			sb.append(new_pair);
			// The body is a single XML= pair with the XML URL-encoded, so "<a>" is sent as
			// "XML=%3Ca%3E".
			sb.append(URLEncoder.encode("XML"));
			sb.append("=");
			sb.append(URLEncoder.encode(xmlString));

			String post = sb.toString();

			// Use a DataOutputStream to write the data
			DataOutputStream output = new DataOutputStream(connection
					.getOutputStream());
			// writeBytes keeps only the low byte of each char; the URL-encoded body is ASCII, so
			// nothing is lost.
			output.writeBytes(post);
			output.flush();
			output.close();
		} catch (Exception e) {
			throw e;
		} 
		
	}

	public String readContents() {
		BufferedReader in = null;
		String XMLPacket = "";
		try {
			in = new BufferedReader(new InputStreamReader(connection
					.getInputStream()));
			String inputLine;
			// readLine drops line breaks, so a multi-line reply is joined into one string. An
			// IOException is printed and whatever was read so far, possibly empty, is returned.
			while ((inputLine = in.readLine()) != null) {
				XMLPacket += inputLine;
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return XMLPacket;
	}
}
