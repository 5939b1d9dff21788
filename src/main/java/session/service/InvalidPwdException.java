package session.service;

/**
 * Checked exception with no message, so getMessage() returns null.
 */
public class InvalidPwdException extends Exception {

  /**
   * Creates a new instance of
   * <code>InvalidPwdException</code> without detail message.
   */
  public InvalidPwdException() {
  }
}
