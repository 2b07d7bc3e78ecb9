/*
 * Feeds synthetic camera frames into QrCodeActivity under Robolectric to check what it does with a
 * decoded QR code. Setup grants the camera permission and registers one back-facing camera. scan
 * builds the activity, opens its camera by calling surfaceCreated directly, sizes the preview to
 * the frame, and delivers an empty frame followed by one that encodes the given text. A web
 * address is handed to WebActivity and the scanner finishes; other text is shown on screen and the
 * camera is released.
 */
package com.jalvania.tbfw.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.activity.WebActivity;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

/** The home screen's scan button: a QR code seen in the camera's preview frames. */
@RunWith(RobolectricTestRunner.class)
public class QrCodeActivityTest {
    /**
     * Width and height of both the preview and the drawn code, so a frame has W*H luma bytes.
     */
    private static final int W = 320, H = 320;

    @Before
    public void cameraOfTheHost() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Registers camera 0 as back-facing, so the shadow camera has one to offer.
        ShadowCamera.addCameraInfo(0, info);
    }

    /** an NV21 preview frame showing the QR code of text */
    private static byte[] frame(String text) throws Exception {
        // ZXing draws the code to fill W by H, with UTF-8 so that Chinese text is kept.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, W, H,
                Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        // NV21 is a full-size Y plane followed by a half-size interleaved chroma plane: 320*320 =
        // 102400 plus 51200 gives 153600 bytes.
        byte[] nv21 = new byte[W * H * 3 / 2];
        for (int y = 0; y < H; y++) {
            for (int x = 0; x < W; x++) {
                // Dark modules get luma 0 and light ones 255, the brightness a decoder reads.
                nv21[y * W + x] = (byte) (code.get(x, y) ? 0 : 255);
            }
        }
        for (int i = W * H; i < nv21.length; i++) {
            // 128 means zero chroma, a neutral grey, so only the luma carries the code.
            nv21[i] = (byte) 128;
        }
        return nv21;
    }

    private QrCodeActivity scan(String text) throws Exception {
        QrCodeActivity activity = Robolectric.buildActivity(QrCodeActivity.class).setup().get();
        // Calls the surface callback directly, which is where the activity takes its camera, so
        // activity.camera is set for the test to drive.
        activity.surfaceCreated(activity.mSurfaceView.getHolder());
        Camera camera = activity.camera;
        Camera.Parameters parameters = camera.getParameters();
        // The preview size must match the frame so that the bytes are read as a 320 by 320 image.
        parameters.setPreviewSize(W, H);
        camera.setParameters(parameters);
        shadowOf(camera).invokePreviewCallback(new byte[W * H * 3 / 2]);//一帧没有二维码：继续扫描
        // The same camera is still held after the empty frame, so scanning went on without
        // reopening it.
        assertEquals(camera, activity.camera);
        shadowOf(camera).invokePreviewCallback(frame(text));
        return activity;
    }

    @Test
    public void aWebAddressOpensInTheWebPage() throws Exception {
        QrCodeActivity activity = scan("https://example.com/tender/42");

        // The started intent names WebActivity and carries the scanned text under url.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://example.com/tender/42", next.getStringExtra("url"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void otherTextIsShownAndScanningStops() throws Exception {
        QrCodeActivity activity = scan("招投标服务 邀请码 A1B2");

        assertEquals("招投标服务 邀请码 A1B2", ((TextView) activity.findViewById(R.id.tv_hint)).getText().toString());
        // A null camera shows the scanner released it after showing the text.
        assertEquals(null, activity.camera);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
