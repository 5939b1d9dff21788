/*
 * Builds one Benchmark for each requested type, in request order. Cheap benchmarks come from the
 * response's own cheapest marks, or else from a search for the lowest total in each group.
 * Flexibility benchmarks come from the response's benchmark list. Every type is checked before any
 * benchmark is built, so an unknown type throws and no partial response is returned. A null type
 * list gives an empty response, and a null quote response gives benchmarks with no quotes.
 */
package com.dortanex.transIT.tools.benchmark;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.dortanex.transIT.tools.service.utility.ServiceUtility;
import com.dortanex.transIT.tools.util.JAXBElementUtility;
import com.dortanex.transit._2008a.Service;
import com.dortanex.transit._2008a.availability.Quote;
import com.dortanex.transit._2008a.availability.QuoteResponse;
import com.dortanex.transit._2008a.availability.ServiceAvailabilityGroup;
import com.dortanex.transit._2008a.payment.CostComponent;
import com.dortanex.transit._2008a.payment.FixedCost;
import com.dortanex.util.collections.Collections;

/**
 * Calculates two benchmarks over a quote response:
 * <ul>
 * <li>"http://en.wikipedia.org/wiki/Cheap": the quotes the response marks as cheapest; when it
 * marks none, the quote with the lowest total fixed cost for each service availability
 * group.</li>
 * <li>"http://en.wikipedia.org/wiki/Flexibility": the quotes the response marks as its
 * benchmark, the fully flexible fares.</li>
 * </ul>
 */
public class BenchmarkCalculatorImpl implements BenchmarkCalculator {

	public static final String CHEAP = "http://en.wikipedia.org/wiki/Cheap";

	public static final String FLEXIBILITY = "http://en.wikipedia.org/wiki/Flexibility";

	@Override
	public CalculateBenchmarksResponse calculateBenchmarks(CalculateBenchmarksRequest request) throws UnknownBenchmarkTypeException {
		CalculateBenchmarksResponse response = new CalculateBenchmarksResponse();
		if (request.getBenchmarkTypes() == null) {
			return response;
		}
		// Validation runs as a separate first pass: for types [CHEAP, "x"], the exception for "x"
		// is thrown before any cheapest search runs.
		for (String benchmarkType : request.getBenchmarkTypes()) {
			if (!CHEAP.equals(benchmarkType) && !FLEXIBILITY.equals(benchmarkType)) {
				throw new UnknownBenchmarkTypeException(benchmarkType);
			}
		}
		QuoteResponse quoteResponse = request.getQuoteResponse();
		// A type listed twice yields two separate benchmarks, each computed anew.
		for (String benchmarkType : request.getBenchmarkTypes()) {
			Benchmark benchmark = new Benchmark(benchmarkType);
			// Without a quote response each benchmark is still added, empty, so the response keeps
			// one entry per requested type.
			if (quoteResponse != null) {
				if (CHEAP.equals(benchmarkType)) {
					benchmark.getQuotes().addAll(findCheapestQuotes(quoteResponse));
				} else {
					// Only FLEXIBILITY reaches here, because the first pass rejected every other
					// type; the benchmark list is narrowed to its Quote elements.
					benchmark.getQuotes().addAll(Collections.filterByType(quoteResponse.getBenchmark(), Quote.class));
				}
			}
			response.getBenchmarks().add(benchmark);
		}
		return response;
	}

	private static List<Quote> findCheapestQuotes(QuoteResponse quoteResponse) {
		// Quotes the response itself marks as cheapest are returned as they are; the computed
		// fallback runs only when there are none.
		List<Quote> marked = Collections.filterByType(quoteResponse.getCheapest(), Quote.class);
		if (!marked.isEmpty()) {
			return marked;
		}
		// Linked maps keep groups in the order their first priced quote is met, which sets the
		// order of the result.
		Map<ServiceAvailabilityGroup, Quote> cheapestByGroup = new LinkedHashMap<ServiceAvailabilityGroup, Quote>();
		Map<ServiceAvailabilityGroup, BigDecimal> lowestTotalByGroup = new LinkedHashMap<ServiceAvailabilityGroup, BigDecimal>();
		for (Quote quote : quoteResponse.getQuote()) {
			BigDecimal total = totalFixedCost(quote);
			List<Service> services = JAXBElementUtility.getObjectsByType(Service.class, quote.getService());
			// A quote with no fixed-cost amount cannot be priced, and one with no Service element
			// cannot be grouped, so both are skipped.
			if (total == null || services.isEmpty()) {
				continue;
			}
			// The group is resolved from the quote's first service only.
			ServiceAvailabilityGroup group = ServiceUtility.getServiceAvailabilityGroup(services.get(0), quoteResponse);
			BigDecimal lowest = lowestTotalByGroup.get(group);
			// A strict less-than keeps the earlier quote on a tie: totals 120, 95, 95 in one group
			// select the second quote.
			if (lowest == null || total.compareTo(lowest) < 0) {
				lowestTotalByGroup.put(group, total);
				cheapestByGroup.put(group, quote);
			}
		}
		// One quote per group; the list is empty when no quote could be both priced and grouped.
		return new ArrayList<Quote>(cheapestByGroup.values());
	}

	/**
	 * The sum of the quote's fixed costs, or null when it has none with an amount.
	 */
	private static BigDecimal totalFixedCost(Quote quote) {
		// Starting from null rather than zero separates a quote with no priced fixed cost (null)
		// from one whose fixed costs sum to 0.
		BigDecimal total = null;
		for (CostComponent costComponent : quote.getCostComponent()) {
			// Other component kinds, and fixed costs lacking a cost or an amount, are ignored:
			// fixed costs of 50 and 30 plus one without an amount total 80.
			if (costComponent instanceof FixedCost && ((FixedCost) costComponent).getCost() != null
					&& ((FixedCost) costComponent).getCost().getAmount() != null) {
				BigDecimal amount = ((FixedCost) costComponent).getCost().getAmount();
				total = total == null ? amount : total.add(amount);
			}
		}
		return total;
	}
}
