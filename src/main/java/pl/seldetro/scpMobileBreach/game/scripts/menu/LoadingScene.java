/*
 * Runs a loading screen as a per-frame state machine. start() builds the preview unit, the
 * first-loading caption and a full-screen fader once, then picks a random description and resets
 * the state to "start". update() steps through start, fade, quote, loading, show and stop, and
 * calls the matching hook of a LoaderStrategy at each transition. The strategy is chosen from the
 * "loader_strategy" string that callers set on this script before starting the scene. The fader
 * ramps to opaque over half a second, the preview and text stay visible for at least two seconds
 * while loading runs, and then the fader ramps back and the scene stops itself.
 */
package pl.seldetro.scpMobileBreach.game.scripts.menu;

import java.util.ArrayList;
import java.util.List;

import pl.seldetro.scpMobileBreach.engine.component.Anchor;
import pl.seldetro.scpMobileBreach.engine.component.Sprite;
import pl.seldetro.scpMobileBreach.engine.component.Transform;
import pl.seldetro.scpMobileBreach.engine.main.SceneManager;
import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.game.factory.GuiFactory;
import pl.seldetro.scpMobileBreach.game.factory.UnitFactory;
import pl.seldetro.scpMobileBreach.game.scripts.menu.strategy.ChangePlayerSceneLoaderStrategy;
import pl.seldetro.scpMobileBreach.game.scripts.menu.strategy.DevLoaderStrategy;
import pl.seldetro.scpMobileBreach.game.scripts.menu.strategy.LoadGameLoaderStrategy;
import pl.seldetro.scpMobileBreach.game.scripts.menu.strategy.LoaderStrategy;
import pl.seldetro.scpMobileBreach.game.scripts.menu.strategy.NewGameLoaderStrategy;
import pl.seldetro.scpMobileBreach.game.scripts.menu.strategy.QuickLoadLoaderStrategy;
import pl.seldetro.scpMobileBreach.game.service.CustomService;

/**
 * Class responsible for loading scene. It fades the screen, runs the selected loader strategy and fades back.
 * Scene shows for user message with random description of game object and information about first loading.
 * Every loading shows the description of scp for at least two seconds.
 */
public class LoadingScene extends GameScript {

    /**
     * Guards one-time creation, so the fader, preview unit and first-loading caption are built
     * only on the first start and are reused on later starts.
     */
    private boolean created;

    /**
     * Entity with a plain sprite stretched to 10x10 at z 0.79; its alpha is animated to cover and
     * then uncover the screen.
     */
    private GameScript fader;

    private GameScript scpPreview;

    private final String SCP049_DESCRIPTION = "SCP-049 is a humanoid entity, roughly 1.9 meters in height, which bears the appearance of a" +
            " medieval plague doctor. Object is capable of causing all biological functions of an organism to cease through direct skin contact.";

    private final String SCP096_DESCRIPTION = "SCP-096 is a humanoid creature measuring 2.38 meters in height. When someone views " +
            "SCP-096's face, object will start crying. After a" +
            " while the object will start running towards the person to [deleted]";

    private final String SCP106_DESCRIPTION = "SCP-106 appears to be an elderly humanoid, with a general appearance of advanced decomposition. " +
            "SCP-106 appears to prefer human prey items in the 10-25 years of age bracket. SCP-106 causes a 'corrosion' effect in all solid matter " +
            "it touches.";

    private final String SCP173_DESCRIPTION = "SCP-173 is a humanoid statue composed of rebar, concrete and Krylon spray paint. " +
            "It is stationary when directly observed, but it attacks people and snaps their neck when the line of sight with it is broken.";

    /**
     * Parallel to DESCRIPTIONS: the entry at the same index gives the preview sprite's Y source
     * for that description.
     */
    private final int[] SPRITE_INDEXES = new int[]{3, 12, 7, 2};
    private final String[] DESCRIPTIONS = new String[]{SCP049_DESCRIPTION, SCP096_DESCRIPTION, SCP106_DESCRIPTION, SCP173_DESCRIPTION};

    /**
     * Seconds spent in the current phase; it is reset on several transitions so that each phase
     * measures its own duration.
     */
    private float timer;
    /**
     * Holds one of "start", "fade", "quote", "loading", "show" or "stop", and selects the branch
     * taken in update().
     */
    private String state;

    private List<GameScript> letters = new ArrayList<>();
    /**
     * Filled only on the first start and cleared after that load finishes, so the first-loading
     * notice is shown only once.
     */
    private List<GameScript> firstLoadingLetters = new ArrayList<>();

    @Override
    public void start() {
        GuiFactory guiFactory = new GuiFactory(this);
        UnitFactory unitFactory = new UnitFactory(this);

        if(!created) {
            firstLoadingLetters = guiFactory.createMultilineCaption("[Info] The first loading usually takes longer (up to 30 seconds)", 48, 0, -0.8F, 0.08F, new Anchor());

            scpPreview = unitFactory.createUnit(0, 0, 2);

            scpPreview.updateScript("game_script");
            scpPreview.getTransform().setY(0.3F);
            scpPreview.getTransform().setZ(0.9F);
            scpPreview.getTransform().setScaleX(0.3F);
            scpPreview.getTransform().setScaleY(0.3F);

            fader = createEntity();
            fader.setTransform(new Transform(0, 0, 0.79F, 10, 10, 0));
            fader.setSprite(new Sprite());
            created = true;
        }

        // A single index picks both the sprite entry and the description, which keeps them
        // matched.
        int randomIndex = CustomService.getINSTANCE().randomFromRange(0, SPRITE_INDEXES.length);

        letters = guiFactory.createMultilineCaption(DESCRIPTIONS[randomIndex], 50, 0, -0.1F, 0.1F, new Anchor());

        // Example: index 1 selects entry 12, so Y becomes 12 / 19, about 0.63.
        scpPreview.getSprite().setY(SPRITE_INDEXES[randomIndex] / 19.0F);

        // Everything stays hidden until the fade reaches full opacity in update().
        setVisibility(false);

        getStrategy().onStart();

        // Resetting the state and the timer makes every start replay the whole sequence from its
        // first phase.
        state = "start";
        timer = 0;
    }

    @Override
    public void stop() {
        setVisibility(false);
    }

    @Override
    public void update(float delta) {
        timer += delta;

        switch (state) {
            case "start":
                setVisibility(false);
                getStrategy().onFade();
                state = "fade";
                break;
            case "fade":
                // Alpha grows by 2 per second, so it reaches 1 after 0.5 s; the check below then
                // pins it to exactly 1.
                fader.getSprite().setAlpha(timer * 2.0f);

                if(timer >= 0.5f) {
                    timer = 0;
                    fader.getSprite().setAlpha(1.0f);

                    setVisibility(true);
                    getStrategy().onQuote();

                    state = "quote";
                }
                break;
            case "quote":
                // The two-second minimum in the loading phase is counted from this reset.
                timer = 0;
                getStrategy().onLoading();
                state = "loading";
                break;
            case "loading":
                // Both conditions are needed: a fast strategy still keeps the description on
                // screen for two seconds, and a slow one holds the screen until it stops reporting
                // loading.
                if(timer >= 2.0F && !getStrategy().isLoading()) {
                    setVisibility(false);
                    timer = 0;
                    getStrategy().onShow();
                    state = "show";
                }
                break;
            case "show":
                // Starts at 1.1 so the first frames stay opaque; for example, alpha is 0.6 at 0.25
                // s and 0.1 at 0.5 s, after which it is set to 0.
                fader.getSprite().setAlpha(1.1f - timer * 2);

                if(timer >= 0.5f) {
                    fader.getSprite().setAlpha(0);
                    getStrategy().onStop();
                    state = "stop";
                }
                break;
            case "stop":
                // The letters are killed but the list is not cleared; start() replaces it with
                // freshly created captions the next time.
                for(GameScript letter : letters) {
                    letter.kill();
                }
                for(GameScript letter : firstLoadingLetters) {
                    letter.kill();
                }

                firstLoadingLetters.clear();
                SceneManager.getINSTANCE().getScene("loading_scene").stop();
                break;
        }
    }

    private void setVisibility(boolean visible) {
        scpPreview.getSprite().setVisible(visible);

        for(GameScript letter : letters) {
            letter.getSprite().setVisible(visible);
        }

        for(GameScript letter : firstLoadingLetters) {
            letter.getSprite().setVisible(visible);
        }
    }

    /**
     * Builds a new strategy object on every call from the current string and integer values stored
     * on this script, so the strategy follows whatever "loader_strategy" holds at that moment.
     * Returns null when the value matches none of the cases.
     */
    private LoaderStrategy getStrategy() {
        switch (getString("loader_strategy")) {
            case "new_game":
                return new NewGameLoaderStrategy(getString("difficulty"), getString("save_name"));
            case "load_game":
                return new LoadGameLoaderStrategy(getString("save_name"));
            case "quick_load":
                return new QuickLoadLoaderStrategy();
            case "change_player_scene":
                return new ChangePlayerSceneLoaderStrategy(getString("next_scene"), getInteger("next_x"), getInteger("next_y"));
            case "dev":
                return new DevLoaderStrategy();
        }
        return null;
    }
}
