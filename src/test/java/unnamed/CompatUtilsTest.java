/*
 * Checks CompatUtils helpers that turn platform objects into plain values. They cover a display's
 * facts as an ordered map, HDR type codes as names, HDR formats as colour spaces, gainmaps as
 * shader uniforms and equality, and a route listing as a RouteListingPreference. Robolectric
 * shadows supply the display's product info, state and HDR capabilities before they are read.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.ColorSpace;
import android.graphics.Gainmap;
import android.hardware.display.DeviceProductInfo;
import android.hardware.display.DisplayManagerGlobal;
import android.media.RouteListingPreference;
import android.view.Display;
import android.view.DisplayInfo;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class CompatUtilsTest {
    @Test
    public void collectsTheActivityDisplaysFacts() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Display display = CompatUtils.getActivityDisplay(activity);
        // Reads the current DisplayInfo, adds product info with a transitive sink connection, and
        // pushes it back through the display manager shadow so the Display reports it.
        DisplayInfo info = new DisplayInfo();
        display.getDisplayInfo(info);
        info.deviceProductInfo = new DeviceProductInfo("Living Room TV", "ABC", "1234", 2024, DeviceProductInfo.CONNECTION_TO_SINK_TRANSITIVE);
        ReflectionHelpers.callInstanceMethod(Shadow.extract(DisplayManagerGlobal.getInstance()), "changeDisplay",
                ClassParameter.from(int.class, display.getDisplayId()), ClassParameter.from(DisplayInfo.class, info));
        ShadowDisplay shadow = Shadow.extract(display);
        // Sets the doze state and HDR capabilities listing HDR10, HLG and the unnamed type 9.
        shadow.setState(Display.STATE_DOZE);
        shadow.setDisplayHdrCapabilities(display.getDisplayId(), 500f, 300f, 0.1f,
                Display.HdrCapabilities.HDR_TYPE_HDR10, Display.HdrCapabilities.HDR_TYPE_HLG, 9);

        LinkedHashMap facts = CompatUtils.collectDisplayInfo(activity, "pull");

        // A LinkedHashMap keeps insertion order, so this key list fixes the order in which
        // collectDisplayInfo adds its entries.
        assertEquals(Arrays.asList("trigger", "sdkInt", "present", "valid", "state", "answered", "types",
                "supportedModeCount", "sinkId", "sinkConnection", "modeTypes", "displayCount"), new ArrayList<>(facts.keySet()));
        // Type 9 has no name and is kept as the string "9". The supported-mode count is 0 and one
        // display is counted. The HDR type names appear twice, under types and under modeTypes.
        assertEquals(Arrays.asList("pull", 35, true, true, "doze", true, Arrays.asList("HDR10", "HLG", "9"),
                0, "724110c8", "transitive", Arrays.asList("HDR10", "HLG", "9"), 1), new ArrayList<>(facts.values()));
    }

    @Test
    public void namesHdrTypesAndColourSpaces() {
        // Codes 1 to 4 map to names, and any other code, 0 included, becomes its decimal string; a
        // null array gives an empty list.
        assertEquals(Arrays.asList("DOLBY_VISION", "HDR10", "HLG", "HDR10_PLUS", "0"), CompatUtils.toHdrTypeNames(new int[] {1, 2, 3, 4, 0}));
        assertEquals(List.of(), CompatUtils.toHdrTypeNames(null));
        assertEquals(ColorSpace.get(ColorSpace.Named.BT2020_HLG), CompatUtils.getHdrColorSpace(HdrFormats.HLG));
        assertEquals(ColorSpace.get(ColorSpace.Named.BT2020_PQ), CompatUtils.getHdrColorSpace(HdrFormats.PQ));
        // A format other than HLG or PQ has no HDR colour space and gives null.
        assertNull(CompatUtils.getHdrColorSpace(new HdrFormat("SDR")));
    }

    @Test
    public void uploadsAndComparesGainmaps() {
        Bitmap contents = Bitmap.createBitmap(4, 4, Bitmap.Config.ALPHA_8);
        Gainmap gainmap = gainmap(contents, 1f);
        List<String> calls = new ArrayList<>();
        // Records each uniform call as name=value, so both the names and their order are checked.
        UniformSetter program = new UniformSetter() {
            @Override public void setInt(int value, String name) { calls.add(name + "=" + value); }
            @Override public void setFloatArray(String name, float[] values) { calls.add(name + "=" + Arrays.toString(values)); }
            @Override public void setFloat(String name, float value) { calls.add(name + "=" + value); }
        };

        // Index 2 is appended to every uniform name; an index of -1 adds no suffix, as the second
        // call shows.
        CompatUtils.applyGainmapUniforms(program, gainmap, 2);

        // Ratios are passed as natural logarithms: ratio min 1 gives 0.0 and ratio max 4 gives ln
        // 4.
        float log4 = (float) Math.log(4);
        // ALPHA_8 contents set uGainmapIsAlpha. With gamma 1 on all three channels, uNoGamma and
        // uSingleChannel are both 1. The epsilons, gamma and the two display ratios pass through
        // as set.
        assertEquals(Arrays.asList("uGainmapIsAlpha2=1", "uNoGamma2=1", "uSingleChannel2=1", "uLogRatioMin2=[0.0, 0.0, 0.0]",
                "uLogRatioMax2=[" + log4 + ", " + log4 + ", " + log4 + "]", "uEpsilonSdr2=[0.5, 0.5, 0.5]",
                "uEpsilonHdr2=[0.25, 0.25, 0.25]", "uGainmapGamma2=[1.0, 1.0, 1.0]", "uDisplayRatioHdr2=3.0",
                "uDisplayRatioSdr2=1.5"), calls);
        calls.clear();
        // Gamma (1, 2, 1) is neither 1 everywhere nor equal across channels, so both flags drop to
        // 0.
        gainmap.setGamma(1f, 2f, 1f);
        CompatUtils.applyGainmapUniforms(program, gainmap, -1);
        assertEquals(Arrays.asList("uGainmapIsAlpha=1", "uNoGamma=0", "uSingleChannel=0"), calls.subList(0, 3));

        // Gainmaps over the same bitmap with equal parameters compare equal.
        assertTrue(CompatUtils.areGainmapsEqual(gainmap(contents, 1f), gainmap(contents, 1f)));
        assertFalse(CompatUtils.areGainmapsEqual(gainmap(contents, 1f), gainmap(contents, 2f)));
        // A second fresh 4x4 ALPHA_8 bitmap of the same size and config is enough to make two
        // otherwise equal gainmaps differ.
        assertFalse(CompatUtils.areGainmapsEqual(gainmap(contents, 1f), gainmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ALPHA_8), 1f)));
    }

    /**
     * Builds a gainmap with every channel set alike: ratio 1 to 4, the given gamma, SDR epsilon
     * 0.5, HDR epsilon 0.25, full HDR at display ratio 3, and the HDR transition starting at 1.5.
     */
    private static Gainmap gainmap(Bitmap contents, float gamma) {
        Gainmap gainmap = new Gainmap(contents);
        gainmap.setRatioMin(1f, 1f, 1f);
        gainmap.setRatioMax(4f, 4f, 4f);
        gainmap.setGamma(gamma, gamma, gamma);
        gainmap.setEpsilonSdr(0.5f, 0.5f, 0.5f);
        gainmap.setEpsilonHdr(0.25f, 0.25f, 0.25f);
        gainmap.setDisplayRatioForFullHdr(3f);
        gainmap.setMinDisplayRatioForHdrTransition(1.5f);
        return gainmap;
    }

    @Test
    public void buildsTheRouteListingInOrder() {
        // Two items in order, a tv that transfers and a speaker with no selection behaviour, and
        // false for the ordering flag.
        RouteListingPreference preference = CompatUtils.buildRouteListingPreference(new RouteListing(Arrays.asList(
                new ListingItem("tv", RouteListingPreference.Item.SELECTION_BEHAVIOR_TRANSFER),
                new ListingItem("speaker", RouteListingPreference.Item.SELECTION_BEHAVIOR_NONE)), false));

        // The false flag turns system ordering off, and no linked item component is set.
        assertFalse(preference.getUseSystemOrdering());
        assertNull(preference.getLinkedItemComponentName());
        List<RouteListingPreference.Item> items = preference.getItems();
        assertEquals("tv", items.get(0).getRouteId());
        assertEquals(RouteListingPreference.Item.SELECTION_BEHAVIOR_TRANSFER, items.get(0).getSelectionBehavior());
        assertEquals("speaker", items.get(1).getRouteId());
        // Items keep the given order and behaviours, with no flags added.
        assertEquals(RouteListingPreference.Item.SELECTION_BEHAVIOR_NONE, items.get(1).getSelectionBehavior());
        assertEquals(0, items.get(1).getFlags());
    }
}
