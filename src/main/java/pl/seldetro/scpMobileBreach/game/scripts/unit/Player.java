/*
 * Drives the player unit each frame and exposes the controls that game input calls. update first
 * works out the speed "v" from sneaking and any timed speed effect and sets the sprite row for the
 * held item. It then runs the base update, moves the camera, advances the blink cycle, applies
 * crush and suffocation damage, and picks the entity the act control will target. All state lives
 * in named properties, so the signal handlers, input methods and per-frame steps share it;
 * performActions uses whatever "entity_to_act" the most recent update chose.
 */
package pl.seldetro.scpMobileBreach.game.scripts.unit;

import pl.seldetro.scpMobileBreach.R;
import pl.seldetro.scpMobileBreach.engine.component.Sprite;
import pl.seldetro.scpMobileBreach.engine.loader.TextureLoader;
import pl.seldetro.scpMobileBreach.engine.sfx.SoundPlayer;
import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.engine.system.script.Signal;
import pl.seldetro.scpMobileBreach.engine.utils.scripts.TiledMap;
import pl.seldetro.scpMobileBreach.game.resources.TileConstants;
import pl.seldetro.scpMobileBreach.game.service.CustomService;

public class Player extends Unit {
    public static final int MAX_HP = 100;
    public static final float OPEN_EYES_TIME = 15;
    public static final float CLOSE_EYES_TIME = 0.6f;
    public static final float COLLAPSE_TIME = 7;

    /**
     * Binds a new map to the "tiled_map" entity and refreshes the shared path finder from it when
     * the player starts.
     */
    @Override public void start() {
        super.start();
        TiledMap tiledMap = new TiledMap();
        tiledMap.bind(getEntity("tiled_map"));
        CustomService.getINSTANCE().refreshPathFinder(tiledMap);
    }

    @Override public void update(float dt) {
        // Movement runs before super.update so "v" and the collapse scale are already set for this
        // frame.
        updateMovement(dt);

        updateSuit();

        super.update(dt);
        handleCamera();
        blink(dt);
        breath(dt);
        findActions();
    }

    /**
     * The held item's type picks the sprite row, in nineteenths of the texture height, and an
     * empty hand or a null item_type selects row 0. Nothing changes while animation is off, so the
     * keepOn sprite is left alone. scp714 keeps the row and instead renews a -0.5 speed effect of
     * duration 0.5 every frame, so the slowdown lasts while it is held.
     */
    private void updateSuit() {
        if(!getBoolean("animation")) return;
        GameScript script = getEntity("hand_item_of_player");
        if(script != null && script.getString("item_type") != null) {
            switch (script.getString("item_type") ) {
                case "hazmat_suit":
                    getSprite().setY(16f/19);
                    break;
                case "gas_mask":
                    getSprite().setY(10f/19);
                    break;
                case "scp714":
                    setSpeedEffect(-0.5f, 0.5f);
                    break;
                case "night_vision":
                    getSprite().setY(17f/19);
                    break;
            }
        } else {
            getSprite().setY(0f);
        }
    }

    private void updateMovement(float dt) {
        float speedEffect = 0;
        if(getFloat("speed_effect_duration") > 0) {
            setFloat("speed_effect_duration", getFloat("speed_effect_duration") - dt);
            speedEffect = getFloat("speed_effect");
        }
        if(getBoolean("is_sneaking")) {
            // Sneaking scales the effect by sneak_v/walk_v. With walk_v 4, sneak_v 2 and effect
            // -0.5, v = 2 - 0.5*2/4 = 1.75.
            setFloat("v", getFloat("sneak_v") + speedEffect*getFloat("sneak_v")/getFloat("walk_v"));
        } else {
            setFloat("v", getFloat("walk_v") + speedEffect);
        }

        if(getBoolean("is_collapsing") && !isCompletelyCollapsed()) {
            setFloat("collapse_timer", getFloat("collapse_timer") + dt);
            // r falls linearly from 1 toward 0 over COLLAPSE_TIME. At collapse_timer 3.5, scaleY
            // is 0.5 and the sprite height is 0.5/19. Shrinking stops once isCompletelyCollapsed
            // is true.
            float r = 1 - getFloat("collapse_timer")/ COLLAPSE_TIME;
            getTransform().setScaleY(r);
            getSprite().setHeight(r * 1f/19);
        }
        // Counts down every frame; moveControl accepts input only once this is below zero.
        setFloat("hypnotized_timer", getFloat("hypnotized_timer") - dt);
    }

    /**
     * While the player is alive the camera follows them, but the first observation point in
     * contact takes over; a dead player leaves the camera where it was.
     */
    private void handleCamera() {
        if(!getBoolean("alive")) return;
        getCamera().setX(getTransform().getX());
        getCamera().setY(getTransform().getY());

        for(int collisionId : getCollider().getCollisionInfo()) {
            GameScript collisionScript = getEntity(collisionId);
            if("observation_point".equals(collisionScript.getType())) {
                getCamera().setX(collisionScript.getTransform().getX());
                getCamera().setY(collisionScript.getTransform().getY());
                return;
            }
        }

    }

    /**
     * Eyes stay open for open_time, which is OPEN_EYES_TIME unless a blink effect is running.
     * "blink" then stays true for close_time longer before the timer resets. With close_time 0.6,
     * blink is true from 15 to 15.6 and then the cycle restarts.
     */
    private void blink(float dt) {
        if(getFloat("blink_effect_duration") > 0) {
            setFloat("blink_effect_duration", getFloat("blink_effect_duration") - dt);
            setFloat("open_time", getFloat("blink_effect"));
        } else {
            setFloat("open_time", OPEN_EYES_TIME);
        }
        setFloat("blink_timer", getFloat("blink_timer") + dt);

        if(getFloat("blink_timer") >= getFloat("open_time")) {
            setBoolean("blink", true);
            if(getFloat("blink_timer") >= getFloat("open_time") + getFloat("close_time")) {
                setFloat("blink_timer", 0);
                setBoolean("blink", false);
            }
        }
    }

    /**
     * A solid tile under the player deals 100 crush damage. air_timer rises while hasAir is false
     * and falls while it is true. Each time it reaches 3 on a living player, it resets, deals 20
     * smoke damage and plays one of two random coughs.
     */
    private void breath(float dt) {
        if(TileConstants.SOLID_MASK[tiledMap.getTile(getInteger("x"), getInteger("y"))]) {
            attack("squished", 100);
        }

        if(hasAir()) {
            if(getFloat("air_timer") > 0) setFloat("air_timer", getFloat("air_timer") - dt);
        } else {
            setFloat("air_timer", getFloat("air_timer") + dt);
        }

        if(getFloat("air_timer") >= 3 && getBoolean("alive")) {
            setFloat("air_timer", 0);
            attack("smoke", 20);
            if(CustomService.getINSTANCE().randomNumber() > 0.5f) SoundPlayer.getINSTANCE().playSound(R.raw.cough1, 0.6f, 0.6f, 0);
            else SoundPlayer.getINSTANCE().playSound(R.raw.cough2, 0.6f, 0.6f, 0);
        }
    }

    /**
     * The first toxic smoke in contact decides the result: the player breathes only with a
     * gas_mask or scp714 in hand. No smoke, or non-toxic smoke, counts as air.
     */
    public boolean hasAir() {
        for(int collisionId : getCollider().getCollisionInfo()) {
            GameScript collisionScript = getEntity(collisionId);
            if("smoke".equals(collisionScript.getType()) && collisionScript.getBoolean("is_toxic")) {
                return hasItem("gas_mask") || hasItem("scp714");
            }

        }
        return true;
    }

    public boolean hasItem(String itemName) {
        GameScript hand = getEntity("hand_item_of_player");
        return hand != null && itemName.equals(hand.getString("item_type"));
    }

    /**
     * Setting blink_timer to open_time makes the next blink step close the eyes at once.
     */
    public void blink() {
        setFloat("blink_timer", getFloat("open_time"));
        System.out.println("Coords: [" + getInteger("x") + "," + getInteger("y") + "]");
    }

    /**
     * Reset each frame, so a dead player or nothing in reach leaves -1, which performActions
     * treats as no target. Any item in contact beats every button, since the first item found
     * returns at once; among buttons alone, the last one found wins.
     */
    private void findActions() {
        setInteger("entity_to_act", -1);

        if(!getBoolean("alive")) return;

        for(int collisionId : getCollider().getCollisionInfo()) {
            GameScript collisionScript = getEntity(collisionId);
            if(checkIfCanActWith(collisionScript)) {
                setInteger("entity_to_act", collisionId);
                if("item".equals(collisionScript.getType())) return;
            }
        }
    }

    private boolean checkIfCanActWith(GameScript someEntity) {
        String entityType = someEntity.getType();
        // && binds tighter than ||, so buttons always qualify, while items qualify only while
        // fewer than 8 are in "item_taken_by_player".
        return  "game_button".equals(entityType) ||
                "item".equals(entityType) && getEntities("item_taken_by_player").size() < 8;
    }



    public void performActions() {
        if(getInteger("entity_to_act") != -1) {
            sendSignal(new Signal("act"),getInteger("entity_to_act"));
        }
    }

    public void dropItem(int slot) {
        sendSignal(new Signal("drop"), slot);
    }

    /**
     * Moves one step of dx,dy from the current tile, and is ignored while hypnotized_timer is zero
     * or above.
     */
    public void moveControl(int dx, int dy) {
        if(getFloat("hypnotized_timer") < 0) {
            goTo(getInteger("x") + dx, getInteger("y") + dy);
        }
    }

    /**
     * lookAt may clear is_sneaking, so it is forced back on afterwards.
     */
    public void directionControl(int dx, int dy) {
        lookAt(dx, dy);
        setBoolean("is_sneaking", true);
    }

    public void keepOn() {
        setBoolean("locked", true);
        setBoolean("animation", false);
        setSprite(new Sprite(TextureLoader.getINSTANCE().getSubTextureIndex("custom"), 21f/24, 0, 0.05859375f, 0.05859375f));
    }

    public void standUp() {
        setBoolean("locked", false);
        setBoolean("animation", true);
        setSprite(new Sprite(TextureLoader.getINSTANCE().getSubTextureIndex("units"), 0.75f, 0, 2f/24, 1f/19));
        lookAt(1, 0);
    }

    public void collapse() {
        setBoolean("locked", true);
        setBoolean("is_collapsing", true);
    }

    /**
     * True only after more than COLLAPSE_TIME spent collapsing, at which point updateMovement
     * stops shrinking the sprite.
     */
    public boolean isCompletelyCollapsed() {
        return getFloat("collapse_timer") > COLLAPSE_TIME && getBoolean("is_collapsing");
    }

    public void emerge() {
        setBoolean("locked", false);
        setBoolean("is_collapsing", false);
        getTransform().setScaleY(1);
        getSprite().setHeight(1f/19);
        // Resetting the timer makes a later collapse start from full height.
        setFloat("collapse_timer", 0);
    }

    public void setSpeedEffect(float effect, float duration) {
        // A running effect with a larger magnitude blocks the new one. An equal or weaker running
        // effect is replaced, and its duration restarts.
        if(getFloat("speed_effect_duration") > 0 && Math.abs(getFloat("speed_effect")) > Math.abs(effect)) return;
        setFloat("speed_effect", effect);
        setFloat("speed_effect_duration", duration);
    }

    public void setBlinkEffect(float blinkEffect, float duration) {
        // Values outside (0, 99] are ignored. blink_timer is set to the new open time, so the next
        // blink step closes the eyes and the new rhythm starts from there.
        if (blinkEffect <= 0 || blinkEffect > 99) return;

        setFloat("blink_effect", blinkEffect);
        setFloat("blink_effect_duration", duration);
        setFloat("blink_timer", blinkEffect);
    }

    @Override public void lookAt(int dx, int dy) {
        // The XOR of two ints is non-negative only when their signs agree, so each check asks
        // whether the look direction matches the current step on that axis. Moving right while
        // looking with dx -1 gives 1 ^ -1 = -2, so the player sneaks. Standing still counts as 0,
        // which agrees with a zero or positive look but not a negative one.
        boolean checkX = ((getInteger("next_x") - getInteger("x")) ^ dx)>= 0;
        boolean checkY = ((getInteger("next_y") - getInteger("y")) ^ dy)>= 0;
        setBoolean("is_sneaking", true);
        if(checkX && checkY) setBoolean("is_sneaking", false);
        super.lookAt(dx, dy);
    }

    @Override public void attack(String attackType, int power) {
        // Damage is dropped while the player is dead or collapsing. Each attack type plays its own
        // sound. A hazmat_suit blocks scp008, scp714 blocks magic_damage, and scp714 cuts
        // scp049_cure to a fifth, so 110 becomes 22.
        if(!getBoolean("alive") || getBoolean("is_collapsing")) return;
        switch (attackType) {
            case "gun":
                SoundPlayer.getINSTANCE().playSound(R.raw.gun_shot, 0.8f, 0.8f, 0);
                break;
            case "bite":
            case "punch":
                SoundPlayer.getINSTANCE().playSound(R.raw.common_attack, 1, 1, 0);
                break;
            case "sickness":
                SoundPlayer.getINSTANCE().playSound(R.raw.cough2, 1, 1, 0);
                break;
            case "scp096_attack":
                SoundPlayer.getINSTANCE().playSound(R.raw.scp096_attack, 1, 1, 0);
                break;
            case "neck_snap":
                SoundPlayer.getINSTANCE().playSound(R.raw.neck_snap, 1, 1, 0);
                break;
            case "pull_into_pocked_dimension":
                SoundPlayer.getINSTANCE().playSound(R.raw.pull_into_pocked_dimension, 1, 1, 0);
                break;
            case "scp008":
                if(hasItem("hazmat_suit")) return;
                break;
            case "magic_damage":
                if(hasItem("scp714")) return;
                break;
            case "scp049_cure":
                SoundPlayer.getINSTANCE().playSound(R.raw.common_attack, 1, 1, 0);
                if(hasItem("scp714")) {
                    super.attack(attackType, power / 5);
                    return;
                }
                break;
        }
        super.attack(attackType, power);
    }

    @Override public void heal(int healValue) {
        // Healing is capped at MAX_HP: at 90 health, a heal of 30 restores 10.
        if(getInteger("health") + healValue > MAX_HP) {
            super.heal(MAX_HP - getInteger("health"));
        } else {
            super.heal(healValue);
        }
    }

    @Override public void receiveSignal(Signal signal, int senderId) {
        // The base handler runs first. Effect signals carry the strength in floatArgs[0] and the
        // duration in floatArgs[1].
        super.receiveSignal(signal, senderId);
        if("speed_effect".equals(signal.name)) {
            setSpeedEffect(signal.floatArgs[0], signal.floatArgs[1]);
        } else if("blink_effect".equals(signal.name)) {
            setBlinkEffect(signal.floatArgs[0], signal.floatArgs[1]);
        }
    }
}
