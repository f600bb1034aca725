/*
 * Orders MemberType objects by name with case-sensitive String.compareTo, so "Zeta" sorts before
 * "alpha".
 */
package org.quataza.rbt.comparators;

import java.util.Comparator;

import org.quataza.rbt.xml.MemberType;

public class MemberTypeComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        MemberType mt1 = (MemberType)o1;
        MemberType mt2 = (MemberType)o2;
        
        return mt1.getName().compareTo(mt2.getName());
    }

}
