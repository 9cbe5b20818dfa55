/*
 * Finds, once in the constructor, the first camera whose characteristics report a flash and keeps
 * its id. open and close then switch that camera's torch through CameraManager.setTorchMode. When
 * no such camera exists, or listing the cameras fails, mCameraId stays null and both calls return
 * at once; a failing torch call is only logged.
 */
package com.drarovia.phoneled_sl.Utils;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.util.Log;

/**
 * Camera torch on/off. Without a camera that has a flash nothing happens.
 */
public class FlashUtils {
    private static final String TAG = "FlashUtils";
    private final CameraManager mManager;
    private String mCameraId;

    public FlashUtils(Context context) {
        mManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        try {
            for (String id : mManager.getCameraIdList()) {
                // Boolean.TRUE.equals treats a missing key, which reads as null, as no flash.
                if (Boolean.TRUE.equals(mManager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE))) {
                    mCameraId = id;
                    break;
                }
            }
        } catch (CameraAccessException e) {
            Log.e(TAG, "camera", e);
        }
    }

    public void open() {
        setTorch(true);
    }

    public void close() {
        setTorch(false);
    }

    private void setTorch(boolean on) {
        if (mCameraId == null) {
            return;
        }
        try {
            mManager.setTorchMode(mCameraId, on);
        } catch (CameraAccessException e) {
            Log.e(TAG, "torch", e);
        }
    }
}
