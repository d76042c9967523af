/*
 * Integer codes for world regions, read from the fifth field of each country entry and turned into
 * display text by AreaUtils.getAreaByAreaType.
 */
package com.sylator.xhouse.common;

public class AreaType {
    public static final int AREA_CHINA = 0;
    public static final int AREA_EUROP = 4;
    public static final int AREA_ANTARCTICA = 1;
    public static final int AREA_ASIA = 2;
    public static final int AREA_AFRICA = 3;
    public static final int AREA_SOUTH_AMERICA = 5;
    public static final int AREA_NORTH_AMERICA = 6;
    public static final int AREA_OCEANIA = 7;
    /**
     * Sits apart from the 0 to 7 continent codes and has its own display string.
     */
    public static final int AREA_CHINAOTHER = 100;
}
