/*
 * Screen whose button asks for the camera permission through PermissionX and, once it is granted,
 * launches the czxing scanner. The scanner uses resource colors, a 200 dp border, continuous
 * scanning, and no album or flashlight button. Each decoded result is only shown as a toast. The
 * layout is supplied as a resource id from getContentView.
 */
package net.fenvozo.android.station.manager.main;

import android.Manifest;
import android.app.Activity;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import cc.axter.android.libs.activity.BaseActivity;
import cc.axter.android.libs.util.ToastUtils;

import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;

import java.util.Arrays;
import java.util.List;

import me.devilsen.czxing.Scanner;
import me.devilsen.czxing.code.BarcodeFormat;
import me.devilsen.czxing.util.BarCodeUtil;
import me.devilsen.czxing.view.ScanActivityDelegate;

import net.fenvozo.android.station.manager.R;

public class MyScanActivity extends BaseActivity {

    private AppCompatButton btnOpenFlash;

    @Override
    public void handleView() {
        // Clicking this button starts the permission request and then the scanner, not the
        // flashlight.
        btnOpenFlash = findViewById(R.id.btn_openflash);
        btnOpenFlash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToGuide();
            }
        });
    }

    private void jumpToGuide() {
        PermissionX.init(this)
                .permissions(Manifest.permission.CAMERA)
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                        // Only the camera permission is requested, so allGranted is true exactly
                        // when it was granted. A denial just shows a toast.
                        if (allGranted) {
                            openCamera();
                        } else {
                            ToastUtils.show("未授予摄像头权限，无法扫描二维码");
                        }
                    }
                });
    }

    private void openCamera() {
        // 定制参数
        Resources resources = getResources();
        // Three colors for the scan line, read from resources in side, partial, middle order.
        List<Integer> scanColors = Arrays.asList(
                resources.getColor(R.color.scan_side),
                resources.getColor(R.color.scan_partial),
                resources.getColor(R.color.scan_middle)
        );

        Scanner.with(this)
                .setMaskColor(resources.getColor(R.color.mask_color))
                .setBorderColor(resources.getColor(R.color.box_line))
                .setBorderSize(BarCodeUtil.dp2px(this, 200))
                .setCornerColor(resources.getColor(R.color.corner))
                .setScanLineColors(scanColors)
                .setScanMode(1)
                .showAlbum(false)// 不显示相册按钮
                .setScanNoticeText("扫描二维码")
                .setFlashLightOnText("打开闪光灯")
                .setFlashLightOffText("关闭闪光灯")
                .setFlashLightOnDrawable(R.drawable.ic_highlight_blue_open_24dp)
                .setFlashLightOffDrawable(R.drawable.ic_highlight_white_close_24dp)
                .setFlashLightInvisible()// 不显示闪光灯按钮
                .continuousScan()// 连续扫描
                .enableOpenCVDetect(false)// 不启用OpenCV加速解码
                .setOnScanResultDelegate(new ScanActivityDelegate.OnScanDelegate() {
                    // With continuous scanning the scanner stays open, and this may run once per
                    // decoded code, each time showing a toast with the text.
                    @Override
                    public void onScanResult(Activity activity, String result, BarcodeFormat barcodeFormat) {
                        ToastUtils.show("扫描结果  " + result);
                    }
                })
                .start();
    }

    @Override
    public Object getContentView() {
        return R.layout.activity_myscan;
    }
}
