/*
 * Contract for a named state whose update step receives a GameScript.
 */
package pl.seldetro.scpMobileBreach.game.utils;

import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;

public interface State {
    void updateState(GameScript gameScript);
    String getName();
}
