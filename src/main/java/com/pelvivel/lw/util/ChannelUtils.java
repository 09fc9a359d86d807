/*
 * Reads the distribution channel name from a marker entry inside the app's own APK and caches it
 * in APIConfig.APP_CHANNEL, so the zip is scanned only while that field is empty. getChannelPart
 * splits the cached name on underscores.
 */
package com.pelvivel.lw.util;

import android.text.TextUtils;

import com.pelvivel.lw.LwVideoApp;
import com.pelvivel.lw.constants.APIConfig;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 获取渠道工具类
 */
public class ChannelUtils {

    /**
     * 获取渠道
     */
    public static String getChannel() {
        return readChannelFromApk("cztchannel");
    }

    /**
     * Returns one part of the underscore-separated channel, or null when index is past the end.
     * For "a_b_c", index 1 gives "b" and index 3 gives null. A negative index is not checked, and
     * the array access throws.
     */
    public static String getChannelPart(int index){
        String channel = getChannel();
        String[] parts = channel.split("_");
        if(index < parts.length){
            return parts[index];
        }else return null;
    }

    private static String readChannelFromApk(String prefix) {
        String result = "";
        //先从内存中取
        if (TextUtils.isEmpty(APIConfig.APP_CHANNEL)) {
            //直接从APK中提取
            String sourceDir = LwVideoApp.getInstance().getApplicationInfo().sourceDir;
            String markFileName = "META-INF/" + prefix;
            ZipFile zipFile = null;
            String channel = "";
            try {
                zipFile = new ZipFile(sourceDir);
                Enumeration<? extends ZipEntry> entries = zipFile.entries();
                while (entries.hasMoreElements()) {
                    ZipEntry element = entries.nextElement();
                    String elementName = element.getName();
                    // The first entry whose name starts with META-INF/cztchannel is used, and
                    // later matches are ignored. On an IOException, channel stays empty and the
                    // default below applies.
                    if (elementName.startsWith(markFileName)) {
                        channel = elementName;
                        break;
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (zipFile != null) {
                        zipFile.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            String[] sourceStr = channel.split("_");
            if(sourceStr != null && sourceStr.length >= 2){
                // Keeps everything after the first underscore, so META-INF/cztchannel_xc_abc_x
                // gives xc_abc_x. A name with no underscore, or one ending in a lone "_" (split
                // drops trailing empty parts), has fewer than two parts and falls through to the
                // default.
                String source = channel.substring(sourceStr[0].length()+1);
                if(!TextUtils.isEmpty(source)){
                    result = source;
                }
            }
            if(TextUtils.isEmpty(result)) result = "xc_jinritoutiao_meinv";
            // The default is cached as well, so a failed scan is not repeated on later calls.
            APIConfig.APP_CHANNEL = result;
        }

        return APIConfig.APP_CHANNEL;
    }
}
