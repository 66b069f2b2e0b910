/*
 * Turns a sprite into a touch button. A press inside the transform's scale box around the anchored
 * position sets pressed, tints the sprite and sends button_pressed to every id in listeners. The
 * next release of any touch clears pressed and sends button_released. disable and enable toggle a
 * disabled flag that stops update from reacting and that stop respects when restoring the colour.
 */
package pl.seldetro.scpMobileBreach.engine.utils.scripts;

import pl.seldetro.scpMobileBreach.engine.main.Screen;
import pl.seldetro.scpMobileBreach.engine.main.Touch;
import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.engine.system.script.Signal;

public class Button extends GameScript {

    @Override
    public void start() {
        setBoolean("pressed", false);
    }

    @Override
    public void update(float deltaTime) {
        // disabled is read as a nullable Boolean because it may never have been set; an unset flag
        // means enabled.
        Boolean disabled = getBoolean("disabled");
        if(disabled != null && disabled) return;
        for(Touch touch : Screen.getINSTANCE().touches) {
            if(getAnchor() == null) return;
            float ax = getTransform().getX() + (getAnchor().getX() * Screen.getINSTANCE().getWidth() / 2f);
            float ay = getTransform().getY() + (getAnchor().getY() * Screen.getINSTANCE().getHeight() / 2f);
            float dx = touch.getX() - ax;
            float dy = touch.getY() - ay;
            switch (touch.getTouchType()) {
                case PRESSED:
                    // The hit test compares against half the scale on each axis. For example, a
                    // 200 by 100 button accepts a touch 90 right and 40 up of its anchored
                    // position, but not one 60 up.
                    if(getSprite().isVisible() && Math.abs(dx) < getTransform().getScaleX() / 2f && Math.abs(dy) < getTransform().getScaleY() / 2f) {
                        setBoolean("pressed", true);
                        if(getSprite() != null) {
                            getSprite().setColor(0.1f, 0.1f, 0.1f, 0.0f);
                            Signal signal = new Signal("button_pressed");
                            for(int listenerId : getIntegerArray("listeners")) {
                                sendSignal(signal, listenerId);
                            }
                        }
                    }
                    break;
                case RELEASED:
                    // Any released touch ends the press, wherever it lands, as long as a press was
                    // recorded.
                    if(getBoolean("pressed")) {
                        setBoolean("pressed", false);
                        if(getSprite() != null) {
                            getSprite().setColor(0.0f, 0.0f, 0.0f, 0.0f);
                            Signal signal = new Signal("button_released");
                            for(int listenerId : getIntegerArray("listeners")) {
                                sendSignal(signal, listenerId);
                            }
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void stop() {
        setBoolean("pressed", false);
        Boolean disabled = getBoolean("disabled");
        // A disabled button keeps the tint set by disable.
        if(disabled != null && disabled) return;
        getSprite().setColor(0.0f, 0.0f, 0.0f, 0.0f);
    }

    public void disable() {
        setBoolean("disabled", true);
        // pressed is cleared here without sending button_released to listeners.
        setBoolean("pressed", false);
        getSprite().setColor(0.0f, 0.0f, 0.0f, -0.5f);
    }

    public void enable() {
        setBoolean("disabled", false);
        getSprite().setAlpha(0.0f);
    }
}
