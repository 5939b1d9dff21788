/*
 * Static JPA metamodel for Account: the persistence provider fills these attributes at startup so
 * Criteria queries can name Account's properties with checked types; names and types must match
 * Account's getters.
 */
package entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(value = Account.class)
public abstract class Account_ {

    public static volatile SingularAttribute<Account, Integer> statusId;
    public static volatile SingularAttribute<Account, Members> member;
    public static volatile SingularAttribute<Account, Long> programId;
    public static volatile SingularAttribute<Account, Long> accountId;
    public static volatile SingularAttribute<Account, Integer> accountType;

}
