/*
 * Uploads one file as a multipart form, on a new thread per call, and reports to the listener held
 * by the shared instance. A listener must be set before uploadFile, which copies it at call time,
 * so replacing it later does not redirect an upload already started. Callbacks run on the upload
 * thread, not the main thread: initUpload with the file size, then onUploadProcess once with the
 * full size after the whole request returns, then onUploadDone.
 */
package com.syretro.zhzg.util;

import com.lzy.okgo.OkGo;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 单个文件的表单上传，在后台线程执行，结果交给监听（code 1 成功，message 为服务器应答；2 失败）
 */
public class UploadUtil {
    public static final int UPLOAD_SUCCESS_CODE = 1;
    public static final int UPLOAD_FAILED_CODE = 2;
    private static final UploadUtil instance = new UploadUtil();
    private OnUploadProcessListener listener;

    public interface OnUploadProcessListener {
        void onUploadDone(int responseCode, String message);

        void onUploadProcess(int uploadSize);

        void initUpload(int fileSize);
    }

    public static UploadUtil getInstance() {
        return instance;
    }

    public void setOnUploadProcessListener(OnUploadProcessListener listener) {
        this.listener = listener;
    }

    /**
     * 文件名加上时间，避免重名，例如 "/a.jpg" 变成 "/a_1588000000000.jpg"
     */
    public String updateFileName(String fileName, String separator) {
        // Uses the last dot, so "/a.jpg" with "_" becomes "/a_<millis>.jpg"; a name with no dot
        // gets the separator and time appended at the end.
        int dot = fileName.lastIndexOf('.');
        String ext = dot < 0 ? "" : fileName.substring(dot);
        return (dot < 0 ? fileName : fileName.substring(0, dot)) + separator + System.currentTimeMillis() + ext;
    }

    public void uploadFile(final String filePath, final String fileKey, final String requestURL,
                           final Map<String, String> param, final String fileName) {
        final OnUploadProcessListener l = listener;
        new Thread(() -> {
            File file = new File(filePath);
            // A missing path or a directory reports only onUploadDone with the failure code;
            // initUpload is not called.
            if (!file.isFile()) {
                l.onUploadDone(UPLOAD_FAILED_CODE, "文件不存在");
                return;
            }
            l.initUpload((int) file.length());
            MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
            if (param != null) {
                for (Map.Entry<String, String> e : param.entrySet()) body.addFormDataPart(e.getKey(), e.getValue());
            }
            // Slashes are removed from the part's file name, so "/a_123.jpg" is sent as
            // "a_123.jpg"; extra form fields come before the file part.
            body.addFormDataPart(fileKey, fileName.replace("/", ""),
                    RequestBody.create(MediaType.parse("application/octet-stream"), file));
            Request request = new Request.Builder().url(requestURL).post(body.build()).build();
            // The blocking call runs on this thread and try-with-resources closes the response;
            // any exception, network errors included, becomes a failure carrying its message.
            try (Response response = OkGo.getInstance().getOkHttpClient().newCall(request).execute()) {
                l.onUploadProcess((int) file.length());
                if (response.isSuccessful()) {
                    l.onUploadDone(UPLOAD_SUCCESS_CODE, response.body().string());
                } else {
                    l.onUploadDone(UPLOAD_FAILED_CODE, "上传失败：" + response.code());
                }
            } catch (Exception e) {
                l.onUploadDone(UPLOAD_FAILED_CODE, "上传失败：" + e.getMessage());
            }
        }).start();
    }
}
