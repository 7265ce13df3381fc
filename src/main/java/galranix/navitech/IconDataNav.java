/*
 * Mutable grid entry that pairs a drawable resource id with a selection flag; IconChangeDia's tap
 * handler leaves status true on the tapped entry only.
 */
package galranix.navitech;

public class IconDataNav {

    private int iconRes;
    private boolean status;

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public IconDataNav(int iconRes, boolean status) {
        this.iconRes = iconRes;
        this.status = status;
    }

    public int getIconRes() {
        return iconRes;
    }
}
