package com.sylator.xhouse.common.callback;

/**
 * EventBus event posted when Back is pressed on the main screen, so the home list can leave its
 * delete mode.
 */
public class OnKeyBackEvent {
    public int type;

    public OnKeyBackEvent(int type) {
        this.type = type;
    }
}
