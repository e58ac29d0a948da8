/*
 * Extends the face liveness activity and reacts only to its completion callback. It shows a
 * success toast when the status is OK and the inherited mIsCompletion flag is set. It shows a
 * timeout toast for any of the three timeout statuses. All other statuses produce no message.
 */
package com.syretro.zhzg.face;

import android.os.Bundle;

import com.baidu.idl.face.platform.FaceStatusEnum;
import com.baidu.idl.face.platform.ui.FaceLivenessActivity;

import java.util.HashMap;

import krt.wid.util.MToast;

public class FaceLivenessExpActivity extends FaceLivenessActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void finish() {
        super.finish();
    }

    // 活体检测完成的回调
    @Override
    public void onLivenessCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageCropMap) {
        // The base class handles the result first, so the toast below comes after its own
        // completion handling.
        super.onLivenessCompletion(status, message, base64ImageCropMap);
        if (status == FaceStatusEnum.OK && mIsCompletion) {
            showMessageDialog("活体检测", "检测成功");
        } else if (status == FaceStatusEnum.Error_DetectTimeout ||
                status == FaceStatusEnum.Error_LivenessTimeout ||
                status == FaceStatusEnum.Error_Timeout) {
            showMessageDialog("活体检测", "采集超时");
        }
    }

    // 提示信息
    private void showMessageDialog(String title, String message) {
        // The title argument is not shown; only the message appears, as a toast.
        MToast.showToast(this,message);
    }

}
