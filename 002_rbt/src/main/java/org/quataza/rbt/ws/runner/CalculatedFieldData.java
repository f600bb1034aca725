/*
 * Accumulates a running min, max, sum and count of numeric values for one column. Keyed by
 * aggregate function name, it also records the output position and colinfo row of each calculated
 * field that uses that column. Callers create it with the first colinfo, add more functions
 * through addCalcField, feed values through updateData, and then read aggregates, per-function
 * formats, rounding and the list of positions. All registered functions share the statistics; only
 * format and position differ per function. A colinfo row holds the column id at index 1, the
 * function name at index 2 and an optional format at index 3.
 */
package org.quataza.rbt.ws.runner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.quataza.rbt.util.Constants;
import org.quataza.rbt.util.Helper;

public class CalculatedFieldData
{
    private static int          FUNCTION_POS        = 2;
    private static int          COLUMN_ID_POS       = 1;
    public static int           FORMAT_POS          = 3;
    private final static int    DEFAULT_DECIMAL_DIGITS = 2;
    /**
     * Sentinel values, so the first updateData value replaces both bounds; with no data, getMax
     * and getMin return these extremes rather than a real value.
     */
    private double              max                 = -Double.MAX_VALUE;
    private double              min                 = Double.MAX_VALUE;
    private double              sum                 = 0;
    private int                 count               = 0;
    /**
     * One entry per function name; a second addCalcField with the same function replaces the
     * earlier position and colinfo.
     */
    private HashMap<String, PositionInfo>  posInfoMap = new HashMap<String,PositionInfo>();
    private String              colid;

    /**
     * colid is taken from this first colinfo only; later rows keep their own column id inside
     * PositionInfo.
     */
    public CalculatedFieldData(int pos, String[] colinfo)
    {
        colid = colinfo[COLUMN_ID_POS];
        addCalcField(pos, colinfo);
    }

    public void addCalcField(int pos, String[] colinfo)
    {
        posInfoMap.put(colinfo[FUNCTION_POS], new PositionInfo(pos, colinfo));
    }
    /**
     * Each call counts once, however many functions are registered, because all functions share
     * these totals.
     */
    public void updateData(double value)
    {
        if (value > max)
        {
            max = value;
        }
        if (value < min)
        {
            min = value;
        }
        sum += value;
        count ++;
    }

    public double getMax()
    {
        return max;
    }

    public double getMin()
    {
        return min;
    }

    public double getSum()
    {
        return sum;
    }

    public int getCount()
    {
        return count;
    }

    /**
     * With no values it returns 0 instead of dividing, so nothing is thrown; for example, sum 7.5
     * over count 3 gives 2.5.
     */
    public double getAverage() throws ArithmeticException
    {
        if (count > 0)
        {
            return sum/count;
        }
        else
        {
            return 0;
        }        
    }

    public String getColId()
    {
        return colid;
    }

    public int size()
    {
        return posInfoMap.size();
    }

    /**
     * An unknown function name falls back to the default float format.
     */
    public String getFormat(String function)
    {
        String retval;
        PositionInfo pi = posInfoMap.get(function);
        if (pi != null)
        {
            retval = pi.getFormat();
        }
        else
        {
            retval = Constants.DEFAULT_FLOAT_FORMAT;
        }
        return retval;
    }

    /**
     * The order follows HashMap iteration over the registered functions, not registration order.
     */
    public List getPositions()
    {
        ArrayList retval = new ArrayList();
        Iterator<PositionInfo> it = posInfoMap.values().iterator();
        while(it.hasNext())
        {
            retval.add(it.next().getPosition());
        }
        return retval;
    }
    /**
     * The digit count comes from the function's format, or 2 if the function is unknown; a count
     * of 0 leaves the value unrounded.
     */
    public double round(double d, String function)
    {
        double retval = d;
        PositionInfo pi = posInfoMap.get(function);
        int decdigits = DEFAULT_DECIMAL_DIGITS;
        if (pi != null)
        {
            decdigits  = getDecimalDigits(pi.getFormat());
        }
        if (decdigits > 0)
        {
            retval = Helper.round(d, decdigits);
        }
        return retval;
    }
    /**
     * Counts every character after the first '.'. For example, "#,##0.000" has '.' at 5 in length
     * 9, giving 9-5-1 = 3. A null format or one without '.' yields 2, and one ending in '.' yields
     * 0.
     */
    private int getDecimalDigits(String format)
    {
        int retval = DEFAULT_DECIMAL_DIGITS;
        if (format != null)
        {
            int indx = format.indexOf('.');
            if (indx > -1)
            {
                retval = format.length()-indx-1;
            }            
        }
        return retval;
    }
    public String toString()
    {
        StringBuilder retval = new StringBuilder(128);
        PositionInfo pi;
        String fn;
        try
        {
            Iterator<String> it = posInfoMap.keySet().iterator();
            while(it.hasNext())
            {
                pi = posInfoMap.get(it.next());
                fn = pi.getFunction();
                retval.append(pi.getFunction());
                // Only min, max, avg and sum get "=value" and a newline; any other function name
                // is followed directly by its format text.
                if ("min".equals(fn))
                {
                    retval.append("=");
                    retval.append(getMin());
                    retval.append("\n");
                }
                else if ("max".equals(fn))
                {
                    retval.append("=");
                    retval.append(getMax());
                    retval.append("\n");
                }
                else if ("avg".equals(fn))
                {
                    retval.append("=");
                    retval.append(getAverage());
                    retval.append("\n");
                }
                else if ("sum".equals(fn))
                {
                    retval.append("=");
                    retval.append(getSum());
                    retval.append("\n");
                }

                    // Format and column id are appended with no separator before the next entry.
                    retval.append("format=");
                    retval.append(pi.getFormat());
                    retval.append("colid=");
                    retval.append(pi.getColumnId());
            }
        }
        catch(Exception ex)
        {
            // On an exception, the text built so far is returned.
            ex.printStackTrace();
        }
        return retval.toString();
    }
    /**
     * An inner class to define common functions and data for calculations.
     * The posInfoMap has one of these for each calculated field.
     */
    private class PositionInfo
    {
        String[] colinfo;
        private int position        = 0;

        public PositionInfo(int position, String[] colinfo)
        {
            this.position   = position;
            this.colinfo   = colinfo;
        }
        /**
         * @return the colinfo
         */
        public String[] getColinfo()
        {
            return colinfo;
        }

        /**
         * @param colinfo the colinfo to set
         */
        public void setColinfo(String[] colinfo)
        {
            this.colinfo = colinfo;
        }
        public int getPosition()
        {
            return position;
        }
        public void setPosition(int position)
        {
            this.position = position;
        }
        public String getFunction()
        {
            return colinfo[FUNCTION_POS];
        }
        public String getFormat()
        {
            // Index 3 is optional; shorter rows use the default float format.
            if (FORMAT_POS < colinfo.length)
            {
                return colinfo[FORMAT_POS];
            }
            else
            {
                return Constants.DEFAULT_FLOAT_FORMAT;
            }
        }
        public String getColumnId()
        {
            return colinfo[COLUMN_ID_POS];
        }
    }
}
