/*
 * A serializable style record for the overlay bar is passed to MynavbarService in an intent extra
 * and kept there as the current style. It holds the left and right button icon ids, an icon id
 * that the full constructor also copies into idimgCenter, a second centre id, a colour value whose
 * meaning depends on checkBackground, and a status flag. With the no-argument constructor, every
 * field stays 0 or false until its setter is called.
 */
package galranix.navitech;

import java.io.Serializable;

public class NavBaRInfo implements Serializable {
    private int iconId;
    private int idimgLeft;
    private int idimgRight;
    /**
     * The constructor sets idimgCenter from its centre argument; idimgCenter2 stays 0 unless set
     * explicitly.
     */
    private int idimgCenter;
    private int idimgCenter2;
    /**
     * A colour when checkBackground is false; a drawable resource id that MynavbarService loads as
     * an image when it is true.
     */
    private int color;
    private boolean status;
    private boolean checkBackground;

    public void setIdimgCenter(int idimgCenter) {
        this.idimgCenter = idimgCenter;
    }

    public void setIdimgRight(int idimgRight) {
        this.idimgRight = idimgRight;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public int getIdimgLeft() {
        return idimgLeft;
    }
    public int getIdimgCenter() {
        return idimgCenter;
    }
    public int getIdimgCenter2() {
        return idimgCenter2;
    }


    /**
     * iconId is stored twice, as iconId and idimgCenter, so both getters return the same value
     * until a setter changes one of them.
     */
    public NavBaRInfo(boolean status, int idimgLeft, int idimgRight, int iconId, int color, boolean checkBackground) {
        this.status = status;
        this.idimgLeft = idimgLeft;
        this.idimgRight = idimgRight;
        this.iconId = iconId;
        this.idimgCenter = iconId;
        this.color = color;
        this.checkBackground = checkBackground;
    }

    public void setCheckbackground(boolean checkbackground) {
        checkBackground = checkbackground;
    }

    public void setIdimgLeft(int idimgLeft) {
        this.idimgLeft = idimgLeft;
    }

    public int getIdimgRight() {
        return idimgRight;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public NavBaRInfo() {

    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public boolean isCheckbackground() {
        return checkBackground;
    }

    public void setIdimgCenter2(int idimgCenter2) {
        this.idimgCenter2 = idimgCenter2;
    }
}
