/*
 * Computes benchmark fares for a supplier booking confirmation and stores them on its flight
 * fares. It unmarshals the response message of the confirmation's first quote with JAXB, then asks
 * a benchmark calculator for two benchmark types. For each flight fare of the confirmation, it
 * turns the first quote of every cheap benchmark into a new persisted fare with sectors, linked as
 * that fare's cheapest fare.
 */
package session.service;

import com.dortanex.transIT.tools.benchmark.Benchmark;
import com.dortanex.transIT.tools.benchmark.BenchmarkCalculator;
import com.dortanex.transIT.tools.benchmark.BenchmarkCalculatorImpl;
import com.dortanex.transIT.tools.benchmark.CalculateBenchmarksRequest;
import com.dortanex.transIT.tools.benchmark.CalculateBenchmarksResponse;
import com.dortanex.transit._2008a.availability.QuoteResponse;
import com.dortanex.transit._2008a.flight.Flight;
import com.dortanex.transit._2008a.jaxb.TransITJAXBContext;
import com.dortanex.transit._2008a.payment.Cost;
import com.dortanex.transit._2008a.payment.CostComponent;
import com.dortanex.transit._2008a.payment.FixedCost;

import entity.Currency;
import entity.PricingSource;
import entity.ResStatusTable;
import entity.SupplierBookingConfirmation;
import entity.flight.FlightFare;
import entity.flight.FlightSector;
import entity.persistence.quote.Quote;

import java.io.StringReader;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.ejb.EJB;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.Unmarshaller;
import javax.xml.transform.stream.StreamSource;

import session.service.flight.FlightManager;

@Stateless
public class BenchmarkServiceImpl implements BenchmarkService {

	@PersistenceContext
	EntityManager entityManager;

	@EJB
	FlightManager flightManager;

	@Override
	public void calculateBenchmarkForBookingConfirmation(
			SupplierBookingConfirmation supplierBookingConfirmation) {
		// Only the first quote's response is read; the confirmation must have at least one quote,
		// or get(0) throws and the catch below ends the method.
		try {
			JAXBContext jc = TransITJAXBContext.getContext();

			Unmarshaller u = jc.createUnmarshaller();
			StreamSource is = new StreamSource(new StringReader(new String(
					supplierBookingConfirmation.getQuotes().get(0)
							.getQuoteResponse().getMessage())));

			JAXBElement<QuoteResponse> quoteResponseElement = u.unmarshal(is,
					QuoteResponse.class);

			QuoteResponse quoteResponse = quoteResponseElement.getValue();

			BenchmarkCalculator benchmarkCalculator = new BenchmarkCalculatorImpl();

			CalculateBenchmarksRequest calculateBenchmarksRequest = new CalculateBenchmarksRequest();

			// Both types are requested, but addBenchmarksToFare acts only on benchmarks whose type
			// equals BenchmarkCalculatorImpl.CHEAP.
			List<String> BenchmarkTypes = new ArrayList<String>();
			String cheap = "http://en.wikipedia.org/wiki/Cheap";
			BenchmarkTypes.add(cheap);
			String flexiblePrice = "http://en.wikipedia.org/wiki/Flexibility";
			BenchmarkTypes.add(flexiblePrice);

			calculateBenchmarksRequest.setBenchmarkTypes(BenchmarkTypes);
			calculateBenchmarksRequest.setQuoteResponse(quoteResponse);

			CalculateBenchmarksResponse calculateBenchmarksResponse = benchmarkCalculator
					.calculateBenchmarks(calculateBenchmarksRequest);

			List<Benchmark> benchmarks = calculateBenchmarksResponse
					.getBenchmarks();

			// The same benchmark list is applied to every flight fare, so each fare gets its own
			// newly created benchmark fare.
			for (FlightFare flightFare : supplierBookingConfirmation
					.getFlights()) {
				addBenchmarksToFare(benchmarks, flightFare);
			}
		} catch (Exception e) {
			
		}
	} 

	/**
	 * The fare of the first cheap benchmark quote becomes the fare's cheapest fare, the one benchmark
	 * that FlightFare holds.
	 */
	public void addBenchmarksToFare(List<Benchmark> benchmarks, FlightFare flightFare) {
		// Each matching cheap benchmark creates and persists a new fare; if more than one matches,
		// the last one stays as the cheapest fare. merge returns the managed copy, which is why
		// the setter is called on its result.
		for (Benchmark benchmark : benchmarks) {
			if (BenchmarkCalculatorImpl.CHEAP.equals(benchmark.getBenchmarkType()) && !benchmark.getQuotes().isEmpty()) {
				entityManager.merge(flightFare).setCheapestFare(createFlightFareFromQuote(benchmark.getQuotes().get(0)));
			}
		}
	}

	private FlightFare createFlightFareFromQuote(com.dortanex.transit._2008a.availability.Quote quote) {

		FlightFare benchmarkFare = new FlightFare();

		// Every benchmark fare gets the same fixed currency key, public pricing source and fixed
		// status row; the quote's own currency is never read.
		Currency currency = entityManager.find(Currency.class, "ZAR");
		benchmarkFare.setCurrency(currency);
		benchmarkFare.setPricingSource(PricingSource.PUBLIC);

		ResStatusTable statusCheapest = entityManager.find(
				ResStatusTable.class, 11);

		benchmarkFare.setStatus(statusCheapest);

		// Only FixedCost components are summed, and other cost types are ignored; fixed costs of
		// 100 and 50 give a total fare of 150.
		BigDecimal amount = new BigDecimal("0");
		for (CostComponent costComponent : quote.getCostComponent()) {
			if (costComponent instanceof FixedCost) {

				FixedCost fixedCost = (FixedCost) costComponent;

				if (fixedCost != null) {
					Cost cost = fixedCost.getCost();
					// use add method
					if (amount.equals(0)) {
						amount = cost.getAmount();
					} else {
						amount = amount.add(cost.getAmount());
					}
				}
			}
		}

		benchmarkFare.setTotalFare(amount);

		FlightSector flightSectorBenchmark;
		// The fare is persisted before its sectors, so each sector can reference it when merged.
		entityManager.persist(benchmarkFare);
		// Each service should be a JAXBElement wrapping a Flight; a service that fails the cast or
		// sector creation is skipped, and the remaining ones are still linked.
		for (Object service : quote.getService()) {
			try {
				Flight benchFlight = (Flight) ((JAXBElement) service)
						.getValue();

				flightSectorBenchmark = flightManager
						.createFlightSectorFromTransITFlight(benchFlight);

				flightSectorBenchmark.setFare(benchmarkFare);

				entityManager.merge(flightSectorBenchmark);

			} catch (Exception e) {
				continue;
			}
		}

		return benchmarkFare;
	}
}
