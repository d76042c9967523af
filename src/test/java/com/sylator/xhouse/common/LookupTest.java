/*
 * Checks that code-to-text lookups give the strings the screens show. AreaUtils parses the country
 * list and names area types, and Constant maps server return codes and Gizwits SDK error codes to
 * messages. All of them use the Robolectric application's resources.
 */
package com.sylator.xhouse.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.sylator.xhouse.R;
import com.sylator.xhouse.common.utils.AreaUtils;
import com.sylator.xhouse.entity.AreaInfo;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The lookups that turn codes into what the screens show: areas, service codes and SDK errors. */
@RunWith(RobolectricTestRunner.class)
public class LookupTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void countryAreasParseIntoAreaTypes() {
        HashMap<String, AreaInfo> areas = AreaUtils.getAllCountryAndAreaList(ctx);
        // The parsed map is keyed by code string, and key 0 must be China's entry.
        AreaInfo china = areas.get("0");
        assertEquals(AreaType.AREA_CHINA, china.getAreaType());
        assertEquals(ctx.getString(R.string.area_europ), AreaUtils.getAreaByAreaType(ctx, AreaType.AREA_EUROP));
        // an unknown type falls back to the China label
        assertEquals(ctx.getString(R.string.area_china), AreaUtils.getAreaByAreaType(ctx, 42));
    }

    @Test
    public void serviceCodesGiveTextsAndUnknownOnesNone() {
        // A known service code gives its message; 160026 has none and must yield an empty string,
        // not null.
        assertEquals(ctx.getString(R.string.login_txt_sign_fail), Constant.toastErrorByServiceCode(ctx, 100000));
        assertTrue(Constant.toastErrorByServiceCode(ctx, 160026).isEmpty());
        assertEquals(ctx.getString(R.string.GIZ_SDK_PARAM_INVALID),
                Constant.toastError(ctx, GizWifiErrorCode.GIZ_SDK_PARAM_INVALID));
    }
}
