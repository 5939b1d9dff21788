/*
 * Checked exception carrying a numeric type, USEREXCEPTION or SYSTEMEXCEPTION, and a name; the
 * constructor stores only the type and the prefixed message, so the name stays null until
 * setExceptionName.
 */
package utility.customExceptions;

public class ErrorHandlerException extends Exception {
    public static long USEREXCEPTION = 0;
    public static long SYSTEMEXCEPTION = 1;

    private long exceptionType = -1;
    private String exceptionName = null;

    public ErrorHandlerException(String name, long type, String message) {
        super("ErrorHandlerException: "+message);
        exceptionType = type;
    }

    public String getExceptionName() {return this.exceptionName;}

    public long getExceptionType() {return this.exceptionType;}

    public void setExceptionName(String name) {this.exceptionName = name;}

    public void setExceptionType(long type) {this.exceptionType = type;}
}
