/*
 * Extends MemberObject with an admin type ID and an admin ID, both null until set.
 */
package utility.dataobjects;

public class AdminObject extends MemberObject {
    private Integer adminTypeID = null;
    private Long adminID = null;

    /**
     * Overrides MemberObject's accessor so the admin ID is read from, and written to, this class's
     * own private field.
     */
    @Override
    public Long getAdminID() {
        return adminID;
    }

    public Integer getAdminTypeID() {
        return adminTypeID;
    }

    @Override
    public void setAdminID(Long adminID) {
        this.adminID = adminID;
    }

    public void setAdminTypeID(Integer adminTypeID) {
        this.adminTypeID = adminTypeID;
    }
}
