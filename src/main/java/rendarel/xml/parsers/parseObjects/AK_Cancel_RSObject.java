/*
 * Holds the text read from the OK, RESPONSE, PNR and ERROR_MESSAGE elements of a cancel response
 * as plain strings, each null until set.
 */
package rendarel.xml.parsers.parseObjects;

import utility.dataobjects.parsers.PassiveEntryResponse;

public class AK_Cancel_RSObject extends PassiveEntryResponse {

    private String ok = null;

    private String response = null;

    private String PNR = null;

    /**
     * The handler may build this from several appended chunks; the setter itself always replaces
     * the value.
     */
    private String errorMessage = null;

    public String getOk() {
        return ok;
    }

    public String getPNR() {
        return PNR;
    }

    public String getResponse() {

        return response;

    }

    public void setOk(String string) {
        ok = string;
    }

    public void setPNR(String string) {
        PNR = string;
    }

    public void setResponse(String string) {

        response = string;

    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String string) {
        errorMessage = string;
    }

}
