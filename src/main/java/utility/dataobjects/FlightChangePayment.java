/*
 * Serializable holder for a single cost, kept as an unparsed string and null until set.
 */
package utility.dataobjects;

public class FlightChangePayment
    implements java.io.Serializable {
  private String cost = null;

  public FlightChangePayment() {
    super();
  }

  public String getCost() {
    return this.cost;
  }

  public void setCost(String cost) {
    this.cost = cost;
  }

}
