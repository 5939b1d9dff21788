package com.dortanex.vouchers;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the com.dortanex.vouchers package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class VouchersObjectFactory {


    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.dortanex.vouchers
     * 
     */
    public VouchersObjectFactory() {
    }

    /**
     * Create an instance of {@link CheckInVoucherRequest }
     * 
     */
    public CheckInVoucherRequest createCheckInVoucherRequest() {
        // Each factory method returns a new, empty instance, so nothing is shared between callers.
        return new CheckInVoucherRequest();
    }

    /**
     * Create an instance of {@link CheckInVoucherResponse }
     * 
     */
    public CheckInVoucherResponse createCheckInVoucherResponse() {
        return new CheckInVoucherResponse();
    }

    /**
     * Create an instance of {@link CheckOutVoucherRequest }
     * 
     */
    public CheckOutVoucherRequest createCheckOutNextAvailableVoucherRequest() {
        // The method name follows the checkOutNextAvailableVoucherRequest element, but the type it
        // builds is CheckOutVoucherRequest.
        return new CheckOutVoucherRequest();
    }

    /**
     * Create an instance of {@link CheckOutVoucherResponse }
     * 
     */
    public CheckOutVoucherResponse createCheckOutNextAvailableVoucherResponse() {
        // Named after the checkOutNextAvailableVoucherResponse element, but the type it builds is
        // CheckOutVoucherResponse.
        return new CheckOutVoucherResponse();
    }

    /**
     * Create an instance of {@link NoAvailableVoucherFaultInfo }
     * 
     */
    public NoAvailableVoucherFaultInfo createNoAvailableVoucherFaultInfo() {
        // The fault-info types carry the detail element for the faults declared on Vouchers.
        return new NoAvailableVoucherFaultInfo();
    }

    /**
     * Create an instance of {@link VoucherDoesNotExistFaultInfo }
     * 
     */
    public VoucherDoesNotExistFaultInfo createVoucherDoesNotExistFaultInfo() {
        return new VoucherDoesNotExistFaultInfo();
    }

    /**
     * Create an instance of {@link VoucherNotCheckedOutFaultInfo }
     * 
     */
    public VoucherNotCheckedOutFaultInfo createVoucherNotCheckedOutFaultInfo() {
        return new VoucherNotCheckedOutFaultInfo();
    }

}
