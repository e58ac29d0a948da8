package com.syretro.zhzg.util;

import android.hardware.Camera;

/**
 * 相机预览参数回调接口
 */
public interface CameraListener {
    /**
     * 请求打开摄像头
     *
     * @param camera 相机对象
     * @param cameraId 相机数值id
     * @param displayOrientation 屏幕方向
     * @param isMirror 是否镜像显示,只支持horizontal(水平)
     */
    void onCameraOpened(Camera camera, int cameraId, int displayOrientation, boolean isMirror);

    /**
     * 预览数据回调
     *
     * @param data 回调数据
     * @param camera 相机对象
     */
    void onPreview(byte[] data, Camera camera);

    /**
     * 相机配置改变回调
     *
     * @param cameraID 相机id
     * @param displayOrientation 屏幕方向
     */
    void onCameraConfigurationChanged(int cameraID, int displayOrientation);

    /**
     * 相机关闭回调
     */
    void onCameraClosed();

    /**
     * 相机发生错误
     *
     * @param e 传递的异常
     */
    void onCameraError(Exception e);

    /**
     * Delivers picture data tagged with a CameraHelper.TakePictureType. Implementers must provide
     * it along with the five preview callbacks.
     */
    void onTakePicture(int palessize, int rawwidth, CameraHelper.TakePictureType type, int dstFaceIndex, byte[] data);
}
