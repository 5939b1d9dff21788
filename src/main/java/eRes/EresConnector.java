/*
 * Sends an XML message by HTTP POST to a supplier URL taken from Config and reads back the reply.
 * connect opens the connection and writes the body. readContents then reads the response from the
 * connection kept in a field and disconnects it. Calls must therefore come in that order, with one
 * read per connect.
 */
package eRes;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import org.apache.log4j.Logger;

import utility.Config;
import utility.Secure_HTTP;

public class EresConnector
{
	Logger logger = Logger.getLogger(EresConnector.class);
	private HttpURLConnection connection = null;

	public EresConnector()
	{
	}
	public static final String httpAuthCharEncoding = "ISO-8859-1";

	public void connect(String xmlString, String supplierName) throws IOException	{
		connectToEres(xmlString, supplierName);
	}

	private void connectToEres(String xmlString, String supplierName) throws IOException {	
		try	{
			URL url = null;
			// An unknown supplier name leaves url null. The logging line then throws
			// NullPointerException, which the last catch turns into an IOException with no
			// message.
			if (supplierName.equals("eRes")){
				url = new URL(Config.getProperty("eres.citylodge.productionurl"));
			}else if (supplierName.equals("southern suns")){
				url = new URL(Config.getProperty("eres.southernsun.productionurl"));
			}else if (supplierName.equals("protea")){
				url = new URL(Config.getProperty("eres.protea.productionurl"));
			}
			logger.info("Accomodation Cancel Request Connecting to "+url.toString());
			if(url.getProtocol().equals("https")){
				connection = (HttpsURLConnection) url.openConnection();
				Secure_HTTP.setProtocolHandler();
			}else
			{
				connection = (HttpURLConnection) url.openConnection();
			}
			connection = (HttpURLConnection) url.openConnection();
			connection.setDoOutput(true);
			connection.setDoInput(true);
			connection.setDefaultUseCaches(false);
			connection.setRequestProperty("Content-Type","application/x-www-form-urlencoded");
			connection.setRequestMethod("POST");

			// The body is sent as given, followed by a line separator, in the platform default
			// encoding that this PrintWriter constructor uses.
			PrintWriter out = new PrintWriter(connection.getOutputStream());
			out.print(xmlString);
			out.println();

			out.flush();
			out.close();
		}
		catch (MalformedURLException e){
			e.printStackTrace();
			throw new IOException();
		}
		catch (IOException e){
			e.printStackTrace();
			throw e;
		}
		catch (Exception e) {
			e.printStackTrace();
			throw new IOException();
		}
	}

	public String readContents() throws IOException
	{
		return readContentsFromEres();
	}

	private String readContentsFromEres() throws IOException
	{
		BufferedReader in = null;
		// Lines are joined with no separator, so any line breaks in the reply are dropped.
		String XMLPacket = "";

		Secure_HTTP.setProtocolHandler();

		try
		{
			in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
			String inputLine;
			while ((inputLine = in.readLine()) != null)
				XMLPacket += inputLine;
			return XMLPacket;
		}
		catch (IOException e)
		{
			e.printStackTrace();
			throw e;
		}
		catch (Exception e)
		{
			throw new IOException();
		}
		finally
		{
			if (in != null) {
				try { in.close(); } catch (IOException e) { e.printStackTrace(); }
			}
			// After this disconnect the stored connection cannot be read again; a new connect is
			// needed before the next read.
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
