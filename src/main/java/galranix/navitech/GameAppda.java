package galranix.navitech;

/**
 * The game page that the game entries open: PrivacypolicyNav's page with DataConst.GAME_URL.
 */
public class GameAppda extends PrivacypolicyNav {

    @Override
    protected String pageUrl() {
        return DataConst.GAME_URL;
    }
}
