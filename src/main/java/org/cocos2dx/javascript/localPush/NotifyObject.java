package org.cocos2dx.javascript.localPush;

/** The value type of PushManager's notification map; it holds nothing. */
public class NotifyObject {
}
