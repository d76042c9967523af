package com.sylator.xhouse.common.callback;

/**
 * EventBus event posted when the user picks another app language (1 English, 2 Chinese).
 */
public class OnChangeLanguageEvent {
    public int languageType;

    public OnChangeLanguageEvent(int languageType) {
        this.languageType = languageType;
    }
}
