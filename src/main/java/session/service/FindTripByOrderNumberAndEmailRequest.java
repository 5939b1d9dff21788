package session.service;

/**
 * Finds trips by order number, matched with the email address of a traveller or the requester.
 */
public class FindTripByOrderNumberAndEmailRequest {

    private String orderNumber;
    private String emailAddress;

    public FindTripByOrderNumberAndEmailRequest() {
    }

    public FindTripByOrderNumberAndEmailRequest(String orderNumber, String emailAddress) {
        this.orderNumber = orderNumber;
        this.emailAddress = emailAddress;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }
}
