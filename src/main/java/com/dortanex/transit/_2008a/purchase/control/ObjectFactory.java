/*
 * JAXB registry for the purchase control package. A JAXBContext built from it learns every
 * concrete type it can create. Its single element declaration lets a PurchaseControlConfirmation
 * be marshalled as a root element. The no-argument methods only instantiate their type. The
 * overload that takes a value wraps that value in a JAXBElement under the fixed qualified name.
 */
package com.dortanex.transit._2008a.purchase.control;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * Factory methods and global elements of the com.dortanex.transit._2008a.purchase.control package.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Qualified name that the element factory below uses and that its XmlElementDecl annotation
     * repeats. Both must give the same namespace and local name, or marshalled roots will not
     * match the declaration.
     */
    private final static QName _PurchaseControlConfirmation_QNAME = new QName("http://dortanex.com/transIT/2008A/purchase/control", "purchaseControlConfirmation");

    public ObjectFactory() {
    }

    /**
     * The abstract ModificationResult and PurchaseControlResult get no factory methods because
     * they cannot be instantiated. Only their concrete subclasses appear here.
     */
    public ActivatedPurchaseControl createActivatedPurchaseControl() {
        return new ActivatedPurchaseControl();
    }

    public CancelPurchaseControlResponse createCancelPurchaseControlResponse() {
        return new CancelPurchaseControlResponse();
    }

    public GeneratePurchaseControlResponse createGeneratePurchaseControlResponse() {
        return new GeneratePurchaseControlResponse();
    }

    public ModificationConfirmation createModificationConfirmation() {
        return new ModificationConfirmation();
    }

    public ModificationException createModificationException() {
        return new ModificationException();
    }

    public ModifyPurchaseControlResponse createModifyPurchaseControlResponse() {
        return new ModifyPurchaseControlResponse();
    }

    public PurchaseControlConfirmation createPurchaseControlConfirmation() {
        return new PurchaseControlConfirmation();
    }

    public PurchaseControlException createPurchaseControlException() {
        return new PurchaseControlException();
    }

    @XmlElementDecl(namespace = "http://dortanex.com/transIT/2008A/purchase/control", name = "purchaseControlConfirmation")
    public JAXBElement<PurchaseControlConfirmation> createPurchaseControlConfirmation(PurchaseControlConfirmation value) {
        // A null scope declares the element as global rather than local to an enclosing type.
        return new JAXBElement<PurchaseControlConfirmation>(_PurchaseControlConfirmation_QNAME, PurchaseControlConfirmation.class, null, value);
    }
}
