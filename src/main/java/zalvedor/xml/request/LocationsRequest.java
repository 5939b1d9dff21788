/*
 * Builds a locations query message: an action block naming the target company, the fixed
 * application code A and the chosen function. For two functions it is followed by a data block
 * holding the code. BuildMessage recreates both StringBuffers on every call, so an instance can be
 * reused after its setters change.
 */
package zalvedor.xml.request;

public class LocationsRequest {
    /**
     * Both buffers are rebuilt in BuildMessage; between calls they only hold the last output.
     */
    private StringBuffer xmlString = null;
    private StringBuffer actionString = null;
    private final String startActionString = "<action>";
    private final String endActionString = "</action>";
    private String toCompany = null;
    private final String application = "<application>A</application>";
    private String function = null;
    private String code = null;

    public String BuildMessage() {
        
        xmlString = new StringBuffer();
        actionString = new StringBuffer();
        
        actionString.append(startActionString);
        actionString.append("<ToCompany>");
        // A null company still emits an empty ToCompany element, unlike the cancel request, which
        // leaves that element out.
        actionString.append(toCompany == null ? "" : escapeXml(toCompany));
        actionString.append("</ToCompany>");
        actionString.append(application);
        actionString.append("<function>");
        actionString.append(escapeXml(function));
        actionString.append("</function>");
        actionString.append(endActionString);
        
        // Stays empty when code is null, so a qualifying function then sends an empty
        // <data></data>.
        String codeStr = "";
        if(code != null)
            codeStr = "<code>"+escapeXml(code)+"</code>";
        
        xmlString.append(actionString);
        // Only these functions carry a data block with the code
        if(function.equals("RentalStationByCode") || function.equals("FleetByRegion")){
            xmlString.append("<data>");
            xmlString.append(codeStr);
            xmlString.append("</data>");
        }
        return xmlString.toString();
    }

    /**
     * Escapes each of the five XML special characters, so "&" becomes "&amp;". Null returns null.
     */
    private static String escapeXml(String value) {
        if(value == null)
            return null;
        // Buffer starts at the input length and grows when entities make the output longer.
        StringBuilder sb = new StringBuilder(value.length());
        for(char c : value.toCharArray()){
            switch(c){
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&apos;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * @return the toCompany
     */
    public String getToCompany() {
        return toCompany;
    }

    /**
     * @param toCompany
     *            the toCompany to set
     */
    public void setToCompany(String toCompany) {
        this.toCompany = toCompany;
    }

    /**
     * @return the function
     */
    public String getFunction() {
        return function;
    }

    /**
     * @param function
     *            the function to set
     */
    public void setFunction(String function) {
        this.function = function;
    }

    /**
     * @return the code
     */
    public String getCode() {
        return code;
    }

    /**
     * @param code
     *            the code to set
     */
    public void setCode(String code) {
        this.code = code;
    }
}
