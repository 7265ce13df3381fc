package galranix.navitech.model;

public class navclient {

    /**
     * The backend that serves the ad configuration.
     */
    public static final String BASE_URL = "http://adconfig.example/";
}
