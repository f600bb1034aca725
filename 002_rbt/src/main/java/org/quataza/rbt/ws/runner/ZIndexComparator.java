package org.quataza.rbt.ws.runner;

import java.util.Comparator;

import org.quataza.rbt.util.Helper;
import org.quataza.rbt.xml.DocumentObject;

/**
 * Sorts in ascending order, so objects with a higher z-index come later. Non-numeric values such
 * as "10px" count as 0, so "5" sorts after "auto".
 */
public class ZIndexComparator implements Comparator {

	@Override
	public int compare(Object o1, Object o2) {
		int retval = 0;
		
		DocumentObject d1 = (DocumentObject) o1;
		DocumentObject d2 = (DocumentObject) o2;
			
		boolean over1 = RunnerHelper.isSubReport(d1) && RunnerHelper.isOverflowVisible(d1);
		boolean over2 = RunnerHelper.isSubReport(d2) && RunnerHelper.isOverflowVisible(d2);
		if(over1 && !over2) {
			// sub-reports with visible overflow are placed above other objects
			retval = 1;
		} else if(over2 && !over1) {
			// sub-reports with visible overflow are placed above other objects
			retval = -1;
		} else {
			String z1 = d1.getZIndex();
			String z2 = d2.getZIndex();
		
			// missing z-index values, and "auto", are treated as "0"; the values compare as numbers
			if(!Helper.isValid(z1) || !z1.matches("-?\\d+")) z1 = "0";
			if(!Helper.isValid(z2) || !z2.matches("-?\\d+")) z2 = "0";
			
			retval = Integer.valueOf(z1).compareTo(Integer.valueOf(z2));
		}
		
		return retval;
	}
}
