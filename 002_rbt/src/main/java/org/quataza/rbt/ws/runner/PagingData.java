/*
 * Mutable holder for a vertical position plus footer and body positions, where incY adds to the
 * current y.
 */
package org.quataza.rbt.ws.runner;

public class PagingData {
    /**
     * All three start at 0.0, and this class fixes no unit for them.
     */
    private double y = 0.0;
    private double footerPos = 0.0;
    private double bodyPos = 0.0;
    
    public double getY() {
        return y;
    }

    public void setY(double y) {
        this.y = y;
    }

    public void incY(double inc) {
        y += inc;
    }
    
    public double getFooterPos() {
        return footerPos;
    }

    public void setFooterPos(double footerPos) {
        this.footerPos = footerPos;
    }

    public double getBodyPos() {
        return bodyPos;
    }

    public void setBodyPos(double bodyPos) {
        this.bodyPos = bodyPos;
    }
}
