/*
 * Orders UserDocument objects so that those whose group equals the string given at construction
 * come first, sorted by name. The others follow, ordered by group and then by name.
 */
package org.quataza.rbt.comparators;

import java.util.Comparator;

import org.quataza.rbt.xml.UserDocument;

public class UserDocumentComparator implements Comparator {
    private String curuser;
    
    public UserDocumentComparator(String curuser) {
        this.curuser = curuser;
    }
    
    @Override
    public int compare(Object o1, Object o2) {
        
        int retval = 0;
        UserDocument ud1 = (UserDocument)o1;
        UserDocument ud2 = (UserDocument)o2;
        
        /* if both in current user's group - alph on name */
        if(ud1.getGroup().equals(curuser) && ud2.getGroup().equals(curuser)) {
            retval = ud1.getName().compareTo(ud2.getName());
        }
        else if(ud1.getGroup().equals(curuser)) {
            retval = -1;
        }
        else if(ud2.getGroup().equals(curuser)) {
            retval = 1;
        }
        else {
            retval = ud1.getGroup().compareTo(ud2.getGroup());
            if(retval == 0) {
                retval = ud1.getName().compareTo(ud2.getName());
            }
        }
        return retval;
    }

    @Override
    public boolean equals(Object obj) {
        return false;
    }

}
