/*
 * Turns the update server's JSON answer into an UpdateInfo: the whole stream is read into memory,
 * decoded as UTF-8, and only the data object's three fields are kept.
 */
package lx.lib.update_lib;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Reads the update server's answer {"code":0,"msg":"...","data":{"version":"...","url":"...","description":"..."}}.
 */
public class UpdateInfoParser {

    public static UpdateInfo getUpdateInfo(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        // Copies the stream in chunks of up to 1024 bytes until read returns -1.
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
        in.close();
        JSONObject data = new JSONObject(out.toString("UTF-8")).getJSONObject("data");
        UpdateInfo info = new UpdateInfo();
        // version and url are required, so if either is missing getString throws; a missing
        // description becomes an empty string through optString.
        info.version = data.getString("version");
        info.url = data.getString("url");
        info.description = data.optString("description");
        return info;
    }
}
