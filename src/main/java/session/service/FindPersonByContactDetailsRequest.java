package session.service;

import entity.Contact;

import java.util.HashSet;
import java.util.Set;

import javax.validation.constraints.NotNull;

/*
 * Finds people by contact details. The search fields may be combined using AND or OR logic. I.e. All of the non-null search
 * fields can be ANDed or ORed. Each of the non-null search fields is compared for the same person only if combining with
 * AND, and compared against different search fields if combining with OR. If limiting search results using one or more pair
 * of values in the employedByAnyOf set, the search fields will only apply to the employees of the company pointed to by 
 * the social set employedByAnyOf.
 * E.g., setTemplate({"emailAddress":"traveller@mail.example", "stdCell":{"stdCountryCode": "1", "areaCode": "555", "subscriber": "000000"}});
 * setCombineWith(ALL);
 * 
 * Finds a set of ( People ~ { all contact details } where all contact details are related to any of (
 * [["traveller@mail.example"]], [{"stdCountryCode":"1","areaCode":"555","subscriber":"000000"}])).
 * 
 * E.g., setTemplate({"emailAddress":"traveller@mail.example", "stdCell":{"stdCountryCode": "1", "areaCode": "555", "subscriber": "000000"}});
 * setEmployedByAnyOf(["http://www.hostname.example/orranisation/1", "http://www.hostname.example/orranisation/2"]);
 * setCombineWith(ALL);
 * 
 * Finds a set of ( People ~ { all contact details } where all contact details are related to all of [[[["traveller@mail.example"]],
 * [{"stdCountryCode":"1","areaCode":"555","subscriber":"000000"}]]] and People is employed by any of ["http://www.hostname.example/orranisation/1", "http://www.hostname.example/orranisation/2"]).
 * 
 * E.g., setTemplate({"emailAddress":"traveller@mail.example", "stdCell":{"stdCountryCode": "1", "areaCode": "555", "subscriber": "000000"}});
 * setEmployedByAnyOf(["http://www.hostname.example/orranisation/1", "http://www.hostname.example/orranisation/2"]);
 * setCombineWith(ANY);
 * setLimitResultsTo(10);
 * 
 * Finds a set of ( People ~ { all contact details } where all contact details are related to any of (
 * [["traveller@mail.example"]], [{"stdCountryCode":"1","areaCode":"555","subscriber":"000000"}] or People is employed by any of ["http://www.hostname.example/orranisation/1", "http://www.hostname.example/orranisation/2"])) and limits the results to at most 10.
 * 
 * E.g., setEmployedByAnyOf(["http://www.hostname.example/orranisation/1", "http://www.hostname.example/orranisation/2"]);
 * setCombineWith(ALL);
 * 
 * Finds a set of ( People ~ { all contact details } where  People is employed by any of ["http://www.hostname.example/orranisation/1", "http://www.hostname.example/orranisation/2"]).
 */
public class FindPersonByContactDetailsRequest {

    public FindPersonByContactDetailsRequest() {
    }

    /**
     * Bean Validation rejects the request when the template is null.
     */
    @NotNull
    public Contact getTemplate() {
        return template;
    }

    public void setTemplate(Contact template) {
        this.template = template;
    }

    /**
     * Must not be null. Defaults to all.
     */
    @NotNull
    public CriteriaCombiner getCombineWith() {
        return combineWith;
    }

    public void setCombineWith(CriteriaCombiner combineWith) {
        this.combineWith = combineWith;
    }

    /**
     * Maximum number of people returned, 1000 by default. Nothing here rejects zero or negative
     * values.
     */
    public int getLimitResultsTo() {
        return limitResultsTo;
    }

    public void setLimitResultsTo(int limitResultsTo) {
        this.limitResultsTo = limitResultsTo;
    }

    /**
     * No setter exists, so employers are added to the live set returned here. An empty set means
     * no employer limit.
     */
    public Set<String> getEmployedByAnyOf() {
        return employedByAnyOf;
    }

    /**
     * Equality ignores employedByAnyOf, so requests differing only in employers compare equal.
     * hashCode uses the same three fields, keeping the two consistent.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FindPersonByContactDetailsRequest)) {
            return false;
        }

        FindPersonByContactDetailsRequest that = (FindPersonByContactDetailsRequest) o;

        if (limitResultsTo != that.limitResultsTo) {
            return false;
        }
        if (combineWith != that.combineWith) {
            return false;
        }
        if (template != null ? !template.equals(that.template) : that.template != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = template != null ? template.hashCode() : 0;
        result = 31 * result + (combineWith != null ? combineWith.hashCode() : 0);
        result = 31 * result + limitResultsTo;
        return result;
    }

    /**
     * With all, every non-null search field must match the same person. With any, a match on any
     * one field is enough.
     */
    public enum CriteriaCombiner {

        all,
        any
    }
    private Contact template;

    private CriteriaCombiner combineWith = CriteriaCombiner.all;

    /**
     * Package-private, so classes in this package can read it without the getter.
     */
    int limitResultsTo = 1000;//the maximum number of results to be returned, defaulted to 1000

    /*
     * if the set is not empty, will limit the search to this employers
     */
    private Set<String> employedByAnyOf = new HashSet<>();
}
