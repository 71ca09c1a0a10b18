/*
 * Saves a downloaded script bundle under the app's js_cache directory and records the server's
 * Last-Modified value for it. One instance is created per download and carries the file name
 * chosen by JsCache. A failed write clears that record and deletes the cached file, so JsCache
 * serves nothing for that bundle until a later download succeeds.
 */
package cn.altelio.uboss.jsbridge;

import android.text.TextUtils;

import okhttp3.ResponseBody;

import cn.altelio.uboss.MyApplication;
import cn.altelio.uboss.utils.LogUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class JsDownloadCallback implements Callback<ResponseBody> {
    final String fileName;

    JsDownloadCallback(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        LogUtils.log("header:" + response.headers().toString());
        LogUtils.log("code:" + response.code());

        // Only status 200 writes anything. A 304 or any other code leaves both the cached file and
        // its stored timestamp unchanged.
        if (TextUtils.equals("200", response.code() + "")) {
            try {
                ResponseBody body = response.body();

                InputStream inputStream = body.byteStream();
                LogUtils.log(MyApplication.getInstance().getApplicationContext().getFilesDir() + "");
                File file_data = new File(MyApplication.getInstance().getApplicationContext().getFilesDir(), "/js_cache/");
                if (!file_data.exists()) {
                    LogUtils.log("file_data is not exists");
                    file_data.mkdirs();
                } else {
                    LogUtils.log("file_data is exists");
                }
                File file = new File(MyApplication.getInstance().getApplicationContext().getFilesDir(), "/js_cache/" + fileName);
                // The body is written to a temporary file in the same directory and then renamed
                // into place, so the cache file is replaced whole rather than appearing half
                // written.
                File tmpFile = File.createTempFile("js_", ".tmp", file.getParentFile());
                FileOutputStream fileOutputStream = new FileOutputStream(tmpFile);
                byte[] buffer = new byte[1024];
                int len = 0;
                BufferedInputStream bis = new BufferedInputStream(inputStream);
                try {
                    while ((len = bis.read(buffer)) != -1) {
                        fileOutputStream.write(buffer, 0, len);
                        fileOutputStream.flush();
                    }
                } catch (IOException e) {
                    // A partial download is discarded before the error reaches the outer handler.
                    tmpFile.delete();
                    throw e;
                } finally {
                    fileOutputStream.close();
                    bis.close();
                    inputStream.close();
                }
                if (!tmpFile.renameTo(file)) {
                    tmpFile.delete();
                    throw new IOException("rename failed: " + file);
                }

                // The timestamp is saved only after a successful rename, so a stored value belongs
                // to a fully written file.
                String last_modified_time = response.headers().get("Last-Modified");
                LogUtils.log("last_modified_time:" + last_modified_time);

                JsCache.saveLastModified(fileName, last_modified_time);

            } catch (IOException e) {
                e.printStackTrace();
                LogUtils.log("js包下载失败…………………………");
                JsCache.saveLastModified(fileName, "");
                File file = new File(MyApplication.getInstance().getApplicationContext().getFilesDir(), "/js_cache/" + fileName);
                if (file.exists()) {
                    file.getAbsoluteFile().delete();
                }
            }
        }
        // The call is cancelled after either outcome; onFailure does the same and writes nothing.
        call.cancel();
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        LogUtils.log("onFailure");
        call.cancel();
    }
}
