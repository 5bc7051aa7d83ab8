package com.dralelix.util;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * 基于文件的键值缓存，每个key一个文件，重启应用后依然有效。<br>
 * 文件格式：第一行为过期时间（毫秒时间戳，0表示永不过期），其后为值。
 */
public class ACache {

    private static final String CACHE_DIR_NAME = "hippo_cache";
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * 每个缓存目录一个实例
     */
    private static final Map<String, ACache> INSTANCES = new HashMap<>();

    private final File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    /**
     * 获取缓存实例，目录为 AppUtil.getCacheDir(context)/hippo_cache。
     * context只有在缓存目录已确定（之前用非null的context调用过）时才可以为null。
     */
    public static ACache get(Context context) {
        File dir = new File(AppUtil.getCacheDir(context), CACHE_DIR_NAME);
        String path = dir.getAbsolutePath();
        synchronized (INSTANCES) {
            ACache cache = INSTANCES.get(path);
            if (cache == null) {
                cache = new ACache(dir);
                INSTANCES.put(path, cache);
            }
            return cache;
        }
    }

    /**
     * 保存字符串，永不过期；value为null时删除该key
     */
    public synchronized void put(String key, String value) {
        write(key, value, 0);
    }

    /**
     * 保存JSONObject，永不过期；value为null时删除该key
     */
    public synchronized void put(String key, JSONObject value) {
        write(key, value != null ? value.toString() : null, 0);
    }

    /**
     * 保存JSONObject，saveTimeSeconds秒后过期；saveTimeSeconds不大于0时视为立即过期，不保存
     */
    public synchronized void put(String key, JSONObject value, int saveTimeSeconds) {
        if (saveTimeSeconds <= 0) {
            remove(key);
            return;
        }
        // 1000L keeps the product in long: 3,000,000 seconds times 1000 is 3,000,000,000, past the
        // int maximum.
        long expireAt = System.currentTimeMillis() + saveTimeSeconds * 1000L;
        write(key, value != null ? value.toString() : null, expireAt);
    }

    /**
     * 保存long值，永不过期
     */
    public synchronized void put(String key, long value) {
        // A stored 0 reads back the same as a missing key in getAsLong.
        write(key, String.valueOf(value), 0);
    }

    /**
     * @return 缓存的字符串，不存在或已过期时返回null
     */
    public synchronized String getAsString(String key) {
        return read(key);
    }

    /**
     * @return 缓存的JSONObject，不存在、已过期或无法解析时返回null
     */
    public synchronized JSONObject getAsJSONObject(String key) {
        String value = read(key);
        if (value == null) {
            return null;
        }
        try {
            return new JSONObject(value);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * @return 缓存的long值，不存在、已过期或无法解析时返回0
     */
    public synchronized long getAsLong(String key) {
        String value = read(key);
        if (value == null) {
            return 0;
        }
        try {
            // trim tolerates whitespace around the number.
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private File fileOf(String key) {
        // The MD5 turns any key into a 32-character file name; a null key becomes "null" and
        // shares its file with the key "null".
        return new File(cacheDir, MD5Util.md5(String.valueOf(key)));
    }

    private void remove(String key) {
        File file = fileOf(key);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * 先写临时文件再改名，避免读到写了一半的文件
     */
    private void write(String key, String value, long expireAt) {
        if (value == null) {
            remove(key);
            return;
        }
        // If the directory cannot be created, the value is dropped without notice.
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            return;
        }
        File file = fileOf(key);
        File tmp = new File(cacheDir, file.getName() + ".tmp");
        OutputStream out = null;
        try {
            out = new FileOutputStream(tmp);
            // Example: expireAt 0 and value "abc" write "0\nabc".
            out.write((expireAt + "\n" + value).getBytes(UTF8));
            out.close();
            // Set to null so the finally block does not close the stream a second time.
            out = null;
            // If the rename fails, the temp file is removed and any previous value stays.
            if (!tmp.renameTo(file)) {
                tmp.delete();
            }
        } catch (IOException e) {
            e.printStackTrace();
            tmp.delete();
        } finally {
            closeQuietly(out);
        }
    }

    /**
     * 读取值，已过期的文件会被删除
     */
    private String read(String key) {
        File file = fileOf(key);
        if (!file.isFile()) {
            return null;
        }
        String content;
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            content = new String(bos.toByteArray(), UTF8);
        } catch (IOException e) {
            return null;
        } finally {
            closeQuietly(in);
        }
        // The value starts after the first newline only, so a value may itself contain newlines.
        int lineEnd = content.indexOf('\n');
        if (lineEnd < 0) {
            return null;
        }
        long expireAt;
        try {
            expireAt = Long.parseLong(content.substring(0, lineEnd));
        } catch (NumberFormatException e) {
            return null;
        }
        // 0 means no expiry; an expired file is deleted on the first read after its time.
        if (expireAt != 0 && expireAt < System.currentTimeMillis()) {
            file.delete();
            return null;
        }
        return content.substring(lineEnd + 1);
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }
}
