package org.quataza.rbt.ws.runner;

import java.util.Comparator;

import org.quataza.rbt.util.Helper;
import org.quataza.rbt.xml.DocumentObject;

public class ZIndexComparator implements Comparator {

	@Override
	public int compare(Object o1, Object o2) {
		int retval = 0;
		
		DocumentObject d1 = (DocumentObject) o1;
		DocumentObject d2 = (DocumentObject) o2;
			
		if(RunnerHelper.isSubReport(d1) && RunnerHelper.isOverflowVisible(d1)) {
			// sub-reports with visible overflow are placed above other objects
			retval = 1;
		} else if(RunnerHelper.isSubReport(d2) && RunnerHelper.isOverflowVisible(d2)) {
			// sub-reports with visible overflow are placed above other objects
			retval = -1;
		} else {
			String z1 = d1.getZIndex();
			String z2 = d2.getZIndex();
		
			// missing z-index values are treated as "0"
			if(!Helper.isValid(z1)) z1 = "0";
			if(!Helper.isValid(z2)) z2 = "0";
			
			retval = z1.compareTo(z2);
		}
		
		return retval;
	}
}
