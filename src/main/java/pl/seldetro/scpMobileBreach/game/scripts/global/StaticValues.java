/*
 * Adds nothing to GameScript and only gives the script its type.
 */
package pl.seldetro.scpMobileBreach.game.scripts.global;

import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;

public class StaticValues extends GameScript {
}
