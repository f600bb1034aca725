/*
 * Orders QueryParameters objects by name with case-sensitive String.compareTo.
 */
package org.quataza.rbt.comparators;

import java.util.Comparator;

import org.quataza.rbt.xml.QueryParameters;

public class QueryParametersComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        QueryParameters qp1 = (QueryParameters)o1;
        QueryParameters qp2 = (QueryParameters)o2;
        return qp1.getName().compareTo(qp2.getName());
    }

    /**
     * Returns false for every object, including this comparator itself.
     */
    @Override
    public boolean equals(Object obj) {
        return false;
    }
}
