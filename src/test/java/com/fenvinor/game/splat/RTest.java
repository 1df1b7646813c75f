/*
 * Robolectric tests that check the generated resource id classes against the packaged app. Each
 * field in five id classes must resolve back to its own resource name, and the manifest label,
 * icons, banner and a meta-data integer must match. Five themes must give the expected window
 * flags, and the AdsAttrs styleable must read values from a built attribute set. All tests use one
 * application context and need no call order.
 */
package com.fenvinor.game.splat;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.view.ContextThemeWrapper;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class RTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void index() throws Exception {
        for (Class<?> type : new Class<?>[] {R.attr.class, R.drawable.class, R.integer.class, R.string.class, R.style.class}) {
            for (Field f : type.getFields()) {
                // Style field names use underscores where resource names use dots, so field
                // UnityThemeSelector_Translucent must resolve to
                // style/UnityThemeSelector.Translucent.
                String name = type == R.style.class ? f.getName().replace('_', '.') : f.getName();
                // The fields are static, so getInt(null) reads each id, which must map back to the
                // full package:type/name string.
                assertEquals("com.fenvinor.game.splat:" + type.getSimpleName() + "/" + name, app.getResources().getResourceName(f.getInt(null)));
            }
        }
    }

    @Test
    public void identity() throws Exception {
        ApplicationInfo info = app.getPackageManager().getApplicationInfo("com.fenvinor.game.splat", PackageManager.GET_META_DATA);
        assertEquals("Splat", info.loadLabel(app.getPackageManager()));
        assertEquals(R.drawable.app_icon, info.icon);
        assertEquals(R.drawable.app_icon_round, info.roundIconRes);
        assertEquals(R.drawable.app_banner, info.banner);
        assertEquals(1, info.metaData.getInt("com.google.android.gms.version"));
    }

    @Test
    public void themes() {
        assertEquals("NF", window(R.style.BaseUnityTheme));
        assertEquals("NF", window(R.style.UnityThemeSelector));
        assertEquals("NTF", window(R.style.UnityThemeSelector_Translucent));
        assertEquals("NT", window(R.style.Theme_IAPTheme));
        assertEquals("NF", window(R.style.VrActivityTheme));
    }

    // N: no title, T: translucent, F: fullscreen
    private String window(int style) {
        TypedArray a = new ContextThemeWrapper(app, style).obtainStyledAttributes(new int[] {
            android.R.attr.windowNoTitle, android.R.attr.windowIsTranslucent, android.R.attr.windowFullscreen});
        // Letters always appear in N, T, F order, and an unset attribute counts as false, so a
        // theme setting none of the three returns an empty string.
        return (a.getBoolean(0, false) ? "N" : "") + (a.getBoolean(1, false) ? "T" : "") + (a.getBoolean(2, false) ? "F" : "");
    }

    @Test
    public void adsAttrs() {
        TypedArray a = app.obtainStyledAttributes(Robolectric.buildAttributeSet()
            .addAttribute(R.attr.adSize, "a").addAttribute(R.attr.adUnitId, "c").build(), R.styleable.AdsAttrs);
        // adSizes is absent from the attribute set, so getString returns null, which string
        // concatenation renders as "null".
        assertEquals("a null c", a.getString(R.styleable.AdsAttrs_adSize) + " "
            + a.getString(R.styleable.AdsAttrs_adSizes) + " " + a.getString(R.styleable.AdsAttrs_adUnitId));
    }
}
