/*
 * Static JPA metamodel for VirtualCard, exposing a Long id and a single CardDetail reference to
 * typed Criteria queries.
 */
package com.dortanex.payment.cards.entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(VirtualCard.class)
public abstract class VirtualCard_ {

    public static volatile SingularAttribute<VirtualCard, Long> id;
    public static volatile SingularAttribute<VirtualCard, CardDetail> cardDetail;

}
