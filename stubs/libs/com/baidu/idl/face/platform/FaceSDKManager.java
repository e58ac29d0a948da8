// Stand-in for the Baidu face SDK: it needs a licence file this build does not have, so it never initialises.
package com.baidu.idl.face.platform;

public class FaceSDKManager {
    private static FaceSDKManager instance;
    private FaceConfig config = new FaceConfig();

    private FaceSDKManager() {
    }

    public static synchronized FaceSDKManager getInstance() {
        if (instance == null) {
            instance = new FaceSDKManager();
        }
        return instance;
    }

    public FaceConfig getFaceConfig() {
        return config;
    }

    public void setFaceConfig(FaceConfig config) {
        this.config = config;
    }
}
