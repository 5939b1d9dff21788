/*
 * Stand-in for the car hire servlet at /mabili/cars (ZalvedorConnector, MyOldZalvedorConnector,
 * ZalvedorTransactionController), served by StandInServer through SupplierXmlServices.
 * Requests are ActionData=<action_request> (URL-encoded) with <action><application/><function/>
 * and <data>; the reply is a flat <action_response> with success Y or N and result_msg, plus the
 * elements that the zalvedor.xml.parsers handlers read. Rental stations and the fleet (with a
 * daily tariff) are this stand-in's own inventory; reservations are made, read, changed and
 * cancelled in its store, and a car group is available at a station while fewer than
 * CARS_PER_GROUP of its reservations there overlap the period asked for.
 */
package stubs.server;

import static stubs.server.SupplierXmlServices.element;
import static stubs.server.SupplierXmlServices.parse;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLDecoder;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

final class CarHireService implements SupplierXmlServices.Service {

    static final int CARS_PER_GROUP = 2;
    private static final BigDecimal VAT = new BigDecimal("0.15");
    private static final String PREFIX = "ActionData=";

    /** Station code, name, region code, region name. */
    private static final String[][] STATIONS = {
        {"JNB", "Johannesburg International Airport", "GP", "Gauteng"},
        {"PTA", "Pretoria Central", "GP", "Gauteng"},
        {"CPT", "Cape Town International Airport", "WC", "Western Cape"},
        {"DUR", "Durban King Shaka Airport", "KZN", "KwaZulu-Natal"}};
    /** Group, SIPP, description, model, doors, seats, air conditioning, automatic, daily rate. */
    private static final String[][] FLEET = {
        {"B", "ECMN", "Economy manual", "Polo Vivo", "5", "5", "1", "0", "350.00"},
        {"C", "CDMR", "Compact manual with air conditioning", "Corolla", "4", "5", "1", "0", "420.00"},
        {"D", "IDAR", "Intermediate automatic", "Camry", "4", "5", "1", "1", "560.00"},
        {"M", "MCMN", "Mini manual", "Picanto", "5", "4", "0", "0", "290.00"}};

    private final Map<String, Map<String, String>> reservations = new ConcurrentHashMap<>();

    @Override
    public String answer(String body) throws Exception {
        Document request = parse(body.startsWith(PREFIX) ? URLDecoder.decode(body.substring(PREFIX.length()).split("&")[0], "UTF-8") : body);
        String application = SupplierXmlServices.text(request, "application");
        String function = SupplierXmlServices.text(request, "function");
        Map<String, String> data = new LinkedHashMap<>();
        Node dataElement = request.getElementsByTagName("data").item(0);
        for (Node child = dataElement == null ? null : dataElement.getFirstChild(); child != null; child = child.getNextSibling())
            if (child instanceof Element && child.getNodeName().startsWith("vgrp")) // the car groups asked for, joined
                data.merge("vgrp", child.getTextContent().trim(), (first, next) -> first + " " + next);
            else if (child instanceof Element)
                data.putIfAbsent(child.getNodeName(), child.getTextContent().trim());
        synchronized (this) {
            if ("A".equals(application) && "A".equals(function))
                return availability(data);
            if ("A".equals(application))
                return "FleetByRegion".equals(function) ? fleet(data.get("code")) : stations(data.get("code"));
            if (!"R".equals(application) || function == null)
                return failure("Unknown action " + application + "/" + function);
            switch (function.toUpperCase()) {
                case "A": return make(data, SupplierXmlServices.text(request, "ToCompany"));
                case "T": return estimate(data);
                case "E": return view(data.get("res_id"));
                case "C": return change(data);
                case "X": return cancel(data.get("res_id"));
                default: return failure("Unknown function " + function);
            }
        }
    }

    private String availability(Map<String, String> data) {
        LocalDateTime[] period = period(data);
        String refusal = station(data.get("start_location")) == null ? "Unknown rental station " + data.get("start_location")
                : period == null ? "The return is not after the pick-up" : null;
        if (refusal != null)
            return failure(refusal);
        long days = days(period);
        StringBuilder groups = new StringBuilder();
        int index = 0;
        for (String[] car : FLEET) {
            if (data.containsKey("vgrp") && !Arrays.asList(data.get("vgrp").split(" ")).contains(car[0]))
                continue;
            String nn = String.format("%02d", ++index);
            BigDecimal rate = new BigDecimal(car[8]);
            groups.append(element("carGroup" + nn, car[0])).append(element("carSIPP" + nn, car[1]))
                  .append(element("carDesc" + nn, car[2]))
                  .append(element("carStatus" + nn, booked(car[0], data.get("start_location"), period, null) < CARS_PER_GROUP ? "Available" : "OnRequest"))
                  .append("<carRate" + nn + " currency=\"ZAR\">" + rate.multiply(BigDecimal.valueOf(days)) + "</carRate" + nn + ">")
                  .append(element("carDailyRate" + nn, rate))
                  .append("<carADCRate" + nn + " currency=\"ZAR\">" + rate + "</carADCRate" + nn + ">")
                  .append("<carDistIncluded" + nn + " unit=\"km\">" + 200 * days + "</carDistIncluded" + nn + ">");
        }
        return success(index + " car groups for " + days + " days", groups.toString());
    }

    private String stations(String code) {
        StringBuilder list = new StringBuilder();
        for (String[] station : STATIONS)
            if (code == null || code.isEmpty() || station[0].equals(code))
                list.append("<RentalStationListDetail>").append(element("Location_code", station[0]))
                    .append(element("Location_name", station[1])).append(element("Region_code", station[2]))
                    .append(element("Region_name", station[3])).append(element("Country_code", "ZA"))
                    .append(element("Country_name", "South Africa")).append(element("Continent_code", "AF"))
                    .append(element("Continent_name", "Africa")).append("</RentalStationListDetail>");
        return list.length() == 0 ? failure("Unknown rental station " + code) : success("Rental stations", list.toString());
    }

    private String fleet(String region) {
        boolean known = false;
        for (String[] station : STATIONS)
            known |= station[2].equals(region);
        if (!known)
            return failure("Unknown region " + region);
        StringBuilder list = new StringBuilder();
        for (String[] car : FLEET)
            list.append("<RentalFleetDetail>").append(element("Car_group", car[0])).append(element("Model_name", car[3]))
                .append(element("Region_code", region)).append(element("Description", car[2]))
                .append(element("Number_of_doors", car[4])).append(element("Number_of_seats", car[5]))
                .append(element("Air_conditioning", car[6])).append(element("Automatic", car[7]))
                .append(element("SIPP_code", car[1])).append("</RentalFleetDetail>");
        return success("Fleet of region " + region, list.toString());
    }

    private String make(Map<String, String> data, String company) {
        String refusal = refusal(data, null);
        if (refusal != null)
            return failure(refusal);
        String id = SupplierXmlServices.nextNumber();
        data.put("res_id", id);
        data.put("status", "Confirmed");
        data.put("res_date", LocalDate.now().toString());
        data.put("rental_co_name", company == null ? "Zalvedor" : company);
        reservations.put(id, data);
        return reservation("Reservation " + id + " made", data);
    }

    private String estimate(Map<String, String> data) {
        String refusal = refusal(data, null);
        return refusal != null ? failure(refusal) : reservation("Estimate", data);
    }

    private String view(String id) {
        Map<String, String> reservation = id == null ? null : reservations.get(id);
        return reservation == null ? failure("Reservation " + id + " not found") : reservation("Reservation " + id, reservation);
    }

    private String change(Map<String, String> data) {
        String id = data.get("res_id");
        Map<String, String> reservation = id == null ? null : reservations.get(id);
        if (reservation == null || reservation.get("status").equals("Cancelled"))
            return failure(reservation == null ? "Reservation " + id + " not found" : "Reservation " + id + " is cancelled");
        Map<String, String> changed = new LinkedHashMap<>(reservation);
        changed.putAll(data);
        String refusal = refusal(changed, id);
        if (refusal != null)
            return failure(refusal);
        reservations.put(id, changed);
        return reservation("Reservation " + id + " changed", changed);
    }

    private String cancel(String id) {
        Map<String, String> reservation = id == null ? null : reservations.get(id);
        if (reservation == null || reservation.get("status").equals("Cancelled"))
            return failure(reservation == null ? "Reservation " + id + " not found" : "Reservation " + id + " is already cancelled");
        reservation.put("status", "Cancelled");
        return success("Reservation " + id + " cancelled", "");
    }

    /** Why a reservation with these details cannot be made, or null. */
    private String refusal(Map<String, String> data, String except) {
        LocalDateTime[] period = period(data);
        if (station(data.get("start_location")) == null || station(data.get("end_location")) == null)
            return "Unknown rental station " + data.get(station(data.get("start_location")) == null ? "start_location" : "end_location");
        if (car(data.get("car_type")) == null)
            return "Unknown car group " + data.get("car_type");
        if (period == null)
            return "The return is not after the pick-up";
        if (data.get("last_name") == null || data.get("last_name").isEmpty())
            return "The renter's last name is missing";
        if (booked(data.get("car_type"), data.get("start_location"), period, except) >= CARS_PER_GROUP)
            return "Car group " + data.get("car_type") + " is not available at " + data.get("start_location");
        return null;
    }

    private long booked(String group, String station, LocalDateTime[] period, String except) {
        return reservations.values().stream().filter(r -> r.get("status").equals("Confirmed") && !r.get("res_id").equals(except)
                && group.equals(r.get("car_type")) && station.equals(r.get("start_location"))).map(this::period)
                .filter(p -> p[0].isBefore(period[1]) && period[0].isBefore(p[1])).count();
    }

    /** Its details and price: the daily rate of its car group for each started day, and VAT. */
    private String reservation(String message, Map<String, String> data) {
        LocalDateTime[] period = period(data);
        String[] car = car(data.get("car_type"));
        long days = days(period);
        BigDecimal exclusive = new BigDecimal(car[8]).multiply(BigDecimal.valueOf(days));
        BigDecimal tax = exclusive.multiply(VAT).setScale(2, RoundingMode.HALF_UP);
        StringBuilder details = new StringBuilder(element("res_id", data.get("res_id")));
        details.append(element("status", data.get("status"))).append(element("res_date", data.get("res_date")))
               .append(element("rental_co_name", data.get("rental_co_name")));
        for (String field : new String[] {"title", "initials", "first_name", "last_name", "contact_no", "email", "cost_center", "ref_no"})
            details.append(element(field, data.get(field)));
        for (int end = 0; end < 2; end++) {
            String side = end == 0 ? "start_" : "end_";
            details.append(element(side + "day", period[end].getDayOfMonth())).append(element(side + "month", period[end].getMonthValue()))
                   .append(element(side + "year", period[end].getYear())).append(element(side + "hour", period[end].getHour()))
                   .append(element(side + "min", period[end].getMinute())).append(element(side + "location", data.get(side + "location")));
        }
        details.append(element("car_type", car[0])).append(element("car_descr", car[2])).append(element("est_days", days))
               .append(element("est_kilos", 200 * days)).append(element("cur", "ZAR")).append(element("tax_unit", "VAT"))
               .append(element("rental_costs_exc", exclusive)).append(element("rental_costs_inc", exclusive.add(tax)))
               .append(element("cost_tax", tax)).append(element("total_exc", exclusive)).append(element("total_inc", exclusive.add(tax)));
        return success(message, details.toString());
    }

    /** Pick-up and return from the day, month, year and time (hh.mm) fields; null unless return is after pick-up. */
    private LocalDateTime[] period(Map<String, String> data) {
        try {
            LocalDateTime[] period = new LocalDateTime[2];
            for (int end = 0; end < 2; end++) {
                String side = end == 0 ? "start_" : "end_";
                String[] time = data.getOrDefault(side + "time", "00.00").split("[.:]");
                period[end] = LocalDateTime.of(Integer.parseInt(data.get(side + "year")), Integer.parseInt(data.get(side + "month")),
                        Integer.parseInt(data.get(side + "day")), Integer.parseInt(time[0]), Integer.parseInt(time[1]));
            }
            return period[1].isAfter(period[0]) ? period : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static long days(LocalDateTime[] period) {
        return (ChronoUnit.MINUTES.between(period[0], period[1]) + 24 * 60 - 1) / (24 * 60);
    }

    private static String[] station(String code) {
        for (String[] station : STATIONS)
            if (station[0].equals(code))
                return station;
        return null;
    }

    private static String[] car(String group) {
        for (String[] car : FLEET)
            if (car[0].equalsIgnoreCase(String.valueOf(group)))
                return car;
        return null;
    }

    private static String success(String message, String details) {
        return "<?xml version=\"1.0\"?><action_response><success>Y</success>" + element("result_msg", message) + details + "</action_response>";
    }

    private static String failure(String message) {
        return "<?xml version=\"1.0\"?><action_response><success>N</success>" + element("result_msg", message) + "</action_response>";
    }
}
