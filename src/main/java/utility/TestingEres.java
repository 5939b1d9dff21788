/*
 * Posts an XML string as the body of an HTTP POST to a URL read from Config and returns the reply
 * as one string. connect must be called before readContents: connect opens the connection stored
 * in the field and writes the body, and readContents reads from that same connection and then
 * disconnects it. Each connect therefore pairs with one readContents. main runs one such round
 * trip with a hard-coded request and prints the reply to standard error.
 */
package utility;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class TestingEres {
    private HttpURLConnection connection;
    private String URL = null;
		    
    
    /**
     * Only delegates; any IOException from opening or writing the connection reaches the caller
     * after its stack trace is printed.
     */
    public void connect(String xmlString) throws IOException {
    	connectToEres(xmlString);
    }
    
    private void connectToEres(String xmlString) throws IOException {
    	try {
	    	System.err.println("THE REQUEST MESSAGE: "+xmlString);
	    	
			URL url = new URL(Config.getProperty("eres.citylodge.productionurl"));
			
	        this.connection = (HttpURLConnection) url.openConnection();
	        this.connection.setDoOutput(true);
	        this.connection.setDefaultUseCaches(false);
	        this.connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
	        this.connection.setRequestMethod("POST");
	        
	        // Closing the writer ends the request body; the reply is fetched only when
	        // readContents calls getInputStream on the same connection.
	        PrintWriter out = new PrintWriter(this.connection.getOutputStream());
            out.print(xmlString);
            out.println();
            out.flush();
            out.close();
    	} catch(MalformedURLException e) {
    		e.printStackTrace();
    		throw e;
    	} catch(IOException e) {
    		e.printStackTrace();
    		throw e;
    	}
    }
    
    public String readContents() throws IOException {
    	return readContentsFromEres();
    }
    
    private String readContentsFromEres() throws IOException {
    	BufferedReader in = null;
    	// Lines are appended without separators, so a reply of the two lines <a> and <b> comes
    	// back as <a><b>.
    	String XMLPacket = "";
    	try {
	            
			in = new BufferedReader(new InputStreamReader(this.connection.getInputStream()));
			
			String inputLine;
			while(((inputLine = in.readLine()) != null)) {
                XMLPacket = XMLPacket + inputLine;
			}
	    } catch(IOException e) {
			e.printStackTrace();
			throw e;
		}catch (Exception e) {
			throw new IOException();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// After this disconnect the field cannot serve a second read; a new connect is needed
			// first.
			if (this.connection != null) {
				this.connection.disconnect();
			}
		}
	    return XMLPacket;
    }
    
    
    private static void viewEresReservation() {
    	
    	try {
	    	TestingEres t = new TestingEres();
			String requestorType = "SAMPLETRAVEL";
	    	t.connect("<?xml version=\"1.0\" encoding=\"UTF-8\"?><OTA_CancelRQ xmlns=\"http://www.opentravel.org/OTA/2003/05\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:schemaLocation=\"http://www.opentravel.org/OTA/2003/05 http://203.0.113.11:8088/APIWebModule_v5/FS_OTA_CancelRQ.xsd\" Version=\"1.2\" CancelType=\"Commit\" EchoToken=\"32_4\"><POS><Source><RequestorID Type=\"22\" ID=\"32\" Instance=\"0\"/><BookingChannel Type=\"7\"/></Source><Source><RequestorID Type=\"4\" ID=\"1668846\" Instance=\"0\"/><BookingChannel Type=\"7\"/></Source><Source><RequestorID Type=\"5\" ID=\"1002388\" Instance=\"0\"/><BookingChannel Type=\"7\"/></Source></POS><UniqueID Type=\"14\" ID=\"1219952\"/><Verification><Email>info@sampletravel.example</Email></Verification><TPA_Extensions><CancelReason ID=\"12\">cancelled</CancelReason></TPA_Extensions></OTA_CancelRQ>");

	    	System.err.println(t.readContents());
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }
    
    public static void main(String[] args) {
    	viewEresReservation();
    }
}
