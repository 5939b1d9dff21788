package lanreza;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

import javax.net.ssl.HttpsURLConnection;

import org.apache.log4j.Logger;

import java.util.Base64;

import utility.Config;
import utility.Secure_HTTP;

/**
 * Connects to the accommodation connector whose URL and credentials are read
 * from the configuration (production or test settings), posts the XML request
 * as form data and reads back the response.
 */
public class LanreZaConnector {
	// Parameters Definitions
	/**
	 * Logger used throughout the class
	 */
	Logger logger = Logger.getLogger(LanreZaConnector.class);

	/**
	 * Flag that switches amongst production and test environments
	 */
	private boolean isProductionEnvironment = false;

	/**
	 * Flag determining HTTPS or HTTP communication
	 */
	private boolean isHTTPS = true;

	/**
	 * LanreZa connection
	 */
	private HttpURLConnection connection = null;

	/**
	 * Mabili Connector URL
	 */
	private String URLMabili = null;

	/**
	 * Accommodation connector username
	 */
	private String htmlUsername = null;

	/**
	 * Accommodation connector password
	 */
	private String htmlPassword = null;

	/**
	 * Constant string for authorisation setting
	 */
	public static final String httpAuthCharEncoding = "ISO-8859-1";

	private static LanreZaConnector instance = null;

	/**
	 * LanreZa servlet
	 */
	private String eServlet = "apibuyer.asp";

	/**
	 * Class default Constructor sets the production or test environment
	 * username, password and URL.
	 */
	public LanreZaConnector() {
		// Only the exact, case-sensitive value "true" selects the production credentials and URL;
		// any other value selects the test ones.
		if (Config.getProperty("security.hotel.isProductionEnvironment").equals(
				"true")) {
			// Production Credintials
			isProductionEnvironment = true;
			htmlUsername = Config.getProperty("busdriver.web.prod.username");
			htmlPassword = Config.getProperty("busdriver.web.prod.password");
			// Base URL and servlet are joined with no separator, so any "/" must come from one of
			// the two properties.
			URLMabili = Config.getProperty("mabili.prod.hotel.url")
					+ Config.getProperty("mabili.prod.hotel.servlet");
		} else {
			// Test Credintials
			isProductionEnvironment = false;
			htmlUsername = Config.getProperty("busdriver.web.test.username");
			htmlPassword = Config.getProperty("busdriver.web.test.password");
			URLMabili = Config.getProperty("mabili.test.hotel.url")
					+ Config.getProperty("mabili.test.hotel.servlet");

		}
	}

	public String getServlet() {
		return eServlet;
	}

	public void connect(String xmlString, String username, String password,
			boolean isSecure) throws IOException {
		connectToLanreza(xmlString, username, password, isSecure);
	}

	/**
	 * Sends the request only. readContents reads the response from the connection kept in this
	 * instance, so both calls must use the same object, with connect first.
	 */
	private void connectToLanreza(String xmlString, String username,
			String password, boolean isSecure) throws IOException {
		try {
			/* Getting access on variables */
			String urlText = null;
			isSecure = true;

			/* Persistent Effects on API settings */
			URL url = null;

			String sURLQuery = URLMabili;
			url = new URL(sURLQuery);
			logger.error("Accomodation Request Connecting to " + sURLQuery);
			if (url.getProtocol().equals("https")) {
				connection = (HttpsURLConnection) url.openConnection();
				Secure_HTTP.setProtocolHandler();
			} else
				connection = (HttpURLConnection) url.openConnection();
			connection.setDoOutput(true);
			connection.setDoInput(true);
			// setDefaultUseCaches changes the default for URLConnections created afterwards, not
			// just this one.
			connection.setDefaultUseCaches(false);
			connection.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded");
			connection.setDefaultUseCaches(false);
			connection.setRequestMethod("POST");
			// 10000000 ms is 10000 s, about 2 h 47 min, before a stalled read times out.
			connection.setReadTimeout(10000000);

			// Authorisation
			String auth = null;
			// Credentials are encoded as ISO-8859-1 before Base64, so characters outside Latin-1
			// are sent as "?".
			auth = htmlUsername + ":" + htmlPassword;
			String basic = "Basic "
					+ Base64.getEncoder().encodeToString(auth.getBytes("ISO-8859-1"));
			connection.setRequestProperty("Authorization", basic);

			// Build the query string
			StringBuffer sb = new StringBuffer();
			String new_pair = "";
			sb.append(new_pair);
			// The body is one form field, data=<URL-encoded XML>. The one-argument encode uses the
			// platform default charset.
			sb.append(URLEncoder.encode("data"));
			sb.append("=");
			sb.append(URLEncoder.encode(xmlString));

			// Post the request to Mabili Connector
			PrintWriter out = new PrintWriter(connection.getOutputStream());
			out.print(sb.toString());
			out.println();
			out.flush();
			out.close();

			return;
		} catch (MalformedURLException e) {
			e.printStackTrace();
			throw (new IOException());
		} catch (IOException e) {
			e.printStackTrace();throw e;
		} catch (Exception e) {
			e.printStackTrace();
			throw (new IOException());
		}
	}

	public String readContents() throws IOException {
		return readContentsFromImperial();
	}

	/**
	 * Line terminators are dropped, so "a\nb" is returned as "ab". Bytes are decoded with the
	 * platform default charset.
	 */
	private String readContentsFromImperial() throws IOException {
		BufferedReader in = null;
		String XMLPacket = "";
		Secure_HTTP.setProtocolHandler();
		try {
			in = new BufferedReader(new InputStreamReader(connection
					.getInputStream()));
			String inputLine;
			while ((inputLine = in.readLine()) != null) {
				XMLPacket += inputLine;
			}
			return XMLPacket;
		} catch (IOException e) {
			e.printStackTrace();throw (e);
		} catch (Exception e) {
			throw (new IOException());
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
