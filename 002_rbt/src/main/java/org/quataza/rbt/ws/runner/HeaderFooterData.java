package org.quataza.rbt.ws.runner;

import java.text.Format;
import java.util.List;

import org.quataza.rbt.xml.DocumentObject;
import org.quataza.rbt.xml.SelectColumn;

/**
 * Groups what header and footer output needs: document objects, select columns, data columns,
 * formats, page number and vertical position. The constructor and setters store the given arrays
 * and list directly, without copying. Changes a caller makes to them afterwards are therefore seen
 * through the getters.
 */
public class HeaderFooterData
{
    private DocumentObject[]    objs;
    private SelectColumn[]      selectCols;
    private int[]               selectColXref;
    private List                dataCols;
    private int                 pageNum;
    private Format[]            displayFormats;
    private double              yPos;
    public HeaderFooterData(DocumentObject[] objs, SelectColumn[] selectCols, int[] selectColXref, List dataCols,
        int pageNum, Format[] displayFormats, double yPos)
    {
        this.objs               = objs;
        this.selectCols         = selectCols;
        this.selectColXref      = selectColXref;
        this.dataCols           = dataCols;
        this.pageNum            = pageNum;
        this.displayFormats     = displayFormats;
        this.yPos               = yPos;
    }

    /**
     * @return the dataCols
     */
    public List getDataCols()
    {
        return dataCols;
    }

    /**
     * @param dataCols the dataCols to set
     */
    public void setDataCols(List dataCols)
    {
        this.dataCols = dataCols;
    }

    /**
     * @return the displayFormats
     */
    public Format[] getDisplayFormats()
    {
        return displayFormats;
    }

    /**
     * @param displayFormats the displayFormats to set
     */
    public void setDisplayFormats(Format[] displayFormats)
    {
        this.displayFormats = displayFormats;
    }

    /**
     * @return the objs
     */
    public DocumentObject[] getObjs()
    {
        return objs;
    }

    /**
     * @param objs the objs to set
     */
    public void setObjs(DocumentObject[] objs)
    {
        this.objs = objs;
    }

    /**
     * @return the pageNum
     */
    public int getPageNum()
    {
        return pageNum;
    }

    /**
     * @param pageNum the pageNum to set
     */
    public void setPageNum(int pageNum)
    {
        this.pageNum = pageNum;
    }

    /**
     * @return the yPos
     */
    public double getYpos()
    {
        return yPos;
    }

    /**
     * @param yPos the yPos to set
     */
    public void setYpos(double yPos)
    {
        this.yPos = yPos;
    }

    /**
     * @return the selectColXref
     */
    public int[] getSelectColXref()
    {
        return selectColXref;
    }

    /**
     * @param selectColXref the selectColXref to set
     */
    public void setSelectColXref(int[] selectColXref)
    {
        this.selectColXref = selectColXref;
    }

    /**
     * @return the selectCols
     */
    public SelectColumn[] getSelectCols()
    {
        return selectCols;
    }

    /**
     * @param selectCols the selectCols to set
     */
    public void setSelectCols(SelectColumn[] selectCols)
    {
        this.selectCols = selectCols;
    }
}
