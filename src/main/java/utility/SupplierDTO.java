/*
 * Collects one supplier's details as a Serializable bean. supplierType is a plain string, so
 * nothing here stops fields meant for another type from being set. The type-specific fields left
 * unused stay null, except the car groups, which stay an empty list.
 */
package utility;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A supplier to add: supplierType is "airline" (with its airlineCode), "car" (with its car groups) or "transfer" (with one transfer code and description).
 */
public class SupplierDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String supplierName;
    private String supplierType;
    private String airlineCode;
    /**
     * Starts as an empty list, so a new object never returns null from the getter. The getter
     * hands out this same list, so callers adding groups change this object, and
     * setCarGroupDTOList(null) brings null back. Serializing the object requires every element to
     * be Serializable.
     */
    private List<CarGroupDTO> carGroupDTOList = new ArrayList<CarGroupDTO>();
    private String transferCode;
    private String transferDescription;

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getSupplierType() {
        return supplierType;
    }

    public void setSupplierType(String supplierType) {
        this.supplierType = supplierType;
    }

    public String getAirlineCode() {
        return airlineCode;
    }

    public void setAirlineCode(String airlineCode) {
        this.airlineCode = airlineCode;
    }

    public List<CarGroupDTO> getCarGroupDTOList() {
        return carGroupDTOList;
    }

    public void setCarGroupDTOList(List<CarGroupDTO> carGroupDTOList) {
        this.carGroupDTOList = carGroupDTOList;
    }

    public String getTransferCode() {
        return transferCode;
    }

    public void setTransferCode(String transferCode) {
        this.transferCode = transferCode;
    }

    public String getTransferDescription() {
        return transferDescription;
    }

    public void setTransferDescription(String transferDescription) {
        this.transferDescription = transferDescription;
    }
}
