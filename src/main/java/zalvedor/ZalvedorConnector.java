/*
 * Sends an XML request to a URL taken from Config, URL-encoded into a single ActionData form field
 * with HTTP basic authentication, and reads the reply in a separate call. The URL and credentials
 * are set in the constructor only when the production flag is "true". connect leaves the open
 * connection in a field, so readContents must follow on the same object; it reads the reply and
 * then disconnects.
 */
package zalvedor;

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

public class ZalvedorConnector 
{
	Logger logger = Logger.getLogger(ZalvedorConnector.class);
    
	
	//Members
	private HttpURLConnection connection = null; 

	//Security config settings.
	private boolean isProductionEnvironment = false;
	private static ZalvedorConnector instance = null;
	
	/**
	 * Charset for turning username:password into bytes before Base64 encoding.
	 */
	public static final String httpAuthCharEncoding="ISO-8859-1";	
	
	private String URLMabili = null;
	private String htmlUsername = null;
	private String htmlPassword = null;
	
	public ZalvedorConnector() {
		// Outside production the URL, username and password all stay null.
		if (Config.getProperty("security.isProductionEnvironment").equals("true")){
			isProductionEnvironment=true;
			htmlUsername = Config.getProperty("busdriver.web.prod.username");
			htmlPassword = Config.getProperty("busdriver.web.prod.password");
			URLMabili = Config.getProperty("mabili.cars.prod.url")+Config.getProperty("mabili.cars.prod.servlet");			
		}
	}
	
	public void connect(String xmlString)
	throws IOException 
	{	
		connectToImperial(xmlString);
	}	


	/**
	 * Posts the request as ActionData to the configured URL using basic authentication.
	 */
	private void connectToImperial(String xmlString) 
	throws IOException
	{
		// URLEncoder writes spaces as + and reserved characters as %XX, so <a b> is sent as
		// ActionData=%3Ca+b%3E.
		try {
			
			// The body is one form field, ActionData, with the XML URL-encoded.
			String xmlActionData = "ActionData="+URLEncoder.encode(xmlString, "UTF-8");
						
			Secure_HTTP.setProtocolHandler();			

			String sURLQuery = URLMabili;
					
			URL url = new URL(sURLQuery);
			
			logger.error("Car Hire Request Connecting to "+sURLQuery);
			// HttpsURLConnection extends HttpURLConnection, so either branch fits the same field.
			if(url.getProtocol().equals("https")){
				connection = (HttpsURLConnection) url.openConnection();	
				Secure_HTTP.setProtocolHandler();
			}else{
				connection = (HttpURLConnection) url.openConnection();	
			}
			
			connection.setDoOutput(true);
			connection.setDefaultUseCaches (false);
			connection.setRequestMethod("POST");
			
			
			String auth=null;
							
				// Basic scheme: username:password as ISO-8859-1 bytes, then Base64, so user u and
				// password p give the header value Basic dTpw.
				auth = htmlUsername+":"+htmlPassword;
				String autho = "Basic " + Base64.getEncoder().encodeToString(auth.getBytes(httpAuthCharEncoding));			

				connection.setRequestProperty("Authorization", autho);


			PrintWriter out = new PrintWriter(connection.getOutputStream()); 
			out.print(xmlActionData); 

			// The body ends with the platform line separator; nothing is read here, and the reply
			// is left for readContents on this object.
			out.println(); 
			out.flush(); 
			out.close(); 
		}  
		catch (MalformedURLException e) 
		{ 
			e.printStackTrace();
			// Malformed URLs, and below them any other non-IO exception, are rethrown as a new
			// IOException with no message or cause.
			throw new IOException();
		} 
		catch (IOException e) 
		{ 
			e.printStackTrace();
			throw e;
		}
		catch(Exception e){
			throw new IOException();
		}
	}

	public String readContents() 
	throws IOException {
		return readContentsFromImperial();	
	}

	/**
	 * Reads the whole response, joining the lines without separators.
	 */
	private String readContentsFromImperial() 
	throws IOException
	{
		BufferedReader in=null;
		String XMLPacket="";

		// If this runs before connect, connection is null, and the catch below turns the
		// NullPointerException into a plain IOException.
		try { 
			
			in = new BufferedReader(new InputStreamReader(connection.getInputStream())); 
			String inputLine;
			// Lines are joined without separators, so <a> and </a> become <a></a>; an empty reply
			// gives an empty string.
			while ((inputLine = in.readLine()) != null)
				XMLPacket = XMLPacket.concat(inputLine); 

		}  catch (IOException e) { 
			e.printStackTrace();
			throw e;
		}
		catch(Exception e){
			throw new IOException();
		}
		finally
		{
			// Close failures are only printed, so they do not replace the result or a pending
			// exception; disconnect then runs on every path.
			if (in != null) {
				try { in.close(); } catch (IOException e) { e.printStackTrace(); }
			}
			if (connection != null) {
				connection.disconnect();
			}
		}
		return XMLPacket;
	}


	public static void main(String[] args) 
	{
		try {
			ZalvedorConnector imp = new ZalvedorConnector();
			imp.connect(
					 "<action_request>"
					+" <header>"
					+" <source></source>"
					+"  <user_id>exampleuser</user_id>"
					+" <pwd>PASSWORD</pwd>"
					+" <company_no></company_no>"
					+" <admin_id></admin_id>"
					+" </header>"
					+" <AccessingCompanyDetail CompanyID=\"ExampleCorp\"></AccessingCompanyDetail>"
					+"    <action>"
					+"        <ToCompany>Avis</ToCompany>"
					+"        <application>A</application>"
					+"        <function>A</function>"
					+"    </action>"
					+"    <data>"
					+"        <start_day>23</start_day>"
					+"        <start_month>11</start_month>"
					+"        <start_time>09.00</start_time>"
					+"       <start_year>2010</start_year>"
					+"        <start_location>JNB</start_location>"
					+"        <vgrp1>B</vgrp1> <vgrp1>M</vgrp1>"
					+"      <end_day>24</end_day>"            
					+"        <end_month>11</end_month>"
					+"        <end_time>17.00</end_time>"
					+"        <end_year>2010</end_year>"
					+"        <end_location>JNB</end_location>"
					+"        <awd_number></awd_number>"
					+"        <rate_catagory>6</rate_catagory>"
					+"        <rate_qualifier></rate_qualifier>"
					+"        <wizard_number>A1B2C3</wizard_number>"
					+"    </data>"
					+"</action_request>");
			System.err.println(imp.readContents());
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
