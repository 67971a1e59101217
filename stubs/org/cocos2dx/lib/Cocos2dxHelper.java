// Stands in for cocos2d-x's Cocos2dxHelper (the engine isn't served): the engine's static entry points.
package org.cocos2dx.lib;

/**
 * The engine's helper. Nothing of the engine runs here, so ending it has nothing to stop.
 */
public class Cocos2dxHelper {

    private Cocos2dxHelper() {
    }

    public static void end() {
    }
}
