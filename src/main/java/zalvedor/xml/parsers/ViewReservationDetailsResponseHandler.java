/*
 * Builds one ViewReservationDetailsResponse from the SAX events of a reservation-details XML
 * reply. startElement records the name of the element just opened and empties the text buffer.
 * characters then appends each text chunk and passes the text so far to the setter whose element
 * name matches. endElement blanks the name, so text between tags reaches no setter. The response
 * object is created at the first start tag and handed on through setObject in endDocument, while
 * the error callbacks only log.
 */
package zalvedor.xml.parsers;

import zalvedor.utility.Debug;
import zalvedor.xml.response.ViewReservationDetailsResponse;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * All parse state lives in instance fields, so one handler can serve only one parse at a time; two
 * threads sharing it would mix their elements and text.
 */
public class ViewReservationDetailsResponseHandler extends ZalvedorXMLHandler
{
    /**
     * Nesting depth times four. startDocument sets -4, so the root element sits at 0, a child at 4
     * and a grandchild at 8.
     */
    int    indent                                      = 0            ;
    String xml_response                                = null         ;
    /**
     * qName of the element whose text is being read, or "" after any end tag; characters compares
     * it against each known name.
     */
    String current_element                             = null         ;
    /**
     * Text of the current element gathered across characters calls; only a start tag empties it.
     */
    private StringBuffer current_text                  = new StringBuffer() ;
    /**
     * Created at the first start tag and filled field by field. It stays null if the document has
     * no elements, and it is never set back to null, so a second parse with the same handler
     * writes into the same object.
     */
    ViewReservationDetailsResponse viewReservationDetailsResponseObject             = null         ;
    boolean                                            inCancel        = false         ;
    boolean                                            inRoomRates     = false         ;

    /**
     * Logs the message only; nothing is thrown here, so whether parsing goes on is left to the
     * parser.
     */
    public void error(SAXParseException e)
    {
        Debug.println ("Parsing error: "+e.getMessage()+", ABORTING...");
    }

    public void warning(SAXParseException e)
    {
        Debug.println ("Parsing warning: "+e.getMessage());
    }

    /**
     * Like error, this only logs and does not throw, whatever the logged text says.
     */
    public void fatalError(SAXParseException e)
    {
        Debug.println ("Parsing fatal error: "+e.getMessage()+", ABORTING...") ;
    }

    public void startDocument() throws SAXException
    {
        // Starting at -4 means the first startElement's +4 puts the root at depth 0.
        indent = -4 ;
    }

    public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException
    {

        indent+=4 ;
        // Created on the first element of any name, so the root need not be a particular tag;
        // later start tags reuse the same object.
        if(viewReservationDetailsResponseObject == null)
        {
            viewReservationDetailsResponseObject = new ViewReservationDetailsResponse();
        }

        current_element   = qName ;
        // Clearing here keeps the previous element's text out of the next one; without it, res_id
        // would begin with the text of whatever element came before it.
        current_text.setLength(0) ;

    }


    public void endElement(String namespaceURI, String localName, String qName) throws SAXException
    {
        indent-=4 ;
        // An empty name matches none of the tests in characters, so text after a closing tag, such
        // as a newline between siblings, cannot reach a setter. Without this, a newline after
        // </res_id> would be appended to the buffer and res_id set to 42 followed by that newline.
        current_element = "" ;
    }




    /**
     * Prints indent spaces through Debug; zero or a negative count prints nothing. The parameter
     * hides the field of the same name, so the caller chooses the width.
     */
    public void printIndent(int indent)
    {
        for (int s = 0 ; s < indent ; s++)
        Debug.print(" ") ;
    }

    /**
     * SAX may split the text of one element across several calls. The pieces are joined, so
     * every field gets the whole text read so far.
     */
    public void characters(char[] ch, int start, int length) throws SAXException
    {
        // The buffer is not emptied at end tags, so after </first_name> later chunks still land in
        // it until the next start tag; only the empty current_element keeps them away from any
        // setter.
        String chars= current_text.append(ch, start, length).toString() ;

        // Names compare by exact, case-sensitive qName, so a prefixed name such as ns:success
        // matches none of these tests and its text is dropped.
        if(current_element.equals("success"))
        {
            viewReservationDetailsResponseObject.setSuccess(chars);
        }
        if(current_element.equals("result_msg"))
        {
            // "Reserv" then "ation ok" gives "Reservation ok".
            viewReservationDetailsResponseObject.setResult_msg(chars);
        }
        if(current_element.equals("success"))
        {
            viewReservationDetailsResponseObject.setSuccess(chars);
        }
        // Text is passed untrimmed, so <res_id> 42 </res_id> stores " 42 " with both spaces.
        if(current_element.equals("res_id"))
        {
            viewReservationDetailsResponseObject.setRes_id(chars);
        }

        if(current_element.equals("car_descr"))
        {
            viewReservationDetailsResponseObject.setCar_descr(chars);
        }


        if(current_element.equals("car_type"))
        {
            viewReservationDetailsResponseObject.setCar_type(chars);
        }

        if(current_element.equals("client_no"))
        {
            viewReservationDetailsResponseObject.setClient_no(chars);
        }

        if(current_element.equals("renter_id"))
        {
            viewReservationDetailsResponseObject.setRenter_id(chars) ;
        }

        if(current_element.equals("title"))
        {
            viewReservationDetailsResponseObject.setTitle(chars);
        }

        if(current_element.equals("initials"))
        {
            viewReservationDetailsResponseObject.setInitials(chars);
        }

        if(current_element.equals("first_name"))
        {
            viewReservationDetailsResponseObject.setFirst_name(chars);
        }
        if(current_element.equals("last_name"))
        {
            viewReservationDetailsResponseObject.setLast_name(chars);

        }
        if(current_element.equals("email"))
        {
            viewReservationDetailsResponseObject.setEmail(chars);
        }

         if(current_element.equals("contact_no"))
        {
            viewReservationDetailsResponseObject.setContact_no(chars);
        }

        // Card fields are stored as the raw strings received; this handler checks no format or
        // length.
        if(current_element.equals("cc_type"))
        {
            viewReservationDetailsResponseObject.setCc_type(chars);
        }

        if(current_element.equals("cc_no"))
        {
            viewReservationDetailsResponseObject.setCc_no(chars);
        }

        if(current_element.equals("cc_cvv"))
        {
            viewReservationDetailsResponseObject.setCc_cvv(chars);
        }

        if(current_element.equals("cc_expiry_month"))
        {
            viewReservationDetailsResponseObject.setCc_expiry_month(chars);
        }

         if(current_element.equals("cc_expiry_year"))
        {
            viewReservationDetailsResponseObject.setCc_expiry_year(chars);
        }
         if(current_element.equals("voucher_name"))
        {
            viewReservationDetailsResponseObject.setVoucherName(chars);
        }
         if(current_element.equals("voucher_number"))
        {
            viewReservationDetailsResponseObject.setVoucherNumber(chars);
        }
        // Dates and times arrive as separate day, month, year, hour, minute and weekday elements
        // and are stored as separate strings; nothing here joins or validates them.
        if(current_element.equals("res_date"))
        {
            viewReservationDetailsResponseObject.setRes_date(chars);
        }

        if(current_element.equals("start_day"))
        {
            viewReservationDetailsResponseObject.setStart_day(chars);
        }

        if(current_element.equals("start_month"))
        {
            viewReservationDetailsResponseObject.setStart_month(chars);
        }

        if(current_element.equals("start_year"))
        {
            viewReservationDetailsResponseObject.setStart_year(chars);
        }

        if(current_element.equals("start_hour"))
        {
            viewReservationDetailsResponseObject.setStart_hour(chars);
        }

        if(current_element.equals("start_min"))
        {
            viewReservationDetailsResponseObject.setStart_min(chars);
        }

        if(current_element.equals("start_weekday"))
        {
            viewReservationDetailsResponseObject.setStart_weekday(chars);
        }

        if(current_element.equals("start_location"))
        {
            viewReservationDetailsResponseObject.setStart_location(chars);
        }

        if(current_element.equals("start_location_desc"))
        {
            viewReservationDetailsResponseObject.setStart_location_desc(chars);
        }

        if(current_element.equals("start_flight"))
        {
            viewReservationDetailsResponseObject.setStart_flight(chars);
        }

        // The end fields mirror the start fields, except that no end_flight element is matched
        // here.
        if(current_element.equals("end_day"))
        {
            viewReservationDetailsResponseObject.setEnd_day(chars);
        }

        if(current_element.equals("end_month"))
        {
            viewReservationDetailsResponseObject.setEnd_month(chars);
        }

        if(current_element.equals("end_year"))
        {
            viewReservationDetailsResponseObject.setEnd_year(chars);
        }

        if(current_element.equals("end_hour"))
        {
            viewReservationDetailsResponseObject.setEnd_hour(chars);
        }

        if(current_element.equals("end_min"))
        {
            viewReservationDetailsResponseObject.setEnd_min(chars);
        }

         if(current_element.equals("end_weekday"))
        {
            viewReservationDetailsResponseObject.setEnd_weekday(chars);
        }

        if(current_element.equals("end_location"))
        {
            viewReservationDetailsResponseObject.setEnd_location(chars);
        }

        if(current_element.equals("end_location_desc"))
        {
            viewReservationDetailsResponseObject.setEnd_location_desc(chars);
        }

        if(current_element.equals("rental_co_name"))
        {
            viewReservationDetailsResponseObject.setRental_co_name(chars);
        }
        if(current_element.equals("rental_co_name"))
        {
            viewReservationDetailsResponseObject.setRental_co_name(chars);
        }
        // Numbers stay text: "3.5" reaches the setter unchanged. An empty element such as
        // <est_days/> gives no characters call, so its setter is not called at all.
        if(current_element.equals("est_days"))
        {
            viewReservationDetailsResponseObject.setEst_days(chars);
        }
         if(current_element.equals("est_kilos"))
        {
            viewReservationDetailsResponseObject.setEst_kilos(chars);
        }
         // Each _exc and _inc pair comes as two separate elements; the handler stores both as
         // given and derives neither from the other.
         if(current_element.equals("discount_exc"))
        {
            viewReservationDetailsResponseObject.setDiscount_exc(chars);
        }

         if(current_element.equals("discount_inc"))
        {
            viewReservationDetailsResponseObject.setDiscount_inc(chars);
        }

         if(current_element.equals("fuel_exc"))
        {
            viewReservationDetailsResponseObject.setFuel_exc(chars);
        }

         if(current_element.equals("fuel_inc"))
        {
            viewReservationDetailsResponseObject.setFuel_inc(chars);
        }

         if(current_element.equals("dist_exc"))
        {
            viewReservationDetailsResponseObject.setDist_exc(chars);
        }

         if(current_element.equals("dist_inc"))
        {
            viewReservationDetailsResponseObject.setDist_inc(chars);
        }

         if(current_element.equals("del_col_exc"))
        {
            viewReservationDetailsResponseObject.setDel_col_exc(chars);
        }

         if(current_element.equals("del_col_inc"))
        {
            viewReservationDetailsResponseObject.setDel_col_inc(chars);
        }

         if(current_element.equals("stamps_exc"))
        {
            viewReservationDetailsResponseObject.setStamps_exc(chars);
        }

         if(current_element.equals("stamps_inc"))
        {
            viewReservationDetailsResponseObject.setStamps_inc(chars);
        }

         if(current_element.equals("expences_exc"))
        {
            viewReservationDetailsResponseObject.setExpences_exc(chars);
        }

         if(current_element.equals("expences_inc"))
        {
            viewReservationDetailsResponseObject.setExpences_inc(chars);
        }

         if(current_element.equals("rental_costs_exc"))
        {
            viewReservationDetailsResponseObject.setRental_costs_exc(chars);
        }

         if(current_element.equals("rental_costs_inc"))
        {
            viewReservationDetailsResponseObject.setRental_costs_inc(chars);
        }

         if(current_element.equals("waivers_exc"))
        {
            viewReservationDetailsResponseObject.setWaivers_exc(chars);
        }

         if(current_element.equals("waivers_inc"))
        {
            viewReservationDetailsResponseObject.setWaivers_inc(chars);
        }

         if(current_element.equals("total_exc"))
        {
            viewReservationDetailsResponseObject.setTotal_exc(chars);
        }

         if(current_element.equals("total_inc"))
        {
            viewReservationDetailsResponseObject.setTotal_inc(chars);
        }

         // Expense slots 1 to 6 are matched by exact name, so an element such as exp_cost7 matches
         // nothing and its text is dropped.
         if(current_element.equals("exp_cost1"))
        {
            viewReservationDetailsResponseObject.setExp_cost1(chars);
        }

         if(current_element.equals("exp_desc1"))
        {
            viewReservationDetailsResponseObject.setExp_desc1(chars);
        }

          if(current_element.equals("exp_cost2"))
        {
            viewReservationDetailsResponseObject.setExp_cost2(chars);
        }

         if(current_element.equals("exp_desc2"))
        {
            viewReservationDetailsResponseObject.setExp_desc2(chars);
        }

          if(current_element.equals("exp_cost3"))
        {
            viewReservationDetailsResponseObject.setExp_cost3(chars);
        }

         if(current_element.equals("exp_desc3"))
        {
            viewReservationDetailsResponseObject.setExp_desc3(chars);
        }

          if(current_element.equals("exp_cost4"))
        {
            viewReservationDetailsResponseObject.setExp_cost4(chars);
        }

         if(current_element.equals("exp_desc4"))
        {
            viewReservationDetailsResponseObject.setExp_desc4(chars);
        }

          if(current_element.equals("exp_cost5"))
        {
            viewReservationDetailsResponseObject.setExp_cost5(chars);
        }

         if(current_element.equals("exp_desc5"))
        {
            viewReservationDetailsResponseObject.setExp_desc5(chars);
        }

          if(current_element.equals("exp_cost6"))
        {
            viewReservationDetailsResponseObject.setExp_cost6(chars);
        }

          if(current_element.equals("exp_desc6"))
        {
            viewReservationDetailsResponseObject.setExp_desc6(chars);
        }

         if(current_element.equals("waiver_pep"))
        {
            viewReservationDetailsResponseObject.setWaiver_pep(chars);
        }

         if(current_element.equals("waiver_ali"))
        {
            viewReservationDetailsResponseObject.setWaiver_ali(chars);
        }

         if(current_element.equals("subnote1"))
        {
            viewReservationDetailsResponseObject.setSubnote1(chars);
        }

         if(current_element.equals("subnote2"))
        {
            viewReservationDetailsResponseObject.setSubnote2(chars);
        }

         if(current_element.equals("subnote3"))
        {
            viewReservationDetailsResponseObject.setSubnote3(chars);
        }

         if(current_element.equals("cur_sign"))
        {
            viewReservationDetailsResponseObject.setCur_sign(chars);
        }

         // equals compares whole strings, so the cur test does not also catch cur_sign; each name
         // sets only its own field.
         if(current_element.equals("cur"))
        {
            viewReservationDetailsResponseObject.setCur(chars);
        }

         if(current_element.equals("cost_tax"))
        {
            viewReservationDetailsResponseObject.setCost_tax(chars);
        }

         if(current_element.equals("display_cost"))
        {
            viewReservationDetailsResponseObject.setDisplay_cost(chars);
        }

         if(current_element.equals("tax_unit"))
        {
            viewReservationDetailsResponseObject.setTax_unit(chars);
        }

          if(current_element.equals("cost_center"))
        {
            viewReservationDetailsResponseObject.setCost_center(chars);
        }

          if(current_element.equals("ref_no"))
        {
            viewReservationDetailsResponseObject.setRef_no(chars);
        }

          if(current_element.equals("loyalty_prgm"))
        {
            viewReservationDetailsResponseObject.setLoyalty_prgm(chars);
        }

          if(current_element.equals("loyalty_no"))
        {
            viewReservationDetailsResponseObject.setLoyalty_no(chars);
        }

          if(current_element.equals("upn_number"))
        {
            viewReservationDetailsResponseObject.setUpn_number(chars);
        }

          if(current_element.equals("waiver_tw"))
        {
            viewReservationDetailsResponseObject.setWaiver_tw(chars);
        }

          if(current_element.equals("waiver_pai"))
        {
            viewReservationDetailsResponseObject.setWaiver_pai(chars);
        }

          if(current_element.equals("waiver_cdw"))
        {
            viewReservationDetailsResponseObject.setWaiver_cdw(chars);
        }

          if(current_element.equals("notes1"))
        {
            viewReservationDetailsResponseObject.setNotes1(chars);
        }

          if(current_element.equals("notes2"))
        {
            viewReservationDetailsResponseObject.setNotes2(chars);
        }

          if(current_element.equals("notes3"))
        {
            viewReservationDetailsResponseObject.setNotes3(chars);
        }

          if(current_element.equals("notes4"))
        {
            viewReservationDetailsResponseObject.setNotes4(chars);
        }

          if(current_element.equals("status"))
        {
            viewReservationDetailsResponseObject.setStatus(chars);
        }

        // Matching is case-sensitive, so this element must arrive in exactly this camel case;
        // carratequalifiercode would be ignored.
        if(current_element.equals("carRateQualifierCode"))
        {
            viewReservationDetailsResponseObject.setCarRateQualifierCode(chars);
        }

    }


    /**
     * Hands the built object, possibly null, to ZalvedorXMLHandler through setObject. This is the
     * only place the result leaves the handler.
     */
    public void endDocument()
    {
	setObject(viewReservationDetailsResponseObject);
    }


}
