/*
 * Orders WhereColumn objects by the name of the Column returned by getColumn, case-sensitively; a
 * null column throws NullPointerException.
 */
package org.quataza.rbt.comparators;

import java.util.Comparator;

import org.quataza.rbt.xml.WhereColumn;

public class WhereColumnComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        
        WhereColumn wc1 = (WhereColumn)o1;
        WhereColumn wc2 = (WhereColumn)o2;
        return wc1.getColumn().getName().compareTo(wc2.getColumn().getName());
    }

    @Override
    public boolean equals(Object obj) {
        return false;
    }
}
