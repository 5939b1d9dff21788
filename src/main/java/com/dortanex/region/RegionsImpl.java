/*
 * Serves a fixed catalogue of regions as a two-level tree and looks up stored region locators
 * through the persistence layer. getAllRegions builds eleven top-level regions with their
 * subregions from literals on every call. getRegionNameByRegionUri maps any URI used in that
 * catalogue back to its display name by exact string comparison. findRegionLocatorByRegionUri is
 * the only method that reaches the database, through the injected entity manager. The catalogue
 * and the name lookup hold the same name and URI pairs in two places, so adding, renaming or
 * re-addressing a region means changing both or the lookup falls back to its default string.
 */
package com.dortanex.region;

import com.dortanex.transit._2008a.geographical.persistence.servicesoap.RegionDoesNotExist;

import entity.location.RegionLocator;

import java.util.ArrayList;
import java.util.List;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

/**
 * A stateless bean keeps no per-caller state here. The only field is the injected entity manager,
 * and getAllRegions builds its data afresh on each call, so nothing built by one call is shared
 * with another.
 */
@Stateless
public class RegionsImpl implements Regions {

    /**
     * Injected by the container and used only by findRegionLocatorByRegionUri. getAllRegions and
     * the static name lookup never touch it, so they work without a database.
     */
    @PersistenceContext
    EntityManager entityManager;    
    // Fixed list of all regions with their sub regions
    
    @Override
    public List<Region> getAllRegions() {
        // Top-level entries appear in the order regions.add is called: Gauteng, Western Cape,
        // Eastern Cape, Limpopo, Kwazulu Natal, Free State, North West, Northern Cape, Mpumalanga,
        // England, United States, giving eleven entries.
        List<Region> regions = new ArrayList<Region>();
        // These two variables are reused as cursors for the whole method. Each group must start
        // with a new Region() before its setters run; otherwise the setters would overwrite an
        // object already placed in a list.
        Region region = null;
        Region subRegion = null;        

        // Gauteng
        region = new Region();
        // Each name and URI pair set here must match a branch in getRegionNameByRegionUri. The URI
        // is the key that the lookup turns back into exactly this name.
        region.setName("Gauteng");
        region.setUri("http://www.southafrica.gov/gauteng");
        
        //  East Rand 
        subRegion = new Region();
        subRegion.setName("East Rand");
        subRegion.setUri("http://www.southafrica.gov/gauteng/eastrand");
        // This relies on a new Region returning a list from getSubRegions that accepts add.
        // Subregions keep insertion order, so Gauteng's list starts with East Rand and ends with
        // West Rand.
        region.getSubRegions().add(subRegion);

        //  Johannesburg Central 
        subRegion = new Region();
        subRegion.setName("Johannesburg Central");
        subRegion.setUri("http://www.southafrica.gov/gauteng/johannesburgcentral");
        region.getSubRegions().add(subRegion);

        //  Johannesburg Northern Suburbs 
        subRegion = new Region();
        subRegion.setName("Johannesburg Northern Suburbs");
        subRegion.setUri("http://www.southafrica.gov/gauteng/johannesburgnorthernsuburbs");
        region.getSubRegions().add(subRegion);

        // Midrand 
        subRegion = new Region();
        subRegion.setName("Midrand");
        subRegion.setUri("http://www.southafrica.gov/gauteng/midrand");
        region.getSubRegions().add(subRegion);

        //  Pretoria
        subRegion = new Region();
        subRegion.setName("Pretoria");
        subRegion.setUri("http://www.southafrica.gov/gauteng/pretoria");
        region.getSubRegions().add(subRegion);

        // Randburg 
        subRegion = new Region();
        subRegion.setName("Randburg");
        subRegion.setUri("http://www.southafrica.gov/gauteng/randburg");
        region.getSubRegions().add(subRegion);

        // Rosebank  
        subRegion = new Region();
        subRegion.setName("Rosebank");
        subRegion.setUri("http://www.southafrica.gov/gauteng/rosebank");
        region.getSubRegions().add(subRegion);

        //  Sandton 
        subRegion = new Region();
        subRegion.setName("Sandton");
        subRegion.setUri("http://www.southafrica.gov/gauteng/sandton");
        region.getSubRegions().add(subRegion);

        // Add Gauteng region to the list of regions
        regions.add(region);

        //  West Rand 
        subRegion = new Region();
        // West Rand is added after Gauteng has already gone into the regions list, yet it still
        // lands under Gauteng. The region variable still points at the same object the list holds;
        // only the reassignment that starts Western Cape ends the Gauteng group, which then has
        // nine subregions.
        subRegion.setName("West Rand");
        subRegion.setUri("http://www.southafrica.gov/gauteng/westrand");
        region.getSubRegions().add(subRegion);

        // Western Cape
        region = new Region();
        // Western Cape gets twenty subregions. Its regions.add call sits part way through the
        // group, but every subregion added before the next reassignment still belongs to it.
        region.setName("Western Cape");
        region.setUri("http://www.southafrica.gov/westerncape");

        // The tree follows the add calls, not the URI paths. Cape Peninsula, Bellville and the
        // other suburbs whose URIs nest under the Cape Town path are siblings of Cape Town, not
        // its children.
        subRegion = new Region();
        subRegion.setName("Cape Peninsula");
        subRegion.setUri("http://www.southafrica.gov/westerncape/capetown/capepeninsula");
        region.getSubRegions().add(subRegion);

        subRegion = new Region();
        subRegion.setName("Cape Town");
        subRegion.setUri("http://www.southafrica.gov/westerncape/capetown");
        region.getSubRegions().add(subRegion);

        subRegion = new Region();
        subRegion.setName("Bellville");
        subRegion.setUri("http://www.southafrica.gov/westerncape/capetown/bellville");
        region.getSubRegions().add(subRegion);

        subRegion = new Region();
        subRegion.setName("Blouberg");
        subRegion.setUri("http://www.southafrica.gov/westerncape/capetown/blouberg");
        region.getSubRegions().add(subRegion);

        subRegion = new Region();
        subRegion.setName("Camps Bay");
        subRegion.setUri("http://www.southafrica.gov/westerncape/capetown/campsbay");
        region.getSubRegions().add(subRegion);

        subRegion = new Region();
        subRegion.setName("Cape Town City");
        subRegion.setUri("http://www.southafrica.gov/westerncape/capetown/capetowncity");
        region.getSubRegions().add(subRegion);

        // Add Western Cape region to the list of regions
        regions.add(region);

        // This group follows the same pattern as West Rand. The region variable still refers to
        // the Western Cape object already in the list, so these subregions appear under it when
        // the list is read.
        subRegion = new Region();
        subRegion.setName("Cape Town Waterfront");
        subRegion.setUri("http://www.southafrica.gov/westerncape/capetown/capetownwaterfront");
        region.getSubRegions().add(subRegion);

        subRegion = new Region();
        subRegion.setName("Claremont");
        subRegion.setUri("http://www.southafrica.gov/westerncape/capetown/claremont");
        region.getSubRegions().add(subRegion);

        subRegion = new Region();
        subRegion.setName("Constantia");
        subRegion.setUri("http://www.southafrica.gov/westerncape/capetown/constantia");
        region.getSubRegions().add(subRegion);

        subRegion = new Region();
        subRegion.setName("Edgemead");
        subRegion.setUri("http://www.southafrica.gov/westerncape/capetown/edgemead");
        region.getSubRegions().add(subRegion);

        subRegion = new Region();
        subRegion.setName("Hout Bay");
        subRegion.setUri("http://www.southafrica.gov/westerncape/capetown/houtbay");
        region.getSubRegions().add(subRegion);

        subRegion = new Region();
        subRegion.setName("Milnerton");
        subRegion.setUri("http://www.southafrica.gov/westerncape/capetown/milnerton");
        region.getSubRegions().add(subRegion);

        subRegion = new Region();
        subRegion.setName("Muizenberg");
        subRegion.setUri("http://www.southafrica.gov/westerncape/capetown/muizenberg");
        region.getSubRegions().add(subRegion);

        subRegion = new Region();
        subRegion.setName("Newlands");
        subRegion.setUri("http://www.southafrica.gov/westerncape/capetown/newlands");
        region.getSubRegions().add(subRegion);

        // Paarl, Stellenbosch and Century City have URIs without the Cape Town path segment,
        // unlike their neighbours. Because the name lookup compares whole strings, any copy of
        // these URIs must keep each one exactly as written.
        subRegion = new Region();
        subRegion.setName("Paarl");
        subRegion.setUri("http://www.southafrica.gov/westerncape/paarl");
        region.getSubRegions().add(subRegion);

        subRegion = new Region();
        subRegion.setName("Pinelands");
        subRegion.setUri("http://www.southafrica.gov/westerncape/capetown/pinelands");
        region.getSubRegions().add(subRegion);

        subRegion = new Region();
        subRegion.setName("Rondebosch");
        subRegion.setUri("http://www.southafrica.gov/westerncape/capetown/rondebosch");
        region.getSubRegions().add(subRegion);

        subRegion = new Region();
        subRegion.setName("Somerset West");
        subRegion.setUri("http://www.southafrica.gov/westerncape/capetown/somersetwest");
        region.getSubRegions().add(subRegion);
        
        subRegion = new Region();
        subRegion.setName("Stellenbosch");
        subRegion.setUri("http://www.southafrica.gov/westerncape/stellenbosch");
        region.getSubRegions().add(subRegion);
        
        subRegion = new Region();
        subRegion.setName("Century City");
        subRegion.setUri("http://www.southafrica.gov/westerncape/centurycity");
        region.getSubRegions().add(subRegion);

        // Eastern Cape
        region = new Region();
        // From here on, each province adds all of its subregions before its own regions.add call,
        // so the order no longer matters for where a subregion ends up.
        region.setName("Eastern Cape");
        region.setUri("http://www.southafrica.gov/easterncape");

        subRegion = new Region();
        subRegion.setName("East London");
        subRegion.setUri("http://www.southafrica.gov/easterncape/eastlondon");
        region.getSubRegions().add(subRegion);

        subRegion = new Region();
        subRegion.setName("Port Elizabeth");
        subRegion.setUri("http://www.southafrica.gov/easterncape/portelizabeth");
        region.getSubRegions().add(subRegion);

        // Add Eastern Cape region to the list of regions
        regions.add(region);

        // Limpopo
        region = new Region();
        // Limpopo, Free State, North West, Northern Cape and Mpumalanga each carry a single
        // subregion.
        region.setName("Limpopo");
        region.setUri("http://www.southafrica.gov/limpopo");

        subRegion = new Region();
        subRegion.setName("Polokwane");
        subRegion.setUri("http://www.southafrica.gov/limpopo/polokwane");
        region.getSubRegions().add(subRegion);

        // Add Limpopo region to the list of regions
        regions.add(region);

        // Kwazulu Natal
        region = new Region();
        // Kwazulu Natal carries five subregions, from Durban to Stanger, in this order.
        region.setName("Kwazulu Natal");
        region.setUri("http://www.southafrica.gov/kwazulunatal");

        subRegion = new Region();
        subRegion.setName("Durban");
        subRegion.setUri("http://www.southafrica.gov/kwazulunatal/durban");
        region.getSubRegions().add(subRegion);

        subRegion = new Region();
        subRegion.setName("North Coast");
        subRegion.setUri("http://www.southafrica.gov/kwazulunatal/northcoast");
        region.getSubRegions().add(subRegion);

        subRegion = new Region();
        subRegion.setName("Pietermaritzburg");
        subRegion.setUri("http://www.southafrica.gov/kwazulunatal/pietermaritzburg");
        region.getSubRegions().add(subRegion);

        subRegion = new Region();
        subRegion.setName("South Coast");
        subRegion.setUri("http://www.southafrica.gov/kwazulunatal/southcoast");
        region.getSubRegions().add(subRegion);

        subRegion = new Region();
        subRegion.setName("Stanger");
        subRegion.setUri("http://www.southafrica.gov/kwazulunatal/stanger");
        region.getSubRegions().add(subRegion);

        // Add Kwazulu Natal region to the list of regions
        regions.add(region);

        // Free State
        region = new Region();
        region.setName("Free State");
        region.setUri("http://www.southafrica.gov/freestate");

        subRegion = new Region();
        subRegion.setName("Bloemfontein");
        subRegion.setUri("http://www.southafrica.gov/freestate/bloemfontein");
        region.getSubRegions().add(subRegion);

        // Add Free State region to the list of regions
        regions.add(region);

        // North West
        region = new Region();
        region.setName("North West");
        region.setUri("http://www.southafrica.gov/northwest");

        subRegion = new Region();
        subRegion.setName("Mmabatho");
        subRegion.setUri("http://www.southafrica.gov/northwest/mmabatho");
        region.getSubRegions().add(subRegion);

        // Add North West region to the list of regions
        regions.add(region);

        // Northern Cape
        region = new Region();
        region.setName("Northern Cape");
        region.setUri("http://www.southafrica.gov/northerncape");

        subRegion = new Region();
        subRegion.setName("Kimberley");
        subRegion.setUri("http://www.southafrica.gov/northerncape/kimberley");
        region.getSubRegions().add(subRegion);

        // Add Northern Cape region to the list of regions
        regions.add(region);

        // Mpumalanga
        region = new Region();
        region.setName("Mpumalanga");
        region.setUri("http://www.southafrica.gov/mpumalanga");

        subRegion = new Region();
        subRegion.setName("Nelspruit");
        subRegion.setUri("http://www.southafrica.gov/mpumalanga/nelspruit");
        region.getSubRegions().add(subRegion);

        // Add Mpumalanga region to the list of regions
        regions.add(region);

        // England
        region = new Region();
        // The two non-South-African regions use different hosts from the provinces and from each
        // other. Nothing in the code derives a subregion URI from its parent; each one is a full
        // literal.
        region.setName("England");
        region.setUri("http://www.england.co.uk");                

        // London 
        subRegion = new Region();
        subRegion.setName("London");
        subRegion.setUri("http://www.england.co.uk/london");
        region.getSubRegions().add(subRegion);
                
        // Add England region to the list of regions
        regions.add(region);
        
        // United States
        region = new Region();
        region.setName("United States");
        region.setUri("http://www.usa.com");

        // Los Angeles
        subRegion = new Region();
        // The state in parentheses is part of the name. The lookup returns these exact strings,
        // parentheses included.
        subRegion.setName("Los Angeles (California)");
        subRegion.setUri("http://www.usa.com/losangeles");
        region.getSubRegions().add(subRegion);
        
        // Miami
        subRegion = new Region();
        subRegion.setName("Miami (Florida)");
        subRegion.setUri("http://www.usa.com/miami");
        region.getSubRegions().add(subRegion);
        
        // New York
        subRegion = new Region();
        subRegion.setName("New York (New York)");
        subRegion.setUri("http://www.usa.com/newyork");
        region.getSubRegions().add(subRegion);
        
        // Add United States region to the list of regions
        regions.add(region);
        
        
        // Each call returns a new mutable list of new objects, so a caller that edits the result
        // does not change what the next call returns. In total there are 11 top-level regions
        // holding 45 subregions (9+20+2+1+5+1+1+1+1+1+3).
        return regions;
    }
    
    /**
     * The lookup is a linear chain of exact, case-sensitive equals checks, and the first match
     * returns. A null URI throws NullPointerException at the first check because equals is called
     * on it. For example, the West Rand URI gives "West Rand", while the same URI with a trailing
     * slash or an upper-case letter matches nothing and gives the fallback.
     */
    public static String getRegionNameByRegionUri(String regionUri) {
        String regionName = null;
        
        // Top-level and subregion URIs are mixed in one chain. A parent URI does not match its
        // children's URIs because equals compares the whole string, not a prefix.
        if (regionUri.equals("http://www.southafrica.gov/gauteng")) {
            regionName = "Gauteng";
            return regionName;
        }
        
        if (regionUri.equals("http://www.southafrica.gov/gauteng/westrand")) {
            regionName = "West Rand";
            return regionName;
        }
        
        if (regionUri.equals("http://www.southafrica.gov/gauteng/johannesburgcentral")) {
            regionName = "Johannesburg Central";
            return regionName;
        }
        
        if (regionUri.equals("http://www.southafrica.gov/gauteng/johannesburgnorthernsuburbs")) {
            regionName = "Johannesburg Northern Suburbs";
            return regionName;
        }
        
        if (regionUri.equals("http://www.southafrica.gov/gauteng/eastrand")) {
            regionName = "East Rand";
            return regionName;
        }
        
        if (regionUri.equals("http://www.southafrica.gov/gauteng/midrand")) {
            regionName = "Midrand";
            return regionName;
        }
        
        if (regionUri.equals("http://www.southafrica.gov/gauteng/pretoria")) {
            regionName = "Pretoria";
            return regionName;
        }
        
        if (regionUri.equals("http://www.southafrica.gov/gauteng/randburg")) {
            regionName = "Randburg";
            return regionName;
        }
        
        if (regionUri.equals("http://www.southafrica.gov/gauteng/rosebank")) {
            regionName = "Rosebank";
            return regionName;
        }
        
        if (regionUri.equals("http://www.southafrica.gov/gauteng/sandton")) {
            regionName = "Sandton";
            return regionName;
        }
        
        if (regionUri.equals("http://www.southafrica.gov/westerncape")) {
            regionName = "Western Cape";
            return regionName;
        }
        
        if (regionUri.equals("http://www.southafrica.gov/westerncape/capetown/campsbay")) {
            regionName = "Camps Bay";
            return regionName;
        }
        
        if (regionUri.equals("http://www.southafrica.gov/westerncape/stellenbosch")) {
            regionName = "Stellenbosch";
            return regionName;
        }
        
        if (regionUri.equals("http://www.southafrica.gov/westerncape/paarl")) {
            regionName = "Paarl";
            return regionName;
        }
        
        if (regionUri.equals("http://www.southafrica.gov/westerncape/capetown/milnerton")) {
            regionName = "Milnerton";
            return regionName;
        }
        
        if (regionUri.equals("http://www.southafrica.gov/westerncape/capetown/capetownwaterfront")) {
            regionName = "Cape Town Waterfront";
            return regionName;
        }
        
        if (regionUri.equals("http://www.southafrica.gov/westerncape/capetown/capetowncity")) {
            regionName = "Cape Town City";
            return regionName;
        }
        
        // This check comes after the longer capetown/... URIs. That order does not matter here,
        // since a shorter URI can only equal itself.
        if (regionUri.equals("http://www.southafrica.gov/westerncape/capetown")) {
            regionName = "Cape Town";
            return regionName;
        }
        
        if (regionUri.equals("http://www.southafrica.gov/westerncape/capetown/capepeninsula")) {
            regionName = "Cape Peninsula";
            return regionName;
        }
        
        if (regionUri.equals("http://www.southafrica.gov/westerncape/capetown/bellville")) {
            regionName = "Bellville";
            return regionName;
        }
        
        if (regionUri.equals("http://www.southafrica.gov/easterncape")) {
            regionName = "Eastern Cape";
            return regionName;
        }
        
        if (regionUri.equals("http://www.southafrica.gov/easterncape/eastlondon")) {
            regionName = "East London";
            return regionName;
        }
        
        if (regionUri.equals("http://www.southafrica.gov/easterncape/portelizabeth")) {
            regionName = "Port Elizabeth";
            return regionName;
        }
        
        if (regionUri.equals("http://www.southafrica.gov/limpopo")) {
            regionName = "Limpopo";
            return regionName;
        }
        
        if (regionUri.equals("http://www.southafrica.gov/limpopo/polokwane")) {
            regionName = "Polokwane";
            return regionName;
        }
        
        if (regionUri.equals("http://www.southafrica.gov/kwazulunatal")) {
            regionName = "Kwazulu Natal";
            return regionName;
        }
        
        if (regionUri.equals("http://www.southafrica.gov/kwazulunatal/durban")) {
            regionName = "Durban";
            return regionName;
        }
        
        if (regionUri.equals("http://www.southafrica.gov/kwazulunatal/northcoast")) {
            regionName = "North Coast";
            return regionName;
        }
        
        if (regionUri.equals("http://www.southafrica.gov/kwazulunatal/pietermaritzburg")) {
            regionName = "Pietermaritzburg";
            return regionName;
        }
        
        if (regionUri.equals("http://www.southafrica.gov/kwazulunatal/southcoast")) {
            regionName = "South Coast";
            return regionName;
        }
        
        if (regionUri.equals("http://www.southafrica.gov/kwazulunatal/stanger")) {
            regionName = "Stanger";
            return regionName;
        }
        
        if (regionUri.equals("http://www.southafrica.gov/freestate")) {
            regionName = "Free State";
            return regionName;
        }
        
        if (regionUri.equals("http://www.southafrica.gov/freestate/bloemfontein")) {
            regionName = "Bloemfontein";
            return regionName;
        }
        
        if (regionUri.equals("http://www.southafrica.gov/northwest")) {
            regionName = "North West";
            return regionName;
        }
        
        if (regionUri.equals("http://www.southafrica.gov/northwest/mmabatho")) {
            regionName = "Mmabatho";
            return regionName;
        }
        
        if (regionUri.equals("http://www.southafrica.gov/northerncape")) {
            regionName = "Northern Cape";
            return regionName;
        }
        
        if (regionUri.equals("http://www.southafrica.gov/northerncape/kimberley")) {
            regionName = "Kimberley";
            return regionName;
        }
        
        if (regionUri.equals("http://www.southafrica.gov/mpumalanga")) {
            regionName = "Mpumalanga";
            return regionName;
        }        
        
        if (regionUri.equals("http://www.southafrica.gov/mpumalanga/nelspruit")) {
            regionName = "Nelspruit";
            return regionName;
        }    
        
        if (regionUri.equals("http://www.southafrica.gov/westerncape/capetown")) {
            regionName = "Cape Town";
            return regionName;
        }    

        // The England and United States URIs use their own hosts, so no path-based trick could
        // replace these branches; each must be listed.
        if (regionUri.equals("http://www.england.co.uk")) {
            regionName = "England";
            return regionName;
        }    
        
        if (regionUri.equals("http://www.england.co.uk/london")) {
            regionName = "London";
            return regionName;
        }    

        if (regionUri.equals("http://www.usa.com")) {
            regionName = "United States";
            return regionName;
        }    
        
        if (regionUri.equals("http://www.usa.com/losangeles")) {
            regionName = "Los Angeles (California)";
            return regionName;
        }    
        
        if (regionUri.equals("http://www.usa.com/miami")) {
            regionName = "Miami (Florida)";
            return regionName;
        }    
        
        if (regionUri.equals("http://www.usa.com/newyork")) {
            regionName = "New York (New York)";
            return regionName;
        }                    
        
        // The Cape Town suburbs checked from here on were placed near the end of the chain.
        // Position affects only cost: the last URI, Century City, is reached after 57 comparisons,
        // the same number an unknown URI goes through before the fallback.
        if (regionUri.equals("http://www.southafrica.gov/westerncape/capetown/blouberg")) {
            regionName = "Blouberg";
            return regionName;
        }
        
        if (regionUri.equals("http://www.southafrica.gov/westerncape/capetown/claremont")) {
            regionName = "Claremont";
            return regionName;
        }
        
        if (regionUri.equals("http://www.southafrica.gov/westerncape/capetown/constantia")) {
            regionName = "Constantia";
            return regionName;
        }
        
        if (regionUri.equals("http://www.southafrica.gov/westerncape/capetown/edgemead")) {
            regionName = "Edgemead";
            return regionName;
        }
        
        if (regionUri.equals("http://www.southafrica.gov/westerncape/capetown/houtbay")) {
            regionName = "Hout Bay";
            return regionName;
        }
        
        if (regionUri.equals("http://www.southafrica.gov/westerncape/capetown/muizenberg")) {
            regionName = "Muizenberg";
            return regionName;
        }
        
        if (regionUri.equals("http://www.southafrica.gov/westerncape/capetown/newlands")) {
            regionName = "Newlands";
            return regionName;
        }
        
        if (regionUri.equals("http://www.southafrica.gov/westerncape/capetown/pinelands")) {
            regionName = "Pinelands";
            return regionName;
        }
        
        if (regionUri.equals("http://www.southafrica.gov/westerncape/capetown/rondebosch")) {
            regionName = "Rondebosch";
            return regionName;
        }
        
        if (regionUri.equals("http://www.southafrica.gov/westerncape/capetown/somersetwest")) {
            regionName = "Somerset West";
            return regionName;
        }
        
        if (regionUri.equals("http://www.southafrica.gov/westerncape/centurycity")) {
            regionName = "Century City";
            return regionName;
        }
        // A miss returns this fixed string rather than null or an exception. Callers must compare
        // against this literal to tell an unknown URI from a real region.
        return "Unspecified region";
    }

    @Override
    public entity.location.RegionLocator findRegionLocatorByRegionUri(String regionUri) 
    throws RegionDoesNotExist {
        // The named query must declare a positional parameter, because the URI is bound at index 1
        // rather than by name.
        Query retrieveLocationByRegion = entityManager.createNamedQuery("RegionLocator.findByRegionUri");
        retrieveLocationByRegion.setParameter(1, regionUri);
        
        // A URI with no row is reported as RegionDoesNotExist. More than one row throws
        // NonUniqueResultException; the URI must identify at most one RegionLocator.
        try {
            // The cast assumes the named query selects RegionLocator rows; any other result type
            // would throw ClassCastException here.
            return (RegionLocator) retrieveLocationByRegion.getSingleResult();
        } catch (NoResultException e) {
            // The persistence NoResultException is turned into the declared RegionDoesNotExist
            // with a message that includes the URI. It is paired with a new instance of the
            // same-named type from the persistence package, so callers never see the persistence
            // exception itself.
            throw new RegionDoesNotExist("Region " + regionUri + " does not exist", new com.dortanex.transit._2008a.geographical.persistence.RegionDoesNotExist());
        }
    }

}
