package utility.dataobjects;

public class TravelSupplierObject extends MerchantObject {


    private String table_name=null;
    /**
     * The overrides below read and write this class's own merchant_id field, so calls made through
     * a MerchantObject reference see this value.
     */
    private Long merchant_id=null;
    /**
     * Held apart from merchant_id. Neither setter keeps the two in step.
     */
    private Long supplier_id=null;
    
    /**
     * @return merchant_id
     */
    @Override
    public Long getMerchant_id() {
        return merchant_id;
    }


    /**
     * @return table_name
     */
    public String getTable_name() {
        return table_name;
    }

    /*
     * @see MerchantObject#setMerchant_id(Long)
     */
    @Override
    public void setMerchant_id(Long long1) {
        merchant_id = long1;    
    }

    /**
     * @param table_name The table_name to set.
     */
    public void setTable_name(String table_name) {
        this.table_name = table_name;
    }


    /**
     * @return Returns the supplier_id.
     */
    public Long getSupplier_id() {
        return supplier_id;
    }


    /**
     * @param supplier_id The supplier_id to set.
     */
    public void setSupplier_id(Long supplier_id) {
        this.supplier_id = supplier_id;
    }
}
