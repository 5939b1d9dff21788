/*
 * Labels a ticket as paper or electronic; no other kind is defined.
 */
package entity.flight;

public enum TicketType {
    PAPER,
    ETICKET
}
