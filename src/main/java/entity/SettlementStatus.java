/*
 * Settlement state used on the entity side and mapped to the external booking type by
 * SettlementStatusConverter.
 */
package entity;

public enum SettlementStatus {
  Settled,
  Unsettled;
}
