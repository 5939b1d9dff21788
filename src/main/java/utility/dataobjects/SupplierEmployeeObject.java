/*
 * Adds no fields or methods; it only declares a separate subtype of EmployeeObject.
 */
package utility.dataobjects;

public class SupplierEmployeeObject extends EmployeeObject {
    
   
   
}
