/*
 * Works out airport tax for a flight by looking up two tax rates for the flight date and adding
 * them: the fixed code EV and the airport's own code. Each lookup picks the current or previous
 * amount depending on whether the booking date falls on or after the rate period's effective
 * booking date. Missing or ambiguous rates count as zero and are reported on standard error. The
 * bean also persists new tax codes.
 */
package session.service;

import entity.RendarelTaxCode;
import entity.RendarelTaxPeriod;
import entity.RendarelTaxRate;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.NonUniqueResultException;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;
import javax.persistence.TemporalType;

@Stateless
@Local(RendarelTaxServiceLocal.class)
public class RendarelTaxServiceBean implements RendarelTaxServiceLocal{
    @PersistenceContext
    EntityManager em;

    
    @Override
    public BigDecimal getAirportTax(String airportCode, Date bookedDate, Date flightDate) {
        BigDecimal taxAmount=BigDecimal.ZERO;

        /****** Get the Ev Tax First ********/
        // No need to supply airport code, it will be ev
        BigDecimal baseTax = getTaxAmount("EV", bookedDate, flightDate);

        /**** now for the aiport tax ****/
        taxAmount = getTaxAmount(airportCode, bookedDate, flightDate);

        // The total is the airport rate plus the EV rate. For example, EV 10.00 plus airport 25.00
        // gives 35.00, and if either code is missing only the other counts.
        taxAmount = taxAmount.add(baseTax);

        return taxAmount;
    }

    /**
     * Returns zero unless exactly one rate matches. bookedDate must be non-null, because its
     * compareTo call is not guarded.
     */
    private BigDecimal getTaxAmount(String taxCode, Date bookedDate, Date flightDate){
        BigDecimal taxAmount=BigDecimal.ZERO;

        Query findRendarelTaxRateQry = em.createNamedQuery("RendarelTaxRate.findRendarelTaxRate");
        findRendarelTaxRateQry.setParameter("taxCode", taxCode);
        // The flight date is bound to both fromDate and toDate with DATE precision, so the time of
        // day plays no part in the match.
        findRendarelTaxRateQry.setParameter("fromDate", flightDate,TemporalType.DATE);
        findRendarelTaxRateQry.setParameter("toDate", flightDate,TemporalType.DATE);
        RendarelTaxRate rendarelTaxRate = null;
        try{
            rendarelTaxRate = (RendarelTaxRate) findRendarelTaxRateQry.getSingleResult();
            RendarelTaxPeriod taxPeriod = rendarelTaxRate.getTaxPeriod();

            // Booking on or after the effective booking date selects the current amount. Booking
            // even one day earlier selects the previous amount and prints the three dates for
            // diagnosis.
            if (bookedDate.compareTo(taxPeriod.getEffectiveBookingDate()) >=0 ){
                taxAmount = rendarelTaxRate.getTaxAmount();
            }else{
                System.err.println("Date Flight Created: "+bookedDate.toString());
                System.err.println("Flight Date: "+flightDate.toString());
                System.err.println("Effective Date: "+taxPeriod.getEffectiveBookingDate().toString());
                taxAmount = rendarelTaxRate.getPreviousTaxAmount();
            }
        }catch(NonUniqueResultException ex){
            System.err.println("More than one Rendarel Tax Rate Found!");
            try {
                // The same query is rerun to list the duplicates. Its result is only printed, so
                // taxAmount stays zero for this code.
                List<RendarelTaxRate> rendarelTaxRateList = findRendarelTaxRateQry.getResultList();
                for( RendarelTaxRate ktr : rendarelTaxRateList) {
                    System.err.println( ktr.getTaxCode().getTaxCode()+" "+ktr.getTaxPeriod().getId()+" "+ktr.getTaxAmount()+" "+ktr.getPreviousTaxAmount());
                }
                System.err.println("***********************************");

                ex.printStackTrace();
            } catch( Exception e) {
                // failures while logging the duplicates are ignored
            }
        }catch(NoResultException ex){
            System.err.println("No result found for query RendarelTaxRate.findRendarelTaxRate in getTaxAmount()...");
            System.err.println("TaxCode: "+taxCode);
            System.err.println("FromDate: "+flightDate.toString());
            System.err.println("***********************************");
            // Returning here skips the shared return, which gives the same zero result.
            return BigDecimal.ZERO;
        }

        return taxAmount;
    }

    @Override
    public void saveTaxCode(RendarelTaxCode rendarelTaxCode) {
        // Persists the tax code in the caller's transaction; no duplicate check is made here.
        em.persist(rendarelTaxCode);

    }

}
