package entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

/**
 * Static metamodel for TravellerLoyaltyProgram, populated by the provider when the persistence
 * unit starts.
 */
@StaticMetamodel(TravellerLoyaltyProgram.class)
public abstract class TravellerLoyaltyProgram_ {

    public static volatile SingularAttribute<TravellerLoyaltyProgram, String> programNumber;
    public static volatile SingularAttribute<TravellerLoyaltyProgram, Long> travellerLoyaltyProgramId;
    public static volatile SingularAttribute<TravellerLoyaltyProgram, LoyaltyProgram> loyaltyProgram;

}
