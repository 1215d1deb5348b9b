/*
 * Holds a picker's item list, background colour and two click flags, filled through the nested
 * Builder. Each with* call writes into the one instance the Builder creates, and build returns
 * that same instance, so a with* call made after build still changes settings already handed out.
 */
package com.selvoro.videointromaker.Utils.FontUiPicker;

import java.util.List;

/**
 * Settings applied at once by PickerUI.setSettings.
 */
public class PickerUISettings {

    /**
     * Package-private, so classes in this package read the fields directly.
     */
    List<String> items;
    int backgroundColor;
    boolean autoDismiss;
    boolean itemsClickables;

    public static class Builder {

        private final PickerUISettings settings = new PickerUISettings();

        public Builder withItems(List<String> items) {
            settings.items = items;
            return this;
        }

        public Builder withBackgroundColor(int color) {
            settings.backgroundColor = color;
            return this;
        }

        public Builder withAutoDismiss(boolean autoDismiss) {
            settings.autoDismiss = autoDismiss;
            return this;
        }

        public Builder withItemsClickables(boolean itemsClickables) {
            settings.itemsClickables = itemsClickables;
            return this;
        }

        // No blur is drawn here, so the flag is not kept.
        public Builder withUseBlur(boolean useBlur) {
            return this;
        }

        public PickerUISettings build() {
            return settings;
        }
    }
}
