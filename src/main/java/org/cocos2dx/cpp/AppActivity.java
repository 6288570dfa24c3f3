/*
 * Subclass that inherits all of its behaviour from CameraPicker and adds nothing.
 */
package org.cocos2dx.cpp;

public class AppActivity extends CameraPicker {
}
