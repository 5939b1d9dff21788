/*
 * Static JPA metamodel for CompanyOrders, giving typed Criteria access to the order id and order
 * number. It also covers the creation time as a java.sql.Timestamp, the raw XML packet string, and
 * the owning Merchants entity.
 */
package entity;

import java.sql.Timestamp;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(value = CompanyOrders.class)
public abstract class CompanyOrders_ {

    public static volatile SingularAttribute<CompanyOrders, Timestamp> created;
    public static volatile SingularAttribute<CompanyOrders, Merchants> merchant;
    public static volatile SingularAttribute<CompanyOrders, String> orderNumber;
    public static volatile SingularAttribute<CompanyOrders, String> xmlPacket;
    public static volatile SingularAttribute<CompanyOrders, Long> orderId;

}
