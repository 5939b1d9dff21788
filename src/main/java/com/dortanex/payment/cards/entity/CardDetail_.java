/*
 * Static JPA metamodel for the CardDetail entity. It gives Criteria queries typed references to
 * its seven single-valued persistent attributes, and the persistence provider fills in these
 * static fields at runtime.
 */
package com.dortanex.payment.cards.entity;

import java.util.Date;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(CardDetail.class)
public abstract class CardDetail_ {

    public static volatile SingularAttribute<CardDetail, String> issuer;
    public static volatile SingularAttribute<CardDetail, Date> expiryDate;
    public static volatile SingularAttribute<CardDetail, String> description;
    public static volatile SingularAttribute<CardDetail, String> seriesCode;
    public static volatile SingularAttribute<CardDetail, String> number;
    public static volatile SingularAttribute<CardDetail, String> holderName;
    public static volatile SingularAttribute<CardDetail, String> cardDetailUri;

}
