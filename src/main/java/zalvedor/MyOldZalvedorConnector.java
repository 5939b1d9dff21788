/*
 * Loads a base URL and servlet path from a resource bundle into one lazily created shared
 * instance, posts an XML body to their concatenation over HTTP and reads the reply. The static
 * getters, connect and readContents each create that instance on first use and then delegate to
 * it, so all network work runs on it. connectToImperial keeps the open connection in a field that
 * readContentsFromImperial reads, so a request has to be posted before its reply can be read.
 */
package zalvedor;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;
import java.util.ResourceBundle;

public class MyOldZalvedorConnector 
{
	//Members
	private HttpURLConnection connection; 

//	Resources
	private static String resourceBundleName = "zalvedor.ApplicationResources.ApplicationResources";

	/**
	 * Created by whichever call first finds it null, and never replaced afterwards.
	 */
	private static MyOldZalvedorConnector instance = null;	
	private String URL = null;
	private String eServlet = null;

	/**
	 * Private Constructor for singleton objects
	 */
	private MyOldZalvedorConnector() 
	{ 
		// getBundle throws MissingResourceException when no bundle of this name is found, and
		// getString does the same for a missing key.
		ResourceBundle rb = ResourceBundle.getBundle
		(
				resourceBundleName, 
				Locale.getDefault(),
				this.getClass().getClassLoader()
		);

		URL = rb.getString("imperial.url");    
		eServlet = rb.getString("imperial.servlet");    
	}

	public static String getURL()
	{
		if (instance == null)
			instance = new MyOldZalvedorConnector();

		return instance.getUrl();
	}

	public static String getServlet()
	{
		if (instance == null)
			instance = new MyOldZalvedorConnector();

		return instance.getServletLocal();
	}

	public String getUrl() { return URL; }
	public String getServletLocal() { return eServlet; }

	public void connect(String xmlString)
	throws IOException 
	{	
		// The object connect was called on is ignored; the post goes through the shared instance.
		if (instance == null)
			instance = new MyOldZalvedorConnector();

		instance.connectToImperial(xmlString);
	}	


	/**
	 * Posts the request to the configured URL and servlet, then reads the response.
	 */
	private void connectToImperial(String xmlString) 
	throws IOException
	{
		try {

			String _URL = getURL(); 		
			String _eServlet = getServlet(); 		

			// Plain concatenation with nothing added, so one of the two values must supply the
			// slash between them.
			String sURLQuery = _URL+_eServlet;

			URL url = new URL(sURLQuery);

			connection = (HttpURLConnection) url.openConnection();		

			// setDoOutput has to be on before getOutputStream is called; setDefaultUseCaches
			// changes the default for connections opened later, not just this one.
			connection.setDoOutput(true);
			connection.setDefaultUseCaches (false);
			connection.setRequestMethod("POST");


			// The body is written as given, with no URL encoding, in the platform default charset,
			// and is followed by a line separator.
			PrintWriter out = new PrintWriter(connection.getOutputStream()); 
			out.print(xmlString); 

			out.println(); 
			out.flush(); 
			out.close(); 

			readContents();
		}  
		catch (MalformedURLException e) 
		{ 
			// MalformedURLException is an IOException, so it must be caught first; both branches
			// print the trace and rethrow the same exception.
			e.printStackTrace();
			throw e;
		} 
		catch (IOException e) 
		{ 
			e.printStackTrace();
			throw e;
		}
	}

	public static String readContents() 
	throws IOException {
		if (instance == null)
			instance = new MyOldZalvedorConnector();
		
		return instance.readContentsFromImperial();	
	}

	/**
	 * Reads the whole response, joining the lines without separators.
	 */
	private String readContentsFromImperial() 
	throws IOException
	{
		BufferedReader in=null;
		String XMLPacket="";

		try { 
			in = new BufferedReader(new InputStreamReader(connection.getInputStream())); 
			String inputLine;
			// Lines are joined without separators, so a reply of <a> and </a> on two lines yields
			// <a></a>; an empty reply yields an empty string.
			while ((inputLine = in.readLine()) != null)
				XMLPacket = XMLPacket.concat(inputLine); 

		}  catch (IOException e) { 
			e.printStackTrace();
			throw e;
		} finally {
			if (in != null)
				in.close();
		}
		return XMLPacket;
	}


	public static void main(String[] args) 
	{
		MyOldZalvedorConnector t = new MyOldZalvedorConnector();
		try 
		{
			t.connect(
					"ActionData=" +
					"<action_request>"
					+"<header><source>TRAVELAGENT</source><user_id>TRAVELAGENT</user_id><pwd>PASSWORD</pwd><company_no>01</company_no><admin_id></admin_id></header>"	
					+"<action><application>R</application><function>t</function></action>"
					+"<data><user_id>TRAVELAGENT</user_id><title>mr</title><initials>J</initials><last_name>Sample</last_name>"
					+"<start_day>10</start_day><start_month>03</start_month><start_year>2006</start_year><start_time>10.00</start_time><start_flight>BA054</start_flight><start_location>JSA</start_location>"
					+"<end_day>14</end_day><end_month>03</end_month><end_year>2006</end_year><end_time>09.00</end_time><end_flight>BA056</end_flight><end_location>JSA</end_location>"
					+"<contact_no>0215550100</contact_no>"
					+"<delivery1>Address1</delivery1><delivery2>Address2</delivery2><delivery3>Address3</delivery3><delivery4>1234</delivery4><delivery5>Y</delivery5>"
					+"<collection1>Collect1</collection1><collection2>Collect2</collection2><collection3>Collect3</collection3><collection4>7890</collection4><collection5>Y</collection5>"
					+"<waiver_tw>A</waiver_tw><waiver_pai>A</waiver_pai><waiver_cdw>A</waiver_cdw><cc_type>A/C</cc_type><cc_no></cc_no><cc_expiry></cc_expiry><cc_cvv></cc_cvv>"
					+"<additional1>1</additional1><additional2>th</additional2><additional3>cp</additional3><additional4>bs</additional4><additional5>fc</additional5>"
					+"<email>jsample@mail.example</email>"
					+"<cost_center></cost_center><ref_no></ref_no><promo_code></promo_code><car_type>a</car_type><loyalty_prgm></loyalty_prgm><loyalty_no></loyalty_no><renter_id></renter_id><renter_no></renter_no>"
					+"<comments1>comments1</comments1><comments2>comments2</comments2><upn_number></upn_number>"
					+"</data>"
					+"</action_request>"
			);
		} 
		catch (IOException e) {
			e.printStackTrace();
		} 
	}
}
