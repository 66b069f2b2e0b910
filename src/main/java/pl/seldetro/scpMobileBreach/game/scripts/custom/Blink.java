/*
 * Places a full-screen overlay that follows the camera. It goes fully opaque with red 0 while the
 * player blinks, and takes a red tint that deepens as health falls. start binds a Player wrapper
 * to the "player" entity, or marks the overlay inactive when there is none. Inactive overlays
 * still track the camera but keep their colour.
 */
package pl.seldetro.scpMobileBreach.game.scripts.custom;

import pl.seldetro.scpMobileBreach.engine.main.Screen;
import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.game.scripts.unit.Player;

public class Blink extends GameScript {
    public static final float Z_INDEX = 0.6f;

    private Player player;

    public Blink() {
    }

    @Override
    public void start() {
        if(getEntity("player")!=null){
            player = new Player();
            player.bind(getEntity("player"));
        } else {
            setBoolean("active", false);
        }
    }

    @Override
    public void update(float deltaTime) {
        getTransform().setX(getCamera().getX());
        getTransform().setY(getCamera().getY());
        // Dividing by zoom keeps the overlay about 1.5 screens wide in view at any zoom level.
        getTransform().setScaleX((Screen.getINSTANCE().getWidth() * 1.5f / getCamera().getZoom()));
        getTransform().setScaleY((Screen.getINSTANCE().getHeight() * 1.5f / getCamera().getZoom()));
        if(!getBoolean("active")){
            return;
        }
        if (player.getBoolean("blink") && player.getBoolean("alive")) {
            getSprite().setAlpha(1.0f);
            getSprite().setRed(0.0f);
        } else {
            // Alpha is the missing health divided by 500, so each lost point adds 0.002. Health
            // above 75 overrides this to 0, so the tint shows only at 75 or below.
            getSprite().setAlpha((Player.MAX_HP - player.getInteger("health")) / 500.0f);
            if (player.getInteger("health") > 75) {
                getSprite().setAlpha(0.0f);
            }
            getSprite().setRed(0.64f);
        }
    }

    @Override
    public void pause() {
        if (getBoolean("active") && player != null) {
            getSprite().setRed((Player.MAX_HP - player.getInteger("health")) / 156.25f);
            getSprite().setAlpha(0.2f);
            if (player.getBoolean("blink")) {
                getSprite().setAlpha(1.0f);
                getSprite().setRed(0.0f);
            }
        }
    }
}
