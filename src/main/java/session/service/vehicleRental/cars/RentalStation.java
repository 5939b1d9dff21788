/*
 * Serializable value object for a station; the two constructors fill every field, except that the
 * shorter one skips description, and the setters allow later changes.
 */
package session.service.vehicleRental.cars;

import entity.Merchants;
import java.io.Serializable;

/**
 * A vehicle hire branch: its name, location code (supplierCode), an optional description (e.g. the airport it serves), the supplier's name and its merchant, which is null for depots shared by several suppliers.
 */
public class RentalStation implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String description;
    private String supplierCode;
    private String supplier;
    /**
     * Holds the Merchants entity itself, so serializing a station also serializes that merchant,
     * which must then be serializable whenever it is not null.
     */
    private Merchants merchant;

    public RentalStation() {
    }

    /**
     * Leaves description null; use the five-argument form when there is one to show.
     */
    public RentalStation(String name, String supplierCode, String supplier, Merchants merchant) {
        this.name = name;
        this.supplierCode = supplierCode;
        this.supplier = supplier;
        this.merchant = merchant;
    }

    /**
     * Puts description second, between name and supplierCode; the four leading arguments are all
     * strings, so swapping them still compiles.
     */
    public RentalStation(String name, String description, String supplierCode, String supplier, Merchants merchant) {
        this.name = name;
        this.description = description;
        this.supplierCode = supplierCode;
        this.supplier = supplier;
        this.merchant = merchant;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSupplierCode() {
        return supplierCode;
    }

    public void setSupplierCode(String supplierCode) {
        this.supplierCode = supplierCode;
    }

    public String getSupplier() {
        return supplier;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }

    public Merchants getMerchant() {
        return merchant;
    }

    public void setMerchant(Merchants merchant) {
        this.merchant = merchant;
    }
}
