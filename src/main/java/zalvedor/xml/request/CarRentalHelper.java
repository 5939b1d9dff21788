/*
 * Produces agent-related XML fragments that request builders splice into their messages.
 * getPassiveEntryXML decides whether a passive-entry block is needed and, if so, wraps the PNR
 * together with the POS block from getPOSdetails. Every agent value passes through escapeXml
 * first.
 */
package zalvedor.xml.request;

import utility.dataobjects.AgentObject;

public class CarRentalHelper {
    /**
     * Values are escaped before they go into attributes and elements, so a quote in the pseudo
     * city code or requestor ID cannot end the attribute early.
     */
    public static String getPOSdetails(AgentObject agent){
        return "<POS>"
                    + "<Source PseudoCityCode=\"" + escapeXml(agent.getPseudoCityCode()) + "\">"
                        + "<RequestorID ID=\"" + escapeXml(agent.getRequestorID()) + "\" Type=\"" + escapeXml(agent.getRequestorIDType()) + "\"/>"
                    + "</Source>"
                    + "<TPA_Extensions>"
                        + "<Provider>"
                            + "<Name>" + escapeXml(agent.getProviderName()) + "</Name>"
                            + "<System>" + escapeXml(agent.getProviderSystem()) + "</System>"
                            + "<Userid>" + escapeXml(agent.getProviderUserID()) + "</Userid>"
                            + "<Password>" + escapeXml(agent.getProviderPassword()) + "</Password>"
                        + "</Provider>"
                    + "</TPA_Extensions>"
                + "</POS>";
    }
    public static String getPassiveEntryXML(AgentObject agent,String passiveEntryPNR){
        // Returns empty as soon as the agent has passive entry turned off, before the PNR is
        // looked at.
        if(!agent.isCreatePassiveEntry()) 
            return "";
        String passive = "";
        // A null or empty PNR also yields an empty string, so callers get either a full
        // PassiveData element or nothing.
        if(passiveEntryPNR != null && !passiveEntryPNR.equals(""))
            passive = "<PassiveData>" + getPOSdetails(agent) + "<PassiveEntryData><PNR>" + escapeXml(passiveEntryPNR) +
                "</PNR></PassiveEntryData></PassiveData>";
        return passive;
    }

    private static String escapeXml(Object obj){
        if(obj == null)
            return null;
        // Takes Object so values that are not strings can be passed; String.valueOf turns them
        // into text before escaping.
        String value = String.valueOf(obj);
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
}
