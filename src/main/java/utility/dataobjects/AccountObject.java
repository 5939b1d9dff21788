package utility.dataobjects;

/**
 * Holds an account's numeric type and status codes, each with a display name, plus its program.
 * Each code and its name are set separately, and nothing keeps a pair in step.
 */
public class AccountObject {
    private Long accountID = null;

    //this is only the type label (eg corporate) - has nothing to do with this accounts role or type label (eg travel agent)
    private Integer accountType = null;
    private String accountTypeName = null;
    
    private Integer accountStatus = null;
    private String accountStatusName = null;

    /**
     * programID and programName are also an unchecked pair.
     */
    private Long programID = null;
    private String programName = null;

    public Long getAccountID() {
        return accountID;
    }

    public Long getProgramID() {
        return programID;
    }

    public String getProgramName() {
        return programName;
    }

    public void setAccountID(Long accountID) {
        this.accountID = accountID;
    }

    public void setProgramID(Long programID) {
        this.programID = programID;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public Integer getAccountStatus() {
        return accountStatus;
    }

    public Integer getAccountType() {
        return accountType;
    }

    public void setAccountStatus(Integer accountStatus) {
        this.accountStatus = accountStatus;
    }

    public void setAccountType(Integer accountType) {
        this.accountType = accountType;
    }

    /**
     * @return the accountTypeName
     */
    public String getAccountTypeName() {
        return accountTypeName;
    }

    /**
     * @param accountTypeName the accountTypeName to set
     */
    public void setAccountTypeName(String accountTypeName) {
        this.accountTypeName = accountTypeName;
    }

    /**
     * @return the accountStatusName
     */
    public String getAccountStatusName() {
        return accountStatusName;
    }

    /**
     * @param accountStatusName the accountStatusName to set
     */
    public void setAccountStatusName(String accountStatusName) {
        this.accountStatusName = accountStatusName;
    }
}
