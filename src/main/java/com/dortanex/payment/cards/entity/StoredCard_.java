/*
 * Static JPA metamodel for StoredCard, giving Criteria queries typed references to its key URI,
 * owner URI and linked CardDetail.
 */
package com.dortanex.payment.cards.entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(StoredCard.class)
public abstract class StoredCard_ {

    public static volatile SingularAttribute<StoredCard, String> storedCardUri;
    public static volatile SingularAttribute<StoredCard, CardDetail> cardDetail;
    public static volatile SingularAttribute<StoredCard, String> ownerUri;

}
