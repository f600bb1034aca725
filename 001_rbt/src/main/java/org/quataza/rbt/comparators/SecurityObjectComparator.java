/*
 * Orders SecurityObject objects by name with case-sensitive String.compareTo; a null name on the
 * first object throws NullPointerException.
 */
package org.quataza.rbt.comparators;

import java.util.Comparator;

import org.quataza.rbt.xml.SecurityObject;

public class SecurityObjectComparator implements Comparator {

  @Override
  public int compare(Object o1, Object o2) {
    SecurityObject so1 = (SecurityObject)o1;
    SecurityObject so2 = (SecurityObject)o2;
    return so1.getName().compareTo(so2.getName());
  }

}
