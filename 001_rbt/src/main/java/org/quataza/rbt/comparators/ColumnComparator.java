/*
 * Orders Column objects so that those with a nonzero primary key index come first, in ascending
 * index order. Columns with equal indexes, including both 0, are ordered by display name, and the
 * plain name is used where a display name is null.
 */
package org.quataza.rbt.comparators;

import java.util.Comparator;

import org.quataza.rbt.xml.Column;

public class ColumnComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        
        int retval = 0;
        Column c1 = (Column)o1;
        Column c2 = (Column)o2;

        /*allow handling of case where both columns are either not primary keys
            or the pki values are the same*/
        int pki1 = c1.getPrimaryKeyIndex();
        int pki2 = c2.getPrimaryKeyIndex();

        // Index 0 sorts after any nonzero index: indexes 2 and 0 give -1, while 3 and 1 give 2.
        if(pki1 != pki2) {
            if(pki1 == 0) {
                retval = 1;
            }
            else if(pki2 == 0) {
                retval = -1;
            }
            else {
                retval = pki1 - pki2;
            }
        }
        else {
            // Names are compared case-sensitively with String.compareTo.
            String dnm1 = c1.getDisplayName();
            String dnm2 = c2.getDisplayName();
            
            if(dnm1 != null && dnm2 != null) {
                retval = dnm1.compareTo(dnm2);
            }
            else if(dnm1 != null) {
                retval = dnm1.compareTo(c2.getName());
            }
            else if(dnm2 != null) {
                retval = c1.getName().compareTo(dnm2);
            }
            else {
                retval = c1.getName().compareTo(c2.getName());
            }
        }
        return retval;
    }

    @Override
    public boolean equals(Object obj) {
        return false;
    }
}
