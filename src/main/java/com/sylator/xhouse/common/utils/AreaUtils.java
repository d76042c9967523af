/*
 * Loads the country list from a string-array resource into a map, and turns an area code into
 * localized region text. Each entry is one asterisk-separated string. The two static methods share
 * no state and need only a Context to reach resources.
 */
package com.sylator.xhouse.common.utils;

import android.content.Context;

import com.sylator.xhouse.R;
import com.sylator.xhouse.common.AreaType;
import com.sylator.xhouse.entity.AreaInfo;

import java.util.HashMap;

public class AreaUtils {

    public static HashMap<String, AreaInfo> getAllCountryAndAreaList(Context context) {
        HashMap<String, AreaInfo> areaMaps = new HashMap<>();
        // Each entry reads name*shortName*key*desc*areaType, and the map is keyed by the third
        // field.
        String[] areas = context.getResources().getStringArray(R.array.country_areas);
        for (String area : areas) {
            // split takes a regex, so the asterisk must be escaped.
            String rs[] = area.split("\\*");
            String name = rs[0].trim();
            String shortName = rs[1].trim();
            String key = rs[2].trim();
            String desc = "";
            if (rs.length > 3) {
                desc = rs[3].trim();
            }
            // rs[4] is read in every case, so each entry needs at least five fields, and a
            // non-numeric fifth field throws NumberFormatException.
            int areaType = Integer.parseInt(rs[4].trim());
            // Duplicate keys overwrite, so the last entry with a given key wins.
            areaMaps.put(key, new AreaInfo(name, shortName, key, desc, areaType));
        }
        return areaMaps;
    }


    public static String getAreaByAreaType(Context context, int type) {
        // China's text is the default, so a code not listed below, such as 8 or -1, gets the same
        // text as AREA_CHINA.
        String areaTypeText = context.getResources().getString(R.string.area_china);
        switch (type) {
            case AreaType.AREA_AFRICA:
                areaTypeText = context.getResources().getString(R.string.area_africa);
                break;
            case AreaType.AREA_ANTARCTICA:
                areaTypeText = context.getResources().getString(R.string.area_antarctica);
                break;
            case AreaType.AREA_ASIA:
                areaTypeText = context.getResources().getString(R.string.area_asia);
                break;
            case AreaType.AREA_CHINA:
                areaTypeText = context.getResources().getString(R.string.area_china);
                break;
            case AreaType.AREA_CHINAOTHER:
                areaTypeText = context.getResources().getString(R.string.area_china_other);
                break;
            case AreaType.AREA_EUROP:
                areaTypeText = context.getResources().getString(R.string.area_europ);
                break;
            case AreaType.AREA_NORTH_AMERICA:
                areaTypeText = context.getResources().getString(R.string.area_north_america);
                break;
            case AreaType.AREA_SOUTH_AMERICA:
                areaTypeText = context.getResources().getString(R.string.area_south_america);
                break;
            case AreaType.AREA_OCEANIA:
                areaTypeText = context.getResources().getString(R.string.area_oceania);
                break;
        }
        return areaTypeText;
    }
}
