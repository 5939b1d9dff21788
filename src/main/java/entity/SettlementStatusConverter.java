/*
 * Static two-way mapping between this package's SettlementStatus and the SettlementStatus of the
 * external booking library. Each direction checks for null first and then matches the two known
 * constants.
 */
package entity;

public class SettlementStatusConverter {

  /**
   * SETTLED maps to Settled and UNSETTLED to Unsettled; a null argument, or any other constant of
   * that type, returns null.
   */
  public static SettlementStatus convertTransItSettlementStatusToEntitySettlementStatus(
      com.dortanex.transit._2008a.booking.SettlementStatus settlementStatus) {
    if (settlementStatus != null) {
      if (settlementStatus.equals(com.dortanex.transit._2008a.booking.SettlementStatus.SETTLED)) {
        return SettlementStatus.Settled;
      } else if (settlementStatus.equals(com.dortanex.transit._2008a.booking.SettlementStatus.UNSETTLED)) {
        return SettlementStatus.Unsettled;
      }
    }
    return null;
  }

  /**
   * Reverse mapping: Settled gives SETTLED, Unsettled gives UNSETTLED, and null gives null.
   */
  public static com.dortanex.transit._2008a.booking.SettlementStatus convertEntitySettlementStatusToTransItSettlementStatus(
      SettlementStatus settlementStatus) {
    if (settlementStatus != null) {
      if (settlementStatus.equals(SettlementStatus.Settled)) {
        return com.dortanex.transit._2008a.booking.SettlementStatus.SETTLED;
      } else if (settlementStatus.equals(SettlementStatus.Unsettled)) {
        return com.dortanex.transit._2008a.booking.SettlementStatus.UNSETTLED;
      }
    }
    return null;
  }
}
