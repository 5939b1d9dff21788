/*
 * Checked, message-less exception signalling that a merchant lookup found nothing.
 */
package session.service.merchant;

public class MerchantNotFound extends Exception {
}
