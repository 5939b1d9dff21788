/*
 * Lookup entity for a way of paying, with an id, a type label and a URI. Its named queries find
 * one by type, id or URI, or list all of them ordered by type.
 */
package entity;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;

@Entity(name = "PaymentMechanism")
@NamedQueries({ @NamedQuery(name = "PaymentMechanism.findByType", query = "select object(o) from PaymentMechanism o where o.type=?1"),
                @NamedQuery(name = "PaymentMechanism.findById", query = "select object(o) from PaymentMechanism o where o.paymentMechanismId=?1"),
                @NamedQuery(name = "PaymentMechanism.findByURI", query = "select object(o) from PaymentMechanism o where o.uri=?1"),
                @NamedQuery(name = "PaymentMechanism.findAll", query = "select o from PaymentMechanism o order by o.type")})
public class PaymentMechanism {
           private Long paymentMechanismId;
           private String type;
           private String uri;

          // There is no @GeneratedValue, so the caller must set paymentMechanismId before
          // persisting.
          @Id
          public Long getPaymentMechanismId() {
                      return paymentMechanismId;
           }

          public void setPaymentMechanismId(Long pPaymentMechanismId) {
                      paymentMechanismId = pPaymentMechanismId;
           }
          public String getType() {
                      return type;
           }

          public void setType(String pType) {
                      type = pType;
           }

          public String getUri() {
                      return uri;
           }

          public void setUri(String pUri) {
                      uri = pUri;
           }
}
