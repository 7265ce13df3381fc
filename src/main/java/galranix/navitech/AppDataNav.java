package galranix.navitech;

/**
 * One app of the backend's grid: its name, store package and icon address.
 */
public class AppDataNav {

    private String appName;
    private String appPackageName;
    private String appIcon;

    public AppDataNav(String appName, String appPackageName, String appIcon) {
        this.appName = appName;
        this.appPackageName = appPackageName;
        this.appIcon = appIcon;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public String getAppIcon() {
        return appIcon;
    }
}
