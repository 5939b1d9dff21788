/*
 * Groups nominations whose entries are typed as the abstract base, so any entry may be an
 * individual nomination or another list, forming a tree.
 */
package com.dortanex.client.approval.evaluation;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ListOfNominations", propOrder = {"nominations"})
public class ListOfNominations extends EvaluatorNomination {

    protected List<EvaluatorNomination> nominations;

    // Creates the list on first use; add entries to the returned list.
    public List<EvaluatorNomination> getNominations() {
        if (nominations == null) {
            nominations = new ArrayList<EvaluatorNomination>();
        }
        return this.nominations;
    }
}
