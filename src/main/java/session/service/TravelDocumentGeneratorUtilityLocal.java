package session.service;

import javax.ejb.Local;

/**
 * Null means the supplier is neither a hotel nor a car supplier.
 */
@Local
public interface TravelDocumentGeneratorUtilityLocal {
    /**
     * @param supplierId, the supplierID
     * @return String, the type of voucher to generate
     */
    public String determineVoucherToGenerate(Long supplierId);

}
