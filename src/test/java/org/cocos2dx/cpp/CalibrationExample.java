/*
 * Reports each step on standard output, so a run can be read from the console. Inputs are system
 * properties: language, an integer, and frames, a comma-separated list of image paths. Every image
 * is scaled to the chosen preview size, converted by toNv21 and handed to the shadow camera. The
 * screen picture goes to target/calibration-screen.png under the working directory.
 */
package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.Button;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.cocos2dx.Archery.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: plays the host's part around AppActivity in Robolectric. It gives the device a front
 * camera, runs the window system's surface callbacks, calls showCamera(1, -Dlanguage) as the
 * native game does, feeds each image of -Dframes to the camera's preview callback as NV21, saves a
 * picture of the screen, then presses Back and destroys the surface. It never pauses the activity,
 * since pausing ends the process.
 */
@RunWith(RobolectricTestRunner.class)
public class CalibrationExample {

    @Test
    public void run() throws Exception {
        AppActivity activity = AppActivityTest.launch(Camera.CameraInfo.CAMERA_FACING_FRONT);
        AppActivityTest.surfaceReady(activity);
        // The toast text shows whether the camera parameters were taken as supported.
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());

        String language = System.getProperty("language", "");
        // Without -Dlanguage the screen never opens, so myDesignView stays null and the title
        // lines below are skipped. A value that is not an integer throws NumberFormatException.
        if (!language.isEmpty()) {
            CameraPicker.showCamera(1, Integer.parseInt(language));
        }

        Camera camera = AppActivityTest.camera(activity);
        // The size is read after surfaceReady, once the preview size has been chosen.
        Camera.Size size = camera.getParameters().getPreviewSize();
        // Splitting an empty string yields one empty name, hence the skip below; empty names
        // between commas are skipped too.
        for (String name : System.getProperty("frames", "").split(",")) {
            if (name.isEmpty()) continue;
            byte[] file = Files.readAllBytes(Paths.get(name));
            // decodeByteArray returns null for bytes it cannot decode, and the scaling call then
            // fails.
            Bitmap image = BitmapFactory.decodeByteArray(file, 0, file.length);
            // Scaling to the preview size gives the NV21 buffer the length the callback expects,
            // for example 460800 bytes at 640x480.
            Bitmap frame = Bitmap.createScaledBitmap(image, size.width, size.height, true);
            shadowOf(camera).invokePreviewCallback(toNv21(frame));
            System.out.println("frame " + name + ": points " + activity.myAllPoints);
        }

        if (activity.myDesignView != null) {
            System.out.println("title: " + ((Button) activity.findViewById(R.id.button_title)).getText());
            System.out.println("back button: " + ((Button) activity.findViewById(R.id.button_skip)).getText());
        }
        System.out.println("GL view y: " + activity.getGLSurfaceView().getY());

        // Idling the main looper runs posted work before the decor view is measured and drawn.
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(screen));
        // The target directory must already exist, or FileOutputStream throws
        // FileNotFoundException.
        File picture = new File("target/calibration-screen.png").getAbsoluteFile();
        try (OutputStream out = new FileOutputStream(picture)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen picture: " + picture);

        // Back comes before surfaceDestroyed, so the overlay is gone before the camera is
        // released.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        System.out.println("after Back: overlay gone " + (activity.myDesignView == null)
                + ", GL view y: " + activity.getGLSurfaceView().getY());
        for (SurfaceHolder.Callback callback : shadowOf(activity.getSurfaceView()).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceDestroyed(activity.getSurfaceView().getHolder());
        }
    }

    /** The camera's NV21 layout: full-size Y, then one V, U pair for each 2x2 block (JFIF). */
    private static byte[] toNv21(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        // Even width and height are assumed, as the camera's sizes are.
        byte[] nv21 = new byte[width * height * 3 / 2];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int color = frame.getPixel(x, y);
                int r = Color.red(color), g = Color.green(color), b = Color.blue(color);
                // Luma values above 127 wrap to negative bytes; readers mask them with 0xff, as
                // ShadowYuvImage does.
                nv21[y * width + x] = (byte) Math.round(0.299f * r + 0.587f * g + 0.114f * b);
                if (y % 2 == 0 && x % 2 == 0) {
                    // Each chroma row is width bytes long and holds V then U for each 2x2 block.
                    // For width 640, pixel (2, 2) puts V at 307200 + 640 + 2 = 307842 and U at
                    // 307843.
                    int chroma = width * height + (y / 2) * width + x;
                    // These JFIF weights are the ones ShadowYuvImage inverts; for grey, where r =
                    // g = b, both chroma values come out 128.
                    nv21[chroma] = (byte) Math.round(128 + 0.5f * r - 0.418688f * g - 0.081312f * b);
                    nv21[chroma + 1] = (byte) Math.round(128 - 0.168736f * r - 0.331264f * g + 0.5f * b);
                }
            }
        }
        return nv21;
    }
}
