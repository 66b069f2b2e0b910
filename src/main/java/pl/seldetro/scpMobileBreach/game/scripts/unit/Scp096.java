/*
 * Drives a unit that stays passive until the player holds eye contact with it, then winds up and
 * chases. update advances a sound timer, sets the "triggered" flag after over 0.1 s of eye contact
 * and screams during the chase; updateState walks cry, wandering, fury and the triggered chase,
 * passing other states to the superclass. The "triggered" flag moves wandering into fury, while
 * the "triggered" state string is entered only when fury ends. The fog, music and map helpers are
 * rebound to this unit's entities before each use.
 */
package pl.seldetro.scpMobileBreach.game.scripts.unit;

import pl.seldetro.scpMobileBreach.R;
import pl.seldetro.scpMobileBreach.engine.component.Sprite;
import pl.seldetro.scpMobileBreach.engine.loader.TextureLoader;
import pl.seldetro.scpMobileBreach.engine.sfx.MusicPlayer;
import pl.seldetro.scpMobileBreach.engine.utils.scripts.TiledMap;
import pl.seldetro.scpMobileBreach.game.scripts.custom.BackgroundMusic;
import pl.seldetro.scpMobileBreach.game.scripts.custom.Fog;
import pl.seldetro.scpMobileBreach.game.service.CustomService;
import pl.seldetro.scpMobileBreach.game.service.GlobalService;
import pl.seldetro.scpMobileBreach.game.service.UnitService;

public class Scp096 extends Scp {

    private Fog fog;

    private BackgroundMusic backgroundMusic;

    private TiledMap tiledMap;

    public Scp096() {
        super(25f, 25f, 110, 0f, "scp096_attack");

        fog = new Fog();
        backgroundMusic = new BackgroundMusic();
        tiledMap = new TiledMap();
    }

    @Override
    public void update(float dt) {
        super.update(dt);

        setFloat("sounds_timer", getFloat("sounds_timer") + dt);

        // Eye contact must be unbroken: a frame without it resets the timer, and the flag is not
        // cleared here.
        if(ifPlayerSeeMyFace()) {
            setFloat("eye_contact_timer", getFloat("eye_contact_timer") + dt);

            if(getFloat("eye_contact_timer") > 0.1f) {
                setBoolean("triggered", true);
            }
        }else {
            setFloat("eye_contact_timer", 0f);
        }

        // Screams only in the chase state, at most once per 5.6 s, and only within 5 units of the
        // player.
        if("triggered".equals(getString("state")) && getFloat("sounds_timer") > 5.6f &&
                CustomService.getINSTANCE().rangeBetween(this, getEntity("player")) < 5f) {
            CustomService.getINSTANCE().playSoundRelativeToCamera(this, R.raw.scp096_scream, 1f, 1f);

            setFloat("sounds_timer", 0f);
        }
    }

    @Override
    protected void updateState() {
        CustomService customService = CustomService.getINSTANCE();
        Player player = GlobalService.getINSTANCE().getPlayer();

        switch (getString("state")) {
            // Within 10 units it mutes the player's background music for 35 s, plays its own track
            // and starts wandering.
            case "cry":
                if(customService.rangeBetween(this, player) < 10f) {
                    backgroundMusic.bind(player.getEntity("background_music"));
                    backgroundMusic.disableFor(35f);

                    MusicPlayer.getINSTANCE().playMusic(R.raw.scp096_music, 0.5f, 0.5f, false);

                    setFloat("state_timer", 0f);
                    setString("state", "wandering");
                }
                break;
            case "wandering":
                // Past 15 units it returns to crying, but the flag check below still runs in this
                // same tick.
                if(customService.rangeBetween(this, player) > 15f) {
                    setFloat("state_timer", 0f);
                    setString("state", "cry");
                }

                if(getBoolean("triggered")) {
                    backgroundMusic.bind(player.getEntity("background_music"));
                    backgroundMusic.disableFor(35f);

                    MusicPlayer.getINSTANCE().stopMusic(R.raw.scp096_music);
                    MusicPlayer.getINSTANCE().playMusic(R.raw.scp096_spoted, 0.7f, 0.7f, false);
                    MusicPlayer.getINSTANCE().playMusic(R.raw.scp096_fury, 0.7f, 0.7f, false);

                    setBoolean("locked", true);
                    setBoolean("animation", false);

                    setSprite(new Sprite(TextureLoader.getINSTANCE().getSubTextureIndex("custom"),
                            0.875f, 0.0625f, 60f / 1024f, 60f / 1024f));

                    setFloat("state_timer", 0f);
                    setString("state", "fury");
                }else if(getFloat("state_timer") > 3f) {
                    setFloat("state_timer", 0f);
                    goTo(getInteger("x") + 2 - customService.randomFromRange(0, 5),
                            getInteger("y") + 2 - customService.randomFromRange(0, 5));
                }
                break;
            case "fury":
                goTo(getInteger("x"), getInteger("y"));

                if(getFloat("state_timer") > 2f) {
                    // After 2 s the shake grows. At a state timer of 11 the excess is 9 and the
                    // amplitude is 9 / 180 = 0.05, so each axis moves up to 0.025 either way.
                    float neckWobblerPercent = getFloat("state_timer") - 2f;

                    float neckWobbler = neckWobblerPercent / 180f;

                    float xWobbler = (customService.randomNumber() - 0.5f) * neckWobbler;
                    float yWobbler = (customService.randomNumber() - 0.5f) * neckWobbler;

                    getTransform().setX(getInteger("x") + xWobbler);
                    getTransform().setY(getInteger("y") + yWobbler);

                    // Red swings between 0 and 0.5, and the 1.5 power makes the pulses quicken
                    // over time.
                    float red = 0.25f - ((float) Math.cos(Math.pow(neckWobblerPercent, 1.5)) / 4f);
                    getSprite().setRed(red);
                }

                // After 30 s, or once is_spawned is set, it unlocks, returns to its animated
                // sprite and chases at speed 4.
                if(getFloat("state_timer") > 30f || getBoolean("is_spawned")) {
                    setBoolean("locked", false);
                    setBoolean("animation", true);

                    setSprite(new Sprite(TextureLoader.getINSTANCE().getSubTextureIndex("units"),
                            0f, 13f / 19f, 1f / 12f, 1f / 19f));

                    setFloat("state_timer", 0f);
                    setString("state", "triggered");
                    setFloat("v", 4f);
                }
                break;
            case "stop":
                if(getFloat("state_timer") > 2f) {
                    getSprite().setY(12f / 19f);
                }
                break;
            default:
                super.updateState();
                break;
        }
    }

    @Override
    public void goTo(int x, int y) {
        // Only during the chase, a closed door on the target tile plays a break sound and is
        // overwritten with tile 85 before the normal move.
        if("triggered".equals(getString("state"))) {
            tiledMap.bind(getEntity("tiled_map"));

            if(CustomService.getINSTANCE().isDoorClosed(tiledMap.getTile(x, y))) {
                CustomService.getINSTANCE().playSoundRelativeToCamera(this, R.raw.door_break, 1f, 1f);
                tiledMap.setTile(x, y, 85);
            }
        }

        super.goTo(x, y);
    }

    @Override
    protected void clickButton() {

    }

    /**
     * True only when both face each other, the player is not blinking, this tile is not in fog
     * shadow and the distance is under 4.
     */
    private boolean ifPlayerSeeMyFace() {
        UnitService unitService = UnitService.getINSTANCE();
        Player player = GlobalService.getINSTANCE().getPlayer();

        fog.bind(getEntity("fog"));

        boolean isPlayerLookingAtMe = unitService.isUnitLookingAt(player, this);
        boolean isMyBackToPlayer = !unitService.isUnitLookingAt(this, player);

        return isPlayerLookingAtMe && !isMyBackToPlayer
                && !player.getBoolean("blink")
                && !fog.isShadowOn(getInteger("x"), getInteger("y"))
                && CustomService.getINSTANCE().rangeBetween(this, player) < 4f;
    }
}
