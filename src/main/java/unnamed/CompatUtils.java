/*
 * Static wrappers give one entry point to newer Android platform calls: back gestures,
 * accessibility, media routing, fling velocity, job namespaces and HDR gainmaps.
 * collectDisplayInfo builds a diagnostics map with every key preset to a default. It then
 * overwrites each key from its own guarded probe, where a thrown error becomes a Failure and keeps
 * the default. It finds the display through getActivityDisplay and labels HDR types with
 * toHdrTypeNames. applyGainmapUniforms derives shader inputs from a gainmap with isUniform, names
 * them with appendIndex and then calls RenderUtils.finish.
 */
package unnamed;

import android.app.ActivityOptions;
import android.graphics.Bitmap;
import android.media.MediaRouter2;
import android.media.RouteListingPreference;
import android.os.Build;
import android.view.VelocityTracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import kotlin.Pair;
import kotlin.Result.Failure;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Every member is static and the class is abstract, so it is used without creating instances.
 */
public abstract class CompatUtils {
   public static float getTouchX(android.window.BackEvent backEvent) {
      return backEvent.getTouchX();
   }

   public static float getTouchY(android.window.BackEvent backEvent) {
      return backEvent.getTouchY();
   }

   /**
    * An index of -1 means no suffix, so the base name is returned as is. Any other value,
    * including 0, is appended as decimal: index 2 turns "uNoGamma" into "uNoGamma2".
    */
   public static String appendIndex(int index, String name) {
      return index == -1 ? name : name + index;
   }

   /**
    * Compares only the first three elements, so an array shorter than three throws
    * ArrayIndexOutOfBoundsException.
    */
   public static boolean isUniform(float[] values) {
      return values[0] == values[1] && values[1] == values[2];
   }

   /**
    * The arrays are compared element by element and the two display ratios with float ==. The
    * contents bitmap must be the same object, since it is compared by reference before its
    * generation id, so gainmaps with equal pixels in separate bitmaps compare unequal.
    */
   public static boolean areGainmapsEqual(android.graphics.Gainmap gainmap, android.graphics.Gainmap gainmap2) {
      return Arrays.equals(gainmap.getGamma(), gainmap2.getGamma()) && Arrays.equals(gainmap.getRatioMax(), gainmap2.getRatioMax()) && Arrays.equals(gainmap.getRatioMin(), gainmap2.getRatioMin()) && Arrays.equals(gainmap.getEpsilonHdr(), gainmap2.getEpsilonHdr()) && Arrays.equals(gainmap.getEpsilonSdr(), gainmap2.getEpsilonSdr()) && gainmap.getDisplayRatioForFullHdr() == gainmap2.getDisplayRatioForFullHdr() && gainmap.getMinDisplayRatioForHdrTransition() == gainmap2.getMinDisplayRatioForHdrTransition() && gainmap.getGainmapContents() == gainmap2.getGainmapContents() && gainmap.getGainmapContents().getGenerationId() == gainmap2.getGainmapContents().getGenerationId();
   }

   /**
    * Jobs scheduled through the returned scheduler are grouped under this namespace, apart from
    * jobs in the default namespace.
    */
   public static android.app.job.JobScheduler forWorkNamespace(android.app.job.JobScheduler jobScheduler) {
      return jobScheduler.forNamespace("androidx.work.systemjobscheduler");
   }

   public static android.view.accessibility.AccessibilityNodeInfo.AccessibilityAction getScrollInDirectionAction() {
      return android.view.accessibility.AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_IN_DIRECTION;
   }

   /**
    * VelocityTracker reports a velocity only after computeCurrentVelocity has been called on it,
    * so callers must do that first.
    */
   public static float getVelocityForAxis(VelocityTracker velocityTracker, int axis) {
      return velocityTracker.getAxisVelocity(axis);
   }

   /**
    * Writes into the caller's Rect rather than returning a new one.
    */
   public static void getBoundsInWindow(android.view.accessibility.AccessibilityNodeInfo accessibilityNodeInfo, android.graphics.Rect rect) {
      accessibilityNodeInfo.getBoundsInWindow(rect);
   }

   public static CharSequence getContainerTitle(android.view.accessibility.AccessibilityNodeInfo accessibilityNodeInfo) {
      return accessibilityNodeInfo.getContainerTitle();
   }

   public static Set getDeduplicationIds(android.media.MediaRoute2Info mediaRoute2Info) {
      return mediaRoute2Info.getDeduplicationIds();
   }

   /**
    * Both fling helpers pass the device, axis and source straight through, so the thresholds are
    * those of that specific input device and axis.
    */
   public static int getScaledMaxFlingVelocity(android.view.ViewConfiguration viewConfiguration, int inputDeviceId, int axis, int source) {
      return viewConfiguration.getScaledMaximumFlingVelocity(inputDeviceId, axis, source);
   }

   public static int getScaledMinFlingVelocity(android.view.ViewConfiguration viewConfiguration, int inputDeviceId, int axis, int source) {
      return viewConfiguration.getScaledMinimumFlingVelocity(inputDeviceId, axis, source);
   }

   public static int getRouteType(android.media.MediaRoute2Info mediaRoute2Info) {
      return mediaRoute2Info.getType();
   }

   /**
    * A null array gives the shared empty list. Otherwise the result has one string per entry, in
    * the same order, with duplicates kept. A value outside the four named types, such as 99,
    * becomes its decimal text "99".
    */
   public static List toHdrTypeNames(int[] hdrTypes) {
      if (hdrTypes == null) {
         return EmptyList.INSTANCE;
      }
      ArrayList arrayList = new ArrayList(hdrTypes.length);
      for (int hdrType : hdrTypes) {
         // Checks Dolby Vision, HDR10, HLG and HDR10+ in turn. For example, {HDR10, HLG} gives
         // ["HDR10", "HLG"].
         arrayList.add(hdrType != android.view.Display.HdrCapabilities.HDR_TYPE_DOLBY_VISION ? hdrType != android.view.Display.HdrCapabilities.HDR_TYPE_HDR10 ? hdrType != android.view.Display.HdrCapabilities.HDR_TYPE_HLG ? hdrType != android.view.Display.HdrCapabilities.HDR_TYPE_HDR10_PLUS ? String.valueOf(hdrType) : "HDR10_PLUS" : "HLG" : "HDR10" : "DOLBY_VISION");
      }
      return arrayList;
   }

   public static boolean isDataSensitive(android.view.accessibility.AccessibilityNodeInfo accessibilityNodeInfo) {
      return accessibilityNodeInfo.isAccessibilityDataSensitive();
   }

   public static boolean isRequestFromAccessibilityTool(android.view.accessibility.AccessibilityManager accessibilityManager) {
      return accessibilityManager.isRequestFromAccessibilityTool();
   }

   /**
    * HLG maps to the BT.2020 HLG color space and PQ to BT.2020 PQ. Any other format, including
    * null, returns null, so callers must handle a missing color space.
    */
   public static final android.graphics.ColorSpace getHdrColorSpace(HdrFormat hdrFormat) {
      if (Intrinsics.areEqual(hdrFormat, HdrFormats.HLG)) {
         return android.graphics.ColorSpace.get(android.graphics.ColorSpace.Named.BT2020_HLG);
      }
      return Intrinsics.areEqual(hdrFormat, HdrFormats.PQ) ? android.graphics.ColorSpace.get(android.graphics.ColorSpace.Named.BT2020_PQ) : null;
   }

   public static float getProgress(android.window.BackEvent backEvent) {
      return backEvent.getProgress();
   }

   /**
    * The LinkedHashMap keeps insertion order, and later steps only overwrite keys set here. The
    * result therefore always has the same twelve keys in the same order, whatever fails.
    */
   public static LinkedHashMap collectDisplayInfo(android.app.Activity activity, String trigger) {
      LinkedHashMap displayInfo = MapsKt.linkedMapOf(new Pair[]{new Pair("trigger", trigger), new Pair("sdkInt", Integer.valueOf(Build.VERSION.SDK_INT)), new Pair("present", Boolean.FALSE), new Pair("valid", Boolean.FALSE), new Pair("state", "unknown"), new Pair("answered", Boolean.FALSE), new Pair("types", EmptyList.INSTANCE), new Pair("supportedModeCount", 0), new Pair("sinkId", null), new Pair("sinkConnection", null), new Pair("modeTypes", EmptyList.INSTANCE), new Pair("displayCount", 0)});
      Object displayCount;
      // Each probe has its own try block, so one throwing platform call cannot stop the probes
      // that follow. A caught error is wrapped in Failure and then replaced with the default.
      try {
         Object systemService = activity.getSystemService("display");
         android.hardware.display.DisplayManager displayManager = null;
         if (systemService instanceof android.hardware.display.DisplayManager) {
            displayManager = (android.hardware.display.DisplayManager) systemService;
         }
         // A missing or differently typed display service counts as zero displays.
         android.view.Display[] displays = displayManager != null ? displayManager.getDisplays() : null;
         displayCount = displays != null ? displays.length : 0;
      } catch (Throwable th) {
         displayCount = new Failure(th);
      }
      displayInfo.put("displayCount", displayCount instanceof Failure ? 0 : displayCount);
      Object display;
      try {
         display = getActivityDisplay(activity);
      } catch (Throwable th) {
         display = new Failure(th);
      }
      android.view.Display activityDisplay = (android.view.Display) (display instanceof Failure ? null : display);
      // With no display found, only trigger, sdkInt and displayCount can differ from the defaults.
      if (activityDisplay != null) {
         displayInfo.put("present", Boolean.TRUE);
         Object valid;
         try {
            valid = activityDisplay.isValid();
         } catch (Throwable th2) {
            valid = new Failure(th2);
         }
         displayInfo.put("valid", valid instanceof Failure ? Boolean.FALSE : valid);
         Object stateName;
         try {
            int state = activityDisplay.getState();
            // OFF maps to "off". ON, VR and ON_SUSPEND map to "on", and DOZE and DOZE_SUSPEND map
            // to "doze". Any other state, such as STATE_UNKNOWN, gives "unknown".
            stateName = state != android.view.Display.STATE_OFF ? (state == android.view.Display.STATE_ON || state == android.view.Display.STATE_VR || state == android.view.Display.STATE_ON_SUSPEND) ? "on" : (state == android.view.Display.STATE_DOZE || state == android.view.Display.STATE_DOZE_SUSPEND) ? "doze" : "unknown" : "off";
         } catch (Throwable th3) {
            stateName = new Failure(th3);
         }
         displayInfo.put("state", stateName instanceof Failure ? "unknown" : stateName);
         Object supportedModeCount;
         try {
            android.view.Display.Mode[] supportedModes = activityDisplay.getSupportedModes();
            supportedModeCount = supportedModes != null ? supportedModes.length : 0;
         } catch (Throwable th4) {
            supportedModeCount = new Failure(th4);
         }
         displayInfo.put("supportedModeCount", supportedModeCount instanceof Failure ? 0 : supportedModeCount);
         Object hdrCapabilitiesResult;
         try {
            hdrCapabilitiesResult = activityDisplay.getHdrCapabilities();
         } catch (Throwable th5) {
            hdrCapabilitiesResult = new Failure(th5);
         }
         // If HDR capabilities are missing or throw, the supported types stay null and "answered"
         // stays false.
         android.view.Display.HdrCapabilities hdrCapabilities = (android.view.Display.HdrCapabilities) (hdrCapabilitiesResult instanceof Failure ? null : hdrCapabilitiesResult);
         Object supportedHdrTypes;
         if (hdrCapabilities != null) {
            try {
               supportedHdrTypes = hdrCapabilities.getSupportedHdrTypes();
            } catch (Throwable th5) {
               supportedHdrTypes = new Failure(th5);
            }
         } else {
            supportedHdrTypes = null;
         }
         int[] hdrTypes = (int[]) (supportedHdrTypes instanceof Failure ? null : supportedHdrTypes);
         // "answered" becomes true even for an empty array. In that case "types" is an empty list,
         // which tells "reported no HDR" apart from "gave no answer".
         if (hdrTypes != null) {
            displayInfo.put("answered", Boolean.TRUE);
            displayInfo.put("types", toHdrTypeNames(hdrTypes));
         }
         // Display.Mode.getSupportedHdrTypes is only available from API 34, so older devices keep
         // the empty default. A null mode also yields an empty list.
         if (Build.VERSION.SDK_INT >= 34) {
            Object modeTypes;
            try {
               android.view.Display.Mode mode = activityDisplay.getMode();
               modeTypes = toHdrTypeNames(mode != null ? mode.getSupportedHdrTypes() : null);
            } catch (Throwable th6) {
               modeTypes = new Failure(th6);
            }
            displayInfo.put("modeTypes", modeTypes instanceof Failure ? EmptyList.INSTANCE : modeTypes);
         }
         // getDeviceProductInfo needs API 31, and it may return null, which leaves sinkId null.
         if (Build.VERSION.SDK_INT >= 31) {
            Object sinkId;
            try {
               android.hardware.display.DeviceProductInfo deviceProductInfo = activityDisplay.getDeviceProductInfo();
               if (deviceProductInfo == null) {
                  sinkId = null;
               } else {
                  // Short hash of the sink's name, PnP manufacturer id and product id
                  String name = deviceProductInfo.getName();
                  String manufacturerPnpId = deviceProductInfo.getManufacturerPnpId();
                  String productId = deviceProductInfo.getProductId();
                  // Null fields become empty strings so each field keeps its position. For
                  // example, a null name, manufacturer "ABC" and product "12" join as "|ABC|12".
                  List sinkFields = CollectionsKt.listOf(new String[]{name != null ? name : "", manufacturerPnpId != null ? manufacturerPnpId : "", productId != null ? productId : ""});
                  // A limit of -1 disables truncation in joinToString. The joined text's hashCode
                  // is rendered in hex, and at most its last eight characters are kept. A negative
                  // hash always gives eight characters; a small positive one may give fewer.
                  sinkId = StringsKt.takeLast(Integer.toHexString(CollectionsKt.joinToString(sinkFields, "|", "", "", -1, "...", null).hashCode()), 8);
               }
            } catch (Throwable th7) {
               sinkId = new Failure(th7);
            }
            displayInfo.put("sinkId", sinkId instanceof Failure ? null : sinkId);
         }
         // getConnectionToSinkType needs API 33. The product info is fetched again here, so this
         // probe does not depend on the sinkId probe succeeding.
         if (Build.VERSION.SDK_INT >= 33) {
            Object sinkConnection;
            try {
               android.hardware.display.DeviceProductInfo deviceProductInfo2 = activityDisplay.getDeviceProductInfo();
               Integer connectionToSinkType = deviceProductInfo2 != null ? Integer.valueOf(deviceProductInfo2.getConnectionToSinkType()) : null;
               if (connectionToSinkType == null) {
                  sinkConnection = null;
               } else {
                  // BUILT_IN, DIRECT and TRANSITIVE map to "builtIn", "direct" and "transitive".
                  // Any other value gives "unknown".
                  sinkConnection = connectionToSinkType != android.hardware.display.DeviceProductInfo.CONNECTION_TO_SINK_BUILT_IN ? connectionToSinkType != android.hardware.display.DeviceProductInfo.CONNECTION_TO_SINK_DIRECT ? connectionToSinkType != android.hardware.display.DeviceProductInfo.CONNECTION_TO_SINK_TRANSITIVE ? "unknown" : "transitive" : "direct" : "builtIn";
               }
            } catch (Throwable th8) {
               sinkConnection = new Failure(th8);
            }
            displayInfo.put("sinkConnection", sinkConnection instanceof Failure ? null : sinkConnection);
         }
      }
      return displayInfo;
   }

   /**
    * On API 30 and above this asks the Activity for its own display; below that it uses the window
    * manager's default display. If either is null or throws, it falls back to DisplayManager's
    * default display. The result can still be null, and no error escapes.
    */
   public static android.view.Display getActivityDisplay(android.app.Activity activity) {
      android.view.Display display;
      if (Build.VERSION.SDK_INT >= 30) {
         Object activityDisplay;
         try {
            activityDisplay = activity.getDisplay();
         } catch (Throwable th) {
            activityDisplay = new Failure(th);
         }
         display = (android.view.Display) (activityDisplay instanceof Failure ? null : activityDisplay);
      } else {
         Object defaultDisplay;
         try {
            defaultDisplay = activity.getWindowManager().getDefaultDisplay();
         } catch (Throwable th) {
            defaultDisplay = new Failure(th);
         }
         display = (android.view.Display) (defaultDisplay instanceof Failure ? null : defaultDisplay);
      }
      if (display != null) {
         return display;
      }
      // Reached only when the first lookup produced no display.
      Object fallbackDisplay;
      try {
         Object systemService = activity.getSystemService("display");
         android.hardware.display.DisplayManager displayManager = null;
         if (systemService instanceof android.hardware.display.DisplayManager) {
            displayManager = (android.hardware.display.DisplayManager) systemService;
         }
         if (displayManager != null) {
            fallbackDisplay = displayManager.getDisplay(android.view.Display.DEFAULT_DISPLAY);
         } else {
            fallbackDisplay = null;
         }
      } catch (Throwable th2) {
         fallbackDisplay = new Failure(th2);
      }
      return (android.view.Display) (fallbackDisplay instanceof Failure ? null : fallbackDisplay);
   }

   public static void setEventDataSensitive(android.view.accessibility.AccessibilityEvent accessibilityEvent, boolean dataSensitive) {
      accessibilityEvent.setAccessibilityDataSensitive(dataSensitive);
   }

   public static void setNodeDataSensitive(android.view.accessibility.AccessibilityNodeInfo accessibilityNodeInfo, boolean dataSensitive) {
      accessibilityNodeInfo.setAccessibilityDataSensitive(dataSensitive);
   }

   /**
    * Uploads one gainmap's parameters as shader uniforms. When index is -1 the names carry no suffix;
    * otherwise index is appended, so several gainmaps can be bound side by side.
    */
   public static void applyGainmapUniforms(UniformSetter uniformSetter, android.graphics.Gainmap gainmap, int index) {
      // An ALPHA_8 gainmap stores one channel, which the shader is told through uGainmapIsAlpha.
      boolean isAlpha = gainmap.getGainmapContents().getConfig() == Bitmap.Config.ALPHA_8;
      float[] gamma = gainmap.getGamma();
      // True only when all three gamma components are exactly 1.0.
      boolean noGamma = gamma[0] == 1.0f && gamma[1] == 1.0f && gamma[2] == 1.0f;
      // True when gamma, ratioMax and ratioMin each have three equal components. For example,
      // gamma {1,1,1}, ratioMin {1,1,1} and ratioMax {4,4,4} with index 1 set "uSingleChannel1" to
      // 1.
      boolean singleChannel = isUniform(gamma) && isUniform(gainmap.getRatioMax()) && isUniform(gainmap.getRatioMin());
      uniformSetter.setInt(isAlpha ? 1 : 0, appendIndex(index, "uGainmapIsAlpha"));
      uniformSetter.setInt(noGamma ? 1 : 0, appendIndex(index, "uNoGamma"));
      uniformSetter.setInt(singleChannel ? 1 : 0, appendIndex(index, "uSingleChannel"));
      String logRatioMinName = appendIndex(index, "uLogRatioMin");
      float[] ratioMin = gainmap.getRatioMin();
      // Ratios are uploaded as natural logs. A ratio of 1 becomes 0 and a ratio of 4 becomes about
      // 1.386. A ratio of 0 gives negative infinity, and a negative ratio gives NaN.
      uniformSetter.setFloatArray(logRatioMinName, new float[]{(float) Math.log(ratioMin[0]), (float) Math.log(ratioMin[1]), (float) Math.log(ratioMin[2])});
      String logRatioMaxName = appendIndex(index, "uLogRatioMax");
      float[] ratioMax = gainmap.getRatioMax();
      uniformSetter.setFloatArray(logRatioMaxName, new float[]{(float) Math.log(ratioMax[0]), (float) Math.log(ratioMax[1]), (float) Math.log(ratioMax[2])});
      uniformSetter.setFloatArray(appendIndex(index, "uEpsilonSdr"), gainmap.getEpsilonSdr());
      uniformSetter.setFloatArray(appendIndex(index, "uEpsilonHdr"), gainmap.getEpsilonHdr());
      uniformSetter.setFloatArray(appendIndex(index, "uGainmapGamma"), gamma);
      // uDisplayRatioHdr takes the ratio for full HDR, and uDisplayRatioSdr takes the ratio where
      // the HDR transition begins.
      uniformSetter.setFloat(appendIndex(index, "uDisplayRatioHdr"), gainmap.getDisplayRatioForFullHdr());
      uniformSetter.setFloat(appendIndex(index, "uDisplayRatioSdr"), gainmap.getMinDisplayRatioForHdrTransition());
      // Runs only after every uniform for this gainmap has been handed to the setter.
      RenderUtils.finish();
   }

   public static void setRouteListingPreference(MediaRouter2 mediaRouter2, RouteListingPreference routeListingPreference) {
      mediaRouter2.setRouteListingPreference(routeListingPreference);
   }

   /**
    * Turning identity sharing off means the launched activity is not given the launching app's
    * identity through these options.
    */
   public static void disableShareIdentity(ActivityOptions activityOptions) {
      activityOptions.setShareIdentityEnabled(false);
   }

   public static int getSwipeEdge(android.window.BackEvent backEvent) {
      return backEvent.getSwipeEdge();
   }

   /**
    * Items keep the order of routeListing.items, and each copies its route id and selection
    * behavior. Flags are fixed at 0, with no subtext and no custom message. The linked component
    * is left null, and the system ordering flag is copied from the listing.
    */
   public static RouteListingPreference buildRouteListingPreference(RouteListing routeListing) {
      ArrayList arrayList = new ArrayList();
      for (ListingItem listingItem : (List<ListingItem>) routeListing.items) {
         RouteListingPreference.Item.Builder itemBuilder = new RouteListingPreference.Item.Builder(listingItem.routeId).setFlags(0).setSubText(RouteListingPreference.Item.SUBTEXT_NONE).setCustomSubtextMessage(null).setSelectionBehavior(listingItem.selectionBehavior);
         arrayList.add(itemBuilder.build());
      }
      return new RouteListingPreference.Builder().setItems(arrayList).setLinkedItemComponentName(null).setUseSystemOrdering(routeListing.useSystemOrdering).build();
   }
}
