/*
 * Holds one static method, setProtocolHandler, whose body is empty.
 */
package utility;

public class Secure_HTTP {

    public static void setProtocolHandler()   {
    }
}
