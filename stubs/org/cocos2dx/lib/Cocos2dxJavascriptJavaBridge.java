/*
 * Stand-in for the Cocos2d-x JS bridge. No JS engine stands behind it: evalString prints the
 * script it was given, which is what the game would run.
 */
package org.cocos2dx.lib;

public class Cocos2dxJavascriptJavaBridge {

    public static int evalString(String value) {
        System.out.println("[engine] " + value);
        return 1;
    }
}
