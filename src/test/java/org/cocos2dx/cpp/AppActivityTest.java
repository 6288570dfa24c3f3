/*
 * Exercises AppActivity under Robolectric by doing the device's part: a faked camera, the window
 * system's surface callbacks and synthetic NV21 preview frames. Each test then reads back the
 * detected points, the camera parameters, the toasts and the view positions. launch already opens
 * the camera, since previewSetupRules edits its parameters before any surface exists. surfaceReady
 * is where the preview starts, so it must run before frames are fed. CalibrationExample reuses the
 * launch, camera and surfaceReady helpers.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.hardware.Camera;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.widget.Button;
import android.widget.FrameLayout;

import java.util.Arrays;

import org.cocos2dx.Archery.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** What AppActivity does as Robolectric hosts it, then the rules it rests on. */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    /**
     * Registers camera 0 with the given facing in Robolectric's camera shadow, then runs the
     * activity through create, start and resume with setup().
     */
    static AppActivity launch(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        ShadowCamera.addCameraInfo(0, info);
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /**
     * Reads the private mCamera field; the tests expect null when only a back camera exists or
     * after the surface is destroyed.
     */
    static Camera camera(AppActivity activity) {
        return ReflectionHelpers.getField(activity, "mCamera");
    }

    /** What the window system does once the camera surface exists. */
    static void surfaceReady(AppActivity activity) {
        // Each registered callback gets surfaceCreated before surfaceChanged, with format 0 and a
        // 220 wide, 320 high surface.
        SurfaceHolder holder = activity.getSurfaceView().getHolder();
        for (SurfaceHolder.Callback callback : shadowOf(activity.getSurfaceView()).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
            callback.surfaceChanged(holder, 0, 220, 320);
        }
    }

    /** A dark 640x480 NV21 frame with a white 21x21 square centred on each (x, y) pair. */
    private static byte[] frame(int... centres) {
        // NV21 holds width*height luma bytes plus half as many chroma bytes: 640*480*3/2 = 460800.
        // Luma 16 makes the picture dark and chroma 128 keeps it grey, so only the squares are
        // bright.
        byte[] nv21 = new byte[640 * 480 * 3 / 2];
        Arrays.fill(nv21, 0, 640 * 480, (byte) 16);
        Arrays.fill(nv21, 640 * 480, nv21.length, (byte) 128);
        for (int i = 0; i < centres.length; i += 2) {
            // Centres must lie at least 10 pixels inside every edge: nearer the left or right a
            // square wraps into the next row, and nearer the top or bottom the index leaves the
            // array. The fill end is exclusive, so +11 gives 21 columns.
            for (int y = centres[i + 1] - 10; y <= centres[i + 1] + 10; y++) {
                Arrays.fill(nv21, y * 640 + centres[i] - 10, y * 640 + centres[i] + 11, (byte) 255);
            }
        }
        return nv21;
    }

    @Test
    public void launchOpensFrontCameraAndPreviewsAtSecondSmallestSize() {
        // With the shadow's own preview sizes the expected pick is 640x480, and these default
        // parameters lead to the unsupported toast and an auto-exposure lock that stays off.
        AppActivity activity = launch(Camera.CameraInfo.CAMERA_FACING_FRONT);
        surfaceReady(activity);

        ShadowCamera camera = shadowOf(camera(activity));
        assertTrue(camera.isPreviewing());
        assertEquals(90, camera.getDisplayOrientation());
        Camera.Size size = camera(activity).getParameters().getPreviewSize();
        assertEquals(640, size.width);
        assertEquals(480, size.height);
        assertFalse(camera(activity).getParameters().getAutoExposureLock());
        assertEquals("This device is not supported", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void previewSetupRules() {
        AppActivity activity = launch(Camera.CameraInfo.CAMERA_FACING_FRONT);
        Camera.Parameters parameters = camera(activity).getParameters();
        // Adding 176x144 and 1280x720 moves the second smallest size to 320 wide. With lock
        // support and a minimum compensation of -3 declared, the test expects mSupported, the lock
        // set, compensation at its minimum and no toast.
        shadowOf(parameters).addSupportedPreviewSize(1280, 720);
        shadowOf(parameters).addSupportedPreviewSize(176, 144);
        parameters.set("auto-exposure-lock-supported", "true");
        parameters.set("min-exposure-compensation", -3);
        surfaceReady(activity);

        assertEquals(320, parameters.getPreviewSize().width);
        assertTrue(activity.mSupported);
        assertTrue(parameters.getAutoExposureLock());
        assertEquals(-3, parameters.getExposureCompensation());
        assertEquals("mono", parameters.getColorEffect());
        assertNull(ShadowToast.getLatestToast());

        // With only a back-facing camera, nothing is opened and no toast appears.
        AppActivity noFront = launch(Camera.CameraInfo.CAMERA_FACING_BACK);
        surfaceReady(noFront);
        assertNull(camera(noFront));
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void previewFramesGiveLightPointsTurned180Degrees() {
        AppActivity activity = launch(Camera.CameraInfo.CAMERA_FACING_FRONT);
        surfaceReady(activity);

        // Each point is (639 - x, 479 - y): centre (400, 300) gives (239, 179) and (100, 100)
        // gives (539, 379), so the lower square is listed first.
        shadowOf(camera(activity)).invokePreviewCallback(frame(100, 100, 400, 300));
        assertEquals(Arrays.asList(new Point(239, 179), new Point(539, 379)), activity.myAllPoints);
        assertFalse(camera(activity).getParameters().getAutoExposureLock());

        // A frame with no bright pixel leaves the list empty rather than keeping the last frame's
        // points.
        shadowOf(camera(activity)).invokePreviewCallback(frame());
        assertTrue(activity.myAllPoints.isEmpty());
    }

    @Test
    public void detectionRules() {
        AppActivity activity = launch(Camera.CameraInfo.CAMERA_FACING_FRONT);
        // The bitmap goes to CalculationPoint directly, skipping the camera path, so the points
        // are plain bitmap pixels.
        Bitmap bitmap = Bitmap.createBitmap(48, 24, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLACK);
        // a gap of 5 splits a row's run, a gap of 4 does not
        for (int x : new int[] {3, 4, 5, 10}) bitmap.setPixel(x, 2, Color.WHITE);
        bitmap.setPixel(20, 10, Color.WHITE);
        bitmap.setPixel(24, 10, Color.WHITE);
        // run midpoints 4 apart in x and y join one blob, 5 apart in y do not
        bitmap.setPixel(34, 2, Color.WHITE);
        bitmap.setPixel(38, 6, Color.WHITE);
        bitmap.setPixel(34, 14, Color.WHITE);
        bitmap.setPixel(34, 19, Color.WHITE);
        // only an average over 252 is bright
        bitmap.setPixel(44, 10, Color.rgb(253, 253, 253));
        bitmap.setPixel(44, 14, Color.rgb(252, 252, 252));
        // the border is never scanned
        for (int i = 0; i < 24; i++) {
            bitmap.setPixel(0, i, Color.WHITE);
            bitmap.setPixel(47, i, Color.WHITE);
        }
        for (int i = 0; i < 48; i++) {
            bitmap.setPixel(i, 0, Color.WHITE);
            bitmap.setPixel(i, 23, Color.WHITE);
        }

        activity.CalculationPoint(bitmap);

        // Blobs are listed in the order their first run is met, row by row from the top and left
        // to right. Each blob is the mean of its run midpoints: the run 3..5 gives 4, and runs at
        // (34, 2) and (38, 6) give (36, 4), listed before row 10's (22, 10).
        assertEquals(Arrays.asList(new Point(4, 2), new Point(10, 2), new Point(36, 4), new Point(22, 10),
                new Point(44, 10), new Point(34, 14), new Point(34, 19)), activity.myAllPoints);
    }

    @Test
    public void calibrationScreenShowsLanguageTextsAndMarkersOnScreen() {
        AppActivity activity = launch(Camera.CameraInfo.CAMERA_FACING_FRONT);
        surfaceReady(activity);

        // Language 1 gives the Spanish texts; the camera surface moves to y 0 and the GL view to y
        // 9999, out of sight.
        CameraPicker.showCamera(1, 1);

        assertEquals("AJUSTE DE CÁMARA", ((Button) activity.findViewById(R.id.button_title)).getText().toString());
        assertEquals("VOLVER", ((Button) activity.findViewById(R.id.button_skip)).getText().toString());
        assertEquals(0f, activity.getSurfaceView().getY(), 0f);
        assertEquals(9999f, activity.getGLSurfaceView().getY(), 0f);

        // image (539, 379) of 480x640 turns into screen (379 * 320 / 480, 539 * 470 / 640)
        shadowOf(camera(activity)).invokePreviewCallback(frame(100, 100));
        assertEquals(Arrays.asList(new Point(252, 395)), activity.myAllPoints);
        // One marker view is added to mGroup per point, with its margins 12 left of and above the
        // point.
        assertEquals(1, activity.mGroup.getChildCount());
        FrameLayout.LayoutParams marker = (FrameLayout.LayoutParams) activity.mGroup.getChildAt(0).getLayoutParams();
        assertEquals(252 - 12, marker.leftMargin);
        assertEquals(395 - 12, marker.topMargin);
    }

    @Test
    public void languageWithoutEntryKeepsEnglish() {
        AppActivity activity = launch(Camera.CameraInfo.CAMERA_FACING_FRONT);

        // Language 7 has no texts of its own, so the English ones stay.
        CameraPicker.showCamera(1, 7);

        assertEquals("CAMERA ADJUST", ((Button) activity.findViewById(R.id.button_title)).getText().toString());
        assertEquals("BACK", ((Button) activity.findViewById(R.id.button_skip)).getText().toString());
    }

    @Test
    public void backKeyAndBackButtonReturnToTheGame() {
        AppActivity activity = launch(Camera.CameraInfo.CAMERA_FACING_FRONT);

        // Both the Back key and the skip button must undo showCamera. The screen is opened again
        // before the second check, because the first return removed it.
        CameraPicker.showCamera(1, 0);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertReturned(activity);

        CameraPicker.showCamera(1, 0);
        activity.findViewById(R.id.button_skip).performClick();
        assertReturned(activity);
    }

    private static void assertReturned(AppActivity activity) {
        // Returning removes the overlay and its buttons and swaps the views back: the camera
        // surface to y 9999 and the GL view to y 0.
        assertNull(activity.myDesignView);
        assertNull(activity.findViewById(R.id.button_skip));
        assertEquals(9999f, activity.getSurfaceView().getY(), 0f);
        assertEquals(0f, activity.getGLSurfaceView().getY(), 0f);
    }

    @Test
    public void surfaceDestroyedReleasesTheCamera() {
        AppActivity activity = launch(Camera.CameraInfo.CAMERA_FACING_FRONT);
        surfaceReady(activity);
        ShadowCamera camera = shadowOf(camera(activity));

        // surfaceDestroyed must stop the preview, release the camera and clear mCamera.
        for (SurfaceHolder.Callback callback : shadowOf(activity.getSurfaceView()).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceDestroyed(activity.getSurfaceView().getHolder());
        }

        assertFalse(camera.isPreviewing());
        assertTrue(camera.isReleased());
        assertNull(camera(activity));
    }
}
