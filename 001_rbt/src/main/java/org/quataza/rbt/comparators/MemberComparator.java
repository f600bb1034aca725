/*
 * Orders MemberType objects alphabetically, ignoring case, by display name, or by name where
 * Helper.isValid rejects the display name.
 */
package org.quataza.rbt.comparators;

import java.util.Comparator;

import org.quataza.rbt.util.Helper;
import org.quataza.rbt.xml.MemberType;

public class MemberComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        MemberType m1 = (MemberType)o1;
        MemberType m2 = (MemberType)o2;
        
        String s1 = m1.getDisplayName();
        
        if(!Helper.isValid(s1)) {
            s1 = m1.getName();
        }
        
        String s2 = m2.getDisplayName();
        if(!Helper.isValid(s2)) {
            s2 = m2.getName();
        }
        
        // Example: "beta" against "Alpha" gives a positive result, so "Alpha" sorts first.
        return s1.compareToIgnoreCase(s2);

    }

    @Override
    public boolean equals(Object obj) {
        return false;
    }

}
