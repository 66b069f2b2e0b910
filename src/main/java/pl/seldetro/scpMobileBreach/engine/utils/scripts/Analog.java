/*
 * Drives an on-screen joystick. A press within twice the radius r of the stick's anchored centre
 * is claimed through press_id, and while it is held the knob transform follows it, clamped to r.
 * Each frame the claimed touch sends analog_moved, with direction cosine, sine and a swing from 0
 * to 1, to every id in listeners. A release sends analog_released and recentres the knob, and
 * start must run first so that press_id begins as -1.
 */
package pl.seldetro.scpMobileBreach.engine.utils.scripts;

import pl.seldetro.scpMobileBreach.engine.main.Screen;
import pl.seldetro.scpMobileBreach.engine.main.Touch;
import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.engine.system.script.Signal;

public class Analog extends GameScript {

    @Override
    public void start() {
        super.start();
        setInteger("press_id", -1);
        setFloat("cos", 0f);
        setFloat("sin", 0f);
        setFloat("swing", 0f);
        getTransform().setX(getFloat("center_x"));
        getTransform().setY(getFloat("center_y"));
    }

    @Override
    public void update(float deltaTime) {
        for(Touch touch : Screen.getINSTANCE().touches) {
            float cx = getFloat("center_x"), cy = getFloat("center_y"), r = getFloat("r");
            // ax and ay are the centre shifted by the anchor, whose components scale half the
            // screen size.
            float ax = getFloat("center_x") + (getAnchor().getX() * Screen.getINSTANCE().getWidth() / 2f);
            float ay = getFloat("center_y") + (getAnchor().getY() * Screen.getINSTANCE().getHeight() / 2f);
            float dx = touch.getX() - ax;
            float dy = touch.getY() - ay;
            float dist = (float) Math.sqrt(dx * dx + dy * dy);
            if(touch.getTouchType() == Touch.Type.PRESSED) {
                // The grab area is twice the knob's travel radius. Because this check comes before
                // the tracking step, the knob moves in the same frame as the press.
                if(dist < 2 * r) {
                    setInteger("press_id", touch.getIndex());
                }
            }
            if(getInteger("press_id") == touch.getIndex()) {
                if(dist < r) {
                    getTransform().setX(cx + dx);
                    getTransform().setY(cy + dy);
                } else {
                    getTransform().setX(cx + dx * r / dist);
                    getTransform().setY(cy + dy * r / dist);
                }
                setFloat("cos", dx / dist);
                setFloat("sin", dy / dist);
                float swing = dist / r;
                if(swing <= 1f) setFloat("swing", swing);
                else setFloat("swing", 1f);
                Signal signal = new Signal("analog_moved");
                signal.setFloatArgs(getFloat("cos"), getFloat("sin"), getFloat("swing"));
                for(int listenerId : getIntegerArray("listeners")) {
                    sendSignal(signal, listenerId);
                }
            }
            if(touch.getTouchType() == Touch.Type.RELEASED) {
                // Also resets when any touch is released within r, even one that was never
                // claimed.
                if(getInteger("press_id") == touch.getIndex() || dist / r <= 1f) {
                    setInteger("press_id", -1);
                    getTransform().setX(cx);
                    getTransform().setY(cy);
                    Signal signal = new Signal("analog_released");
                    signal.setFloatArgs(getFloat("cos"), getFloat("sin"), getFloat("swing"));
                    signal.setFloatArgs(getFloat("cos"), getFloat("sin"), getFloat("swing"));
                    for(int listenerId : getIntegerArray("listeners")) {
                        sendSignal(signal, listenerId);
                    }
                    // The released signal above still carries the last swing; swing is zeroed only
                    // afterwards.
                    setFloat("swing", 0f);
                }
            }
        }
    }
}
