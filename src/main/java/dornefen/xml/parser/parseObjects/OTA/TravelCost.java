package dornefen.xml.parser.parseObjects.OTA;

import java.util.ArrayList;

/**
 * The TravelCost element defines payment and cost data for an air booking.
 */
public class TravelCost {

    /**
     * A raw, package-private list of FormOfPayment entries. It is null until the first add or set,
     * and setFormOfPayment accepts any list.
     */
    ArrayList formOfPayment=null;


    public TravelCost() {
    }

    public void addFormOfPayment(FormOfPayment fop)
    {
        if (formOfPayment==null)
        {
            formOfPayment=new ArrayList();
        }

        formOfPayment.add(fop);
    }

    public  ArrayList getFormOfPayment() {
        return formOfPayment;
    }

    public void setFormOfPayment(ArrayList list) {
        this.formOfPayment = list;
    }
}
