/*
 * Stand-in for the client's budget-centre service (see README, "Stand-ins"): getBudgetCentreInfo,
 * the one operation of the program's client interface BudgetCentres, answered from the small
 * directory of budget centres and the balancing entities they belong to that this stand-in holds;
 * any other budget centre is an UnknownBudgetCentre.
 */
package stubs.server.soap;

import java.util.HashMap;
import java.util.Map;

import javax.jws.WebService;

import com.oldmutual.integration.budgetcentres.BalancingEnityInfo;
import com.oldmutual.integration.budgetcentres.BudgetCentreInfo;
import com.oldmutual.integration.budgetcentres.BudgetCentreInfoRequest;
import com.oldmutual.integration.budgetcentres.BudgetCentreInfoResponse;
import com.oldmutual.integration.budgetcentres.soap.BudgetCentres;
import com.oldmutual.integration.budgetcentres.soap.UnknownBudgetCentre;

@WebService(serviceName = "BudgetCentresService", portName = "BudgetCentresSOAP",
        targetNamespace = "http://oldmutual.com/integration/budgetcentres/soap",
        endpointInterface = "com.oldmutual.integration.budgetcentres.soap.BudgetCentres")
public class BudgetCentresStandIn implements BudgetCentres {

    private final Map<String, BudgetCentreInfo> directory = new HashMap<>();

    public BudgetCentresStandIn() {
        BalancingEnityInfo corporate = balancingEntity("BE10", "Corporate");
        BalancingEnityInfo retail = balancingEntity("BE20", "Retail");
        add("BC100", "Head office travel", corporate);
        add("BC110", "Group finance", corporate);
        add("BC200", "Cape Town branches", retail);
    }

    private static BalancingEnityInfo balancingEntity(String id, String description) {
        BalancingEnityInfo entity = new BalancingEnityInfo();
        entity.setId(id);
        entity.setDescription(description);
        return entity;
    }

    private void add(String id, String description, BalancingEnityInfo belongsTo) {
        BudgetCentreInfo budgetCentre = new BudgetCentreInfo();
        budgetCentre.setId(id);
        budgetCentre.setDescription(description);
        budgetCentre.setBelongsTo(belongsTo);
        directory.put(id, budgetCentre);
    }

    @Override
    public BudgetCentreInfoResponse getBudgetCentreInfo(BudgetCentreInfoRequest request) throws UnknownBudgetCentre {
        BudgetCentreInfo budgetCentre = directory.get(request.getBudgetCentre());
        if (budgetCentre == null) {
            throw new UnknownBudgetCentre("No budget centre " + request.getBudgetCentre(),
                    new com.oldmutual.integration.budgetcentres.UnknownBudgetCentre());
        }
        BudgetCentreInfoResponse response = new BudgetCentreInfoResponse();
        response.setBudgetCentre(budgetCentre);
        return response;
    }
}
