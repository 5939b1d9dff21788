/*
 * Holds a car group code and its description as two strings, each null until its setter is called,
 * with no checks on the stored values.
 */
package utility;

public class CarGroupDTO {
    private String carGroup=null;
    private String carGroupDescription=null;

    public String getCarGroup() {
        return carGroup;
    }

    public void setCarGroup(String carGroup) {
        this.carGroup = carGroup;
    }

    public String getCarGroupDescription() {
        return carGroupDescription;
    }

    public void setCarGroupDescription(String carGroupDescription) {
        this.carGroupDescription = carGroupDescription;
    }
}
