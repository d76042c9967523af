/* Stand-in for the Yaokan IR SDK's AirStatus: a plain working replacement, written from the app's calls. */
package com.yaokan.sdk.model;

/**
 * The state an AirEvent believes the air conditioner is in. Each setting is an Item whose name is the
 * key grammar's value ("r", "26", "s1", "u0", "l1") and whose chName is the text shown to the user.
 */
public class AirStatus {

    /**
     * One setting: its value name and display text.
     */
    public static class Item {
        private final String name;
        private final String chName;

        public Item(String name, String chName) {
            this.name = name;
            this.chName = chName;
        }

        public String getName() {
            return name;
        }

        public String getChName() {
            return chName;
        }

        @Override
        public String toString() {
            return name + "(" + chName + ")";
        }
    }

    private final Item mode;
    private final Item temp;
    private final Item speed;
    private final Item windUp;
    private final Item windLeft;

    public AirStatus(Item mode, Item temp, Item speed, Item windUp, Item windLeft) {
        this.mode = mode;
        this.temp = temp;
        this.speed = speed;
        this.windUp = windUp;
        this.windLeft = windLeft;
    }

    public Item getMode() {
        return mode;
    }

    public Item getTemp() {
        return temp;
    }

    public Item getSpeed() {
        return speed;
    }

    public Item getWindUp() {
        return windUp;
    }

    public Item getWindLeft() {
        return windLeft;
    }

    @Override
    public String toString() {
        return "AirStatus{mode=" + mode + ", temp=" + temp + ", speed=" + speed + ", windUp=" + windUp
                + ", windLeft=" + windLeft + "}";
    }
}
