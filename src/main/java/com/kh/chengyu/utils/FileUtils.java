/*
 * Turns a JSON array asset into DataBean levels with Gson. The anonymous TypeToken subclass keeps
 * the List<DataBean> element type, which type erasure would otherwise lose.
 */
package com.kh.chengyu.utils;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kh.chengyu.bean.DataBean;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class FileUtils {

    /**
     * Reads the levels of a JSON asset; an asset that cannot be read gives no levels.
     */
    public static List<DataBean> getAssetsFile(Context context, String fileName) {
        try (Reader reader = new InputStreamReader(context.getAssets().open(fileName),
                StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, new TypeToken<List<DataBean>>() {
            }.getType());
        } catch (IOException e) {
            Log.e("FileUtils", "getAssetsFile: " + fileName, e);
            // This path is taken only when opening or reading the asset throws an IOException; the
            // caller then gets an empty, modifiable list of zero levels.
            return new ArrayList<>();
        }
    }
}
