/*
 * A Cocos2d-x activity that opens the front camera, finds near-white spots in each preview frame
 * and reports their centres to native code. onResume opens the camera, and the surface callbacks
 * choose the preview size, exposure and orientation and start the preview. Each frame goes from
 * onPreviewFrame through CalculationPoint to the native light methods. When the overlay view
 * exists, the points are also scaled to screen pixels and drawn as markers. showCamera swaps the
 * camera surface and the GL surface and builds the overlay, and backToMainScene removes it. Static
 * methods reach the instance through mActivity.
 */
package org.cocos2dx.cpp;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.cocos2dx.Archery.R;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.xmlpull.v1.XmlPullParserException;

public class CameraPicker extends Cocos2dxActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private static final String TAG = "MyAndroid";
    /**
     * Set in onCreate and read by every static method, so those methods must not run before
     * onCreate.
     */
    public static CameraPicker mActivity = null;
    private SurfaceView mSurfaceview = null;
    private SurfaceHolder mSurfaceHolder = null;
    private Camera mCamera = null;

    /**
     * Pixel tolerance, used both to split a row into separate runs and to chain midpoints into one
     * blob.
     */
    private int POINT_CLOSE_SIZE = 4;

    /**
     * Target bitmap height used by small().
     */
    private int TEMP_HEIGHT = 100;
    private int SCREEN_HEIGHT = 768;

    public ArrayList<Point> myAllPoints;
    /**
     * Starts nonzero so the scale in getPointToDisp has a nonzero divisor before surfaceCreated
     * sets it. After that it holds the preview width, because the display is rotated 90 degrees.
     */
    private int mImageHeight = 1;
    private int mImageWidth = 1;
    private int mImageCount = 0;

    /**
     * A pixel counts as bright only if the average of its three channels exceeds this, out of 255.
     */
    public int PIXEL_MAX = 252;

    // start calibration
    public static native void getLightStart();

    // end calibration
    public static native void getLightEnd();

    // x and y coordinates of a detected light point
    public static native void getLightPoint(int x, int y);

    // image size
    public static native void getPhotoSize(int Width, int Height);

    // resume calibration
    public static native void resumeCalibration();

    public boolean mSupported = false;
    /**
     * Non-null exactly while the calibration overlay is attached. This also changes the exposure
     * setup in surfaceChanged and enables drawing in CalculationPoint.
     */
    public View myDesignView = null;
    public FrameLayout mGroup = null;
    public Drawable myImgDrawable = null;
    /**
     * Written by showCamera before it posts to the UI thread, and read when that runnable runs.
     */
    private int mShow;
    private int mCsvIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;

        mSurfaceview = getSurfaceView();

        mSurfaceHolder = mSurfaceview.getHolder();

        mSurfaceHolder.setFixedSize(220, 320);

        // Registers this activity so the camera is configured and started from the surface
        // lifecycle callbacks.
        mSurfaceHolder.addCallback(mActivity);
        mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        myAllPoints = new ArrayList<Point>();

        // Kept only for its intrinsic size, which displayAllPoints uses to centre each marker.
        myImgDrawable = getResources().getDrawable(R.mipmap.hearta);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Only the first down event fires, so holding the key does not repeat the action. The
            // event still goes to super afterwards.
            if (event.getAction() == KeyEvent.ACTION_DOWN
                    && event.getRepeatCount() == 0) {
                backToMainScene();
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // A null camera means openCamera found no front camera, so nothing is configured.
        if (mCamera != null) {
            // Preview is stopped before the parameters change and is restarted at the end of the
            // try block.
            mCamera.stopPreview();
            mCamera.setPreviewCallback(this);
            Log.i("getHeight()", "surfaceChanged setPreviewCallback this");
            try {
                Camera.Parameters p = mCamera.getParameters();

                getPhotoSize(mImageWidth, mImageHeight);

                Log.e("mImageWidth", "mImageWidth1:" + mImageWidth + "  mImageHeight:" + mImageHeight);

                // Without the overlay, exposure is pushed to its minimum and colour removed. This
                // way mostly the brightest sources stay above PIXEL_MAX.
                if (myDesignView == null) {
                    int minEC = p.getMinExposureCompensation();

                    p.setExposureCompensation(minEC);
                    p.setColorEffect("mono");
                }
                // mSupported records whether auto-exposure lock is available. If it is not, the
                // user gets a long toast.
                if (p.isAutoExposureLockSupported()) {
                    p.setAutoExposureLock(true);
                    mSupported = true;
                } else {
                    mSupported = false;

                    Toast toast = Toast.makeText(getApplicationContext(), "This device is not supported", Toast.LENGTH_LONG);
                    toast.show();
                }

                mCamera.setParameters(p);
                mCamera.startPreview();
            } catch (Exception e) {
                // Any failure here is only logged, so the preview may stay stopped.
                Log.i("surfaceChanged arrow eggcarton", e.toString());
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public synchronized void onResume() {
        super.onResume();

        // Opening the camera here, before the surface exists, lets surfaceCreated find mCamera
        // already set.
        openCamera();
    }

    @Override
    public synchronized void onPause() {
        super.onPause();

        // System.exit ends the whole process right after the pause.
        System.exit(0);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            if (mCamera != null) {
                Camera.Parameters p = mCamera.getParameters();
                List<Camera.Size> sizeList = p.getSupportedPreviewSizes();

                // sort preview sizes by width, ascending
                for (int i = 0; i < sizeList.size(); i++) {
                    // In-place bubble sort on the list the parameters returned.
                    for (int j = 0; j < sizeList.size() - i - 1; j++) {
                        if (sizeList.get(j).width > sizeList.get(j + 1).width) {
                            Camera.Size tmpCs = sizeList.get(j);

                            sizeList.set(j, sizeList.get(j + 1));
                            sizeList.set(j + 1, tmpCs);
                        }
                    }
                }

                Camera.Size cs;
                // Picks the second-smallest width, or the only size when the list has one entry.
                // For example, sizes 640, 176 and 320 sort to 176, 320, 640, and 320 is chosen.
                if (sizeList.size() > 1) cs = sizeList.get(1);
                else cs = sizeList.get(0);

                // Width and height are swapped on purpose. The display is rotated 90 degrees
                // below, so a 320x240 preview gives mImageWidth 240 and mImageHeight 320.
                mImageWidth = cs.height;
                mImageHeight = cs.width;
                Log.e("mImageWidth", "mImageWidth:" + mImageWidth + "  mImageHeight:" + mImageHeight);
                p.setPreviewSize(cs.width, cs.height);
                if (p.isAutoExposureLockSupported()) p.setAutoExposureLock(true);

                mCamera.setParameters(p);
                mCamera.setDisplayOrientation(90);
                mCamera.setPreviewDisplay(mSurfaceHolder);
                mCamera.startPreview();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mCamera != null) {
            // The callback is cleared before stopping and releasing, so no frame reaches
            // onPreviewFrame for a released camera. mCamera is then nulled so openCamera will
            // reopen it.
            mCamera.setPreviewCallback(null);
            Log.i("getHeight()", "surfaceChanged setPreviewCallback null");
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * Returns a byte array large enough for one preview frame in the current format.
     */
    private byte[] previewBuffer() {
        Log.d("Function", "previewBuffer iniciado");
        Camera.Parameters mParams = mCamera.getParameters();
        Camera.Size mSize = mParams.getPreviewSize();
        Log.d("Function", "previewBuffer: preview size=" + mSize.height + " " + mSize.width);
        int mImageFormat = mParams.getPreviewFormat();
        byte[] buffer;
        if (mImageFormat == ImageFormat.YV12) {
            // In YV12, rows are padded to multiples of 16. For 320x240, yStride is 320 and
            // uvStride is 160. That gives ySize 76800 and uvSize 19200, for a total of 115200.
            int yStride = (int) Math.ceil(mSize.width / 16.0) * 16;
            int uvStride = (int) Math.ceil((yStride / 2) / 16.0) * 16;
            int ySize = yStride * mSize.height;
            int uvSize = uvStride * mSize.height / 2;
            int bufferSize = ySize + uvSize * 2;
            buffer = new byte[bufferSize];
            Log.d("Function", "previewBuffer: buffer size=" + bufferSize);
        } else {
            // For other formats the size follows from bits per pixel. NV21 at 12 bits for 320x240
            // gives 320*240*1.5 = 115200.
            int bitsPerPixel = ImageFormat.getBitsPerPixel(mImageFormat);
            int bufferSize = (int) (mSize.height * mSize.width * (bitsPerPixel / 8.0f));
            buffer = new byte[bufferSize];
            Log.d("Function", "previewBuffer: buffer size=" + bufferSize);
        }
        return buffer;
    }

    /**
     * Scales uniformly so the height becomes TEMP_HEIGHT. A 320-high bitmap gets a factor of
     * 0.3125.
     */
    private static Bitmap small(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        float scale = (float) mActivity.TEMP_HEIGHT / bitmap.getHeight();
        matrix.postScale(scale, scale);
        Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return resizeBmp;
    }

    public Bitmap convertBmp(Bitmap bmp) {
        int w = bmp.getWidth();
        int h = bmp.getHeight();
        Matrix matrix = new Matrix();
        // Scaling by -1 on both axes equals a 180-degree rotation.
        matrix.postScale(-1, -1);
        Bitmap convertBmp = Bitmap.createBitmap(bmp, 0, 0, w, h, matrix, true);
        return convertBmp;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Runs for every frame and re-applies the exposure lock, where supported, each time. Frames
        // are decoded as NV21, the Camera default preview format, then JPEG, Bitmap, rotated, and
        // scanned.
        Camera.Size s = mCamera.getParameters().getPreviewSize();

        Log.i(TAG, "ExposureCompensation =  "
                + mCamera.getParameters().getExposureCompensation());
        Camera.Parameters parameters = mCamera.getParameters();
        // Exposure lock is set again on every frame, which costs a get and a set of the parameters
        // per frame.
        if (parameters.isAutoExposureLockSupported()) parameters.setAutoExposureLock(true);
        mCamera.setParameters(parameters);

        if (s.width == 0) {
            Log.e("width", "width == 0");
        } else {
            try {
                YuvImage image = new YuvImage(data, ImageFormat.NV21, s.width,
                        s.height, null);
                if (image != null) {
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // The frame is compressed at quality 100 so the decoded Bitmap loses as little
                    // detail as possible.
                    boolean compressed = image.compressToJpeg(new Rect(0, 0, s.width,
                            s.height), 100, stream);
                    Bitmap bmp = BitmapFactory.decodeByteArray(
                            stream.toByteArray(), 0, stream.size());
                    bmp = convertBmp(bmp);
                    if (compressed) {
                        CalculationPoint(bmp);
                    } else {
                        Log.e("onPreviewFrame", "compressToJpeg failed!");
                    }
                    Log.e("count", "" + mImageCount);
                    // Counts every frame that reaches this point, including frames whose
                    // compression failed.
                    mImageCount++;
                    stream.close();
                }
            } catch (Exception ex) {
                Log.e("Sys", "Error:" + ex.getMessage());
            }
        }
    }

    /**
     * Finds bright blobs in three passes: per-row run midpoints, chaining of nearby midpoints, and
     * averaging of each chain. Each blob centre goes to getLightPoint between getLightStart and
     * getLightEnd.
     */
    public void CalculationPoint(Bitmap bit) {
        myAllPoints.clear();
        int width = bit.getWidth();
        int height = bit.getHeight();
        int xNum = 0, count = 0, leftX = 0;
        int pos, pixColor;
        int pixR;
        int pixG;
        int pixB;
        ArrayList<Point> midPoints = new ArrayList<Point>();

        int[] pixels = new int[width * height];
        bit.getPixels(pixels, 0, width, 0, 0, width, height);

        // per row, collect the midpoints of runs of bright pixels
        for (int y = 1, y_c = height - 1; y < y_c; y++) {
            for (int x = 1, x_c = width - 1; x < x_c; x++) {
                pos = y * width + x;
                pixColor = pixels[pos];
                pixR = Color.red(pixColor);
                pixG = Color.green(pixColor);
                pixB = Color.blue(pixColor);
                int bw = (int) ((pixR + pixG + pixB) / 3.0);
                if (bw > PIXEL_MAX) {
                    // A gap of more than POINT_CLOSE_SIZE closes the current run. For bright x
                    // values 10, 11, 12 and then 20, the sum is 33 with count 3. At x=20 the gap
                    // is 8, so midpoint 11 is stored and a new run starts at 20.
                    if (x - leftX > POINT_CLOSE_SIZE && count != 0) {
                        Point midPos = new Point(xNum / count, y);
                        midPoints.add(midPos);
                        xNum = x;
                        count = 1;
                    } else {
                        xNum += x;
                        count++;
                    }
                    leftX = x;
                }
            }
            // Flushes the last open run of the row and resets the sum and count.
            if (count > 0) {
                Point midPos = new Point(xNum / count, y);
                midPoints.add(midPos);
                count = xNum = 0;
            }
        }

        // group neighbouring midpoints into blobs
        ArrayList<ArrayList<Point>> linePoints = new ArrayList<ArrayList<Point>>();

        // Greedy single-pass chaining. For example, start at (11,5) and scan (12,6), (30,6),
        // (13,7). Then (12,6) joins, (30,6) is left, and (13,7) joins because it is compared with
        // the last added point (12,6).
        while (midPoints.size() > 0) {
            Point prevP = midPoints.get(0);
            midPoints.remove(0);
            ArrayList<Point> newLinePoints = new ArrayList<Point>();
            newLinePoints.add(prevP);
            Iterator<Point> it = midPoints.iterator();
            while (it.hasNext()) {
                Point tmp = it.next();
                if (ABS(prevP.x - tmp.x) <= POINT_CLOSE_SIZE && ABS(prevP.y - tmp.y) <= POINT_CLOSE_SIZE) {
                    newLinePoints.add(tmp);
                    prevP = tmp;
                    it.remove();
                }
            }
            linePoints.add(newLinePoints);
        }

        // Native calls are bracketed by the start and end calls, even when no blob was found.
        getLightStart();

        for (int i = 0; i < linePoints.size(); i++) {
            ArrayList<Point> rectPoints = linePoints.get(i);
            Point mid = new Point(0, 0);
            for (int j = 0; j < rectPoints.size(); j++) {
                Point point = rectPoints.get(j);
                mid.x += point.x;
                mid.y += point.y;
            }
            // Each group holds at least its seed point, so the divisor is never zero. The result
            // is the integer mean of the group's midpoints.
            mid.x /= rectPoints.size();
            mid.y /= rectPoints.size();

            myAllPoints.add(mid);

            getLightPoint(mid.x, mid.y);
        }

        // The points are scaled in place by getPointToDisp, so after this call myAllPoints holds
        // screen coordinates.
        if (null != myDesignView) getPointToDisp(myAllPoints);

        getLightEnd();
    }

    public int ABS(int x) {
        return (x <= 0) ? -x : x;
    }

    public void getPointToDisp(ArrayList<Point> point) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        int height = outMetrics.heightPixels;
        // The image axes are swapped to match the display's 90-degree rotation.
        float scaleX = (float) width / mImageWidth;
        float scaleY = (float) height / mImageHeight;

        // swap axes and scale from image to screen coordinates
        for (int i = 0; i < point.size(); i++) {
            Point newP = new Point(point.get(i).x, point.get(i).y);
            // Example: on a 1080x1920 screen with mImageWidth 240 and mImageHeight 320, scaleX is
            // 4.5 and scaleY is 6. A point at (100,50) becomes (225,600).
            point.get(i).y = (int) (newP.x * scaleY);
            point.get(i).x = (int) (newP.y * scaleX);
        }

        displayAllPoints(point);
    }

    public static void openCamera() {
        // Opens the first front-facing camera found. If none exists, mCamera stays null and the
        // surface callbacks skip all camera work.
        if (mActivity.mCamera == null) {
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            int cameraCount = Camera.getNumberOfCameras();
            for (int camIdx = 0; camIdx < cameraCount; camIdx++) {
                Camera.getCameraInfo(camIdx, cameraInfo);
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    // 전면 카메라 오픈
                    mActivity.mCamera = Camera.open(camIdx);
                    break;
                }
            }
        }
    }

    /**
     * Linear interpolation. For example, range(50, 0, 10) returns 5.
     */
    protected float range(int percentage, float start, float end) {
        return ((end - start) * percentage / 100.f) + start;
    }

    public void displayAllPoints(ArrayList<Point> point) {
        // Old markers are removed first, so only the current frame's points are shown.
        mGroup.removeAllViews();

        for (int i = 0; i < point.size(); i++) {
            ImageView imageView = new ImageView(this);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            imageView.setBackgroundResource(R.mipmap.hearta);
            // The margins subtract half the drawable size so the marker is centred on the point. A
            // 64x64 marker at (225,600) gets margins 193 and 568.
            lp.leftMargin = (point.get(i).x - myImgDrawable.getIntrinsicWidth() / 2);
            lp.topMargin = (point.get(i).y - myImgDrawable.getIntrinsicHeight() / 2);
            mGroup.addView(imageView, lp);
        }
    }

    /**
     * Looks up localised title and button text for mCsvIndex, then attaches the overlay and a
     * FrameLayout for markers to the window root.
     */
    public void addScreenView() {
        String titleName = "CAMERA ADJUST";
        String btnText = "BACK";

        Resources r = getResources();
        XmlResourceParser xrp = r.getXml(R.xml.androidlan);
        try {
            while (xrp.getEventType() != XmlResourceParser.END_DOCUMENT) {
                if (xrp.getEventType() == XmlResourceParser.START_TAG) {
                    String name = xrp.getName();
                    // Attribute order matters: the first is the numeric id, the second the title
                    // and the third the button text. If no entry matches, the English defaults
                    // stay.
                    if (name.equals("language")) {
                        int id = Integer.parseInt(xrp.getAttributeValue(0));
                        if (id == mActivity.mCsvIndex) {
                            titleName = xrp.getAttributeValue(1);
                            btnText = xrp.getAttributeValue(2);
                            break;
                        }
                    }
                } else if (xrp.getEventType() == XmlResourceParser.END_TAG) {

                } else if (xrp.getEventType() == XmlResourceParser.TEXT) {

                }
                xrp.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        int height = outMetrics.heightPixels;
        int width = outMetrics.widthPixels;
        float scale = 1;

        Log.i("getSize", "width" + width + "height" + height + "scale" + scale);

        ViewGroup rootView = (ViewGroup) getWindow().getDecorView()
                .getRootView();

        myDesignView = getPartView();
        mGroup = new FrameLayout(this);

        myDesignView.setX(0);
        rootView.addView(myDesignView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // mGroup is added after the overlay, so the markers draw above it.
        rootView.addView(mGroup, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        // The buttons can be found only after the inflated layout has been added to the window
        // above.
        Button BtnSkip = findViewById(R.id.button_skip);
        int hBtn = 72;
        BtnSkip.setScaleX(scale);
        BtnSkip.setScaleY(scale);
        // With scale fixed at 1, the button sits 72 + 50 = 122 pixels above the bottom edge. On a
        // 1920-high screen its Y is 1798.
        BtnSkip.setY(height - hBtn * scale);
        BtnSkip.setY(BtnSkip.getY() - 50 * scale);
        BtnSkip.setText(btnText);
        BtnSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToMainScene();
            }
        });

        Button BtnTitle = findViewById(R.id.button_title);
        BtnTitle.setScaleX(scale);
        BtnTitle.setScaleY(scale);
        BtnTitle.setText(titleName);
    }

    public View getPartView() {
        return ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.xml.activity_photo, null);
    }

    public void backToMainScene() {
        // Native calibration is resumed before the overlay is removed and the camera surface is
        // hidden.
        resumeCalibration();

        if (myDesignView != null) {
            ViewGroup rootView = (ViewGroup) getWindow().getDecorView()
                    .getRootView();
            rootView.removeView(myDesignView);
            rootView.removeView(mGroup);

            // Clearing both fields lets the next showCamera call with show > 0 build a fresh
            // overlay. It also restores the exposure setup in surfaceChanged.
            mActivity.mGroup = null;
            mActivity.myDesignView = null;
        }

        showCamera(0, mCsvIndex);
    }

    /**
     * The values are stored before the UI-thread post, so the runnable uses whatever is stored
     * when it runs. A later call made before that can override an earlier one.
     */
    public static void showCamera(final int show, int csvindex) {
        mActivity.mShow = show;
        mActivity.mCsvIndex = csvindex;
        Log.d("csvindex", "csvindex :" + csvindex);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mActivity.mShow > 0) {
                    if (mActivity.myDesignView == null)
                        mActivity.addScreenView();

                    Log.d("showCamera", "mActivity.mSurfaceview.setX(0)");
                    // Surfaces are shown or hidden by moving them: a Y of 9999 pushes a view off
                    // screen instead of changing its visibility.
                    mActivity.mSurfaceview.setY(0);
                    mActivity.getGLSurfaceView().setY(9999);
                } else {
                    Log.d("showCamera", "mActivity.mSurfaceview.setX(1)");
                    mActivity.mSurfaceview.setY(9999);
                    mActivity.getGLSurfaceView().setY(0);
                }
            }
        });
    }
}
