package zalvedor.xml.request;

/**
 * Wraps action XML and a header in an action_request element. Each call replaces the stored header
 * and message.
 */
public class XMLRequestMessage 
{  
  private Header header = null;
  private String 
  	XMLMessage = null;
  
public XMLRequestMessage() {
	super();
  }
 
  /**
   * This method is responsible for building the header and adding the action data 
   * to the Request Message.
   * 
   * @param actionData A String holding the XML based action data.
   * @return The build XML Request Message.
   */
  public String BuildMessage(String actionData, 
  							 String source, 
  							 String user_id, 
  							 String pwd, 
  							 String company_no, 
  							 String admin_id) 
  {
  	// Build Header
  	header = new Header();
  	
  	// Build the XML Request Message. 
  	XMLMessage = "<action_request>" + 
  					 header.BuildHeader(source, user_id, 
										pwd, company_no, admin_id) +					 
					 	   		actionData + 
  				     "</action_request>";
  	
  	return XMLMessage;
  }
  
  /**
   * Unlike BuildMessage, this puts an XML declaration in front and takes the header values as one
   * HeaderDetails object. actionData is inserted as given, without escaping.
   */
  public String buildMessage(String actionData, HeaderDetails headerDetails) {
  	// Build Header
  	header = new Header();
  	
  	// Build the XML Request Message. 
  	XMLMessage = "<?xml version=\"1.0\"?><action_request>" + 
  					 header.buildHeader(headerDetails) +					 
					 	   		actionData + 
  				     "</action_request>";
  	
  	return XMLMessage;
  }
}
