/*
 * Scans QR codes from the camera preview. Both the surface callback and the permission result call
 * startCamera, which opens the camera only when a surface exists, permission is granted and no
 * camera is open, so whichever event comes last starts it. Each preview frame is decoded with
 * ZXing. The first successful decode stops the camera: a web address opens WebActivity and closes
 * this screen, while any other text is shown in the hint view. Destroying the surface releases the
 * camera.
 */
package com.jalvania.tbfw.activity.other;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.jalvania.tbfw.BaseActivity;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.activity.WebActivity;
import com.jalvania.tbfw.utils.PermissionUtil;
import com.jalvania.tbfw.utils.XToastUtil;

/**
 * 扫一扫：从相机预览帧中识别二维码，网址用网页打开，其他内容直接显示
 */
public class QrCodeActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    protected SurfaceView mSurfaceView;
    protected TextView tvHint;
    protected Camera camera;
    private SurfaceHolder surfaceHolder;
    private QRCodeReader reader = new QRCodeReader();
    /**
     * These are requested in onCreate, and the outcome arrives in onRequestPermissionsResult.
     */
    String[] permissions = new String[]{Manifest.permission.CAMERA};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_qr_code);
        super.onCreate(savedInstanceState);
        mSurfaceView = (SurfaceView) findViewById(R.id.mSurfaceView);
        tvHint = (TextView) findViewById(R.id.tv_hint);
        mSurfaceView.getHolder().addCallback(this);
        PermissionUtil.initPermission(this, permissions);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The camera starts only if PermissionUtil reports success; startCamera still checks the
        // permission itself.
        if (PermissionUtil.isPermission(this, permissions, "相机权限")) {
            startCamera();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        // The surface can appear before or after the permission result; the earlier call returns
        // early in startCamera's guard.
        startCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The holder is cleared first, so a later permission result cannot start a preview on a
        // destroyed surface.
        surfaceHolder = null;
        stopCamera();
    }

    private void startCamera() {
        // Repeated calls return early when a camera is already open, there is no surface, or the
        // permission is missing.
        if (camera != null || surfaceHolder == null
                || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            camera = Camera.open();
            // This rotates only the on-screen preview; the bytes passed to onPreviewFrame keep the
            // sensor orientation.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(surfaceHolder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            // A partly set-up camera is released and the field reset before the toast.
            stopCamera();
            XToastUtil.showToast(this, "打开相机失败");
        }
    }

    private void stopCamera() {
        if (camera != null) {
            // The callback is removed before stopping, so no frame is delivered for a released
            // camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // The preview size is read for each frame to describe the raw buffer, and the whole frame
        // is used as the crop area.
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The luminance plane at the start of the default NV21 preview buffer is read without
        // horizontal reversal.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        Result result;
        try {
            result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            return;//这一帧没有识别到二维码
        } finally {
            // Runs on both success and failure, so each frame is decoded with a reset reader.
            reader.reset();
        }
        // The camera stops before the result is handled, so the same code is not decoded again
        // from later frames.
        stopCamera();
        String text = result.getText();
        if (text.startsWith("http://") || text.startsWith("https://")) {
            startActivity(new Intent(this, WebActivity.class).putExtra("url", text));
            finish();
        } else {
            // The text stays on screen with the camera stopped; only a new surfaceCreated starts
            // scanning again.
            tvHint.setText(text);
        }
    }
}
